/*
 * Runs the first onboarding screen: a skip button, a start button and an image that cycles through
 * configured onboarding pictures. Setup reports a screen view and wires skip to track the click
 * and close. Start tracks the click, opens the favorites step with this intent's extras, then
 * closes. Setup also loads the first picture for the device type and starts a five-second
 * countdown whose next callback loads the following picture. The count field is the picture index
 * carried between callbacks, and onPause cancels the countdown.
 */
package com.valroto.olympics.activies;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.widget.Button;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.ImageDownloader;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.foxsportsla.ws.Onboarding.OnboardingImages;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.squareup.picasso.Picasso;

public class OnboardingFirstActivity extends MasterBaseActivity {
    @BindView(R.id.onboarding_finish)
    Button onboarding_finish;
    @BindView(R.id.onboarding_next_step)
    AppCompatButton onboarding_next_step;
    @BindView(R.id.onboarding_anim)
    AppCompatImageView onboarding_anim;
    /**
     * Index of the next picture to show; it starts at 1 because index 0 is loaded directly in
     * initActivityView.
     */
    int count = 1;

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.Section.ONBOARDING_INVITE.getNomenclature(), getDebugTag(), getCurrentActivity());
        // Skip sends the click to both analytics paths and then closes this screen without opening
        // another.
        onboarding_finish.setOnClickListener(v -> {
            UIAManager.sendEvent(getCurrentActivity(), getTrackerAnalytics(), UIAManager.Events.ACTION_CLICK.getNomenclature(), UIAManager.Events.LABEL_SKIP.getNomenclature(), UIAManager.Events.CATEGORY_ONBOARDING.getNomenclature());
            SegmentApi.getApi(getCurrentActivity()).trackScreensEvents(SegmentKeys.label_skip.getName(),SegmentKeys.action_click.getName(),SegmentKeys.category_onboarding);
            getCurrentActivity().finish();

        });
        onboarding_next_step.setOnClickListener(v -> {
                UIAManager.sendEvent(getCurrentActivity(), getTrackerAnalytics(), UIAManager.Events.ACTION_CLICK.getNomenclature(), UIAManager.Events.LABEL_START.getNomenclature(), UIAManager.Events.CATEGORY_ONBOARDING.getNomenclature());
            SegmentApi.getApi(getCurrentActivity()).trackScreensEvents(SegmentKeys.label_star.getName(),SegmentKeys.action_click.getName(),SegmentKeys.category_onboarding);
            // The extras of the intent that opened this screen are handed on unchanged to the
            // favorites step.
            Intent bundle = getIntent();
                ViewControler.goToOnboardingFavoritesActivity(getCurrentActivity(), bundle.getExtras());
                getCurrentActivity().finish();
        });
        // Tablets and phones read separate picture lists from the stored configuration. Both
        // branches fall back to the back_welcome drawable when loading fails. Any exception, such
        // as get(0) on an empty list, is only printed and leaves the image view as it was.
        if (isTablet()){
            try {
                Drawable placeholder = getCurrentActivity().getApplicationContext().getResources().getDrawable(R.drawable.back_welcome);
                String url = ConfigurationDB.getConfig(getCurrentActivity()).getOnboardingImages().getTablet().get(0);
                Picasso.get().load(ImageDownloader.fixUrlAR(url)).error(placeholder).into(onboarding_anim);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Drawable placeholder = getCurrentActivity().getApplicationContext().getResources().getDrawable(R.drawable.back_welcome);
                String url = ConfigurationDB.getConfig(getCurrentActivity()).getOnboardingImages().getPhone().get(0);
                Picasso.get().load(ImageDownloader.fixUrlAR(url)).error(placeholder).into(onboarding_anim);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The countdown is built only once per instance, so a repeated initActivityView restarts
        // the same timer and keeps the current picture index.
        if (timerLive==null) {
            timerLive = new Countdown(new Countdown.TimerResponses() {
                @Override
                public void next() {
                    if (isTablet()) {
                        OnboardingImages imagesOnboarding = ConfigurationDB.getConfig(getCurrentActivity()).getOnboardingImages();
                        // A missing picture configuration or list ends this call without changing
                        // count.
                        if (imagesOnboarding == null || imagesOnboarding.getTablet() == null) return;
                        if (count< imagesOnboarding.getTablet().size()) {
                            String url = imagesOnboarding.getTablet().get(count);
                            try {
                                Drawable placeholder = getCurrentActivity().getApplicationContext().getResources().getDrawable(R.drawable.back_welcome);
                                Picasso.get().load(ImageDownloader.fixUrlAR(url)).error(placeholder).into(onboarding_anim);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (count>=  imagesOnboarding.getTablet().size())
                            count=0;
                        else
                            count++;
                    }else{
                        OnboardingImages imagesOnboarding = ConfigurationDB.getConfig(getCurrentActivity()).getOnboardingImages();
                        if (imagesOnboarding == null || imagesOnboarding.getPhone() == null) return;
                        if (count< imagesOnboarding.getPhone().size()) {
                            String url = imagesOnboarding.getPhone().get(count);
                            try {
                                Drawable placeholder = getCurrentActivity().getApplicationContext().getResources().getDrawable(R.drawable.back_welcome);
                                Picasso.get().load(ImageDownloader.fixUrlAR(url)).error(placeholder).into(onboarding_anim);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (count>=  imagesOnboarding.getPhone().size())
                            count=0;
                        else
                            count++;
                    }
                }
            }, Countdown.SecondsToMilliseconds(5));
        }
        timerLive.start();
    }

    /**
     * Built in initActivityView and cancelled in onPause; start is called only from
     * initActivityView in this class.
     */
    private Countdown timerLive;
    @Override
    public void onPause() {
        super.onPause();
        // Stops picture changes while the screen is paused; nothing in onPause restarts them.
        timerLive.cancel();
    }

    @Override  public int getLayoutResourceID() {  return R.layout.activity_onboarding_firts; }
    @Override public boolean canUseMiniControllers() {  return false; }
    @Override public SmartFallbackMessages.MessageCase getSmartFallbackCase() {  return null;    }
    @Override public void updateSmartSaveMemory() {  }
    @Override public String getDebugTag() {  return OnboardingFirstActivity.class.getSimpleName();  }
}
