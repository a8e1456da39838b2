/*
 * Posts viewing and login/logout events for the signed-in user to a tracking endpoint through
 * RetrofitHelper. The two synchronized entry points dispatch on the requested event to private
 * senders; each sender returns at once when no user exists, builds a request body with one of the
 * two makeApiTracking overloads and posts it with the user's auth token, the DOMAIN constant and a
 * new RetrofitSubscriber. Load, start and complete are skipped for clips, while progress is sent
 * only for live video and throttled by the liveNow timestamp, which is kept between calls on the
 * same instance.
 */
package com.valroto.playerv2.Helpers;

import android.content.Context;
import android.os.Build;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxplay.api.ApiTracking;
import com.valroto.olympics.utils.services.foxplay.api.user.UserEventsApi;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.data.MasterMetaData;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HelperFoxAPI {

    public static String TAG = "HelperFoxAPI";
    private static final String DOMAIN = "foxplay.com";
    private int lastPercentage = -1;
    /**
     * Wall-clock time in milliseconds of the last live progress post; -1 means none has been sent
     * yet, so the next one goes out at once.
     */
    private long liveNow = -1;
    private boolean isContentTrackedAsCompleted = false;

    public enum FoxApiType {
        LOADER, START, PROGRESS, COMPLETE,
        LOGIN, LOGOUT
    }

    private enum FoxApiTrackingType {
        /**
         * getType is the number makeApiTracking writes as the type id, e.g. Start sends 2 and
         * Completed sends 5.
         */
        Load(1), Start(2), Progress(3), Position(4), Completed(5);

        private int type;

        FoxApiTrackingType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Synchronized on the instance, so concurrent calls cannot both pass the liveNow check in
     * sendProgress. Only LOADER, START, PROGRESS and COMPLETE do anything here.
     */
    public synchronized void sendTrack(Context activity, FoxApiType event, MasterMetaData playerMetaData, int respTime) {
        switch (event) {
            case LOADER:
                sendLoader(activity, playerMetaData);
                break;
            case START:
                sendStart(activity, playerMetaData);
                break;
            case PROGRESS:
                sendProgress(activity, playerMetaData, respTime);
                break;
            case COMPLETE:
                sendComplete(activity, playerMetaData);
                break;
            default:
                break;
        }
    }

    /**
     * Accepts only LOGIN and LOGOUT; the viewing event types fall to the default branch and are
     * ignored.
     */
    public synchronized void sendTrackLoginLogout(Context activity, FoxApiType event, int userStatusId) {
        switch (event) {
            case LOGIN:
                sendLogin(activity, userStatusId);
                break;
            case LOGOUT:
                sendLogout(activity, userStatusId);
                break;
            default:
                break;
        }
    }

    private void sendStart(Context activity, MasterMetaData playerMetaData) {
        FoxLogger.d(TAG, "sendTrack sendStart");
        //UserId Not Logged
        if (!UserData.getCurrentUserData(activity).userExist()) {
            return;
        }

        // Clips are not tracked; the same check guards the load and complete events.
        if (!playerMetaData.isClip()) {
            ApiTracking object = makeApiTracking(activity, FoxApiTrackingType.Start, playerMetaData);
            RetrofitHelper.postApiTrackingEvent(activity, UserData.getCurrentUserData(activity).getCurrentUser().getAuthtoken(), DOMAIN, object, new RetrofitSubscriber<>());
            FoxLogger.d(TAG, "sendTrack START  " + object.toString());
        }
    }

    private void sendLoader(Context activity, MasterMetaData playerMetaData) {
        FoxLogger.d(TAG, "sendTrack sendLoader");
        //UserId Not Logged
        if (!UserData.getCurrentUserData(activity).userExist()) {
            return;
        }

        if (!playerMetaData.isClip()) {
            ApiTracking object = makeApiTracking(activity, FoxApiTrackingType.Load, playerMetaData);
            RetrofitHelper.postApiTrackingEvent(activity, UserData.getCurrentUserData(activity).getCurrentUser().getAuthtoken(), DOMAIN, object, new RetrofitSubscriber<>());
            FoxLogger.d(TAG, "sendTrack LOADER  " + object);
        }
    }

    // Live content only: sends PROGRESS at most once per configured interval (minutes, default 5)
    private void sendProgress(Context activity, MasterMetaData playerMetaData, int percentage) {
        //UserId Not Logged
        if (!UserData.getCurrentUserData(activity).userExist()) {
            return;
        }
        if (playerMetaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE) {
            // A stored interval of 0 counts as unset; the minutes are then turned into seconds,
            // e.g. a stored 10 becomes 600 seconds for the comparison below.
            int interval = ConfigurationDB.getConfig(activity).getApiTrackingInterval() == 0 ? 5 : ConfigurationDB.getConfig(activity).getApiTrackingInterval();
            interval = interval * 60;
            // The first live call always posts because liveNow is negative; after that a post
            // needs the full interval to have passed, so with 5 minutes, calls at 0, 4 and 5
            // minutes post only at 0 and 5.
            if (liveNow < 0 || System.currentTimeMillis() - liveNow >= Countdown.SecondsToMilliseconds(interval)) {
                // The timestamp is updated before the post is made, so a failed post still waits a
                // full interval before the next try.
                liveNow = System.currentTimeMillis();
                FoxLogger.d(TAG, "sendTrack sendProgress Live " + liveNow);
                ApiTracking object = makeApiTracking(activity, FoxApiTrackingType.Progress, playerMetaData);
                RetrofitHelper.postApiTrackingEvent(activity, UserData.getCurrentUserData(activity).getCurrentUser().getAuthtoken(), DOMAIN, object, new RetrofitSubscriber<>());
                FoxLogger.d(TAG, "sendTrack PROGRESS  " + object);
            }
        }
    }

    // Send the end of the show or game
    private void sendComplete(Context activity, MasterMetaData playerMetaData) {
        FoxLogger.d(TAG, "sendTrack sendComplete");
        //UserId Not Logged
        if (!UserData.getCurrentUserData(activity).userExist()) {
            return;
        }

        if (!playerMetaData.isClip()) {
            ApiTracking object = makeApiTracking(activity, FoxApiTrackingType.Completed, playerMetaData);
            RetrofitHelper.postApiTrackingEvent(activity, UserData.getCurrentUserData(activity).getCurrentUser().getAuthtoken(), DOMAIN, object, new RetrofitSubscriber<>());
            FoxLogger.d(TAG, "sendTrack COMPLETE  " + object);
        }
    }

    /**
     * Each group of setters sits in its own try block, so an exception in one leaves those fields
     * at their defaults while the rest are still filled, and an object is always returned.
     */
    private static ApiTracking makeApiTracking(Context activity, FoxApiTrackingType eventType, MasterMetaData playerMetaData) {
        ApiTracking data = new ApiTracking();
        com.valroto.olympics.utils.services.foxplay.api.Object data_object = new com.valroto.olympics.utils.services.foxplay.api.Object();
        String time = "";
        try {
            long now = System.currentTimeMillis();
            Date dateTime = new Date(now);
            time = new SimpleDateFormat("dd/MM/yyyy'T'HH:mm:ssZ").format(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both stay 0 when no user exists or when the profile id is not a number, since
        // Integer.parseInt throws and the catch keeps the defaults.
        int profileId = 0, authLevel = 0;
        try {
            if (UserData.getCurrentUserData(activity).userExist()) {
                profileId = Integer.parseInt(UserData.getCurrentUserData(activity).getCurrentUser().getProfile().getId());
                authLevel = UserData.getCurrentUserData(activity).getCurrentUser().getUserStatus().getId();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            data.setProfileID(profileId);
            data.setTypeID(eventType.getType());
            data.setIpAddress("");
            data.setChannelCode("foxsports");
            // Progress posts carry 300 as value and position; every other type sends 0.
            if (eventType == FoxApiTrackingType.Progress) {
                data.setValue(300);
                data.setPosition(300);
            } else {
                data.setValue(0);
                data.setPosition(0);
            }

            // The isTablet resource selects device type 18 on tablets and 19 otherwise; the login
            // and logout body uses the same rule.
            data.setDeviceTypeID(activity.getResources().getBoolean(R.bool.isTablet) ? 18 : 19);
            data.setBrandID(1);
        } catch (Exception e) {
        }
        try {
            // The reference id is the content id up to its first underscore, so "1234_hd" gives
            // "1234", and an id with no underscore is used whole. If this throws, the auth level
            // and source below are skipped too, since they share the block.
            String referenceId = playerMetaData.getContentId().split("_")[0];
            data_object.setReferenceID(referenceId);
            data_object.setTypeDescription(playerMetaData.getSlug());
            data_object.setTitle(playerMetaData.getSubTitle());
            data_object.setGroupTitle("FOX Sports");
            data_object.setDeck(playerMetaData.getDeck());
            data_object.setPilarDescription("none");
            data.setAuthLevelID(String.valueOf(authLevel));
            data.setSource("FOXSportsApp");
        } catch (Exception e) {
        }
        try {
            // The object is attached even when its fields were only partly set.
            data.setObject(data_object);
        } catch (Exception e) {
        }
        return data;
    }

    private void sendLogin(Context activity, int userStatusId) {
        //UserId Not Logged
        if (!UserData.getCurrentUserData(activity).userExist()) {
            return;
        }
        // The device code and Build.MANUFACTURER go to the login and logout call alongside the
        // body; the tablet check mirrors the device type id.
        String device = activity.getResources().getBoolean(R.bool.isTablet) ? "ANTB" : "ANSP";
        // Event type 1 marks a login; sendLogout passes 2.
        UserEventsApi object = makeApiTracking(activity, 1, userStatusId);
        RetrofitHelper.postApiTrackingEventLoginLogout(activity, UserData.getCurrentUserData(activity).getCurrentUser().getAuthtoken(), DOMAIN, device, Build.MANUFACTURER, null, object, new RetrofitSubscriber<>());
        FoxLogger.d(TAG, "sendTrack LOGIN  " + object.toString());
    }

    private void sendLogout(Context activity, int userStatusId) {
        //UserId Not Logged
        if (!UserData.getCurrentUserData(activity).userExist()) {
            return;
        }
        String device = activity.getResources().getBoolean(R.bool.isTablet) ? "ANTB" : "ANSP";
        UserEventsApi object = makeApiTracking(activity, 2, userStatusId);
        RetrofitHelper.postApiTrackingEventLoginLogout(activity, UserData.getCurrentUserData(activity).getCurrentUser().getAuthtoken(), DOMAIN, device, Build.MANUFACTURER, null, object, new RetrofitSubscriber<>());
        FoxLogger.d(TAG, "sendTrack LOGOUT  " + object.toString());
    }

    /**
     * Unlike the viewing overload, this one takes the event type as a plain int and the user
     * status id from the caller instead of reading profile data.
     */
    private static UserEventsApi makeApiTracking(Context activity, int eventType, int userStatusId) {
        UserEventsApi data = new UserEventsApi();
        try {
            data.setUserEventTypeID(eventType);
            data.setIpAddress("FOXSportsApp");
            data.setDeviceTypeID(activity.getResources().getBoolean(R.bool.isTablet) ? 18 : 19);
            data.setBrandID(1);
            data.setTryAndBuyActive(false);
            data.setUserStatusID(userStatusId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
