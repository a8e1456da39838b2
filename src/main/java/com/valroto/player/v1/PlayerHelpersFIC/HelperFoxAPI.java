/*
 * Posts viewing events and login/logout events for the signed-in user to the tracking API over
 * Retrofit, and posts nothing when no user exists. sendTrack dispatches playback events: load,
 * start and completion post on every call for non-clip content, while progress posts only for live
 * video, throttled by an interval from ConfigurationDB. Each playback event is built by
 * makeApiTracking from the user profile, device type and content metadata, then posted with the
 * user's auth token. sendTrackLoginLogout builds a lighter UserEventsApi record. Both entry points
 * are synchronized because the progress throttle keeps per-instance state.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import android.content.Context;
import android.os.Build;

import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxplay.api.ApiTracking;
import com.valroto.olympics.utils.services.foxplay.api.user.UserEventsApi;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HelperFoxAPI
{
    public static String TAG = HelperFoxAPI.class.getSimpleName();

    private boolean isContentTrackedAsCompleted = false;
    private int lastPercentage = -1;
    /**
     * Epoch milliseconds of the last live progress post; -1 means none yet, so the first live
     * progress call always posts.
     */
    private long liveNow = -1;
    private static final String DOMAIN = "foxplay.com";
    /**
     * Numeric type ids written into the ApiTracking typeID field.
     */
    private enum FoxApiTrackingType
    {
        Load(1),
        Start(2),
        Progress(3),
        Position(4),
        Completed(5);

        private int type;

        FoxApiTrackingType(int type) { this.type = type; }

        public int getType() { return type; }
    }

    public enum FoxApiType
    {
        LOADER,
        START,
        PROGRESS,
        COMPLETE,
        LOGIN,
        LOGOUT;
    }

    /**
     * The percentage argument is passed on only for PROGRESS; LOGIN and LOGOUT fall to default
     * here and must go through sendTrackLoginLogout.
     */
    public synchronized void sendTrack(Context context, FoxApiType type, MasterMetaData metaData, int percentage)
    {
        switch (type)
        {
            case START:
                sendStart(context, metaData);
                break;
            case LOADER:
                sendLoader(context, metaData);
                break;
            case PROGRESS:
                sendProgress(context, metaData, percentage);
                break;
            case COMPLETE:
                sendComplete(context, metaData);
                break;
            default:
                break;
        }
    }

    /**
     * userStatusID is copied into the event as given; any other FoxApiType does nothing.
     */
    public synchronized void sendTrackLoginLogout(Context context, FoxApiType type, int userStatusID)
    {
        switch (type)
        {
            case LOGIN:
                sendLogin(context, userStatusID);
                break;
            case LOGOUT:
                sendLogout(context, userStatusID);
                break;
            default:
                break;
        }
    }

    private void sendStart(Context context, MasterMetaData metaData)
    {
        FoxLogger.d(TAG, "sendTrack sendStart");
        // Clips are never tracked for start, and the same guard appears in sendLoader and
        // sendComplete.
        if(UserData.getCurrentUserData(context).userExist()
                && !metaData.isClip())
        {
            ApiTracking apiTracking = makeApiTracking(context, FoxApiTrackingType.Start, metaData);
            RetrofitHelper.postApiTrackingEvent(context,
                    UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken(),
                    DOMAIN,
                    apiTracking, new RetrofitSubscriber<>());
            FoxLogger.d(TAG, "sendTrack START  " + apiTracking.toString());
        }
    }

    private void sendLoader(Context context, MasterMetaData metaData)
    {
        FoxLogger.d(TAG, "sendTrack sendLoader");
        if(UserData.getCurrentUserData(context).userExist()
                && !metaData.isClip())
        {
            ApiTracking apiTracking = makeApiTracking(context, FoxApiTrackingType.Load, metaData);
            RetrofitHelper.postApiTrackingEvent(context,
                    UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken(),
                    DOMAIN,
                    apiTracking, new RetrofitSubscriber<>());
            FoxLogger.d(TAG, "sendTrack LOADER  " + apiTracking);
        }
    }

    /**
     * On-demand progress calls post nothing; only live video reaches the throttle, and clips are
     * not excluded here.
     */
    private void sendProgress(Context context, MasterMetaData metaData, int percentage)
    {
        if(UserData.getCurrentUserData(context).userExist())
        {
            if(metaData.getVideoType() == MasterMetaData.VIDEO_TYPE.LIVE)
            {
                //apiTrackingInterval comes in minutes
                int apiTrackingInterval = ConfigurationDB.getConfig(context).getApiTrackingInterval() * 60; //this pases to seconds
                // Example: a configured interval of 5 minutes becomes 300 seconds; a call 4
                // minutes after the last post is skipped, and one 5 minutes after it posts and
                // resets liveNow.
                boolean sendAnalitycs = liveNow < 0 || (System.currentTimeMillis() - liveNow) >= Countdown.SecondsToMilliseconds(apiTrackingInterval);
                if (sendAnalitycs)
                {
                    liveNow = System.currentTimeMillis();
                    FoxLogger.d(TAG, "sendTrack sendProgress Live " + liveNow);
                    ApiTracking apiTracking = makeApiTracking(context, FoxApiTrackingType.Progress, metaData);
                    RetrofitHelper.postApiTrackingEvent(context,
                            UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken(),
                            DOMAIN,
                            apiTracking, new RetrofitSubscriber<>());
                    FoxLogger.d(TAG, "sendTrack PROGRESS  " + apiTracking);
                }
            }
        }
    }

    private void sendComplete(Context context, MasterMetaData metaData)
    {
        FoxLogger.d(TAG, "sendTrack sendComplete");
        if(UserData.getCurrentUserData(context).userExist()
                && !metaData.isClip())
        {
            ApiTracking apiTracking = makeApiTracking(context, FoxApiTrackingType.Completed, metaData);
            RetrofitHelper.postApiTrackingEvent(context,
                    UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken(),
                    DOMAIN,
                    apiTracking, new RetrofitSubscriber<>());
            FoxLogger.d(TAG, "sendTrack COMPLETE  " + apiTracking);
        }
    }

    /**
     * Each field group is filled in its own try block, so a failure in one group keeps that group
     * at its defaults and a partly filled record is still returned.
     */
    private static ApiTracking makeApiTracking(Context context, FoxApiTrackingType type, MasterMetaData masterMetaData)
    {
        ApiTracking apiTracking = new ApiTracking();
        com.valroto.olympics.utils.services.foxplay.api.Object objectAPI = new com.valroto.olympics.utils.services.foxplay.api.Object();
        int profileID = 0;
        int autLevel = 0;

        try
        {
            long now = System.currentTimeMillis();
            Date date = new Date(now);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy'T'HH:mm:ssZ");
            dateFormat.format(date);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        try
        {
            // If the profile id does not parse as an integer, the auth level is not read either
            // and both ids stay 0.
            if (UserData.getCurrentUserData(context).userExist())
            {
                profileID = Integer.parseInt(UserData.getCurrentUserData(context).getCurrentUser().getProfile().getId());
                autLevel = UserData.getCurrentUserData(context).getCurrentUser().getUserStatus().getId();
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        try
        {
            apiTracking.setProfileID(profileID);
            apiTracking.setTypeID(type.getType());
            apiTracking.setIpAddress("");
            apiTracking.setChannelCode("foxsports");

            // Progress records carry the fixed number 60 for both value and position; all other
            // types carry 0.
            if (type == FoxApiTrackingType.Progress)
            {
                int seconds = 60;
                int percentage = 60;

                apiTracking.setValue(seconds);
                apiTracking.setPosition(percentage);
            }
            else
            {
                apiTracking.setValue(0);
                apiTracking.setPosition(0);
            }

            // Device type id 18 when the isTablet resource is true, 19 otherwise; the login/logout
            // builder uses the same rule.
            apiTracking.setDeviceTypeID(context.getResources().getBoolean(R.bool.isTablet) ? 18 : 19);
            apiTracking.setBrandID(1);
        }
        catch (Exception ex)
        {
        }

        try
        {
            // The reference id is the content id up to its first underscore, for example "1234_hd"
            // gives "1234"; an id without an underscore is used whole.
            objectAPI.setReferenceID(masterMetaData.getContentId().split("_")[0]);
            objectAPI.setTypeDescription(masterMetaData.getSlug());
            objectAPI.setTitle(masterMetaData.getSubTitle());
            objectAPI.setGroupTitle("FOX Sports");
            objectAPI.setDeck(masterMetaData.getDeck());
            objectAPI.setPilarDescription("none");

            // These two setters come after the object fields, so a failure reading the metadata,
            // such as a null content id, skips the auth level and source as well.
            apiTracking.setAuthLevelID(String.valueOf(autLevel));
            apiTracking.setSource("FOXSportsApp");
        }
        catch (Exception ex)
        {
        }

        try
        {
            apiTracking.setObject(objectAPI);
        }
        catch (Exception ex)
        {
        }

        return apiTracking;
    }

    private void sendLogin(Context context, int userStatusID)
    {
        if (UserData.getCurrentUserData(context).userExist())
        {
            // The device code and the Build manufacturer go to the request as separate arguments,
            // outside the event body.
            String deviceType = context.getResources().getBoolean(R.bool.isTablet) ? "ANTB" : "ANSP";
            // Event type 1 marks a login here; sendLogout passes 2.
            UserEventsApi userEventsApi = makeApiTracking(context, 1, userStatusID);
            RetrofitHelper.postApiTrackingEventLoginLogout(context,
                    UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken(),
                    DOMAIN,
                    deviceType,
                    Build.MANUFACTURER,
                    null,
                    userEventsApi, new RetrofitSubscriber<>());

            FoxLogger.d(TAG, "sendTrack LOGIN  " + userEventsApi.toString());
        }
    }

    private void sendLogout(Context context, int userStatusID)
    {
        if (UserData.getCurrentUserData(context).userExist())
        {
            String deviceType = context.getResources().getBoolean(R.bool.isTablet) ? "ANTB" : "ANSP";
            UserEventsApi userEventsApi = makeApiTracking(context, 2, userStatusID);
            RetrofitHelper.postApiTrackingEventLoginLogout(context,
                    UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken(),
                    DOMAIN,
                    deviceType,
                    Build.MANUFACTURER,
                    null,
                    userEventsApi, new RetrofitSubscriber<>());
            FoxLogger.d(TAG, "sendTrack LOGOUT  " + userEventsApi.toString());
        }
    }

    /**
     * Overload of the playback builder for login/logout records; it reads no user profile or
     * content data and puts the app name in the IP address field.
     */
    private static UserEventsApi makeApiTracking(Context context, int type, int userStatusID)
    {
        UserEventsApi userEventsApi = new UserEventsApi();

        try
        {
            userEventsApi.setUserEventTypeID(type);
            userEventsApi.setIpAddress("FOXSportsApp");
            userEventsApi.setDeviceTypeID(context.getResources().getBoolean(R.bool.isTablet) ? 18 : 19);
            userEventsApi.setBrandID(1);
            userEventsApi.setTryAndBuyActive(false);
            userEventsApi.setUserStatusID(userStatusID);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return userEventsApi;
    }
}
