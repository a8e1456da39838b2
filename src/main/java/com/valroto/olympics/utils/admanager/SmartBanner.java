/*
 * Keeps one publisher banner view that can be moved between RelativeLayout containers. The view is
 * created lazily and rebuilt after a failed load. initBanner attaches a listener and starts a load
 * only when the view has no listener yet. It then moves the view bottom-centred into the given
 * container. Load callbacks are logged and forwarded to the optional custom listener.
 */
package com.valroto.olympics.utils.admanager;

import android.widget.RelativeLayout;

import com.valroto.olympics.R;
import com.valroto.olympics.adapters.SmartListAdapter;
import com.valroto.olympics.utils.FoxLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class SmartBanner {

	private AdSize size;
	private String id;
	
	private static String TAG = "SmartBanner";
	
	private PublisherAdView adunit;
	/**
	 * Set by the failure callback, so the next initBanner discards the view and builds a fresh
	 * one.
	 */
	private boolean error_to_load = false;
	public static final int min_size_banner = 6 ;
	
	
	private RelativeLayout.LayoutParams lay ;
	
	private AdListener adListener;
	private AdListener custom_adListener;

	public SmartBanner(String id , AdSize size ) {
		this.id = id;
		this.size = size;
	}

	public void initBanner(RelativeLayout parent) {
		initBanner( parent, null) ;
	}
	
	/**
	 * Set your custom AdListener to be called in the AdView callbacks of this class
	 * @param ad the listener to notify
	 */
	public void setCustomAdListener( AdListener ad){
		this.custom_adListener = ad;
	}


	public void initBanner(RelativeLayout parent, SmartListAdapter adapter) {

		// A newly built view has no listener, so the block below also loads it. A reused view
		// keeps its current ad and is only moved.
		if (adunit == null || error_to_load) {
			error_to_load = false;

			adunit = new PublisherAdView(parent.getContext());
			adunit.setAdUnitId(id);

			adunit.setAdSizes(size);
			FoxLogger.d(TAG, id	);

		}
		
		if( adunit.getAdListener() == null){
			if( adListener == null){
				adListener = new AdListener() {
					@Override
					public void onAdFailedToLoad(int errorCode) {
						super.onAdFailedToLoad(errorCode);
						FoxLogger.e(TAG, "onAdFailedToLoad errorCode "	+ errorCode);
						error_to_load = true;
						if( custom_adListener != null ) custom_adListener.onAdFailedToLoad( errorCode );
					}

					@Override
					public void onAdLoaded() {
						super.onAdLoaded();
						FoxLogger.d(TAG, "onAdLoaded");
						if( custom_adListener != null ) custom_adListener.onAdLoaded();
					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
						FoxLogger.d(TAG, "onAdOpened");
						if( custom_adListener != null ) custom_adListener.onAdOpened();
					}
					
				};
			}
			adunit.setAdListener( adListener );
			adunit.loadAd(DfpTools.getPublisherAdRequest());
			adunit.setBackgroundColor( parent.getResources().getColor( R.color.black_10));
			
		}

		// A view can have only one parent, so it is detached from its old RelativeLayout before
		// being added again.
		if (adunit.getParent() != null && adunit.getParent() instanceof RelativeLayout ) {
			((RelativeLayout) adunit.getParent()).removeView(adunit);
		}

		if( lay == null ) {
			lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		
		// Clears the container so the banner becomes its only child.
		parent.removeAllViews();

		parent.addView(adunit, lay);

		FoxLogger.d(TAG, "change parent " + parent);

		// For a list of at most min_size_banner items, for example 4 <= 6, the adapter is told to
		// redraw after the banner is placed. Longer lists are left alone.
		if (adapter != null && adapter.getCount() <= min_size_banner	) {			
			adapter.notifyDataSetChanged();	
		}

	}
}
