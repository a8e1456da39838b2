/*
 * Builds the generic error screen: a reload button, a help button, an error-code line, a title and
 * a subtitle, filled according to a tracking code and a flag. The constructor fills in the bound
 * views in a fixed order. Each step branches on whether trackId is null, and the title step also
 * compares trackId with NewRelicHelper error codes to pick localized texts from DictionaryDB.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.ErrorArticles;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartButton;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.playerv2.Helpers.NewRelicHelper;

public class ErrorView extends FallbackView {
    @BindView(R.id.btn_reload)
    SmartButton btnReload;
    @BindView(R.id.btnHelp)
    AppCompatButton btnHelp;
    @BindView(R.id.error_code)
    SmartTextView errorCode;
    @BindView(R.id.livecamera_signal_fallback)
    SmartTextView title;
    @BindView(R.id.livecamera)
    SmartTextView subTitle;

    /**
     * The superclass constructor has already bound the annotated fields, so these helpers can use
     * them. The order does not matter, because each helper touches different views.
     */
    public ErrorView(Context context, String imageUrl, String descriptionKeyDTC, @Nullable View.OnClickListener listenerForButton, String trackId, Boolean showCodeError) {
        super(context, imageUrl, descriptionKeyDTC);
        considerButton(listenerForButton,showCodeError);
        setCodeError(trackId);
        initButtonHelp(trackId);
        setTitleAndSubtitle(trackId, showCodeError);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    protected ViewGroup createChildView() {
        // The layout is inflated against the parent with attachToRoot set to false. This gives it
        // the parent's layout params, while FallbackView inserts it at its own index.
        return (ViewGroup) getLayoutInflater().inflate(R.layout.generic_fallback_error, getView(), false);
    }

    /**
     * When trackId is null the help button stays visible but has no click listener.
     */
    private void initButtonHelp(String trackId) {
        if (trackId != null) {
            String url = ErrorArticles.Companion.getErrorArticle(getContext(), trackId);
            btnHelp.setOnClickListener(view -> openHelp(url));
        }
    }

    private void considerButton(View.OnClickListener listenerForButton,Boolean showCodeError) {
        // showCodeError is unboxed here, so a null Boolean throws. True picks the multicamera
        // primary-camera label, and false picks the blocked-app label.
        String cameraReloadText = showCodeError
                ? DictionaryDB.getLocalizable(getContext(), R.string.multicameras_fallback_cameraError_primaryCamera_btn)
                : DictionaryDB.getLocalizable(getContext(), R.string.fallback_blockedApp_button);

        // The label is computed even when there is no listener, and is then unused because the
        // button is hidden.
        if (listenerForButton != null) {
            btnReload.setOnClickListener(listenerForButton);
            btnReload.setText(cameraReloadText);
        } else {
            btnReload.setVisibility(View.GONE);
        }
    }

    /**
     * The shown text is the localized tag followed directly by the code with no separator. For
     * example, tag "Code: " and trackId "X1" give "Code: X1".
     */
    private void setCodeError(String trackId) {
        if( trackId != null){
            errorCode.setText(DictionaryDB.getLocalizable(getContext(), R.string.dtc_fallback_evErrorCode_tag)
                    .concat(trackId));
        }else{
            errorCode.setVisibility(View.GONE);
        }
    }
    /**
     * The known codes are checked in order: deny_basic, then deny_premium, then error_playback.
     * Any other non-null code falls through to the access-denied texts.
     */
    private void setTitleAndSubtitle(String trackId, Boolean showCodeError){
        if(trackId != null){

            if(trackId.equals(NewRelicHelper.CodeErrorNewRelic.deny_basic.getValue())){
                title.setText(DictionaryDB.getLocalizable(getContext(),R.string.fallback_accessDeniedBasic_title));
                // The basic-denial case shows a title only.
                subTitle.setVisibility(View.GONE);
            }else if(trackId.equals(NewRelicHelper.CodeErrorNewRelic.deny_premium.getValue())){
                title.setText(DictionaryDB.getLocalizable(getContext(),R.string.fallback_accessDenied_title));
                subTitle.setText(DictionaryDB.getLocalizable(getContext(),R.string.fallback_accessDenied_subtitle));
            }else if(trackId.equals(NewRelicHelper.CodeErrorNewRelic.error_playback.getValue())){
                // For playback errors the flag picks between the camera-error title, shown with no
                // subtitle, and the no-signal title, shown with its subtitle.
                String cameraErrorText = showCodeError
                        ? DictionaryDB.getLocalizable(getContext(), R.string.multicameras_fallback_cameraError_title)
                        : DictionaryDB.getLocalizable(getContext(), R.string.fallback_tvPlayer_noSignal);

                title.setText(cameraErrorText);
                if(showCodeError){
                    subTitle.setVisibility(View.GONE);
                }
                else{
                    subTitle.setText(DictionaryDB.getLocalizable(getContext(),R.string.fallback_tvPlayer_noSignal_subtitle));
                }
            } else {
                title.setText(DictionaryDB.getLocalizable(getContext(), R.string.fallback_accessDenied_title));
                subTitle.setText(DictionaryDB.getLocalizable(getContext(), R.string.fallback_accessDenied_subtitle));
            }

        }else {
            // With no trackId the invalid-token title is shown and the subtitle is hidden.
            title.setText(DictionaryDB.getLocalizable(getContext(), R.string.fallback_error_thePlatform_invalidToken_title));
            subTitle.setVisibility(View.GONE);
        }

    }

}
