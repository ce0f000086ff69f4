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

/**
 * Activity-based interstitial. When an ad loads, it opens AdlibDialogActivity with the ad data,
 * and messages are tagged "HOUSE" for house ads, otherwise "ADLIBr".
 */
public class c extends a_2{
	private int d_2 = 0;
	private ArrayList<String> e = new ArrayList<String>();
	private Context a = null;
	private boolean f = false;
	private Handler g = null;
	private boolean h = false;
	private boolean i = false;
	private String b;
	private boolean j;
	private boolean k;
	private AdlibManagerCore l = null;
	private long m = 0;
	
	private com.rentanix.adlib.exad.c c;
	
	private int o = 0;
	private String n = null;
	
	public c(Context context, AdlibManagerCore manage, boolean isHouse, boolean preloadEnabled){
		this.a = context;
		this.l = manage;
		this.j = isHouse;
		this.k = preloadEnabled;
		
		a();
	}
	
	public void a(){
		this.d_2 = 0;
		this.e();
		
		c = new com.rentanix.adlib.exad.c(a);
		c.a(l.k() ? 1 : 0);
		c.b(this.j);
		c.c(this.k);

		c.a(new com.rentanix.adlib.exad.b() {
			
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
	
	private void e(){
		e.clear();
		
		if(this.l.k()) {
			e.add("21");
			Collections.shuffle(e);
		} else {
			e.add("21");
		}
		
		if(e == null || e.size() == 0) return;
		d.a().b(getClass(), "InterstitialRequest adlibAdList:" + e.size());
		for(int i = 0; i < e.size(); i++){
			d.a().b(getClass(), "InterstitialRequest adlibAdList[" + i + "]:" + e.get(i));
		}
		
	}
	
	public void a(Handler handler, boolean isFull, boolean noBackTimer){
		if(f) return;
		f = true;
		this.g = handler;
		this.h = isFull;
		this.i = noBackTimer;
		this.n = null;
		b();
	}
	
	/**
	 * A request by position always uses full screen and no back timer, so the backSec extra is
	 * left out.
	 */
	public void a(String position){
		if(f) return;
		f = true;
		this.h = true;
		this.i = true;
		this.n = position;
		b();
	}
	
	public void b(){
		if (l != null) {
			this.b = l.getAdlibKey();
		}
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

		d.a().b(getClass(), "------------query (Interstitial Activity) -----------");

		d_2 = 0;
		a(d_2);
		
	}
	
	/**
	 * Only mode 21 is supported. Any other value, or any exception, reports failure without
	 * falling back to the next entry.
	 */
	public void a(int index){
		try {
			o = Integer.parseInt(e.get(index));
			switch(o){
	
				case 21:
					c.c();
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
	 * Moves on to the next mode after an error; once the list is exhausted, failure is sent with
	 * what -1.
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
	 * f is cleared before the l.t() check, so a new request can start even when that check
	 * suppresses both the message and the activity.
	 */
	public void a(Object obj){
		// Notify	
		f = false;
		if (l.t()) {
			return;
		}
		try {
			Bundle bundle = new Bundle();
			bundle.putString("type", "interstitial");
			bundle.putBoolean("isFull", this.h);
			// Without noBackTimer, the dialog is given backSec 1500, while expTime is added only
			// when m is above zero.
			if(this.i == false){
				bundle.putInt("backSec", 1500);
			}
			bundle.putInt("adMode", o);
			bundle.putString("amc", l.toString());
			bundle.putString("mediaKey", b);
			bundle.putString("position", this.n);
			bundle.putBoolean("preload", false);
			bundle.putBoolean("isHouse", this.j);
			bundle.putString("data", obj.toString());
			if(this.m > 0)
				bundle.putLong("expTime", this.m);
			
			// Starting the activity from a non-Activity context can throw; the catch turns that
			// into a failure message, and success is sent only once the activity has started.
			Intent popupIntent = new Intent(a, AdlibDialogActivity.class);
			popupIntent.putExtras(bundle);
			a.startActivity(popupIntent);
			
			if(g != null) {
				String msg = this.j ? "HOUSE" : "ADLIBr";
				g.sendMessage(Message.obtain(g, 1, msg));
			}
		} catch (Exception e){
			d.a().a(getClass(), e);
			if(this.g != null) {
				String msg = this.j ? "HOUSE" : "ADLIBr";
				g.sendMessage(Message.obtain(g, -1, msg));
			}
		}
		
	}
	
	public void d(){
		f = false;
		if(g != null) {
			String msg = this.j ? "HOUSE" : "ADLIBr";
			g.sendMessage(Message.obtain(g, -1, msg));
		}
	}
	
}
