/*
 * Starts MainActivity with a CloudPay bootstrap that offers one plan, so the start opens the
 * sign-in over the plan list. Backing out of sign-in shows that list, and tapping its one row
 * opens the plan's page, whose texts must include the name, description and price. Tapping the buy
 * text reaches the store, which answers with a connection error dialog here. The test then checks
 * that this is the only dialog shown and that no store or subscriber request went to the payment
 * service.
 */
package com.weldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.weldelix.view.ui.FragmentSubscriptionDetail;
import com.weldelix.view.ui.FragmentSubscriptionList;
import com.weldelix.view.ui.FragmentUserSign;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Subscription plans: the payment service (CloudPay) offers a plan to a user it knows no subscription
 * of, so the start queues the plans (with the sign-in over them); a plan chosen goes to the store,
 * which cannot be reached here: nothing is bought or reported as bought.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SubscriptionPlansTest {

    @Rule
    public final TvAppSetup app = new TvAppSetup();

    @Test
    public void thePlansShowAndAChosenOneReachesTheStoreWhichCannotConnect() throws Exception {
        // Written before the activity starts, because the CloudPay answer is read during the
        // start.
        app.answer("POST/cp/client/bootstrap.json", "{\"client\": {\"IDPs\": [{\"shortName\": \"d2c\"}], \"plans\": [{\"productID\": \"gold\","
                + " \"name\": \"Gold\", \"description\": [\"Every match\"], \"price\": \"9.99\", \"urns\": [\"urn:gold\"]}]}, \"user\": {\"token\": \"cp-token\"}}");
        // Built directly rather than through boot(), which would wait for a SectionFragment while
        // this start goes to the sign-in.
        app.activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().visible().get();
        app.idleUntil("the sign-in", () -> app.navScreen() instanceof FragmentUserSign);

        // the user declines to sign in: the plans are under it
        app.activity.onBackPressed();
        // Waits for exactly one row, matching the single plan in the answer.
        app.idleUntil("the plans", () -> app.navScreen() instanceof FragmentSubscriptionList && app.navScreen().getView() != null
                && ((RecyclerView) app.navScreen().getView().findViewById(R.id.rv_fsl_plan_list)).getChildCount() == 1);
        RecyclerView plans = app.navScreen().getView().findViewById(R.id.rv_fsl_plan_list);
        plans.getChildAt(0).performClick();
        app.idleUntil("the plan's page", () -> app.navScreen() instanceof FragmentSubscriptionDetail && app.navScreen().getView() != null);
        String shown = TvAppSetup.texts(app.navScreen().getView());
        assertTrue(shown, shown.contains("Gold") && shown.contains("Every match") && shown.contains("9.99"));

        // Finds the view showing the buy label and clicks it or its nearest clickable parent.
        TvAppSetup.tap(app.navScreen().getView(), app.activity.getString(R.string.subscription_buy));
        // The store's reply is the latest dialog; the wait lasts until it is showing.
        app.idleUntil("the store's answer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog answer = ShadowDialog.getLatestDialog();
        shown = TvAppSetup.texts(answer.getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.activity.getString(R.string.subscription_billing_purchase_connection_error)));
        // no purchase to verify or report to the payment service
        assertTrue(app.requests().toString(), app.requests().stream().noneMatch(r -> r.contains("/cp/stores/") || r.contains("/cp/subscribers/")));
        // Only this one dialog was shown during the whole test.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
