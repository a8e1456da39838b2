/*
 * Wraps the anjlab BillingProcessor so callers can ask whether a subscription or product is owned
 * and can start a purchase flow, with answers coming back through two small callback interfaces.
 * Every request stores its callback in a single field and starts a background thread. That thread
 * polls once a second until onBillingInitialized has set readyToPurchase, then posts the real work
 * to the Handler created in init. The ownership queries answer and clear their callback inside the
 * posted task. The purchase flows instead leave theirs to be answered and cleared by the
 * processor's onProductPurchased or onBillingError. A new request of the same kind replaces any
 * callback still pending.
 */
package com.helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;

public class BillingServices
{
  /**
   * Prefixes and texts for debug log lines; several of them are also written as literals in the
   * methods below.
   */
  public static final String MSN_SUBSCRIBE = "Subscribe Product : ";
  public static final String MSN_PURCHASED = "Purchased Product : ";
  public static final String MSN_SEARCH = "Search Product : ";
  public static final String MSN_READY = "Ready To Purchase : ";
  public static final String MSN_CONNECT = "Connect to BillingApp";
  public static final String MSN_UPDATE_LOCAL_HISTORY = "Update Local History";
  public static final String MSN_DETAILT = "Details Product : ";
  public static final String MSN_TOAST = "MAKE A TOAST : ";
  public static final String MSN_PRODUCT_PURCHASED = "Product Purchased : ";
  public static final String MSN_BILLING_ERROR = "Billing Error : ";
  public static final String MSN_BILLING_INITIALIZED = "Billing Initialized";
  public static final String MSN_PURCHASE_HISTORY_RESTORED = "Purchase History Restored";
  public static final String MSN_OWNED_PRODUCT = "Owned Managed Product : ";
  public static final String MSN_OWNED_SUBSCRIPTION = "Owned Managed Subscription : ";
  public static final String MSN_NO_AVAILABLE = "In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16";
  
  
  /**
   * Maps store product codes to constants; DEFAULT is also the fallback for codes that match
   * nothing.
   */
  public static enum PRODUCT_IDS
  {
	DEFAULT("");
    private String code;
    
    PRODUCT_IDS(){code = "";}
    PRODUCT_IDS(String StoreCode){code = StoreCode;}
    
    public String getCode()
    {
      return this.code;
    }
    
    public String toString()
    {
      // Appears in log lines, for example after "Search Product : " when a product is looked up.
      return "[PRODUCT_IDS:SKU:" + getCode() + "]";
    }
    
    /**
     * Linear scan over values(): the first constant whose code equals the argument wins, and
     * anything else yields DEFAULT. A null code throws NullPointerException because equals is
     * called on it.
     */
    public static PRODUCT_IDS getProductByCode(String code)
    {
      for (int i = 0; i < values().length; i++) {
        if (code.equals(values()[i].getCode())) {
          return values()[i];
        }
      }
      return DEFAULT;
    }
  }
  
  /**
   * Subscription codes passed to the processor. DEFAULT is what getSubscriptionByCode falls back
   * to, so an unrecognised id still yields a non-null constant.
   */
  public static enum SUBSCRIPTION_IDS
  {
	  DEFAULT("XXXXXXX"),
	  Copas_Deprecated("prod03"),
	  Copas_US_CL_LA("prod04");
    private String code;
    
    SUBSCRIPTION_IDS(){code = "";}
    SUBSCRIPTION_IDS(String StoreCode){code = StoreCode;}
    
    public String getCode()
    {
      return this.code;
    }
    
    public String toString()
    {
      return "[SUBSCRIPTION_IDS:SKU:" + getCode() + "]";
    }
    
    /**
     * Example: "prod04" returns Copas_US_CL_LA, while "prod99" matches no constant and returns
     * DEFAULT. A null code throws NullPointerException.
     */
    public static SUBSCRIPTION_IDS getSubscriptionByCode(String code)
    {
      for (int i = 0; i < values().length; i++) {
        if (code.equals(values()[i].getCode())) {
          return values()[i];
        }
      }
      return DEFAULT;
    }
  }
  
  /**
   * Result of a purchase or subscribe flow, delivered from the processor's handler and then
   * cleared.
   */
  public interface CallbackBillingServices
  {
    public abstract void onProductPurchased(String paramString, TransactionDetails details);
    
    public abstract void onBillingError(int paramInt, Throwable paramThrowable);
    
  }
  
  /**
   * Answer to an ownership query: hasItemCanContinue when the item is owned, otherwise
   * needItemToContinue with its listing details, which may be null.
   */
  public interface RequestBillingServices
  {
    public abstract void needItemToContinue(SkuDetails skuDetails);
    
    public abstract void hasItemCanContinue();
  }
  
  private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
  public static final String SPS = " : ";
  private static final String LOG_TAG = BillingServices.class.getSimpleName();
  /**
   * Stays null when billing is unavailable, because the constructor then skips init.
   */
  private BillingProcessor bp;
  private Handler handler;
  /**
   * Set only by onBillingInitialized and read by the polling threads started in the request
   * methods.
   */
  private boolean readyToPurchase = false;
  
