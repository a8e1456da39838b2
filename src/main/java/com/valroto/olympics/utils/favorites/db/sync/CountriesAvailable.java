/*
 * Decides from the stored configuration whether personalization applies to the device's country,
 * through one shared instance.
 */
package com.valroto.olympics.utils.favorites.db.sync;

import android.content.Context;

import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

public class CountriesAvailable {

    private static CountriesAvailable INSTANCE = null;

    private Context context;

    public CountriesAvailable(Context context){
        this.context = context;
    }

    /**
     * Lazily creates the shared instance; the context of the first call is kept and any context
     * passed later is ignored.
     */
    public static CountriesAvailable getINSTANCE(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CountriesAvailable(context);
        }
        return (INSTANCE);
    }

    /**
     * A null setting means unavailable, and "all" in any case or with padding means available;
     * otherwise the device country code must appear as a substring, e.g. "es,mx" with device code
     * "mx" gives true.
     */
    public boolean isCountryAvailable(){
        if(((ConfigurationDB.getConfig(context).personalizationCountryAvailable))==null){
            return false;
        }if (ConfigurationDB.getConfig(context).personalizationCountryAvailable.toLowerCase().trim().equalsIgnoreCase("all")){
            return true;
        }else{
            return ConfigurationDB.getConfig(context).personalizationCountryAvailable.toLowerCase().trim().contains(SmartCountryCode.getCountryCode(context).toLowerCase());
        }
    }
}
