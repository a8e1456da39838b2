/*
 * Decides which country the app treats the user as being in, and stores that choice in its own
 * preferences store together with a flag for whether cameras are shown. The persistent code comes
 * from a location request. A valid answer is saved, while a failed request or a null, blank or
 * "--" answer falls back to "br" or "ar" by app language, with cameras off. A temporary code and
 * camera flag, written by saveTempCountryCode, take precedence in getCountryCode and showCameras
 * until clearTems removes them. Each save through saveCountryCode ends by calling
 * LocationResponse.canContinue with the chosen code.
 */
package com.valroto.olympics.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.mulesoft.api.location.Location;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;

import java.util.Locale;

public class SmartCountryCode {

	private static String TAG = SmartCountryCode.class.getSimpleName();

	/**
	 * Preference keys. The _TEMP pair overrides the other pair whenever a temporary code is
	 * stored.
	 */
	private static String DB_COUNTRY_CODE_TEMP = "DB_COUNTRY_CODE_TEMP";
	private static String DB_COUNTRY_CODE = "DB_COUNTRY_CODE";
	private static String DB_CAMERAS = "DB_CAMERAS";
	private static String DB_CAMERAS_TEMP = "DB_CAMERAS_TEMP";


	/******************************/
	/******* CUSTOM METHODS *******/
	/******************************/

