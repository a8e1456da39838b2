/*
 * Runs one store subscription purchase for the item named at construction and then registers it
 * with a backend invoice service. initPurchaseFlow first checks the SKU against the
 * configuration's inactive list, then starts FSBilling. On a successful store purchase it builds a
 * subscription record and posts it through RetrofitHelper.sendInvoice. Each failure path reports
 * to the caller through PurchaseCallback.onError with a PurchaseError.
 */
package com.valroto.olympics.utils.d2c;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.valroto.cores.billing.FSBilling;
import com.valroto.cores.billing.FSBillingCallback;
import com.valroto.cores.billing.invoice.InvoiceDataBase;
import com.valroto.cores.billing.invoice.InvoiceFactory;
import com.valroto.cores.billing.invoice.InvoiceHandler;
import com.valroto.cores.billing.model.AddSubscription;
import com.valroto.olympics.utils.d2c.PurchaseCallback.PurchaseError;
import com.valroto.olympics.utils.d2c.paramspurchase.ParamsPurchaseManager;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.trackers.clicks.HelperTrackingClicks;
import com.valroto.trackers.events.HelperTrackingEvent;

import java.util.List;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FoxSportsPurchase {

    /**
     * Supplies the SKU, price, label, product code and service type derived from the item name;
     * every later step reads from it.
     */
    private ParamsPurchaseManager paramsPurchaseManager;
    private Activity parentActivity;

    public FoxSportsPurchase(String itemName, Activity activity){
        paramsPurchaseManager = new ParamsPurchaseManager(itemName);
        parentActivity = activity;
    }

    public void initPurchaseFlow(final PurchaseCallback callback){

        // This is tracked before availability is checked, so it is recorded even for inactive
        // products.
        new HelperTrackingClicks().subscriptionSelected(paramsPurchaseManager.getItemName());

        Configuration conf = ConfigurationDB.getConfig(parentActivity);
        // Assumes the configuration and its d2c.android map are present. A missing inactives entry
        // becomes an empty string, so the contains check below has a value to test.
        String inactives = conf.d2c.android.get("inactives");
        if (inactives == null){
            inactives = "";
        }

        // A substring test against the inactive list; a listed SKU ends the flow with
        // PRODUCT_DOES_NOT_AVAILABLE before billing starts.
        if (!inactives.contains(paramsPurchaseManager.getSKU())){

            final HelperTrackingEvent trackingEvent = new HelperTrackingEvent();
            // The same trackingEvent is reused in the success callback, so one instance records
            // both product-added and order-completed.
            trackingEvent.productAdded(paramsPurchaseManager);

            new FSBilling(parentActivity, paramsPurchaseManager.getSKU(), new FSBillingCallback() {
                @Override
                public void onError(PurchaseError purchaseError) {
                    // The PurchaseError from FSBilling is passed straight through, with no
                    // message.
                    callback.onError(purchaseError, null);
                }

                @Override
                public void onErrorPurchase() {
                    callback.onError(PurchaseError.ERROR_IN_PURCHASE, null);
                }

                @Override
                public void onSuccessPurchase(@NotNull List<Purchase> purchasesFromGoogle) {

                    //Order complete only in success payment.
                    trackingEvent.orderCompleted(paramsPurchaseManager, purchasesFromGoogle.get(0).getOrderId());

                    // Only the first purchase in the list is used: its order id above, and its
                    // original JSON as the receipt in the invoice.
                    sendInvoiceToEvergent(purchasesFromGoogle,paramsPurchaseManager.getSKU(), paramsPurchaseManager.getPrice(), paramsPurchaseManager.getLabel(),
                            paramsPurchaseManager.getEvergentId(), paramsPurchaseManager.getServiceType(), callback);

                }
            });
        } else {
            callback.onError(PurchaseError.PRODUCT_DOES_NOT_AVAILABLE, null);
        }

    }

    private void sendInvoiceToEvergent(List<Purchase> purchasesFromGoogle, final String skuSelected,
                                       String price, String description, String externalProductCode, String serviceType, final PurchaseCallback callback){
        // The invoice needs the signed-in user's auth token. Without a user, the store purchase
        // has already succeeded but ERROR_NO_USER is reported.
        if (UserData.getCurrentUserData(parentActivity).userExist()) {
            // price is passed twice to InvoiceFactory.buildSubscription, filling two separate
            // price arguments.
            final AddSubscription currentSubscription = InvoiceFactory.buildSubscription(
                    UserData.getCurrentUserData(parentActivity).getCurrentUser().getAuthtoken(),
                    externalProductCode,
                    skuSelected,
                    description,
                    price, price, purchasesFromGoogle.get(0).getOriginalJson(), serviceType);

            RetrofitHelper.sendInvoice(parentActivity, currentSubscription, new RetrofitSubscriber<ResponseBody>() {
                @Override
                public void onError(Throwable e) {
                    // A transport failure records a pending-subscription event and reports
                    // EVERGENT_FAIL. Unlike a rejection in the decode below, it does not store the
                    // invoice or start an InvoiceHandler.
                    super.onError(e);
                    new HelperTrackingEvent().pendingSubscription("Purcharse");
                    callback.onError(PurchaseError.EVERGENT_FAIL, null);
                }

                @Override
                public void onNext(ResponseBody responseBody) {
                    super.onNext(responseBody);
                    // A response arriving is not enough; ResponseAddSubscriptionDecode inspects
                    // the body and chooses the success or error branch.
                    new ResponseAddSubscriptionDecode().decode(responseBody, new ResponseAddSubscriptionDecode.CallbackResponseDecode() {
                        @Override
                        public void onSuccess() {
                            // On success, stored invoices are cleared from InvoiceDataBase before
                            // the caller is told.
                            InvoiceDataBase.Companion.clearDB(parentActivity);
                            callback.onSuccessPurchase();
                        }

                        @Override
                        public void onError(@NotNull Throwable throwable, @Nullable String message) {
                            callback.onError(PurchaseError.EVERGENT_FAIL, message);
                            // On rejection, the subscription is saved in InvoiceDataBase and an
                            // InvoiceHandler is started for it, after the caller has been told of
                            // the error.
                            InvoiceDataBase.Companion.saveInvoice(parentActivity, currentSubscription);
                            new InvoiceHandler(parentActivity).start();
                        }
                    });
                }
            });

        } else {
            callback.onError(PurchaseError.ERROR_NO_USER, null);
        }
    }
}
