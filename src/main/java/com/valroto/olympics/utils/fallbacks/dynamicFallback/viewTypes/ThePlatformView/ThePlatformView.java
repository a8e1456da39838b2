/*
 * Renders a platform error fallback screen with a title, an optional subtitle, an error code line,
 * a primary action button and a help button. The key-based constructor injects a presenter and
 * lets it derive the texts from configuration. The other constructor writes the given title and
 * subtitle straight through setTitleData and never uses a presenter. Both paths set up the button,
 * the error code and the help action after the parent constructor has run.
 */
package com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.ThePlatformView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.fallbacks.dynamicFallback.viewTypes.FallbackView;
import com.valroto.olympics.utils.services.ErrorArticles;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import javax.inject.Inject;

public class ThePlatformView extends FallbackView implements ContractThePlatformView.ContractView {

    @BindView(R.id.afa_primary_action)
    AppCompatButton afa_primary_action;

    @BindView(R.id.btnHelp)
    AppCompatButton btnHelp;

    @BindView(R.id.afa_title)
    SmartTextView afa_title;

    @BindView(R.id.afa_subtitle)
    SmartTextView afa_subtitle;

    @BindView(R.id.error_code)
    SmartTextView code_error;

    @Inject
    ContractThePlatformView.ContractPresenter presenter;
    /**
     * A key equal to this value hides the primary button even when a click listener is given.
     */
    private final String GEOLOCATIONBLOKED = "GeoLocationBlocked";


    public ThePlatformView(Context context,  String key, @Nullable View.OnClickListener onClickListener, String title, String message, String dtcCode, Boolean isCameraError) {
        super(context, title, message);
        // Injection must happen before makeView below, since only the component sets presenter.
        ThePlatformComponent component = DaggerThePlatformComponent.builder().build();
        component.inject(this);

        this.considerButton(onClickListener, key, isCameraError);
        this.customCodeError(dtcCode);
        this.presenter.makeView(key, this, isCameraError);
        this.initButtonHelp(dtcCode);
    }

    public ThePlatformView(Context context, @NonNull String titleError, @Nullable String subTitleError, @Nullable View.OnClickListener onClickListener, String title, String message, String dtcCode, Boolean isCameraError) {
        super(context, title, message);
        this.considerButton(onClickListener, null, isCameraError);
        this.customTitleAndSubtitle(titleError, subTitleError, isCameraError);
        this.customCodeError(dtcCode);
        this.initButtonHelp(dtcCode);
    }

    @Override
    protected ViewGroup createChildView() {
        return (ViewGroup) getLayoutInflater().inflate(R.layout.generic_fallback_the_platform, getView(), false);
    }

    @Override
    public void setTitleData(String title, String subTitle, Boolean isCameraError) {
        if (title != null) {
            // A camera error overrides whatever title was passed in, including an empty one.
            title = isCameraError ? DictionaryDB.getLocalizable(getContext(), R.string.multicameras_fallback_cameraError_title) : title;
            this.afa_title.setText(title);
        } else {
            String titleError = isCameraError ? DictionaryDB.getLocalizable(getContext(), R.string.multicameras_fallback_cameraError_title) : DictionaryDB.getLocalizable(getContext(), R.string.fallback_error_thePlatform_invalidToken_title);
            this.afa_title.setText(titleError);
        }

        // Only null hides the subtitle. The presenter passes empty strings, which leave it visible
        // but blank.
        if (subTitle != null) {
            this.afa_subtitle.setText(subTitle);
        } else {
            this.afa_subtitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCodeError(String code) {
        // Example: code "42" yields the localized error-code tag followed directly by "42", with
        // no separator added here.
        if (code != null)
            this.code_error.setText(DictionaryDB.getLocalizable(getContext(), R.string.dtc_fallback_evErrorCode_tag).concat(code));
        else
            this.code_error.setVisibility(View.GONE);

    }

    @Override
    public Context getContext() {
        // Depends on afa_subtitle being bound. considerButton and setCodeError call this from the
        // constructors, so the binding must already exist by then.
        return afa_subtitle.getContext();
    }

    /**
     * Lets callers replace the primary button label after construction, overriding the one set by
     * considerButton.
     */
    public void changeButtonText(String title) {
        afa_primary_action.setText(title);
    }

    @Override
    public void onDestroy() {
    }

    private void considerButton(View.OnClickListener onClickListener, String key, boolean isCameraError) {
        // The label is chosen from the camera flag and set in both branches, so it is present even
        // when the button is hidden.
        String text = isCameraError ? DictionaryDB.getLocalizable(getContext(), R.string.multicameras_fallback_cameraError_primaryCamera_btn) : DictionaryDB.getLocalizable(getContext(), R.string.fallback_blockedApp_button);
        if (onClickListener != null && !GEOLOCATIONBLOKED.equals(key)) {
            afa_primary_action.setVisibility(View.VISIBLE);
            afa_primary_action.setOnClickListener(onClickListener);
            afa_primary_action.setText(text);
        } else {
            afa_primary_action.setVisibility(View.GONE);
            afa_primary_action.setText(text);
        }
    }

    private void initButtonHelp(String dtc) {
        // Without a DTC code no listener is attached to the help button. The article id is
        // resolved once, when the view is built, not on each click.
        if (dtc != null) {
            String articleId = ErrorArticles.Companion.getErrorArticle(getContext(), dtc);
            btnHelp.setOnClickListener(v -> openHelp(articleId));
        }
    }

    private void customTitleAndSubtitle(String titleError, String subTitleError, Boolean isCameraError) {
        this.setTitleData(titleError, subTitleError, isCameraError);
    }

    private void customCodeError(String code) {
        this.setCodeError(code);
    }
}
