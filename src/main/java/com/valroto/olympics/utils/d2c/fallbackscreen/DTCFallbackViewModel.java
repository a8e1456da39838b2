/*
 * Turns the purchase outcome handed to execute into one of five fixed screen descriptions and
 * publishes it through LiveData for the activity to render. A null error means success, and
 * related errors share one screen. Errors not listed publish nothing.
 */
package com.valroto.olympics.utils.d2c.fallbackscreen;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.d2c.PurchaseCallback;

import org.jetbrains.annotations.Nullable;

public class DTCFallbackViewModel extends ViewModel {

    /**
     * setValue is used on this field, so execute must be called on the main thread.
     */
    private MutableLiveData<FallbackModel> uiCase = new MutableLiveData<>();

    public void execute(@Nullable PurchaseCallback.PurchaseError error) {
        // Example: ERROR_NO_USER and ERROR_IN_PURCHASE both publish PURCHASE_FAIL.
        if (error != null)
            switch (error) {
                case EVERGENT_FAIL:
                case ERROR_IN_UPDATE_USER:
                    this.uiCase.setValue(FallbackModel.EVERGENT_FAIL);
                    break;
                case ERROR_NO_USER:
                case ERROR_IN_PURCHASE:
                    this.uiCase.setValue(FallbackModel.PURCHASE_FAIL);
                    break;
                case STORE_IS_NOT_AVAILABLE:
                    this.uiCase.setValue(FallbackModel.STORE_FAIL);
                    break;
                case PRODUCT_DOES_NOT_AVAILABLE:
                    this.uiCase.setValue(FallbackModel.PRODUCT_IS_NOT_AVAILABLE);
                    break;
                // Other errors leave uiCase unset, so the observer in the activity is not called
                // and its views stay as inflated.
                default:
                    break;
            }
        else this.uiCase.setValue(FallbackModel.SUCCESS);
    }

    /**
     * The field is exposed as read-only LiveData, so only this class can publish values.
     */
    public LiveData<FallbackModel> getUiCase() {
        return uiCase;
    }

    /**
     * Each constant holds four resource ids in the order title, subtitle, image, button label. A
     * -1 in any slot makes the activity hide that element.
     */
    enum FallbackModel {

        /**
         * SUCCESS has no subtitle and no button, so the activity closes itself after its delay
         * instead of waiting for a tap.
         */
        SUCCESS(R.string.dtc_subscription_successMessage, -1, R.drawable.vc_fallbacks_dtc_success, -1),
        EVERGENT_FAIL(R.string.dtc_fallback_verifySubscription_title, R.string.dtc_fallback_verifySubscription_subtitle, R.drawable.vc_fallbacks_dtc_warning, R.string.dtc_fallback_ok_btn),
        PURCHASE_FAIL(R.string.dtc_fallback_evError_title, R.string.dtc_fallback_evError_subtitle, R.drawable.vc_fallbacks_dtc_error, R.string.dtc_fallback_ok_btn),
        /**
         * STORE_FAIL is the case whose title the activity edits to insert the store name.
         */
        STORE_FAIL(R.string.dtc_fallback_cannotConnectStore_title, -1, R.drawable.vc_fallbacks_dtc_error, R.string.dtc_fallback_ok_btn),
        PRODUCT_IS_NOT_AVAILABLE(R.string.dtc_fallback_evPackNotAvailable_title, R.string.dtc_fallback_evPackNotAvailable_subtitle, R.drawable.vc_fallbacks_dtc_warning, R.string.dtc_fallback_ok_btn);

        int title;
        int subtitle;
        int image;
        int buttonNameResource;

        /**
         * The buttonText argument is stored as buttonNameResource, which is the field the activity
         * reads.
         */
        FallbackModel(int title, int subtitle, int image, int buttonText) {
            this.title = title;
            this.subtitle = subtitle;
            this.image = image;
            this.buttonNameResource = buttonText;
        }
    }
}
