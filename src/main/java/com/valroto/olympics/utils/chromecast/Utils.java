/*
 * Builds the MediaInfo a Cast receiver needs to play a live-events Entry. MediaInfo fills
 * movie-type metadata from the entry's title and a downsized image. It then assembles a JSON
 * customData object of analytics and entitlement fields read from the entry, the device,
 * ConfigurationDB and the country lookup. Finally it picks a live or buffered stream type through
 * isLive, while makeCCLabel supplies the analytics label. The public string constants are JSON
 * keys used inside customData.
 */
package com.valroto.olympics.utils.chromecast;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static final String TAG = "chromecast";
    /**
     * Private constructor: the class holds only static helpers and key constants.
     */
    private Utils() {
    }



    /*---------------------------------Valnora---------------------------------*/
    public final static String valnora_content_type = "content_type";
    public final static String valnora_type = "type";
    public final static String valnora_audioType = "audioType";
    /**
     * Value written under content_type while the entry is airing; otherwise the literal vod is
     * written.
     */
    public final static String player_live_action = "live";
    public final static String valnora_year = "year";
    public final static String valnora_duration = "duration";
    public final static String valnora_startDate = "startDate";
    public final static String valnora_endDate = "endDate";
    public final static String valnora_parental = "parental";
    public final static String valnora_rating = "rating";

    /**
     * Returns null instead of throwing when any step fails outside the inner handlers, so callers
     * must check for null. The entry's title fills the title, subtitle and series title, and
     * season and episode are fixed at 1.
     */
    public static MediaInfo MediaInfo(Context context, String userToken, Entry entry) {
        try{
            MediaMetadata mMediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            mMediaMetadata.putString(MediaMetadata.KEY_SUBTITLE, entry.getTitle());
            mMediaMetadata.putString(MediaMetadata.KEY_TITLE, entry.getTitle());
            mMediaMetadata.putString(MediaMetadata.KEY_SERIES_TITLE, entry.getTitle());
            mMediaMetadata.putInt(MediaMetadata.KEY_SEASON_NUMBER, 1);
            mMediaMetadata.putInt(MediaMetadata.KEY_EPISODE_NUMBER, 1);
            // Image errors are caught separately, so a missing image or URL leaves the metadata
            // without artwork instead of aborting the whole MediaInfo.
            try{
                Log.e("IMAGEN", "--> " + Uri.parse(entry.getImage().getUrl().replace("/img/1920x1080/","/img/resized/640x360/")));
                // Swaps the path segment /img/1920x1080/ for /img/resized/640x360/, so a URL
                // ending in /img/1920x1080/a.jpg is requested as /img/resized/640x360/a.jpg. URLs
                // without that segment pass through unchanged.
                Uri imagen = Uri.parse(entry.getImage().getUrl().replace("/img/1920x1080/","/img/resized/640x360/"));
                mMediaMetadata.addImage(new WebImage(imagen));
                mMediaMetadata.addImage(new WebImage(imagen));
            }catch (Exception e){
                e.printStackTrace();
            }

            if(UserData.getCurrentUserData(context).userExist()) {
                String mUserToken = UserData.getCurrentUserData(context).getCurrentUser().getAuthtoken();
                String mUserSubscriberId = UserData.getCurrentUserData(context).getCurrentUser().getSubscriberID();
                String mUserBlockNextTracking = String.valueOf(UserData.getCurrentUserData(context).getCurrentUser().getBlockNextTracking());
                String mUserProfileAllowTracking = String.valueOf(UserData.getCurrentUserData(context).getCurrentUser().getProfile().getAllowTracking());
                String mUserProfileId = String.valueOf(UserData.getCurrentUserData(context).getCurrentUser().getProfile().getId());
                String mUserStatusId = String.valueOf(UserData.getCurrentUserData(context).getCurrentUser().getUserStatus().getId());
                String mUserId = UserData.getCurrentUserData(context).getCurrentUser().getId();
                String mUserIdentityProviderDescription = UserData.getCurrentUserData(context).getCurrentUser().getIdentityProvider().getDescription();
            }

            // ----------------------------- EventsData para Segment / Valnora -----------------------------
            JSONObject customData = new JSONObject();
            try {
                customData.put("section", entry.getTitle());
                // The boolean resource isTablet chooses between two platform codes; the same flag
                // later chooses the device type string.
                customData.put("platformCode", context.getResources().getBoolean(R.bool.isTablet) ? "8001" : "8000");
                customData.put("id", entry.getId());
                customData.put("section", entry.getTitle());
                customData.put("authLevelID", entry.getAuthLevel());
                customData.put("labelAnalitics", makeCCLabel(entry));
                // year is the device's current calendar year, not a year taken from the entry.
                customData.put(Utils.valnora_year, String.valueOf(Calendar.getInstance().get(java.util.Calendar.YEAR)));
                customData.put(Utils.valnora_duration, "");
                customData.put(Utils.valnora_startDate, entry.getStartDate());
                customData.put(Utils.valnora_endDate, entry.getEndDate());
                customData.put(Utils.valnora_parental, "");
                customData.put(Utils.valnora_rating, "");
                // content_type uses the same time-window test as the stream type below, evaluated
                // separately at this moment.
                customData.put(Utils.valnora_content_type, isLive(entry.getStartDate(), entry.getEndDate()) ? player_live_action : "vod");
                customData.put(Utils.valnora_type, context.getResources().getBoolean(R.bool.isTablet) ? "Android Tablet" : "Android Phone");

                // Segment
                customData.put("ContentExternalIdSource", "Omnix-live-event");
                customData.put("Application", "FOXSportsApp");
                customData.put("Country", SmartCountryCode.getCountryCode(context));
                customData.put("DeviceName", Build.DEVICE);
                customData.put("DeviceManufacturer", Build.MANUFACTURER);
                customData.put("EventUTCDate", Tools.getSimpleDateFormatInUTC(System.currentTimeMillis()));
                // -----------------------------
                customData.put("appVersion", "8.5.1");
                customData.put("signalId", entry.getChannelInfo().getName());
                customData.put("contentId", entry.getId());
                customData.put("debug", false);

                customData.put("urn", entry.getChannel());
                customData.put("statid", entry.getStatsid());
                customData.put("competition", entry.getLabel());

                customData.put("concurrencyBasicChannels", ConfigurationDB.getConfig(context).isConcurrencyBasicChannel());
                customData.put("sendTimestampsMpx", ConfigurationDB.getConfig(context).sendTimestampsMPX);

                // An auth level equal to free in any letter case uses the get_auth_free service
                // URL; any other value uses get_auth. A null auth level throws here, outside the
                // JSONException handler, so the outer handler catches it and MediaInfo returns
                // null.
                if(entry.getAuthLevel().equalsIgnoreCase("free")){
                    customData.put("urlWebEntitlement", ConfigurationDB.getService(context, ConfigurationDB.Services.get_auth_free).getUrl());
                }else{
                    customData.put("urlWebEntitlement", ConfigurationDB.getService(context, ConfigurationDB.Services.get_auth).getUrl());
                }


            } catch (JSONException e) {
                e.printStackTrace();
                // On a JSON error any partly filled data is dropped and the receiver gets an empty
                // customData object, but the MediaInfo is still built.
                customData = new JSONObject();
            }


            FoxLogger.d(TAG,"Chromecast sendEvents track " + customData.toString());

            // An entry whose time window contains the current time is sent as a live stream; any
            // other is sent as buffered. For example, start 1000 and end 2000 with now at 2500
            // gives buffered.
            int streamType = MediaInfo.STREAM_TYPE_BUFFERED;
            if(isLive(entry.getStartDate(), entry.getEndDate())){
                streamType = MediaInfo.STREAM_TYPE_LIVE;
            }

            // The entry's media URL becomes the content id, and the content type is always
            // declared as video/mp4 whatever the stream type.
            return new MediaInfo.Builder(entry.getMediaUrl())
                    .setStreamType(streamType).setContentType("video/mp4")
                    .setMetadata(mMediaMetadata)
                    .setCustomData(customData)
                    .build();

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Both bounds are inclusive and are compared with System.currentTimeMillis, so they must be
     * epoch milliseconds. With start 1000 and end 2000, a current time of 1000 or of 2000 both
     * count as live.
     */
    private static boolean isLive(long startTime, long endTime){
        long currentTime = System.currentTimeMillis();
        return startTime <= currentTime && currentTime <= endTime;
    }


    /**
     * Builds a pipe-separated analytics label: the word live, a fixed literal segment, then the
     * entry's label and its title. It returns null for a null entry, and returns an empty string
     * only if building the label throws.
     */
    private static String makeCCLabel(Entry item){
        try{
            String label = null;
            if(item != null){
                label = "live|FoxSports|" + item.getLabel() + "|" +item.getTitle();
            }
            FoxLogger.d(TAG,"Chromecast sendEvents track " + label);
            return label;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
