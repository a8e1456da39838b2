/*
 * Plays a pre-roll ad through the IMA SDK and then hands over to the TV player. onCreate reads the
 * entry and stream URL from the intent and sends an ad request. When the SDK delivers an ads
 * manager, the activity initialises it, starts playback on LOADED and tracks whether an ad is on
 * screen so that pause and resume reach it. Completion of all ads, or any ad error, leads to
 * openPlayer, which forwards the same extras and closes this screen. canPlayAds is a static gate
 * callers can use to decide whether to route through here at all.
 */
package com.valroto.tv.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.sharedPropieties.concurrency.ConcurrenceMetadata;
import com.valroto.trackers.HelperTracking;
import com.valroto.tv.DetailsPrePlayback.DetailsFragment;
import com.valroto.tv.domain.LeanbackActivity;
import com.valroto.tv.domain.events.ItemViewClickedLiveEventsListener;
import com.valroto.tv.playerv2.PlayerTVActivity;
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.concurrent.TimeUnit;

/**
 * Clase encargada de mostrar un video publicitario antes de aquellos contenidos que lo ocupen
 */

public class AdsActivity extends LeanbackActivity implements AdsLoader.AdsLoadedListener, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    private AdsManager mAdsManager;
    private RelativeLayout container;
    private Entry mEntry;
    /**
     * Set true on CONTENT_PAUSE_REQUESTED and false on CONTENT_RESUME_REQUESTED, so lifecycle
     * pause and resume only reach the manager while an ad is actually playing.
     */
    private boolean mIsAdDisplayed = false;
    public final static String ADSSERVICE = "ADSSERVICE";
    private HelperTracking helperTracking;
    private String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        container = (RelativeLayout) findViewById(R.id.container);
        // initAds reads the title and id of this entry, so the launching intent must carry it
        // under ENTRY_KEY.
        mEntry = getIntent().getParcelableExtra(ItemViewClickedLiveEventsListener.ENTRY_KEY);
        url = getIntent().getStringExtra(DetailsFragment.URL_KEY);
        helperTracking = new HelperTracking(this);
        initAds();
    }

    @Override
    public String getDebugTag() {
        return null;
    }

    @Override
    protected void onResume() {
        if (mAdsManager != null && mIsAdDisplayed) {
            mAdsManager.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {

        if (mAdsManager != null && mIsAdDisplayed) {
            mAdsManager.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null check, because ALL_ADS_COMPLETED may already have destroyed and cleared the
        // manager.
        if (mAdsManager != null) {
            mAdsManager.destroy();
            mAdsManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // Errors from both the loader and the manager land here, so a failed ad still leads to the
        // content instead of leaving the user on an empty screen.
        openPlayer();
    }

    @Override
    public void onAdsManagerLoaded(AdsManagerLoadedEvent pAdsManagerLoadedEvent) {

        mAdsManager = pAdsManagerLoadedEvent.getAdsManager();
        // Listeners are attached before init so the LOADED event that triggers start is not
        // missed.
        mAdsManager.addAdErrorListener(this);
        mAdsManager.addAdEventListener(this);
        mAdsManager.init();
    }

    @Override
    public void onAdEvent(AdEvent pAdEvent) {
        switch (pAdEvent.getType()) {
            case LOADED:
                mAdsManager.start();
                break;


            case CONTENT_PAUSE_REQUESTED:
                mIsAdDisplayed = true;
                break;
            case CONTENT_RESUME_REQUESTED:
                mIsAdDisplayed = false;
                break;
            case ALL_ADS_COMPLETED:

                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                openPlayer();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {

            // Backing out closes the screen without opening the player.
            finish();
    }

    private void openPlayer() {
        // Everything the player needs is copied from the incoming intent; the options Bundle
        // passed to startActivity is empty.
        ConcurrenceMetadata mConcurrenceMetadata = getIntent().getParcelableExtra("concurrence_key");
        Intent go = new Intent(this, PlayerTVActivity.class);
        Bundle args = new Bundle();
        go.putExtra(ItemViewClickedLiveEventsListener.ENTRY_KEY, mEntry);
        go.putExtra(DetailsFragment.URL_KEY, url);
        go.putExtra("concurrence_key", mConcurrenceMetadata);
        startActivity(go, args);
        finish();
    }

    private void initAds(){
        mSdkFactory = ImaSdkFactory.getInstance();
        mAdsLoader = mSdkFactory.createAdsLoader(this);
        mAdsLoader.addAdErrorListener(this);
        mAdsLoader.addAdsLoadedListener(this);
        String dfpTag = Tools.getDFPTag(this, UIAManager.getRoll(UIAManager.Section.HOME_LIVE, null));
        dfpTag = dfpTag + "&event="+mEntry.getTitle() + "&eventId=" + mEntry.getId();
        if(UserData.getCurrentUserData(this).userExist())
            dfpTag = dfpTag + "&authLevel=" + UserData.equivalentUserStatus(UserData.getCurrentUserData(this).getCurrentUser().getUserStatus().getId());

        requestAds(getString(R.string.ad_tag_url2));
    }

    private void requestAds(String adTagUrl){
        AdDisplayContainer adDisplayContainer = mSdkFactory.createAdDisplayContainer();
        adDisplayContainer.setAdContainer(container);
        AdsRequest request = mSdkFactory.createAdsRequest();

        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(adDisplayContainer);
        // No content plays on this screen, so progress is always reported as not ready.
        request.setContentProgressProvider(()-> {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        });
        mAdsLoader.requestAds(request);
    }

    /**
     * Returns true at most once per pre_roll_time minutes and records the current time when it
     * does, so calling it also claims the slot. With no stored time, the default 0 makes the
     * difference the full epoch time, so the first call passes when ads are enabled. Example:
     * pre_roll_time 30 gives 1,800,000 ms; a last ad 10 minutes ago gives 600,000, which returns
     * false.
     */
    public static boolean canPlayAds(Context context) {

        if (!ConfigurationDB.getConfig(context).isDisplayAds())
            return false;

        int pre_roll_time = ConfigurationDB.getConfig(context).getPre_roll_time();

        long difference = System.currentTimeMillis() - CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.ADS_SERVICE).getLong(ADSSERVICE, 0);
        if (difference > TimeUnit.MINUTES.toMillis(pre_roll_time)) {
            CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.ADS_SERVICE).edit().putLong(ADSSERVICE, System.currentTimeMillis()).apply();
            return true;
        }
        return false;
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
