/*
 * Routes the app's subscription and purchase checks through a BillingServices instance.
 * SubscribeItem asks about the deprecated subscription first, but only while a stored flag says it
 * still needs checking. If that subscription is not owned, it falls through to the current one.
 * The Make methods turn the listing details returned by those checks into a purchase flow, or show
 * a generic error toast when the details are null.
 */
package com.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import com.anjlab.android.iab.v3.SkuDetails;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.CustomSharedPreferences.CUSTOME_PREFERENCES;
import com.helper.BillingServices.CallbackBillingServices;
import com.helper.BillingServices.PRODUCT_IDS;
import com.helper.BillingServices.RequestBillingServices;
import com.helper.BillingServices.SUBSCRIPTION_IDS;

public class BillingHandler {
	
	/**
	 * Billing flags live in their own preference store, so the flag below persists across
	 * launches.
	 */
	private static SharedPreferences getDataBese(Context context)
	{
		return CustomSharedPreferences.getGlobalPreferense(context, CUSTOME_PREFERENCES.BILLING_OLD_PROD);
	}
	private static final String need_old_validation = "need_old_validation";
	
	public static void SubscribeItem(final Context context, final BillingServices currentBillingServices, final RequestBillingServices response)
	{
		// The flag defaults to true, so the first call checks the deprecated subscription. When
		// the returned details are null the flag stays set and the check repeats on the next call.
		if(getDataBese(context).getBoolean(need_old_validation, true))
		{
			currentBillingServices.SubscribeItem(SUBSCRIPTION_IDS.Copas_Deprecated, new RequestBillingServices() {
				
				@Override
				public void needItemToContinue(SkuDetails details) {
					if(details!=null)
					{
						//The old subscription is not owned, so it is not checked again
						getDataBese(context).edit().putBoolean(need_old_validation, false).commit();
					}					
					
					// Posting defers the second query until BillingServices has cleared its single
					// pending request, which happens after this callback returns. Calling it
					// directly would register response and then have it cleared, so its result
					// would never arrive.
					new Handler().post(new Runnable() {
						
						@Override
						public void run() {
							try {
								// Waits 1.5 seconds on the handler's thread before starting the
								// query.
								Thread.sleep(1500L);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							SubscribeItem_US_CL_LA(context, currentBillingServices, response);
						}
					});
				}
				
				@Override
				public void hasItemCanContinue() {
					response.hasItemCanContinue();
				}
			});
		}else
		{
			SubscribeItem_US_CL_LA(context, currentBillingServices, response);
		}
	}
	
	public static void SubscribeItem_US_CL_LA(final Context context, final BillingServices currentBillingServices, final RequestBillingServices response)
	{
		currentBillingServices.SubscribeItem(SUBSCRIPTION_IDS.Copas_US_CL_LA , response);
	}
	
	public static void MakeSubscribed(final BillingServices currentBillingServices, SkuDetails details,final CallbackBillingServices response)
	{
		if(details==null){
			Toast.makeText(currentBillingServices.getActivity(), currentBillingServices.getActivity().getString(R.string.purchaseSync_error_msg_generic), Toast.LENGTH_LONG).show();
		}else{
			// Unknown product ids map to SUBSCRIPTION_IDS.DEFAULT, and the flow is then started
			// with that constant's code.
			currentBillingServices.makeSubscribed(SUBSCRIPTION_IDS.getSubscriptionByCode(details.productId), response);
		}
	}
	
	
	
    public static void PurchasedItem(final Context context, final BillingServices currentBillingServices,final RequestBillingServices response)
    {
    	// DEFAULT is the only product constant, so every purchase check queries it.
    	PRODUCT_IDS product = PRODUCT_IDS.DEFAULT;
    	currentBillingServices.PurchasedItem(product, response);
    }
    
    
    public static void MakePurchased(final BillingServices currentBillingServices, SkuDetails details,final CallbackBillingServices response)
	{
		if(details==null){
			Toast.makeText(currentBillingServices.getActivity(), currentBillingServices.getActivity().getString(R.string.purchaseSync_error_msg_generic), Toast.LENGTH_LONG).show();
		}else{
			currentBillingServices.makePurchased(PRODUCT_IDS.getProductByCode(details.productId), response);
		}
	}
}