  /**
   * One pending callback of each kind; setting a new one replaces the previous one, and each is
   * nulled after it is answered.
   */
  private CallbackBillingServices tempCallbackBillingServices;
  private RequestBillingServices tempRequestBillingServices;
  private Activity activity;
  
  public BillingServices(Activity activity)
  {
    this.activity = activity;
    // Without the billing service only a log line is written and init is not run, leaving bp and
    // handler null for later calls.
    if (!BillingIsAvailable()) {
      showToast(MSN_NO_AVAILABLE);
    } else {
      init();
    }
  }
  
  public Activity getActivity()
  {
    return activity;
  }
  
  public void init()
  {
    // The Handler binds to the calling thread's Looper, so the posted request work runs on the
    // thread that constructed this object.
    this.handler = new Handler();
    this.bp = new BillingProcessor(this.activity, LICENSE_KEY, new BillingProcessor.IBillingHandler()
    {
      public void onProductPurchased(String productId, TransactionDetails details)
      {
        showToast(MSN_PRODUCT_PURCHASED + productId);
        if(getCallbackBillingServices()!=null)
        {
        	getCallbackBillingServices().onProductPurchased(productId, details);
        	// Clearing after delivery means a later purchase result reaches a callback only if a
        	// new request has registered one.
        	ResetCallbackBillingServices();
        }
      }
      
      public void onBillingError(int errorCode, Throwable error)
      {
        showToast(MSN_BILLING_ERROR + Integer.toString(errorCode));
        if(getCallbackBillingServices()!=null)
        {
        	getCallbackBillingServices().onBillingError(errorCode, error);
        	ResetCallbackBillingServices();
        }
      }
      
      public void onBillingInitialized() 
      {
        showToast(MSN_BILLING_INITIALIZED);
        // Releases the polling loops in the request methods.
        readyToPurchase = true;
      }
      
      public void onPurchaseHistoryRestored()
      {
        showToast(MSN_PURCHASE_HISTORY_RESTORED);
        // Only logs the restored skus; nothing else here reads them.
        for (String sku : bp.listOwnedProducts()) {
          Log.d(LOG_TAG, MSN_OWNED_PRODUCT + sku);
        }
        for (String sku : bp.listOwnedSubscriptions()) {
          Log.d(LOG_TAG, MSN_OWNED_SUBSCRIPTION + sku);
        }
      }
    });
  }
  
  public BillingProcessor getCurrentBillingProcessor()
  {
    return this.bp;
  }
  
  public boolean BillingIsAvailable()
  {
    return BillingProcessor.isIabServiceAvailable(this.activity);
  }
  
  public boolean ReadyToPurchase()
  {
    Log.d(LOG_TAG, "Ready To Purchase : " + this.readyToPurchase);
    return this.readyToPurchase;
  }
  
  public void UpdateBilling()
  {
    // Skipped until initialized. loadOwnedPurchasesFromGoogle refreshes the processor's cache of
    // owned items before isSubscribed or isPurchased read it.
    if (ReadyToPurchase()) {
      this.bp.loadOwnedPurchasesFromGoogle();
    }
  }
  
