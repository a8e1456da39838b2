/*
 * Stores app settings as strings in one private SharedPreferences file through static getters and
 * setters. Every accessor uses the static context act, which only the constructor sets, so a
 * Preferences must be constructed before any static call or getPreferences dereferences null. Each
 * setter writes one key, and each getter returns a fixed default when that key is absent.
 */
package com.weldelix.util;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class Preferences {

    /**
     * TAG names the preferences file, not a log tag: getPreferences passes it to
     * getSharedPreferences.
     */
    private static final String TAG="com.weldelix.util";

    /**
     * FIRST_COMPONENT and AUDIO_DEFAULT hold distinct key strings, so setFirstComponent and
     * setAudio store separate values.
     */
    private static final String FIRST_COMPONENT = "com.weldelix.util_FIRST_COMPONENT";
    private static final String LANGUAGE = "com.weldelix.util_HEADER_AUTHORIZATION";
    private static final String SUBTITLE_DEFAULT = "com.weldelix.util_SUBTITLE_DEFAULT";
    private static final String IS_CONTENT_FREE = "com.weldelix.util_IS_CONTENT_FREE";
    private static final String SECTION_FRAGMENT_ARG = "com.weldelix.util_SECTION_FRAGMENT_ARGS";
    private static final String EXTERNAL_URL = "com.weldelix.util_EXTERNAL_URL";
    private static final String HAS_CATCHUP = "com.weldelix.util_HAS_CATCHUP";
    private static final String AUDIO_DEFAULT = "com.weldelix.util_AUDIO_DEFAULT";


    /**
     * Every static method shares this context, and each constructor call replaces it, so the most
     * recently passed context is the one used.
     */
    public static Context act;

    public Preferences(Context context){
        act = context;
    }

    public static void setIsContentFree(String o) { setValue(act,IS_CONTENT_FREE,o);}

    public static String getLanguage() {
        // An absent key yields the literal text "NULL", not a Java null, so callers must compare
        // against that string.
        return getStringValue(act, LANGUAGE, "NULL");
    }

    public static void setLanguage(String o){
        setValue(act, LANGUAGE,o);
    }

    public static String getSubtitle() {
        return getStringValue(act, SUBTITLE_DEFAULT, "NULL");
    }

    public static void setSubtitle(String o){
        setValue(act, SUBTITLE_DEFAULT,o);
    }

    public static void setSectionFragmentArg(String o) { setValue(act,SECTION_FRAGMENT_ARG,o);}

    public static void setExternalUrl(String o) { setValue(act,EXTERNAL_URL,o);}

    public static void setHasCatchup(String o) { setValue(act,HAS_CATCHUP,o);}

    public static String getAudio() {
        return getStringValue(act, AUDIO_DEFAULT, "NULL");
    }

    public static void setAudio(String o){
        setValue(act, AUDIO_DEFAULT,o);
    }

    public static String getFirstComponent() {
        return getStringValue(act, FIRST_COMPONENT, "NULL");
    }

    public static void setFirstComponent(String o) {
        setValue(act, FIRST_COMPONENT, o);
    }

    /**
     * Returns text rather than a boolean, with "false" when unset, so callers compare or parse the
     * string.
     */
    public static String isContentFree() { return getStringValue(act, IS_CONTENT_FREE, "false");}

    /**
     * Unlike most getters here, the default is the empty string.
     */
    public static String getSectionFragmentArg() { return getStringValue(act, SECTION_FRAGMENT_ARG, "");}

    public static String getExternalUrl() { return getStringValue(act, EXTERNAL_URL, "NULL");}

    public static String getHasCatchup() { return getStringValue(act, HAS_CATCHUP, "false");}

    private static void setValue(Context context, String key, String value){
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        Preferences.getPreferences(context).edit().putString(key, value).apply();
    }

    private static void setValue(Context context, String key, int value){
        Preferences.getPreferences(context).edit().putInt(key, value).apply();
    }



    private static String getStringValue(Context context, String key, String defaultValue){
        return getPreferences(context).getString(key, defaultValue);
    }

    private static int getIntValue(Context context, String key, int defaultValue){
        return getPreferences(context).getInt(key, defaultValue);
    }

    private static SharedPreferences getPreferences(Context context){
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

}
