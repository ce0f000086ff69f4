/*
 * Requests one interstitial ad for an in-view slot and reports the result to a caller's Handler.
 * The constructor builds the ad list and a loader wired to a callback. a(Handler) or a(Handler,
 * int, int) sets the requesting flag and calls b(), which reads the media key and starts at entry
 * 0 through a(int). A loader error or a failure while handling a loaded ad moves to the next entry
 * via c(). When entries run out, d() posts what -1; a loaded ad reaches a(Object), which posts
 * what 1 with a JSON result.
 */
package com.rentanix.adlib.platform.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.rentanix.adlib.AdlibManagerCore;
import com.rentanix.adlib.util.d;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

public class b extends a_2 {
	/**
	 * Position in adlibAdList of the entry being tried; b() resets it to 0 on each new request.
	 */
	private int currentIndex = 0;
	/**
	 * Ad mode codes kept as strings and parsed with Integer.parseInt in a(int); buildAdList fills
	 * it with the single entry "21".
	 */
	private ArrayList<String> adlibAdList = new ArrayList<String>();
	private Context context = null;
	private boolean requesting = false;
	private Handler handler = null;
	private boolean fullScreen = false;
	private String mediaKey;
	private boolean houseAd = false;
	private boolean preload = false;
	private AdlibManagerCore manager = null;
	
	private com.rentanix.adlib.exad.c loader;
	private int adMode = 0;
	/**
	 * Requested size, where -1 means unsized, so a(int) calls loader.c() instead of
	 * loader.b(width, height); the one-argument request resets both to -1.
	 */
	private int width = -1, height = -1;
	
	public b(Context context, AdlibManagerCore manage, boolean houseAd, boolean fullScreen, boolean pre){
		this.context = context;
		this.manager = manage;
		this.fullScreen = fullScreen;
		this.houseAd = houseAd;
		this.preload = pre;
		
		a();
	}
	
	/**
	 * Resets the index, rebuilds the list and creates a new loader from the constructor flags,
	 * with loader mode 1 when manager.k() is true and 0 otherwise. Calling it again replaces the
	 * loader and its callback.
	 */
	public void a(){
		this.currentIndex = 0;
		this.buildAdList();
		
		loader = new com.rentanix.adlib.exad.c(context);
		loader.a(this.fullScreen);
		loader.b(this.houseAd);
		loader.c(this.preload);
		loader.a(manager.k() ? 1 : 0);

		// Both callbacks feed back into this object: an error code advances through c(), and
		// loaded JSON goes to a(Object). If handling the JSON throws, it is treated like a load
		// error.
		loader.a(new com.rentanix.adlib.exad.b() {
			
			@Override
			public void a(int errorCode) {
				d.a().a(getClass(), "EI-onError:" + errorCode);
				b.this.c();
			}
			
			@Override
			public void a(JSONObject obj) {
				try {
					d.a().a(getClass(), "EI-onAdsLoaded:" + obj.toString());
					b.this.a(obj);
				} catch (Exception e){
					d.a().a(getClass(), e);
					b.this.c();
				}
			}
			
		});
		
	}
	
	private void buildAdList(){
		adlibAdList.clear();
		if(this.manager.k()) {
			adlibAdList.add("21");
			// With one entry the shuffle leaves the order as is, so both branches yield ["21"].
			Collections.shuffle(adlibAdList);
		} else {
			adlibAdList.add("21");
		}
		
		if(adlibAdList == null || adlibAdList.size() == 0) return;
		d.a().b(getClass(), "InterstitialPreRequest adlibAdList:" + adlibAdList.size());
		for(int i = 0; i < adlibAdList.size(); i++){
			d.a().b(getClass(), "InterstitialPreRequest adlibAdList[" + i + "]:" + adlibAdList.get(i));
		}
	}
	
	/**
	 * The requesting flag blocks overlapping requests. Every outcome clears it, either in
	 * a(Object) or in d().
	 */
	public void a(Handler handler){
		if(requesting) return;
		requesting = true;
		this.handler = handler;
		this.width = -1;
		this.height = -1;
		b();
	}
	
	public void a(Handler handler, int width, int height){
		if(requesting) return;
		requesting = true;
		this.handler = handler;
		this.width = width;
		this.height = height;
		b();
	}
	
	/**
	 * Re-reads the media key on every request. If the manager is null, the key from an earlier
	 * request is kept, and a null key ends the request through d() before the loader is used.
	 */
	public void b(){
		d.a().b(getClass(), "------------query (Interstitial View) -----------");
		if (manager != null) {
			this.mediaKey = manager.getAdlibKey();
		}

		if(mediaKey == null){
			d();
			return;
		}
		loader.a(this.mediaKey);

		// Rebuilds an empty list once and gives up with d() if it is still empty.
		if(adlibAdList == null || adlibAdList.size() == 0) this.buildAdList();
		if(adlibAdList == null || adlibAdList.size() == 0){
			d();
			return;
		}

		currentIndex = 0;
		a(currentIndex);
	}
	
	/**
	 * Any exception, such as a non-numeric entry or an index out of range, ends the request with
	 * d() rather than moving on to later entries.
	 */
	public void a(int index){
		try {
			adMode = Integer.parseInt(adlibAdList.get(index));
			switch(adMode){
	
				case 21:
					// Both sizes must be positive; for example, 320 by 0 falls back to the unsized
					// load.
					if(width>0 && height>0){
						loader.b(width, height);
					} else {
						loader.c();
					}
					break;
				default:
					d();
					break;
			}
		} catch (Exception e){
			d.a().a(getClass(), e);
			d();
		}
	}
	
	public void c(){
		// With the one-entry list, size()-1 is 0, so the first failure goes straight to d().
		if(currentIndex < adlibAdList.size()-1){
			currentIndex++;
			a(currentIndex);
		} else {
			d();
		}
	}
	
	/**
	 * The result carries the mode, the ad JSON and the time in epoch milliseconds. If building it
	 * fails, nothing is sent, although the requesting flag is already cleared.
	 */
	public void a(Object obj){
		// Notify	
		requesting = false;
		try {
			if(handler != null) {
				JSONObject resJson = new JSONObject();
				resJson.put("adMode", adMode);
				resJson.put("adData", obj);
				resJson.put("adDate", (new Date()).getTime());
				
				Message msg = Message.obtain(handler, 1, resJson);
				handler.sendMessage(msg);
			}
		} catch (Exception e){
		}
	}
	/**
	 * Clears the flag and posts what -1 with a fixed string payload; with no handler, clearing the
	 * flag is the only effect.
	 */
	public void d(){
		requesting = false;
		if(handler != null) handler.sendMessage(Message.obtain(handler, -1, "ADLIBr"));
	}
}
