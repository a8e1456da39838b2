/*
 * Entry screen that offers logging in now or later before moving on to the main screen. On setup
 * it sends a screen view and loads a 300x100 sponsor banner into its container. The register
 * button opens a login dialog. When that login completes, and also when the later button is
 * tapped, the screen shows the progress container, opens the main activity with this intent's
 * extras and finishes.
 */
package com.valroto.olympics.activies;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.parcelable.models.SimpleBanner;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.SmartBanner;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.dialogs.LogInDialog;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.google.android.gms.ads.AdListener;

public class LogInActivity extends MasterBaseActivity {
    protected LogInDialog dialog;
    protected SmartBanner smartBanner;

    @Bind(R.id.login_btn_register)
    Button login_btn_register;

    @Bind(R.id.login_btn_later)
    Button login_btn_later;

    @Bind(R.id.progressBar_container)
    RelativeLayout progressBar_container;

    @Bind(R.id.sponsor_ad)
    RelativeLayout sponsor_ad;

    @Bind(R.id.sponsor_title)
    SmartTextView sponsor_title;

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        ContentTools.sendScreenView(getTrackerAnalytics(), UIAManager.Section.INICIO.getNomenclature(), getDebugTag(), getCurrentActivity());
        // The banner and its listener are built only once, but initBanner still runs on every
        // initActivityView call.
        if (smartBanner == null) {
            smartBanner = new SmartBanner(UIAManager.getBanner(UIAManager.Section.INICIO), SimpleBanner.BANNER_SIZE.CUSTOM_300x100.getAdSize());
            smartBanner.setCustomAdListener(new AdListener() {
                // The sponsor title is hidden whether the ad loads or fails.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    sponsor_title.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    sponsor_title.setVisibility(View.GONE);
                }
            });
        }
        smartBanner.initBanner(sponsor_ad);
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        // This screen uses no fallback case.
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {
    }

    @Override
    public String getDebugTag() {
        return LogInActivity.class.getSimpleName();
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.activity_user_cta;
    }

    @OnClick(R.id.login_btn_register)
    void login_btn_register_click() {
        UIAManager.sendEvent(getTrackerAnalytics(), UIAManager.Events.ACTION_INGRESAR_AHORA.getNomenclature(), UIAManager.Events.LABEL_INGRESAR_AHORA.getNomenclature());

        // The first tap creates the dialog; every tap shows it when not already showing.
        if (dialog == null) {
            // On completion, the buttons stop taking clicks while navigation runs, and the
            // intent's extras are carried to the main activity.
            dialog = new LogInDialog(getCurrentActivity(), new LogInDialog.LogInResponse() {
                @Override
                public void complete() {
                    dialog.dismiss();
                    progressBar_container.setVisibility(View.VISIBLE);
                    login_btn_register.setClickable(false);
                    login_btn_later.setClickable(false);
                    ViewControler.goToMainActivity(getCurrentActivity(), getIntent().getExtras());
                    finish();
                }
            });
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @OnClick(R.id.login_btn_later)
    void login_btn_later_click() {
        UIAManager.sendEvent(getTrackerAnalytics(), UIAManager.Events.ACTION_INGRESAR.getNomenclature(), UIAManager.Events.LABEL_INGRESAR.getNomenclature());
        // Unlike the register path, no dialog is involved and the buttons stay clickable.
        progressBar_container.setVisibility(View.VISIBLE);
        ViewControler.goToMainActivity(getCurrentActivity(), getIntent().getExtras());
        super.finish();
    }
}
