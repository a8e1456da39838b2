/*
 * Wraps a purchase URL and exposes six of its query parameters, one getter for each key in
 * ParamsConstants.
 */
package com.valroto.olympics.utils.d2c.paramspurchase;

import android.net.Uri;

import static com.valroto.olympics.utils.d2c.paramspurchase.ParamsConstants.AMOUNT;
import static com.valroto.olympics.utils.d2c.paramspurchase.ParamsConstants.APP_SERVICE_ID;
import static com.valroto.olympics.utils.d2c.paramspurchase.ParamsConstants.ITEM_ID;
import static com.valroto.olympics.utils.d2c.paramspurchase.ParamsConstants.ITEM_NAME;
import static com.valroto.olympics.utils.d2c.paramspurchase.ParamsConstants.LABEL;
import static com.valroto.olympics.utils.d2c.paramspurchase.ParamsConstants.SERVICE_TYPE;

public class ParamsPurchaseManager {

    /**
     * The URL is parsed once in the constructor, and every getter reads from this same Uri.
     */
    private Uri myUri;

    public ParamsPurchaseManager(String url) {
        myUri = Uri.parse(url);
    }


    /**
     * Each getter returns the decoded value, or null when the parameter is absent. Example: for
     * ?appServiceID=abc&amount=9.99, getSKU returns "abc" and getPrice returns the string "9.99".
     */
    public String getSKU() {
        return myUri.getQueryParameter(APP_SERVICE_ID);
    }

    public String getEvergentId() {
        return myUri.getQueryParameter(ITEM_ID);
    }

    public String getLabel() {
        return myUri.getQueryParameter(LABEL);
    }

    public String getPrice() {
        return myUri.getQueryParameter(AMOUNT);
    }

    public String getServiceType() {
        return myUri.getQueryParameter(SERVICE_TYPE);
    }

    public String getItemName() {
        return myUri.getQueryParameter(ITEM_NAME);
    }
}
