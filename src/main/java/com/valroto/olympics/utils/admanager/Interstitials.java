/*
 * Wraps a publisher interstitial that is loaded with the shared request and reports problems
 * through the caller's AdListener. preload must run before show. show displays the ad only once it
 * has loaded, and otherwise sends a failure code to the same listener.
 */
package com.valroto.olympics.utils.admanager;

import android.app.Activity;
import android.util.Log;

import com.valroto.olympics.utils.FoxLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class Interstitials {
	
	private static int ERROR_CODE_FAILED_TO_LOAD = -1		;
	/**
	 * Works out to -1 * 10 = -10, so a listener can tell an exception during preload apart from
	 * show being called before a load (-1).
	 */
	private static int ERROR_CODE_FAILED_TO_PRE_LOAD = ERROR_CODE_FAILED_TO_LOAD*10;
	
	protected static String TAG="Interstitials";
	
	private PublisherInterstitialAd mPublisherInterstitialAd;
	private Activity activity;
	private AdListener listener;
	
	public Interstitials (Activity activity, AdListener listener ){
		this.activity = activity;
		this.listener = listener;
	}
	
	public void preload( String adUnit){
		FoxLogger.d(TAG, adUnit) ;
		if( activity != null && adUnit != null){
			Log.d("INTERSTITIAL-->", adUnit);
			try {
				// Each preload replaces any earlier ad, so show only ever sees the most recent
				// one.
				mPublisherInterstitialAd = new PublisherInterstitialAd(activity);
				mPublisherInterstitialAd.setAdUnitId(adUnit);
				mPublisherInterstitialAd.setAdListener(listener);
				mPublisherInterstitialAd.loadAd(DfpTools.getPublisherAdRequest());
				
			} catch (Exception e) {
				e.printStackTrace();
				if( listener != null) listener.onAdFailedToLoad(ERROR_CODE_FAILED_TO_PRE_LOAD);
			}	
		}
	}

	public void show() {
		if( mPublisherInterstitialAd != null && mPublisherInterstitialAd.isLoaded()){
			mPublisherInterstitialAd.show();	
		}else{
			if(listener != null) listener.onAdFailedToLoad( ERROR_CODE_FAILED_TO_LOAD	);
		}
		
	}
}
