/*
 * Query parameter names that ParamsPurchaseManager reads from a purchase URL; changing a value
 * changes which parameter its getter returns.
 */
package com.valroto.olympics.utils.d2c.paramspurchase;

public class ParamsConstants {
    public static final String APP_SERVICE_ID = "appServiceID";
    public static final String ITEM_ID = "itemId";
    public static final String LABEL = "label";
    public static final String AMOUNT = "amount";
    public static final String SERVICE_TYPE = "serviceType";
    public static final String ITEM_NAME = "itemName";
}
