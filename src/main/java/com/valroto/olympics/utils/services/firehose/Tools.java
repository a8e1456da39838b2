/*
 * Assembles analytics records as JSON strings: playback events from either a live-event Entry or a
 * player MasterMetaData, and login or logout records. Each builder fills a fresh FHEvent or
 * FHLogin with a random event id, the numeric event type, the current user's id and status (guest
 * defaults otherwise), a UTC timestamp, the country code and the device model, manufacturer and
 * kind. It then serializes the record with a default Gson instance and logs the result. The
 * content source is chosen from the last character of the content id. Camera fields come from the
 * selected camera on the entry, or from the metadata itself.
 */
package com.valroto.olympics.utils.services.firehose;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.multicamera.FeatureFlagMultiCam;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.packagebiinfo.PackageBIInfoRepository;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.playerv2.data.MasterMetaData;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

public class Tools {

    /**
     * Sent as AppBuilder on playback events and as AppVersion on login records.
     */
    private static final String APP_VERSION = "8.5.1";

    /**
     * Passes -1 as the watched duration; the full overload records any negative duration as 0.
     */
    public static String makeEvent(Context context, AWSFireHose.FireHoseType type, Entry event) {
        return makeEvent(context, type, -1, event);
    }

    /**
     * Builds a playback record from a live-event Entry. The device kind decides both the device
     * type and the stream type. Guest values are used unless a current user exists.
     */
    public static String makeEvent(Context context, AWSFireHose.FireHoseType type, long watchedDuration, Entry event) {
        String device;
        String streamType;
        // A TV reports "AndroidTV" with stream type "video"; any other device reports "Tablet" or
        // "Mobile" from the isTablet resource with stream type "radio".
        if (MasterBaseActivity.getTV(context)) {
            device = "AndroidTV";
            streamType = "video";
        } else {
            device = context.getResources().getBoolean(R.bool.isTablet) ? "Tablet" : "Mobile";
            streamType = "radio";
        }
        FHEvent fhEvent = new FHEvent();
        // A new random UUID per call keeps every record's id distinct, even for repeated events on
        // the same content.
        fhEvent.setEventID(UUID.randomUUID().toString());
        fhEvent.setTrackingEventTypeExternalId("" + type.getType());
        // The source is chosen from the untrimmed id, so for "12345_2" the last character "2"
        // picks "BDE-live-event" even though only "12345" is sent as the content id.
        fhEvent.setContentExternalIdSource(getIdSource(event.getId()));
        String spAccount = "Guest";
        int userStatus = 0;
        String providerType = "";
        String packages = "";
        // Any exception while reading the user is only printed. Values already assigned stay, so
        // an account id can be set while status, provider and packages remain at their guest
        // defaults.
        try {
            if (UserData.getCurrentUserData(context).userExist()) {
                spAccount = UserData.getCurrentUserData(context).getCurrentUser().getId();
                userStatus = UserData.getCurrentUserData(context).getCurrentUser().getUserStatus().getId();
                providerType = UserData.getCurrentUserData(context).getCurrentUser().getProviderType();
                packages = getPackages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps the text before the first underscore: "12345_2" becomes "12345", and an id without
        // "_" is kept whole.
        String trimmedEventID = event.getId().split("_")[0];
        fhEvent.setContentExternalId(trimmedEventID);
        fhEvent.setSPAccountExternalId(spAccount);
        // One timestamp is used for both the event date and the start date, so the two are always
        // identical in a record.
        String timeStamp = com.valroto.olympics.utils.services.Tools.getSimpleDateFormatInUTC(System.currentTimeMillis());
        fhEvent.setEventUTCDate(timeStamp);
        fhEvent.setApplication("FOXSportsApp");
        fhEvent.setCountry(SmartCountryCode.getCountryCode(context));
        fhEvent.setStartUTCDate(timeStamp);
        // Negative durations, including the -1 passed by the short overload, are recorded as 0.
        if (watchedDuration < 0)
            fhEvent.setWatchedDuration(0L);
        else
            fhEvent.setWatchedDuration(watchedDuration);
        fhEvent.setDeviceName(Build.MODEL);
        fhEvent.setDeviceManufacturer(Build.MANUFACTURER);
        fhEvent.setDeviceType(device);
        fhEvent.setBrowserName("");
        fhEvent.setBrowserVersion("");
        fhEvent.setContentAuthLevel(event.getAuthLevel());
        fhEvent.setUrn(event.getChannel());
        fhEvent.setUserStatusDescription(String.valueOf(userStatus));
        fhEvent.setStreamType(streamType);
        fhEvent.setProviderType(providerType);
        fhEvent.setPackages(packages);
        fhEvent.setAppBuilder(APP_VERSION);
        // Camera fields are empty when no camera is selected for the entry, and "N/A" when the
        // selected camera has an empty id or name.
        fhEvent.setMulticam(getCamera.getCameraId(event));
        fhEvent.setMulticamTitle(getCamera.getCameraTitle(event));

        // A default Gson is built on each call; by default it omits null fields from the JSON.
        Gson gson = new GsonBuilder().create();

        String json = gson.toJson(fhEvent);
        Log.d("GsonLog", json);
        return json;
    }

    /**
     * Same -1 duration default as the Entry overload.
     */
    public static String makeEvent(Context context, AWSFireHose.FireHoseType type, MasterMetaData event) {
        return makeEvent(context, type, -1, event);
    }

    /**
     * Differs from the Entry version: the stream type is always "video", the device type is only
     * "Tablet" or "Mobile", and the urn and camera values come straight from the metadata.
     */
    public static String makeEvent(Context context, AWSFireHose.FireHoseType type, long watchedDuration, MasterMetaData event) {
        FHEvent fhEvent = new FHEvent();
        fhEvent.setEventID(UUID.randomUUID().toString());
        fhEvent.setTrackingEventTypeExternalId("" + type.getType());
        fhEvent.setContentExternalIdSource(getIdSource(event.getContentId()));
        String spAccount = "Guest";
        int userStatus = 0;
        String providerType = "";
        String packages = "";
        try {
            if (UserData.getCurrentUserData(context).userExist()) {
                spAccount = UserData.getCurrentUserData(context).getCurrentUser().getId();
                userStatus = UserData.getCurrentUserData(context).getCurrentUser().getUserStatus().getId();
                providerType = UserData.getCurrentUserData(context).getCurrentUser().getProviderType();
                packages = getPackages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same trimming as the Entry overload: the text before the first underscore of the content
        // id.
        String trimmedEventID = event.getContentId().split("_")[0];
        fhEvent.setContentExternalId(trimmedEventID);
        fhEvent.setSPAccountExternalId(spAccount);
        String timeStamp = com.valroto.olympics.utils.services.Tools.getSimpleDateFormatInUTC(System.currentTimeMillis());
        fhEvent.setEventUTCDate(timeStamp);
        fhEvent.setApplication("FOXSportsApp");
        fhEvent.setCountry(SmartCountryCode.getCountryCode(context));
        fhEvent.setStartUTCDate(timeStamp);
        if (watchedDuration < 0)
            fhEvent.setWatchedDuration(0L);
        else
            fhEvent.setWatchedDuration(watchedDuration);
        fhEvent.setDeviceName(Build.MODEL);
        fhEvent.setDeviceManufacturer(Build.MANUFACTURER);
        fhEvent.setDeviceType(context.getResources().getBoolean(R.bool.isTablet) ? "Tablet" : "Mobile");
        fhEvent.setBrowserName("");
        fhEvent.setBrowserVersion("");
        fhEvent.setContentAuthLevel(event.getAuthLevel());
        fhEvent.setUrn(event.getUrn());
        fhEvent.setUserStatusDescription(String.valueOf(userStatus));
        fhEvent.setStreamType("video");
        fhEvent.setProviderType(providerType);
        fhEvent.setPackages(packages);
        fhEvent.setAppBuilder(APP_VERSION);
        fhEvent.setMulticam(event.getIdCamera());
        fhEvent.setMulticamTitle(event.getNameCamera());

        Gson gson = new GsonBuilder().create();

        String json = gson.toJson(fhEvent);
        Log.d("GsonLog", json);
        return json;
    }

    /**
     * Builds a login or logout record. It carries no content, provider, packages or duration, only
     * user, device and time fields.
     */
    public static String makeLogInOut(Context context, AWSFireHose.FireHoseType type) {
        String device;
        // The TV check comes first, so a TV whose isTablet resource is true still reports
        // "AndroidTV".
        if (MasterBaseActivity.getTV(context))
            device = "AndroidTV";
        else if (context.getResources().getBoolean(R.bool.isTablet))
            device = "Tablet";
        else
            device = "Mobile";
        FHLogin fhLogin = new FHLogin();
        fhLogin.setEventID(UUID.randomUUID().toString());
        fhLogin.setTrackingEventTypeExternalId("" + type.getType());
        String spAccount = "Guest";
        int userStatus = 0;
        try {
            if (UserData.getCurrentUserData(context).userExist()) {
                spAccount = UserData.getCurrentUserData(context).getCurrentUser().getId();
                userStatus = UserData.getCurrentUserData(context).getCurrentUser().getUserStatus().getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        fhLogin.setSPAccountExternalId(spAccount);
        String timeStamp = com.valroto.olympics.utils.services.Tools.getSimpleDateFormatInUTC(System.currentTimeMillis());
        fhLogin.setEventUTCDate(timeStamp);
        fhLogin.setApplication("FOXSportsApp");
        fhLogin.setCountry(SmartCountryCode.getCountryCode(context));
        fhLogin.setDeviceName(Build.MODEL);
        fhLogin.setDeviceManufacturer(Build.MANUFACTURER);
        fhLogin.setDeviceType(device);
        fhLogin.setBrowserName("");
        fhLogin.setBrowserVersion("");
        fhLogin.setUserStatusDescription(String.valueOf(userStatus));
        fhLogin.setAppVersion(APP_VERSION);

        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(fhLogin);
        Log.d("GsonLog", json);
        return json;
    }

    // The source system is chosen by the last character of the content id
    private static String getIdSource(String id) {
        // The id must be non-empty: an empty id makes substring(-1) throw. "1" and "2" select
        // their own sources, while "3" and every other final character share one result.
        int len = id.length();
        String lastChar = id.substring(len - 1);
        switch (lastChar) {
            case "1":
                return "Syntec-live-event";
            case "2":
                return "BDE-live-event";
            case "3":
                return "Omnix-live-event";
            default:
                return "Omnix-live-event";
        }
    }

    /**
     * Creates a repository on each call and returns its URN string; it is only called once a
     * current user exists.
     */
    private static String getPackages() {
        PackageBIInfoRepository packageBIInfoRepository = new PackageBIInfoRepository();
        return packageBIInfoRepository.getStringUrns();
    }

    /**
     * Holds the camera helpers for Entry-based records; both methods are private, so only Tools
     * can call them.
     */
    public static class getCamera {

        /**
         * Returns "" when no camera is selected for the item, "N/A" when the selected camera's id
         * is empty, and the id otherwise.
         */
        private static String getCameraId(Entry item) {
            if (FeatureFlagMultiCam.isCameraSelectedByItem(item)) {
                if ("".equals(item.getCameraSelected().id)) {
                    return "N/A";
                }
                return item.getCameraSelected().id;
            }
            return "";
        }

        /**
         * Tests the selected camera's name field for emptiness, but the returned text comes from
         * getCameraName().
         */
        private static String getCameraTitle(Entry item) {
            if (FeatureFlagMultiCam.isCameraSelectedByItem(item)) {
                if ("".equals(item.getCameraSelected().name)) {
                    return "N/A";
                }
                return item.getCameraSelected().getCameraName();
            }
            return "";
        }

    }

}
