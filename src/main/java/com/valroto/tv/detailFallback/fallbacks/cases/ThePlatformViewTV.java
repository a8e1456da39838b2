/*
 * Fallback with two modes. The key constructor lets a ThePlatformPresenter fill title and subtitle
 * through an anonymous ContractView and picks the button text from the camera flag; the text
 * constructor takes title, description and button text directly and leaves the key null. In both
 * modes the error label is set from the code, and considerButton decides whether the action button
 * appears.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.content.Context;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ContractThePlatformView;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView.ThePlatformPresenter;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

public class ThePlatformViewTV extends GenericFallbackTV {
    private final String keyThePlatform;
    private final View.OnClickListener listener;
    /**
     * The one key value that hides the action button even when a listener is given.
     */
    private final String GEOLOCATIONBLOKED = "GeoLocationBlocked";
    /**
     * Field initializers run after the base constructor but before each constructor body, so the
     * presenter exists when initPresenter runs.
     */
    private final ContractThePlatformView.ContractPresenter presenter = new
            ThePlatformPresenter();
    private final Boolean isCamera;

    public ThePlatformViewTV(Context context, String keyThePlatform, View
            .OnClickListener clickListener,
            String errorCode, Boolean isCamera) {
        super(context);
        this.keyThePlatform = keyThePlatform;
        this.listener = clickListener;
        this.isCamera = isCamera;
        setCodeError(errorCode);
        initPresenter();
    }

    public ThePlatformViewTV(Context context, String title, String
            description, String textButton,
            View.OnClickListener clickListener, String errorCode, Boolean isCamera) {
        super(context);
        this.listener = clickListener;
        this.keyThePlatform = null;
        this.isCamera = isCamera;
        lblTitle.setText(title);
        lblSubTitle.setText(description);
        setCodeError(errorCode);
        considerButton(textButton);
    }

    private void initPresenter() {

        ContractThePlatformView.ContractView contractView = new ContractThePlatformView
                .ContractView() {
            @Override
            public void setTitleData(String title, String description, Boolean isCamera) {
                lblTitle.setText(title);
                lblSubTitle.setText(description);
            }

            @Override
            public void setCodeError(String codeError) {

            }

            @Override
            public Context getContext() {
                return ThePlatformViewTV.this.getContext();
            }
        };
        presenter.makeView(keyThePlatform, contractView,  isCamera);
        // isCamera is unboxed here, so it must be non-null in this mode.
        String textButton = isCamera ? DictionaryDB.getLocalizable(getContext(),
                R.string.multicameras_fallback_cameraError_primaryCamera_btn)
                : DictionaryDB.getLocalizable(getContext(), R.string.fallback_blockedApp_button);
        considerButton(textButton);
    }

    private void considerButton(String textButton) {
        // With key "GeoLocationBlocked" and a listener the button is hidden; with the null key
        // that the text constructor sets, only the listener decides.
        if (listener != null && !GEOLOCATIONBLOKED.equals(keyThePlatform)) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setOnClickListener(listener);
            btnAction.setText(textButton);
        } else {
            btnAction.setVisibility(View.GONE);
        }
    }

    private void setCodeError(String errorCode) {
        if (errorCode != null) {
            lblErrorCode.setText(DictionaryDB.getLocalizable(getContext(),
                    R.string.dtc_fallback_evErrorCode_tag).concat(errorCode));
        } else {
            lblErrorCode.setVisibility(View.GONE);
        }
    }
}
