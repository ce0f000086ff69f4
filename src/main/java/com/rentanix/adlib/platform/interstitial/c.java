/*
 * Requests an interstitial ad and, once it loads, opens it in AdlibDialogActivity, reporting the
 * outcome to an optional Handler. A request starts through a(Handler, boolean, boolean) or
 * a(String), and the requesting flag drops overlapping calls until a(Object) or d() clears it. b()
 * reads the media key, makes sure the ad list is not empty and tries entry 0 through a(int).
 * Loader errors advance via c(), and a loaded ad reaches a(Object), which packs the display
 * options and ad JSON into a Bundle and starts the activity.
 */
package com.rentanix.adlib.platform.interstitial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rentanix.adlib.AdlibDialogActivity;
import com.rentanix.adlib.AdlibManagerCore;
import com.rentanix.adlib.util.d;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public class c extends a_2{
	private int currentIndex = 0;
	private ArrayList<String> adlibAdList = new ArrayList<String>();
	private Context context = null;
	private boolean requesting = false;
	private Handler handler = null;
	private boolean fullScreen = false;
	/**
	 * When false, a(Object) adds backSec 1500 to the dialog extras.
	 */
	private boolean noBackTimer = false;
	private String mediaKey;
	private boolean houseAd;
	private boolean preload;
	private AdlibManagerCore manager = null;
	private long expTime = 0;
	
	private com.rentanix.adlib.exad.c loader;
	
	private int adMode = 0;
	/**
	 * Placement string passed to the dialog. a(String) sets it, and the Handler-based request
	 * clears it to null.
	 */
	private String position = null;
	
	public c(Context context, AdlibManagerCore manage, boolean isHouse, boolean preloadEnabled){
		this.context = context;
		this.manager = manage;
		this.houseAd = isHouse;
		this.preload = preloadEnabled;
		
		a();
	}
	
	/**
	 * Resets the index, builds the list and creates a loader with mode 1 when manager.k() is true,
	 * plus the house and preload flags. The full-screen flag is not passed to the loader; only the
	 * dialog receives it.
	 */
	public void a(){
		this.currentIndex = 0;
		this.buildAdList();
		
		loader = new com.rentanix.adlib.exad.c(context);
		loader.a(manager.k() ? 1 : 0);
		loader.b(this.houseAd);
		loader.c(this.preload);

		// An error advances to the next list entry. A loaded ad goes to a(Object), and an
		// exception there is treated like a load error.
		loader.a(new com.rentanix.adlib.exad.b() {
			
			@Override
			public void a(int errorCode) {
				d.a().a(getClass(), "EI-onError:" + errorCode);
				c.this.c();
			}
			
			@Override
			public void a(JSONObject obj) {
				try {
					d.a().a(getClass(), "EI-onAdsLoaded:" + obj.toString());
					c.this.a(obj);
				} catch (Exception e){
					d.a().a(getClass(), e);
					c.this.c();
				}
			}
			
		});
		
	}
	
	private void buildAdList(){
		adlibAdList.clear();
		
		if(this.manager.k()) {
			adlibAdList.add("21");
			// A single entry makes the shuffle change nothing, so the list is ["21"] in both
			// branches.
			Collections.shuffle(adlibAdList);
		} else {
			adlibAdList.add("21");
		}
		
		if(adlibAdList == null || adlibAdList.size() == 0) return;
		d.a().b(getClass(), "InterstitialRequest adlibAdList:" + adlibAdList.size());
		for(int i = 0; i < adlibAdList.size(); i++){
			d.a().b(getClass(), "InterstitialRequest adlibAdList[" + i + "]:" + adlibAdList.get(i));
		}
		
	}
	
	/**
	 * Stores the handler and display flags and clears any position left by an earlier a(String)
	 * call.
	 */
	public void a(Handler handler, boolean isFull, boolean noBackTimer){
		if(requesting) return;
		requesting = true;
		this.handler = handler;
		this.fullScreen = isFull;
		this.noBackTimer = noBackTimer;
		this.position = null;
		b();
	}
	
	/**
	 * Forces full screen and no back timer and keeps whatever handler was stored before, which may
	 * still be null.
	 */
	public void a(String position){
		if(requesting) return;
		requesting = true;
		this.fullScreen = true;
		this.noBackTimer = true;
		this.position = position;
		b();
	}
	
	public void b(){
		// Reads the media key fresh when a manager is present; a null key ends the request in d()
		// without contacting the loader.
		if (manager != null) {
			this.mediaKey = manager.getAdlibKey();
		}
		if(mediaKey == null){
			d();
			return;
		}
		loader.a(this.mediaKey);

		// Tries one rebuild of an empty list before giving up with d().
		if(adlibAdList == null || adlibAdList.size() == 0) this.buildAdList();
		if(adlibAdList == null || adlibAdList.size() == 0){
			d();
			return;
		}

		d.a().b(getClass(), "------------query (Interstitial Activity) -----------");

		currentIndex = 0;
		a(currentIndex);
		
	}
	
	/**
	 * Only mode 21 starts a load. Any other value, or a parse or index exception, ends the request
	 * with d().
	 */
	public void a(int index){
		try {
			adMode = Integer.parseInt(adlibAdList.get(index));
			switch(adMode){
	
				case 21:
					loader.c();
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
		// Advances while entries remain; with the one-entry list, the first error goes straight to
		// d().
		if(currentIndex < adlibAdList.size()-1){
			currentIndex++;
			a(currentIndex);
		} else {
			d();
		}
	}
	
	/**
	 * The requesting flag is cleared before the manager.t() check, so a new request can start
	 * even when that check suppresses both the message and the activity.
	 */
	public void a(Object obj){
		// Notify	
		requesting = false;
		if (manager.t()) {
			return;
		}
		try {
			Bundle bundle = new Bundle();
			bundle.putString("type", "interstitial");
			bundle.putBoolean("isFull", this.fullScreen);
			// Without noBackTimer, the dialog is given backSec 1500, while expTime is added only
			// when it is above zero.
			if(this.noBackTimer == false){
				bundle.putInt("backSec", 1500);
			}
			bundle.putInt("adMode", adMode);
			// The manager is sent only as its toString() text.
			bundle.putString("amc", manager.toString());
			bundle.putString("mediaKey", mediaKey);
			bundle.putString("position", this.position);
			// The dialog always gets preload false; the preload field only configures the loader.
			bundle.putBoolean("preload", false);
			bundle.putBoolean("isHouse", this.houseAd);
			bundle.putString("data", obj.toString());
			if(this.expTime > 0)
				bundle.putLong("expTime", this.expTime);
			
			// Starting the activity from a non-Activity context can throw; the catch turns that
			// into a failure message, and success is sent only once the activity has started.
			Intent popupIntent = new Intent(context, AdlibDialogActivity.class);
			popupIntent.putExtras(bundle);
			context.startActivity(popupIntent);
			
			if(handler != null) {
				// Success and failure share one payload rule, "HOUSE" for house ads and a fixed
				// string otherwise, so only the what code (1 or -1) tells them apart.
				String msg = this.houseAd ? "HOUSE" : "ADLIBr";
				handler.sendMessage(Message.obtain(handler, 1, msg));
			}
		} catch (Exception e){
			d.a().a(getClass(), e);
			if(this.handler != null) {
				String msg = this.houseAd ? "HOUSE" : "ADLIBr";
				handler.sendMessage(Message.obtain(handler, -1, msg));
			}
		}
		
	}
	
	/**
	 * Clears the flag and posts what -1 with the same payload rule as a(Object); with no handler,
	 * clearing the flag is the only effect.
	 */
	public void d(){
		requesting = false;
		if(handler != null) {
			String msg = this.houseAd ? "HOUSE" : "ADLIBr";
			handler.sendMessage(Message.obtain(handler, -1, msg));
		}
	}
	
}
