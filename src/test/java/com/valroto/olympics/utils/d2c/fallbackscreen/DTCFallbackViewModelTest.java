/*
 * Feeds DTCFallbackViewModel.execute one purchase outcome at a time and reads the FallbackModel it
 * publishes through getUiCase. A null outcome means success, and each PurchaseError maps to a
 * fallback case. One model instance is reused, so each value replaces the one before.
 */
package com.valroto.olympics.utils.d2c.fallbackscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.d2c.PurchaseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The subscription's outcome screen: which content each purchase outcome shows. */
@RunWith(RobolectricTestRunner.class)
public class DTCFallbackViewModelTest {

    @Test
    public void eachOutcomeShowsItsScreen() {
        DTCFallbackViewModel model = new DTCFallbackViewModel();
        // Nothing is published before the first execute.
        assertNull(model.getUiCase().getValue());

        model.execute(null);
        assertEquals(DTCFallbackViewModel.FallbackModel.SUCCESS, model.getUiCase().getValue());
        // the success screen has no button: it closes by itself
        assertEquals(-1, model.getUiCase().getValue().buttonNameResource);

        // a user not updated after paying shares the "verifying" screen with Evergent's failure
        model.execute(PurchaseCallback.PurchaseError.ERROR_IN_UPDATE_USER);
        assertEquals(DTCFallbackViewModel.FallbackModel.EVERGENT_FAIL, model.getUiCase().getValue());
        // That shared case shows the warning image.
        assertEquals(R.drawable.vc_fallbacks_dtc_warning, model.getUiCase().getValue().image);

        // A missing user is reported as a failed purchase.
        model.execute(PurchaseCallback.PurchaseError.ERROR_NO_USER);
        assertEquals(DTCFallbackViewModel.FallbackModel.PURCHASE_FAIL, model.getUiCase().getValue());

        model.execute(PurchaseCallback.PurchaseError.STORE_IS_NOT_AVAILABLE);
        assertEquals(DTCFallbackViewModel.FallbackModel.STORE_FAIL, model.getUiCase().getValue());
        // -1 marks a missing element, as with the success button, so the store failure case shows
        // no subtitle.
        assertEquals(-1, model.getUiCase().getValue().subtitle);
    }
}
