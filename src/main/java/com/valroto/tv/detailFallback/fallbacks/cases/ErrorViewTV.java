/*
 * Fallback for access and playback errors: it picks title and subtitle from the error code, shows
 * an action button only when a listener is given, and appends the code to an error label. The
 * constructor runs these three steps after the base class has bound the views.
 */
package com.valroto.tv.detailFallback.fallbacks.cases;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.playerv2.Helpers.NewRelicHelper;

public class ErrorViewTV extends GenericFallbackTV {
    /**
     * Chooses the button text; the ternary unboxes it, so it must be non-null whenever a button
     * listener is passed.
     */
    private final Boolean isCamera;

    public ErrorViewTV(Context context, @Nullable View.OnClickListener buttonListener, String
            codeError, Boolean isCamera) {
        super(context);
        // Assigned before considereButton, which reads it.
        this.isCamera = isCamera;
        setTitleAndSubtitle(codeError);
        considereButton(buttonListener);
        setCodeError(codeError);
    }

    private void setTitleAndSubtitle(String codeError) {
        // Three codes get their own texts: deny_basic shows the basic-access title with no
        // subtitle, deny_premium the access-denied pair, error_playback the no-signal pair. Any
        // other code, and a null code, also get the access-denied pair.
        if (codeError != null) {
            if (codeError.equals(NewRelicHelper.CodeErrorNewRelic.deny_basic.getValue())) {
                lblTitle.setText(DictionaryDB.getLocalizable(getContext(),
                        R.string.fallback_accessDeniedBasic_title));
                lblSubTitle.setVisibility(View.GONE);
            } else if (codeError.equals(NewRelicHelper.CodeErrorNewRelic.deny_premium.getValue())) {
                lblTitle.setText(DictionaryDB.getLocalizable(getContext(),
                        R.string.fallback_accessDenied_title));
                lblSubTitle.setText(DictionaryDB.getLocalizable(getContext(),
                        R.string.fallback_accessDenied_subtitle));
            } else if (codeError.equals(NewRelicHelper.CodeErrorNewRelic.error_playback.getValue())) {
                lblTitle.setText(DictionaryDB.getLocalizable(getContext(),
                        R.string.fallback_tvPlayer_noSignal));
                lblSubTitle.setText(DictionaryDB.getLocalizable(getContext(),
                        R.string.fallback_tvPlayer_noSignal_subtitle));

            } else { //default premium
                lblTitle.setText(DictionaryDB.getLocalizable(getContext(),
                        R.string.fallback_accessDenied_title));
                lblSubTitle.setText(DictionaryDB.getLocalizable(getContext(),
                        R.string.fallback_accessDenied_subtitle));
            }
        } else { //default sin error premium
            lblTitle.setText(DictionaryDB.getLocalizable(getContext(),
                    R.string.fallback_accessDenied_title));
            lblSubTitle.setText(DictionaryDB.getLocalizable(getContext(),
                    R.string.fallback_accessDenied_subtitle));
        }
    }

    private void considereButton(@Nullable View.OnClickListener buttonListener) {
        // Without a listener the button is hidden and the view offers no action; with one, the
        // camera flag picks the primary-camera text or the blocked-app text.
        if (buttonListener != null) {
            btnAction.setVisibility(View.VISIBLE);
            String textButton = isCamera ? DictionaryDB.getLocalizable(getContext(),
                    R.string.multicameras_fallback_cameraError_primaryCamera_btn)
                    : DictionaryDB.getLocalizable(getContext(), R.string.fallback_blockedApp_button);
            btnAction.setText(textButton);
            btnAction.setOnClickListener(buttonListener);
        } else {
            btnAction.setVisibility(View.GONE);
        }
    }

    private void setCodeError(String errorCode) {
        if (errorCode != null) {
            // The localized tag is followed directly by the code with no separator added here; for
            // code "403" the label reads the tag text then "403". A null code hides the label.
            lblErrorCode.setText(DictionaryDB.getLocalizable(getContext(),
                    R.string.dtc_fallback_evErrorCode_tag).concat(errorCode));
        } else {
            lblErrorCode.setVisibility(View.GONE);
        }
    }
}
