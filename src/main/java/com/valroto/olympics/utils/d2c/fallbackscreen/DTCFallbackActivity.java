/*
 * Shows a single result screen after a purchase attempt, built from a PurchaseError passed in the
 * starting Intent. The error, or its absence, goes to DTCFallbackViewModel, which publishes a
 * FallbackModel. executeUI observes that model and fills the image, title, subtitle and button,
 * hiding each element whose resource is -1. An optional code string from KEY_ERROR_EV_CODE is
 * shown as a tag line. The screen ends in one of two ways: the button returns RESULT_OK, or, when
 * the model has no button, the screen finishes on its own two seconds later.
 */
package com.valroto.olympics.utils.d2c.fallbackscreen;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.d2c.PurchaseCallback;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;

import java.util.Timer;
import java.util.TimerTask;

public class DTCFallbackActivity extends MasterBaseActivity {

    @BindView(R.id.fallback_image)
    ImageView fallback_image;
    @BindView(R.id.fallback_message)
    SmartTextView fallback_message;
    @BindView(R.id.fallback_message_subtitle)
    SmartTextView fallback_message_subtitle;
    @BindView(R.id.fallback_addfavs)
    AppCompatButton fallback_addfavs;
    @BindView(R.id.dtc_errortag_label)
    SmartTextView dtc_errortag_label;

    /**
     * Intent extra keys: KEY_FALLBACK_CASE carries a Serializable PurchaseError, and
     * KEY_ERROR_EV_CODE carries a String shown after the localized tag.
     */
    public static final String KEY_FALLBACK_CASE = "KEY_FALLBACK_CASE";
    public static final String KEY_ERROR_EV_CODE = "KEY_ERROR_EV_CODE";
    public static final int REQUEST_CODE = 1890;
    private DTCFallbackViewModel viewModel;

    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        // The view model is scoped to this activity, so the same instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(DTCFallbackViewModel.class);
        // A missing extra yields null, which the view model turns into the success screen. A
        // present extra must be a PurchaseError, or the cast throws.
        PurchaseCallback.PurchaseError errorType = getIntent().getSerializableExtra(KEY_FALLBACK_CASE) != null ?
                (PurchaseCallback.PurchaseError) getIntent().getSerializableExtra(KEY_FALLBACK_CASE) :
                null;

        // executeUI runs for each value the view model publishes while this activity is at least
        // started.
        viewModel.getUiCase().observe(this, this::executeUI);
        viewModel.execute(errorType);
    }

    private void executeUI(DTCFallbackViewModel.FallbackModel fallbackModel) {
        if (getIntent().getStringExtra(KEY_ERROR_EV_CODE) != null) {
            // Example: the extra "eV1663" gives the localized tag text, then a space, then eV1663.
            String label = DictionaryDB.getLocalizable(DTCFallbackActivity.this, R.string.dtc_fallback_evErrorCode_tag) + " " + getIntent().getStringExtra(KEY_ERROR_EV_CODE);
            dtc_errortag_label.setText(label);
        } else {
            dtc_errortag_label.setVisibility(View.GONE);
        }

        if (hasElement(fallbackModel.image)) {
            fallback_image.setImageResource(fallbackModel.image);
        } else {
            fallback_image.setVisibility(View.GONE);
        }
        if (hasElement(fallbackModel.title)) {
            // Only the store-connection title has its [STORE] placeholder replaced, using the
            // literal "Google Play".
            if (fallbackModel.title == R.string.dtc_fallback_cannotConnectStore_title) {
                String cannot_connect_title = DictionaryDB.getLocalizable(DTCFallbackActivity.this, fallbackModel.title);
                fallback_message.setText(cannot_connect_title.replace("[STORE]", "Google Play"));
            } else {
                fallback_message.setText(DictionaryDB.getLocalizable(DTCFallbackActivity.this, fallbackModel.title));
            }
        } else {
            fallback_message.setVisibility(View.GONE);
        }
        if (hasElement(fallbackModel.subtitle)) {
            fallback_message_subtitle.setText(DictionaryDB.getLocalizable(DTCFallbackActivity.this, fallbackModel.subtitle));
        } else {
            fallback_message_subtitle.setVisibility(View.GONE);
        }
        if (!hasElement(fallbackModel.buttonNameResource)) {
            // Without a button the screen closes itself after a short delay
            fallback_addfavs.setVisibility(View.GONE);
            // This path sets no result, so the caller receives the default RESULT_CANCELED, unlike
            // the button path.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        } else {
            fallback_addfavs.setText(DictionaryDB.getLocalizable(DTCFallbackActivity.this, fallbackModel.buttonNameResource));
        }

    }

    /**
     * -1 is the marker FallbackModel uses for an absent title, subtitle, image or button.
     */
    private boolean hasElement(int resource) {
        return (resource != -1);
    }

    @Override
    public int getLayoutResourceID() {
        return R.layout.dtc_fallback;
    }

    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public void updateSmartSaveMemory() {

    }

    @Override
    public String getDebugTag() {
        return null;
    }

    @OnClick(R.id.fallback_addfavs)
    public void acceptButtonClick(View view) {
        closeFallback();
    }

    /**
     * An empty result Intent with RESULT_OK tells the caller the screen was dismissed with its
     * button rather than by the timer.
     */
    private void closeFallback() {
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
