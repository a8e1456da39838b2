/*
 * Keeps the server-supplied localization dictionary: the raw JSON body and its version in the
 * DICTIONARY preferences file, a parsed JSONObject cache, and two flat key-to-text maps for
 * Spanish and Portuguese. saveDictionary clears everything, stores the new body and rebuilds the
 * maps. getLocalizable builds the maps on first use, then picks the Portuguese map when the
 * detected country is Brazil and the Spanish map otherwise. The locale helpers set the JVM default
 * locale and the application's resource configuration to one of the two AVILABLE_LANGUAGE locales.
 */
package com.valroto.olympics.utils.services.mulesoft.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class DictionaryDB {

    public enum AVILABLE_LANGUAGE {
        ES(new Locale("es", "US")),
        PT(new Locale("pt", "PT"));

        private Locale locale;

        /**
         * AVILABLE_LANGUAGE set Locale
         */
        AVILABLE_LANGUAGE(Locale locale) {
            this.locale = locale;
        }

        /**
         * Get Locale
         */
        public Locale getLocale() {
            return locale;
        }
    }

    private static String TAG = "DictionaryDB";
    /**
     * Parsed body, expected to hold top-level "es" and "pt" objects; reloaded from preferences
     * while it lacks "es".
     */
    private static JSONObject dictionary = new JSONObject();
    /**
     * Flattened lookups filled by prepareDictionaryMap only while empty, so clearDictionary must
     * empty them for a new body to take effect.
     */
    private static HashMap<String, String> dictionary_es = new HashMap<>();
    private static HashMap<String, String> dictionary_pt = new HashMap<>();

    private enum DBTAG {
        dictionary_body,
        service_version
    }

    private static SharedPreferences getDataBese(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.DICTIONARY);
    }

    /**
     * Stores body and version with synchronous commits before rebuilding the maps, because the
     * rebuild reads the body back through getDictionary.
     */
    public static void saveDictionary(Context context, String fullBody, int version) {
        FoxLogger.d(TAG, "saveDictionary fullBody " + fullBody);
        clearDictionary(context);
        getDataBese(context).edit().putString(DBTAG.dictionary_body.name(), fullBody).commit();
        getDataBese(context).edit().putInt(DBTAG.service_version.name(), version).commit();
        prepareDictionaryMap(context);
    }

    /**
     * Also resets the in-memory cache and both maps, so later lookups fall back to app resources
     * until a new body is saved.
     */
    public static void clearDictionary(Context context) {
        FoxLogger.d(TAG, "clearDictionary");
        getDataBese(context).edit().clear().commit();
        dictionary_es.clear();
        dictionary_pt.clear();
        dictionary = new JSONObject();
    }

    /**
     * A missing or unparsable stored body is logged, and the current object, possibly empty, is
     * returned.
     */
    public static JSONObject getDictionary(Context context) {
        synchronized (dictionary) {
            try {
                if (!dictionary.has("es")) {
                    dictionary = JSONObjectInstrumentation.init(getDataBese(context).getString(DBTAG.dictionary_body.name(), null));
                }
            } catch (Exception e) {
                FoxLogger.e(TAG, e.getMessage());
            }
            return dictionary;
        }
    }

    /**
     * Returns -1 when no dictionary has been saved.
     */
    public static int getDictionaryVersion(Context context) {
        return getDataBese(context).getInt(DBTAG.service_version.name(), -1);
    }

    /**
     * Sets the app locale from the detected country (Portuguese for Brazil, Spanish otherwise)
     */
    public static void RefreshLocalate(Context context) {
        // Spanish (es-US) is the default; a Brazilian country code switches to pt-PT.
        AVILABLE_LANGUAGE defautLang = AVILABLE_LANGUAGE.ES;

        if (isPortuguese()) {
            defautLang = AVILABLE_LANGUAGE.PT;
        }

        Locale.setDefault(defautLang.getLocale());
        Configuration configuration = new Configuration();
        configuration.locale = defautLang.getLocale();
        context.getApplicationContext().getResources().updateConfiguration(configuration, null);
    }

    /**
     * Locale for override of the app language
     */
    public static void OverrideLocalate(Context context, AVILABLE_LANGUAGE language) {
        // Unlike RefreshLocalate this ignores the country code, and it does not change which
        // dictionary map getLocalizable reads, since that still follows isPortuguese.
        Locale.setDefault(language.getLocale());
        Configuration configuration = new Configuration();
        configuration.locale = language.getLocale();
        context.getApplicationContext().getResources().updateConfiguration(configuration, null);
    }

    /**
     * True only when the country code equals "br" ignoring case; any exception, such as a missing
     * code, means false and therefore Spanish.
     */
    public static boolean isPortuguese() {
        boolean result = false;
        try {
            result = SmartCountryCode.getCountryCode(MasterBaseApplication.getContext()).equalsIgnoreCase("br");
        } catch (Exception e) {
            FoxLogger.e(TAG, e.getMessage());
        }
        return result;
    }

    /**
     * Two-letter code that matches the map getLocalizable chooses.
     */
    public static String getLang() {
        return isPortuguese() ? "pt" : "es";// "es" as default
    }

    /**
     * Copies every key of one group into the map, turning each value into text with getString; a
     * key that fails is logged and skipped, and a key already present is overwritten.
     */
    private static void saveDictionaryMap(HashMap<String, String> destiny, JSONObject orgine) {
        synchronized (DictionaryDB.class) {
            Iterator<String> it = orgine.keys();
            while (it.hasNext()) {
                try {
                    String key = it.next();
                    String value = orgine.getString(key);
                    destiny.put(key, value);
                    FoxLogger.d(TAG, "save-map [db:" + destiny.size() + "]---[key:" + key + "][value:" + value + "]");
                } catch (Exception e) {
                    FoxLogger.e(TAG, e.getMessage());
                }
            }
            return;
        }
    }

    /**
     * Flattens two levels: for {"es":{"home":{"title":"Inicio"}}} the Spanish map gets "title" ->
     * "Inicio". Only values whose class is exactly JSONObject are treated as groups; other values
     * at that level are skipped. Keys repeated across groups keep the value of whichever group is
     * read last.
     */
    private static void prepareDictionaryMap(Context context) {
        synchronized (dictionary_es) {
            if (dictionary_es.size() <= 0) {
                try {
                    JSONObject dictionary_es_json = getDictionary(context).getJSONObject("es");
                    Iterator<String> it = dictionary_es_json.keys();
                    while (it.hasNext()) {
                        try {
                            String key = it.next();
                            Object value = dictionary_es_json.get(key);
                            FoxLogger.d(TAG, String.format("%s %s (%s) (%s)", key, value.toString(), value.getClass().getName(), JSONObject.class.getName()));
                            if (value.getClass().getName().equals(JSONObject.class.getName())) {
                                saveDictionaryMap(dictionary_es, (JSONObject) value);
                            }
                        } catch (Exception e) {
                            FoxLogger.e(TAG, e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    FoxLogger.e(TAG, e.getMessage());
                }
            }
        }
        synchronized (dictionary_pt) {
            if (dictionary_pt.size() <= 0) {
                try {
                    JSONObject dictionary_pt_json = getDictionary(context).getJSONObject("pt");
                    Iterator<String> it = dictionary_pt_json.keys();
                    while (it.hasNext()) {
                        try {
                            String key = it.next();
                            Object value = dictionary_pt_json.get(key);
                            FoxLogger.d(TAG, String.format("%s %s (%s) (%s)", key, value.toString(), value.getClass().getName(), JSONObject.class.getName()));
                            if (value.getClass().getName().equals(JSONObject.class.getName())) {
                                saveDictionaryMap(dictionary_pt, (JSONObject) value);
                            }
                        } catch (Exception e) {
                            FoxLogger.e(TAG, e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    FoxLogger.e(TAG, e.getMessage());
                }
            }
        }
    }

    public static String getLocalizable(Context context, int ResourceString) {
        prepareDictionaryMap(context);
        String key;
        String previewValue;
        try {
            key = context.getResources().getResourceEntryName(ResourceString);
        } catch (Exception e) {
            FoxLogger.e(TAG, e.getMessage());
            key = null;
        }
        if (key == null) {
            try {
                key = context.getResources().getResourceName(ResourceString);
            } catch (Exception e) {
                FoxLogger.e(TAG, e.getMessage());
            }
        }
        try {
            String Localizable;
            if (isPortuguese()) {
                Localizable = dictionary_pt.get(key);
            } else {
                Localizable = dictionary_es.get(key);
            }
            if (Localizable != null && !Localizable.trim().equals("")) {
                FoxLogger.d(TAG, "db-localizable [key:" + key + "] " + Localizable);
                return Localizable;
            }
        } catch (Exception e) {
            FoxLogger.e(TAG, e.getMessage());
        }

       try {
           previewValue = context.getResources().getString(ResourceString);
           if(previewValue !=null && !previewValue.trim().equals("")){
               return previewValue;
           }
       }catch (Exception e){
           FoxLogger.e(TAG, e.getMessage());
       }

        String localizableFor = "@string/" + key;
        FoxLogger.e(TAG, "error-localizable [key:" + key + "] " + localizableFor);
        return localizableFor;
    }

    public static String getLocalizable(Context context, String key) {
        prepareDictionaryMap(context);
        try {
            String Localizable;
            if (isPortuguese()) {
                Localizable = dictionary_pt.get(key);
            } else {
                Localizable = dictionary_es.get(key);
            }
            if (Localizable != null && !Localizable.trim().equals("")) {
                FoxLogger.d(TAG, "db-localizable [key:" + key + "] " + Localizable);
                return Localizable;
            }
        } catch (Exception e) {
            FoxLogger.e(TAG, e.getMessage());
        }
        String localizableFor = "@string/" + key;
        FoxLogger.e(TAG, "error-localizable [key:" + key + "] " + localizableFor);
        return localizableFor;
    }
}