	private static SharedPreferences getDataBese(Context context) { return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.COUNTRY_CODE); }

	/**
	 * Resolves the country through the location request. The result arrives asynchronously through
	 * locationResponse.
	 */
	public static void loadCountryCode(Context activity, LocationResponse locationResponse) {
		geoIPFlow(activity, locationResponse);
	}


	/***** GEOIP FLOW *****/


	private static void geoIPFlow(Context activity, LocationResponse locationResponse) {
		FoxLogger.d(TAG, "geoIPFlow");
		// Both callbacks end in a save followed by canContinue, because onError saves the language
		// fallback.
		RetrofitHelper.getLocation(activity, new RetrofitSubscriber<Location>() {
			@Override
			public void onNext(Location location) {
				super.onNext(location);
				String countryCode = location.getCountryCode() != null ? location.getCountryCode().toLowerCase() : null;
				FoxLogger.d(TAG, "RetrofitFlow countryCode " + countryCode);
				// An unusable code is routed through this subscriber's own onError, so it is
				// recorded and replaced by the fallback exactly like a request failure.
				if (countryCode == null || countryCode.trim().equals("") || countryCode.equals("--")) {
					onError(new Throwable(SmartNewRelicRecordMetric.Causes.CountryCode.name() + " " + countryCode));
				} else {
					saveCountryCode(activity, locationResponse, countryCode, countryNeedCameras(countryCode));
				}
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
				FoxLogger.e(TAG, "RetrofitFlow error");

				SmartNewRelicRecordMetric.addError(activity, SmartNewRelicRecordMetric.ErrorNames.Location, SmartNewRelicRecordMetric.ErrorCategories.SplashErrorAndroid, t);
				saveCountryCodeByError(activity, locationResponse);

			}
		});
	}

	/**
	 * Prefers the device's network or SIM country and only falls back to the location request when
	 * neither yields a two-letter code.
	 */
	private static void Wife3GFlow(Activity activity, LocationResponse locationResponse) {
		FoxLogger.d(TAG, "Wife3GFlow");

		String countryCode = getUserCountry(activity);
		if(countryCode == null) {
			geoIPFlow(activity, locationResponse);
		} else {
			saveCountryCode(activity, locationResponse, countryCode.toLowerCase(), countryNeedCameras(countryCode));
		}
	}


	/**
	 * A temporary code, when present, wins over the persistent one, and both are lowercased on
	 * read.
	 */
	public static synchronized String getCountryCode(Context context) {

		String countryCodeTemp = getTempCountryCode(context);
		if(countryCodeTemp != null) {
			return countryCodeTemp.toLowerCase();
		} else {
			return getDataBese(context).getString(DB_COUNTRY_CODE, null).toLowerCase();
		}
	}

	public static String getTempCountryCode(Context context) {
		return getDataBese(context).getString(DB_COUNTRY_CODE_TEMP, null);
	}



	/**
	 *
	 * @return return "pt" or "es"
	 */
	public static String getLangByCountryCode(Context c){
		return isBrasil(c)? "pt" : "es";
	}

	/**
	 * Any exception from the lookup yields false, and getLangByCountryCode then answers "es".
	 */
	public static boolean isBrasil(Context context) {
		try {
			return getCountryCode(context).equalsIgnoreCase("br");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Reads the temporary camera flag only while a temporary code exists, otherwise the persistent
	 * flag. A missing value defaults to false.
	 */
	public static boolean showCameras(Context context) {
		try {
			if (getTempCountryCode(context) != null) {
				return getDataBese(context).getBoolean(DB_CAMERAS_TEMP, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		try {
			return getDataBese(context).getBoolean(DB_CAMERAS, false);
		} catch (Exception e ) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * True for every code except "br", ignoring case: "mx" gives true and "BR" gives false.
	 */
	public static boolean countryNeedCameras(String countryCode) {
		return !countryCode.equalsIgnoreCase("br");
	}



	private static void saveCountryCodeByError(Context context, LocationResponse locationResponse) {
		saveCountryCode(context, locationResponse, DictionaryDB.isPortuguese()? "br" : "ar", false);
	};

	private static void saveCountryCode(Context context, LocationResponse locationResponse, String countryCode, boolean isShowCameras) {

		// Clearing wipes the whole store, temporary entries included, so an earlier temporary
		// override stops applying after a fresh save.
		clearCountryCode(context);

		FoxLogger.d(TAG, "saveCountryCode " + countryCode);
		FoxLogger.d(TAG, "showCameras " + isShowCameras);

		// commit() writes synchronously, so both values are stored before canContinue runs.
		getDataBese(context).edit().putString(DB_COUNTRY_CODE, countryCode.toLowerCase()).commit();
		getDataBese(context).edit().putBoolean(DB_CAMERAS, isShowCameras).commit();

		locationResponse.canContinue(countryCode);
	}

	public static void saveTempCountryCode(Context context, String countryCode) {

		FoxLogger.d(TAG, "saveTempCountryCode " + countryCode);

		boolean isShowCameras = false;
		// A null or blank code falls back to the language default with cameras off, the same as
		// saveCountryCodeByError.
		if (countryCode == null || countryCode.trim().equals("")) {
			countryCode = DictionaryDB.isPortuguese()? "br" : "ar";
		} else {
			isShowCameras = countryNeedCameras(countryCode.toLowerCase());
		}

		getDataBese(context).edit().putString(DB_COUNTRY_CODE_TEMP, countryCode.toLowerCase()).commit();
		getDataBese(context).edit().putBoolean(DB_CAMERAS_TEMP, isShowCameras).commit();

	}

	public static void clearCountryCode(Context context) {

		FoxLogger.d(TAG, "clearCountryCode");
		// Removes every key in this store, not only the country code.
		getDataBese(context).edit().clear().commit();

	}
	/**
	 * Drops only the temporary override, so later reads return the persistent values.
	 */
	public static void clearTems(Context activity) {
		FoxLogger.d(TAG, "clearTems");
		getDataBese(activity).edit().remove(DB_COUNTRY_CODE_TEMP).commit();
		getDataBese(activity).edit().remove(DB_CAMERAS_TEMP).commit();
	}

    /******************************/

	private static String getUserCountry(Context context) {
		String networkCountry = getNetworkCountry(context);
		// Only a two-letter network code is accepted; any other result falls through to the SIM
		// country.
		if (networkCountry != null && networkCountry.length() == 2) { // NETWORK country code is available
			return networkCountry;
		}
		else { // fall back to the SIM country code
			return getSimCountry(context);
		}
	}

	private static String getNetworkCountry(Context context){
		FoxLogger.d(TAG, "NetworkCountry");
		try{
			TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// CDMA phones skip the network lookup and get null, which leads getUserCountry to
			// check the SIM.
			if(tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA)
			{
				String networkcountryIso = tm.getNetworkCountryIso();
				if (networkcountryIso != null && networkcountryIso.length() == 2) {
					return networkcountryIso.toLowerCase(Locale.US);
				}
			}
		}
		catch(Exception e){ e.printStackTrace();}
		FoxLogger.e(TAG, "NetworkCountry error");
		return null;
	}

	private static String getSimCountry(Context context){
		FoxLogger.d(TAG, "SimCountry");
		try{
			String countryCode = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
			if (countryCode != null && countryCode.length() == 2) {
				return countryCode.toLowerCase(Locale.US);
			}
		}
		catch(Exception e){ e.printStackTrace();}
		FoxLogger.e(TAG, "SimCountry error");
		return null;
	}


	/**
	 * canContinue receives the chosen code after it has been stored.
	 */
	public interface LocationResponse {
		void canContinue(String countryCode);
		void error();
	}

	private interface GPS_Callback {
		void countryCode(String countryCode);
		void error();
	}

}
