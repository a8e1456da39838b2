/*
 * Drives a smart-banner publisher ad pinned to the bottom of a RelativeLayout that slides up when
 * loaded and slides back down on close or after a timeout. initAd must run first: it builds the ad
 * view and a close button in the parent and hooks the load callback, which marks the ad loaded and
 * asks AdsManager to show it by tag. showToasted animates the ad in, then places the close button
 * over its top edge and starts a background timer that posts hideToasted to the UI handler.
 * hideToasted cancels that timer and animates out; resume reshows a loaded ad that is hidden.
 */
package com.valroto.olympics.utils.admanager.deprecate;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valroto.olympics.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class ToastedAd  extends View{
	public ToastedAd(Context context) {
		super(context);
	}
	private PublisherAdView adView;
	private static int animationTime=500;
	private String unitId;
	/**
	 * Set only by the load callback; lets resume tell a hidden loaded ad from one that never
	 * loaded.
	 */
	private boolean adAlreadyLoaded=false;

	public void setUnidId(String unitId)
	{
		this.unitId=unitId;
		// Before initAd there is no view, so the id is only stored and initAd applies it.
		if (adView !=null)
		{
			adView.setAdUnitId(this.unitId);

		}

	}

	public String getUnidId()
	{
		return this.unitId;
	}

	private ImageButton closeBtn;
	private Thread updater;

	private String Tag;

	public  void initAd(String Tag,RelativeLayout parent,int iconResource)
	{
		this.Tag=Tag;
		this.adView= new PublisherAdView(getContext());
		this.adView.setAdUnitId(this.unitId);
		this.adView.setAdSizes(AdSize.SMART_BANNER);
		RelativeLayout.LayoutParams paramsPublisherAddRover = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsPublisherAddRover.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		parent.addView(adView, paramsPublisherAddRover);
		
		// The button is built once per instance even if initAd runs again.
		if (closeBtn==null)
		{
			closeBtn=new ImageButton(getContext());
			closeBtn.setImageResource(iconResource);
			closeBtn.setBackgroundColor(getContext().getResources().getColor(R.color.killapp_button_color));
			closeBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Goes through the registry, so this hides the banner only if it is registered
					// under Tag.
					AdsManager.hideToasted(ToastedAd.this.Tag);
				}
			});
			closeBtn.setVisibility(View.GONE);
	        closeBtn.setBackgroundColor(Color.TRANSPARENT);
			
			RelativeLayout.LayoutParams paramsBtnClose = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			parent.addView(closeBtn, paramsBtnClose);
		}
		
		this.adView.setBackgroundColor(Color.TRANSPARENT);

		this.adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();

				adAlreadyLoaded=true;
				AdsManager.showToasted(Tag);
			}
		});
	}

	public void startCloseTimer()
	{
	       // Each call creates a new thread. The loop sleeps SHOWAD_TIME (15000 ms); if the ad is
	       // visible it posts hideToasted to the UI thread and interrupts itself, so the next
	       // sleep throws and the thread ends. An interrupt from hideToasted or destroy ends it
	       // during the sleep instead.
	       updater = new Thread(new Runnable() {
	            public void run() {
	                try {
	                    while (updater.isAlive()) {
	                    	Thread.sleep(SHOWAD_TIME);
	                        if (adView.getVisibility() == View.VISIBLE) {
	                            handlerAd.post(new Runnable() {
	                                @Override
	                                public void run() {
	                                	hideToasted();
	                                }
	                            });
	                            updater.interrupt();
	                        }
	                    }
	                } catch (InterruptedException e) {
	                    e.printStackTrace();
	                }
	            }
	        }); 
	        updater.start();
	}
	public static long SHOWAD_TIME=15000;
	/**
	 * Handler() binds to the Looper of the thread that constructs this view, which is where the
	 * posted hide runs.
	 */
	private Handler handlerAd=new Handler();

	
	
	public void showToasted()
	{    	
		
		if (adView !=null)
		{

			int adViewHeight =adView.getMeasuredHeight();
			
  			// Starts one full ad height below and ends in place, e.g. a 100 px tall ad slides up
  			// 100 px over 500 ms.
  			Animation animation = new TranslateAnimation(0.0f, 0.0f, adViewHeight,0.0f);
  			animation.setDuration(animationTime);
  			animation.setAnimationListener(new Animation.AnimationListener() {
  				
  				@Override
  				public void onAnimationStart(Animation animation) {
  					
  					// Made visible at animation start so the slide itself is seen.
  					adView.setVisibility(View.VISIBLE);
  					adView.setBackgroundColor(Color.BLACK);
  				}
  				
  				@Override
  				public void onAnimationRepeat(Animation animation) {
  					
  				}
  				
  				@Override
  				public void onAnimationEnd(Animation animation) {

  				closeBtn.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams paramsBtnClose = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				paramsBtnClose.addRule(RelativeLayout.ALIGN_LEFT);
				// The ad needs an id for the button's ALIGN_TOP rule to refer to.
				adView.setId(R.id.toasterAdId);
				paramsBtnClose.addRule(RelativeLayout.ALIGN_TOP, adView.getId());
				// The negative top margin lifts the 45 dp button 5 dp above the ad's top edge.
				paramsBtnClose.setMargins(0, -dpToPixels(closeBtn.getContext(), 5), 0, 0);
				paramsBtnClose.width=dpToPixels(closeBtn.getContext(), 45);
				paramsBtnClose.height=dpToPixels(closeBtn.getContext(), 45);
				closeBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
				closeBtn.bringToFront();
				closeBtn.setLayoutParams(paramsBtnClose);
  						
				startCloseTimer();
  				}
  			});
			adView.startAnimation(animation);
  			
			
		}
	}
	
	public static int dpToPixels(Context context, float dp) {
	    // Rounds to the nearest pixel: 45 dp at density 2.0 gives 90.5, cast to 90; 5 dp at
	    // density 1.5 gives 7.5 + 0.5 = 8.
	    return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void hideToasted()
	{
		if (closeBtn !=null)
		{
			closeBtn.setVisibility(View.GONE);
		}
		
		if (adView !=null)
		{

			// Only a visible ad is animated out, so repeated hides leave the view alone.
			if (adView.getVisibility()==View.VISIBLE)
			{
				
                 if (updater !=null)
                 {
                	 // Stops the auto-hide timer so it cannot fire after a manual close.
                	 updater.interrupt();
                 }
				
                 int adViewHeight =adView.getMeasuredHeight();
     			Animation animation = new TranslateAnimation(0.0f, 0.0f, 0,adViewHeight);
     			animation.setDuration(animationTime);
     			animation.setAnimationListener(new Animation.AnimationListener() {
    				
    				@Override
    				public void onAnimationStart(Animation animation) {
    					
    				}
    				
    				@Override
    				public void onAnimationRepeat(Animation animation) {
    					
    				}
    				
    				@Override
    				public void onAnimationEnd(Animation animation) {
    					// GONE is set only once the slide-down finishes, which is the state resume
    					// checks before reshowing.
    					adView.setVisibility(View.GONE);
    				}
    			});
     			adView.startAnimation(animation);
     			
			}
		}
	}
	
	public AdSize getAdSize()
	{
		// Needs initAd to have run; adView is not null-checked here.
		return adView.getAdSize();
	}

	public void loadAd(PublisherAdRequest publisherAdRequest)
	{
		if (adView !=null)
		{
			adView.loadAd(publisherAdRequest);
		}
	}


	public void destroy()
	{
		if (updater !=null)
		{
			updater.interrupt();
		}

		if (adView !=null)
		{
			adView.destroy();
		}
	}

	public void pause()
	{
		if (adView !=null)
		{
			adView.pause();
		}
	}

	public void resume()
	{
		if (adView !=null)
		{
			adView.resume();
		if (this.adAlreadyLoaded)
		{
			// Reshows only an ad that loaded and was then hidden; an ad still visible is left as
			// it is.
			if (adView.getVisibility()	==	View.GONE)
			{
				showToasted();
			}
		}	
		}
	}



}
