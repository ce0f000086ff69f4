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

/**
 * Loads one interstitial ad through a fallback list of ad-mode codes, and reports the result to a
 * Handler: what 1 carries a JSON result, what -1 carries "ADLIBr".
 */
public class b extends a_2 {
	private int d_2 = 0;
	private ArrayList<String> e = new ArrayList<String>();
	private Context a = null;
	private boolean f = false;
	private Handler g = null;
	private boolean i = false;
	private String b;
	private boolean j = false;
	private boolean k = false;
	private AdlibManagerCore h = null;
	
	private com.rentanix.adlib.exad.c c;
	private int l = 0;
	private int m = -1, n = -1;
	
	public b(Context context, AdlibManagerCore manage, boolean houseAd, boolean fullScreen, boolean pre){
		this.a = context;
		this.h = manage;
		this.i = fullScreen;
		this.j = houseAd;
		this.k = pre;
		
		a();
	}
	
	/**
	 * Resets the list position, rebuilds the mode list and creates a new loader. Its error
	 * callback moves on to the next mode, and a successful load is forwarded to a(Object).
	 */
	public void a(){
		this.d_2 = 0;
		this.e();
		
		c = new com.rentanix.adlib.exad.c(a);
		c.a(this.i);
		c.b(this.j);
		c.c(this.k);
		c.a(h.k() ? 1 : 0);

		c.a(new com.rentanix.adlib.exad.b() {
			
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
	
	/**
	 * The list holds only "21", so the shuffle in the first branch changes nothing until more
	 * modes are added.
	 */
	private void e(){
		e.clear();
		if(this.h.k()) {
			e.add("21");
			Collections.shuffle(e);
		} else {
			e.add("21");
		}
		
		if(e == null || e.size() == 0) return;
		d.a().b(getClass(), "InterstitialPreRequest adlibAdList:" + e.size());
		for(int i = 0; i < e.size(); i++){
			d.a().b(getClass(), "InterstitialPreRequest adlibAdList[" + i + "]:" + e.get(i));
		}
	}
	
	/**
	 * The flag f blocks overlapping requests. Every outcome clears it, either in a(Object) or in
	 * d().
	 */
	public void a(Handler handler){
		if(f) return;
		f = true;
		this.g = handler;
		this.m = -1;
		this.n = -1;
		b();
	}
	
	/**
	 * A width and height above zero ask for a sized ad; otherwise the default size is used.
	 */
	public void a(Handler handler, int width, int height){
		if(f) return;
		f = true;
		this.g = handler;
		this.m = width;
		this.n = height;
		b();
	}
	
	public void b(){
		d.a().b(getClass(), "------------query (Interstitial View) -----------");
		if (h != null) {
			this.b = h.getAdlibKey();
		}

		// Without a media key nothing can be requested, so the failure is reported at once.
		if(b == null){
			d();
			return;
		}
		c.a(this.b);

		if(e == null || e.size() == 0) this.e();
		if(e == null || e.size() == 0){
			d();
			return;
		}

		d_2 = 0;
		a(d_2);
	}
	
	/**
	 * An unknown mode, or an index or parse error, ends the request with failure and does not try
	 * the next entry.
	 */
	public void a(int index){
		try {
			l = Integer.parseInt(e.get(index));
			switch(l){
	
				case 21:
					if(m>0 && n>0){
						c.b(m, n);
					} else {
						c.c();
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
	
	/**
	 * Advances to the next mode. Once the last index is passed it reports failure; with one entry,
	 * the first error ends the request.
	 */
	public void c(){
		if(d_2 < e.size()-1){
			d_2++;
			a(d_2);
		} else {
			d();
		}
	}
	
	/**
	 * The result carries the mode, the ad JSON and the time in epoch milliseconds. If building it
	 * fails, nothing is sent, although f is already cleared.
	 */
	public void a(Object obj){
		// Notify	
		f = false;
		try {
			if(g != null) {
				JSONObject resJson = new JSONObject();
				resJson.put("adMode", l);
				resJson.put("adData", obj);
				resJson.put("adDate", (new Date()).getTime());
				
				Message msg = Message.obtain(g, 1, resJson);
				g.sendMessage(msg);
			}
		} catch (Exception e){
		}
	}
	public void d(){
		f = false;
		if(g != null) g.sendMessage(Message.obtain(g, -1, "ADLIBr"));
	}
}
