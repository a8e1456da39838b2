/*
 * Drives BillingHandler.SubscribeItem against an in-process billing service that Robolectric binds
 * for the store's component. The package manager learns to resolve the store's bind intent, the
 * shadow application maps that component to UnpaidStore, and BillingServices talks to it through
 * IInAppBillingService. The callback records each product it is asked for and whether access was
 * granted, and a polling loop waits for either. The assertions require exactly one request, for
 * prod04, no grant, and the old-product flag cleared in the global preferences.
 */
package com.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.SkuDetails;
import com.valroto.olympics.utils.CustomSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * With a store that knows the subscriptions but where the user owns none, the subscription check
 * asks for the current subscription (prod04) after looking once for the older one (prod03).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingHandlerTest {

    /** The test's own store: it lists the products and holds no purchase. */
    private static class UnpaidStore extends IInAppBillingService.Stub {
        /**
         * Returns 0, the billing API's OK response code, for every API version and product type,
         * so the handler goes on to query products.
         */
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return 0;
        }

        /**
         * Answers every requested SKU with a minimal JSON detail of the requested type, so any
         * product the handler asks about exists. With ITEM_ID_LIST holding prod04, DETAILS_LIST
         * holds one entry whose productId is prod04.
         */
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            ArrayList<String> details = new ArrayList<>();
            for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                // title and price are fixed; only productId and type follow the request.
                details.add("{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"title\":\"t\",\"price\":\"$1\"}");
            }
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        /**
         * Reports success with three empty lists for every type and continuation token, so the
         * user owns nothing.
         */
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return bundle;
        }

        /**
         * The other interface methods answer with an empty Bundle or 0 and record nothing.
         */
        @Override public Bundle getBuyIntent(int a, String p, String s, String t, String d) { return new Bundle(); }
        @Override public int consumePurchase(int a, String p, String t) { return 0; }
        @Override public int stub(int a, String p, String t) { return 0; }
        @Override public Bundle getBuyIntentToReplaceSkus(int a, String p, List<String> o, String n, String t, String d) { return new Bundle(); }
        @Override public Bundle getBuyIntentExtraParams(int a, String p, String s, String t, String d, Bundle e) { return new Bundle(); }
        @Override public Bundle getPurchaseHistory(int a, String p, String t, String c, Bundle e) { return new Bundle(); }
        @Override public int isBillingSupportedExtraParams(int a, String p, String t, Bundle e) { return 0; }
    }

    @Test
    public void unpaidUserIsAskedForTheCurrentSubscription() throws Exception {
        // This is the component of the store's billing service; the bind intent below resolves to
        // it, and binding it returns UnpaidStore.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = store.getPackageName();
        resolveInfo.serviceInfo.name = store.getClassName();
        // Resolution matches on action and package, so this entry answers only intents with
        // exactly this action and package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), resolveInfo);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(store, new UnpaidStore());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingServices billing = new BillingServices(activity);

        final List<String> asked = new ArrayList<>();
        // The one-element array lets the anonymous callback set the flag, because Java lambdas and
        // inner classes can only capture effectively final locals.
        final boolean[] granted = {false};
        BillingHandler.SubscribeItem(activity, billing, new BillingServices.RequestBillingServices() {
            @Override
            public void needItemToContinue(SkuDetails skuDetails) {
                // A null product is recorded as null, so a request without details still counts
                // and then fails assertNotNull.
                asked.add(skuDetails == null ? null : skuDetails.productId);
            }

            @Override
            public void hasItemCanContinue() {
                granted[0] = true;
            }
        });

        // Binding and callbacks arrive asynchronously, so the loop idles the main looper every 50
        // ms until a callback fires or 15 seconds pass. A timeout leaves asked empty and fails the
        // size check.
        long end = System.currentTimeMillis() + 15000;
        while (asked.isEmpty() && !granted[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertFalse("no subscription is owned", granted[0]);
        // Exactly one request: a second needItemToContinue, for example for prod03, would make the
        // size 2.
        assertEquals(1, asked.size());
        assertNotNull(asked.get(0));
        assertEquals("prod04", asked.get(0));
        // the older subscription was looked up once and is not looked up again
        assertFalse(CustomSharedPreferences.getGlobalPreferense(activity, CustomSharedPreferences.CUSTOME_PREFERENCES.BILLING_OLD_PROD)
                .getBoolean("need_old_validation", true));
    }
}
