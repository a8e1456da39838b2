/*
 * Exposes ad fetching to JavaScript under the name "NativeAdsModule". getAds validates the request
 * map and converts its "content" part through AdsConverter. It then asks the ad service for ads
 * for that content and ad id, and resolves the promise with the converted array. Any failure at
 * either stage rejects the promise.
 */
package com.bratator.ads;

import af.AdItem;
import af.AdService;
import af.ContentInfo;

import android.util.Log;

import bf.AdServiceImpl;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@com.facebook.react.module.annotations.ReactModule(name = "NativeAdsModule")
public class NativeAdsModule extends ReactContextBaseJavaModule {

    private static final String TAG = "NativeAdsModule";
    /**
     * Upper bound on how long getAds waits for the ad service's result: 5,000 ms, or 5 seconds.
     */
    private static final long AD_SERVICE_TIMEOUT_MS = 5_000;

    private final AdService adService;

    NativeAdsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The service is created once per module instance and is used by every getAds call.
        adService = new AdServiceImpl(reactContext.getBaseContext(), "");
    }

    @Override
    public String getName() {
        return "NativeAdsModule";
    }

    @ReactMethod
    public void getAds(ReadableMap data, Promise promise) {
        ContentInfo content;
        String adId;
        // Parameter errors are caught apart from fetch errors, so the log tells which stage
        // failed. Both stages reject with an empty code.
        try {
            ReadableMap parameters = data.getMap("content");
            content = AdsConverter.parseContent(Objects.requireNonNull(parameters, "Parameter content is required"));
            adId = data.getString("adId");
            Objects.requireNonNull(adId,"Parameter adId is required");
        } catch (Exception exception) {
            Log.e(TAG, "getAds: invalid parameters", exception);
            promise.reject("", exception);
            return;
        }
        try {
            // The call waits at most AD_SERVICE_TIMEOUT_MS for the result. A timeout or a failed
            // request throws and ends in the rejection below.
            List<AdItem> ads = adService.requestAds(content, adId).get(AD_SERVICE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            promise.resolve(AdsConverter.toWritableArray(ads));
        } catch (Exception exception) {
            Log.e(TAG, "getAds: error getting ads", exception);
            promise.reject("", exception);
        }
    }
}