  public void SubscribeItem(final SUBSCRIPTION_IDS subscription, RequestBillingServices tempCallbacks)
  {
    AddRequestBillingServices(tempCallbacks);
    // Polling runs off the calling thread. Once billing is ready, the check is posted back so it
    // runs on the handler's thread.
    new Thread(new Runnable()
    {
      public void run()
      {
        Log.d(BillingServices.LOG_TAG, "Connect to BillingApp");
        while (!BillingServices.this.ReadyToPurchase()) {
          try
          {
            Thread.sleep(1000L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        BillingServices.this.handler.post(new Runnable()
        {
          public void run()
          {
            Log.d(BillingServices.LOG_TAG, "Update Local History");
            BillingServices.this.UpdateBilling();
            Log.d(BillingServices.LOG_TAG, "Search Product : " + subscription);
            // An owned subscription leads to hasItemCanContinue. Otherwise needItemToContinue
            // receives the listing details, which are fetched again for that call and may be null,
            // as the log line allows.
            if (BillingServices.this.isSubscribed(subscription))
            {
            	if(BillingServices.this.getRequestBillingServices()!=null){
            		BillingServices.this.getRequestBillingServices().hasItemCanContinue();
            	}
            }
            else if(BillingServices.this.getRequestBillingServices()!=null)
            {
            	SkuDetails sku = getSubscriptionListingDetails(subscription);
            	showToast("Details Product : "+(sku!=null?sku.toString():"null"));
                BillingServices.this.getRequestBillingServices().needItemToContinue(BillingServices.this.getSubscriptionListingDetails(subscription));
            }
            // Clears the callback after it returns. A callback that starts another query from
            // inside its handler must therefore defer it, as BillingHandler does by posting.
            BillingServices.this.ResetRequestBillingServices();
            
          }
        });
      }
    }).start();
  }
  
  public boolean isSubscribed(SUBSCRIPTION_IDS subscription)
  {
    return this.bp.isSubscribed(subscription.getCode());
  }
  
  public void makeSubscribed(final SUBSCRIPTION_IDS subscription, CallbackBillingServices tempCallbacks)
  {
	  // Unlike the query methods, this keeps the callback registered; the processor's
	  // onProductPurchased or onBillingError delivers the result and clears it.
	  AddCallbackBillingServices(tempCallbacks);
    new Thread(new Runnable()
    {
      public void run()
      {
        Log.d(BillingServices.LOG_TAG, "Connect to BillingApp");
        while (!BillingServices.this.ReadyToPurchase()) {
          try
          {
            Thread.sleep(1000L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        BillingServices.this.handler.post(new Runnable()
        {
          public void run()
          {
            Log.d(BillingServices.LOG_TAG, "Subscribe Product : " + subscription.getCode());
            // Starts the store's subscription flow from the stored activity with the enum's code,
            // for example "prod04" for Copas_US_CL_LA.
            BillingServices.this.bp.subscribe(BillingServices.this.activity, subscription.getCode());
          }
        });
      }
    }).start();
  }
  
  public SkuDetails getSubscriptionListingDetails(SUBSCRIPTION_IDS subscription)
  {
    return this.bp.getSubscriptionListingDetails(subscription.getCode());
  }
  
  
  /**
   * Same polling and posting sequence as SubscribeItem, but checks a one-time product with
   * isPurchased.
   */
  public void PurchasedItem(final PRODUCT_IDS product_id,RequestBillingServices tempCallbacks)
  {
    AddRequestBillingServices(tempCallbacks);
    new Thread(new Runnable()
    {
      public void run()
      {
        Log.d(BillingServices.LOG_TAG, "Connect to BillingApp");
        while (!BillingServices.this.ReadyToPurchase()) {
          try
          {
            Thread.sleep(1000L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        BillingServices.this.handler.post(new Runnable()
        {
          public void run()
          {
            Log.d(BillingServices.LOG_TAG, "Update Local History");
            BillingServices.this.UpdateBilling();
            Log.d(BillingServices.LOG_TAG, "Search Product : " + product_id);
            if (BillingServices.this.isPurchased(product_id))
            {
            	if(BillingServices.this.getRequestBillingServices()!=null){
            		BillingServices.this.getRequestBillingServices().hasItemCanContinue();
            	}
            }
            else if(BillingServices.this.getRequestBillingServices()!=null)
            {
            	SkuDetails sku = getPurchasedListingDetails(product_id);
            	showToast("Details Product : "+(sku!=null?sku.toString():"null"));
                BillingServices.this.getRequestBillingServices().needItemToContinue(BillingServices.this.getPurchasedListingDetails(product_id));
            }
            BillingServices.this.ResetRequestBillingServices();
            
          }
        });
      }
    }).start();
  }
  
  public boolean isPurchased(PRODUCT_IDS product_id)
  {
    return this.bp.isPurchased(product_id.getCode());
  }
  
  public void makePurchased(final PRODUCT_IDS product_id, CallbackBillingServices tempCallbacks)
  {
    AddCallbackBillingServices(tempCallbacks);
    new Thread(new Runnable()
    {
      public void run()
      {
        Log.d(BillingServices.LOG_TAG, "Connect to BillingApp");
        while (!BillingServices.this.ReadyToPurchase()) {
          try
          {
            Thread.sleep(1000L);
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
        }
        BillingServices.this.handler.post(new Runnable()
        {
          public void run()
          {
            Log.d(BillingServices.LOG_TAG, MSN_PURCHASED + product_id.getCode());
            // Starts the store's purchase flow for the product code; the result arrives through
            // the IBillingHandler set up in init.
            BillingServices.this.bp.purchase(BillingServices.this.activity, product_id.getCode());
          }
        });
      }
    }).start();
  }
  
  public SkuDetails getPurchasedListingDetails(PRODUCT_IDS product_id)
  {
    return this.bp.getPurchaseListingDetails(product_id.getCode());
  }
  
  private void showToast(String message)
  {
    Log.d(LOG_TAG, MSN_TOAST + message);
  }

/**
 * Replaces any request callback still pending; SubscribeItem and PurchasedItem call it before
 * starting their thread.
 */
public void AddRequestBillingServices(RequestBillingServices tempCallbacks) {
	tempRequestBillingServices = tempCallbacks;
}
public RequestBillingServices getRequestBillingServices() {
	return tempRequestBillingServices;
}
public void ResetRequestBillingServices() {
	tempRequestBillingServices = null;
}
public void AddCallbackBillingServices(CallbackBillingServices tempCallbacks) {
	tempCallbackBillingServices = tempCallbacks;
}
public CallbackBillingServices getCallbackBillingServices() {
	return tempCallbackBillingServices;
}
public void ResetCallbackBillingServices() {
	tempCallbackBillingServices = null;
}
}
