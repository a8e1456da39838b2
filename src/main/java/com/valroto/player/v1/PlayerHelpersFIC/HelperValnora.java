/*
 * Reports one playback's analytics to the Valnora plugin. The constructor reads the enable flag
 * from configuration, initialises the plugin with a system id and the current user's profile id,
 * and then builds a ValnoraMetadata from the player's MasterMetaData once. createSesion later
 * binds that metadata to an ExoPlayer, and the other methods forward bitrate, ad and error events
 * while a plugin instance exists. The access flag, the metadata and needSesion are shared instance
 * state, and createSesion depends on the metadata the constructor built.
 */
package com.valroto.player.v1.PlayerHelpersFIC;

import android.content.Context;
import android.os.Build;

import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.google.android.exoplayer.ExoPlayer;
import com.npaw.plugin.Valnora;
import com.npaw.plugin.ValnoraExoLog;
import com.npaw.plugin.ValnoraMetadata;
import com.npaw.plugin.utils.ValnoraLog;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Wraps the Valnora analytics plugin for one playback: every call is a no-op unless tracking is
 * enabled in configuration and the plugin instance exists.
 */
public class HelperValnora {

    private static String TAG = HelperValnora.class.getSimpleName();


    public static final String valnora_title = "title";
    public static final String valnora_content_id = "content_id";
    public static final String valnora_genre = "genre";
    public static final String valnora_language = "language";
    public static final String valnora_year = "year";
    public static final String valnora_cast = "cast";
    public static final String valnora_director = "director";
    public static final String valnora_owner = "owner";
    public static final String valnora_duration = "duration";
    public static final String valnora_parental = "parental";
    public static final String valnora_price = "price";
    public static final String valnora_rating = "rating";
    public static final String valnora_audioType = "audioType";
    public static final String valnora_audioChannels = "audioChannels";
    public static final String valnora_transaction_type = "transaction_type";
    public static final String valnora_quality = "quality";
    public static final String valnora_content_type = "content_type";
    public static final String valnora_content_metadata = "content_metadata";
    public static final String valnora_manufacturer = "manufacturer";
    public static final String valnora_device = "device";
    public static final String valnora_type = "type";
    public static final String valnora_firmware = "firmware";
    public static final String valnora_stag = "stag";
    public static final String valnora_debug = "debug";
    public static final String valnora_system_id_dev = "foxlatamdev";
    public static final String valnora_live = "LIVE";
    public static final String valnora_vod = "VOD";


    public static final String valnora_filename = "filename"; //titulo extra


    /**
     * Formats numbers with exactly two decimals in US style, e.g. 1234.5 becomes "1,234.50".
     */
    private static final NumberFormat TIME_FORMAT;

    /**
     * Written only by UpdateValnoraHasAccess during initValnora, and read by the public calls
     * through ValnoraHasAccess.
     */
    private boolean access;
    private boolean isLive;
    private String systemId = "";
    /**
     * Stays empty when no user exists or reading the profile fails; it is passed to both
     * Valnora.init and the metadata.
     */
    private String username = "";

    /**
     * Cleared by the first createSesion and never set back, so each instance creates at most one
     * session, even after stopSession.
     */
    private boolean needSesion = true;

    private ValnoraMetadata metadata;
    private Map<String, Object> properties;
    private MasterMetaData playerMetaData;
    private Context context;

    static {
        TIME_FORMAT = NumberFormat.getInstance(Locale.US);
        TIME_FORMAT.setMinimumFractionDigits(2);
        TIME_FORMAT.setMaximumFractionDigits(2);
    }

    /**
     * The order of these two calls matters: initValnora sets the access flag that YouburaParams
     * checks, and the flag starts false, so swapping them would build no metadata.
     */
    public HelperValnora(Context context, MasterMetaData playerMetaData) {
        this.context = context;
        this.playerMetaData = playerMetaData;
        initValnora();
        YouburaParams();
    }

    public void initValnora() {
        // The flag is read again on every init, so a configuration change takes effect the next
        // time the plugin is initialised.
        UpdateValnoraHasAccess();
        if (ValnoraHasAccess()) {
            if ("release".equals("debug") || "prod".equals("stag")) {
                systemId = valnora_system_id_dev;
            } else {
                // Outside the branch above, the system id comes from the tracking SDK settings in
                // configuration.
                systemId = ConfigurationDB.getConfig(context).getTrackingSdkInfo().getValnoraUser();
            }
            // A failure while reading the current user is printed and ignored, leaving username
            // empty.
            try {
                if (UserData.getCurrentUserData(context).userExist()) {
                    username = UserData.getCurrentUserData(context).getCurrentUser().getProfile().getId();
                    FoxLogger.d(TAG, "tracking -" + username);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            ValnoraExoLog.setLogLevel(ValnoraLog.ValnoraLogLevel.NONE);
            Map<String, Object> options = new HashMap<>();
            boolean autoDetectBackground = true;
            // The options map is passed empty and background detection is turned on.
            Valnora.init(systemId, username, context, options, autoDetectBackground, false);
            FoxLogger.d(TAG, "Valnora.init-" + systemId);

        }
    }

    /**
     * If the plugin instance is missing it is initialised first, which also reads the access flag
     * again before the properties and metadata are built.
     */
    public void YouburaParams() {
        if (ValnoraHasAccess()) {
            if (!Valnora.isCreated()) {
                FoxLogger.e(TAG, "instance doesn't exist");
                initValnora();
            }

            isLive = false;

            // Both filename and the nested title carry the subtitle, not the title.
            properties = new HashMap<>();
            properties.put(valnora_filename, playerMetaData.getSubTitle());

            properties.put(valnora_content_id, playerMetaData.getContentId());
            Map<String, String> metadata_content = new HashMap<>();


            metadata_content.put(valnora_title, playerMetaData.getSubTitle());
            metadata_content.put(valnora_genre, playerMetaData.getGenre());
            metadata_content.put(valnora_language, playerMetaData.getLanguage());
            metadata_content.put(valnora_year, playerMetaData.getYear());
            metadata_content.put(valnora_cast, playerMetaData.getCast());
            metadata_content.put(valnora_director, playerMetaData.getDirector());
            metadata_content.put(valnora_owner, playerMetaData.getOwner());
            metadata_content.put(valnora_duration, playerMetaData.getDuration());
            metadata_content.put(valnora_parental, playerMetaData.getParental());
            metadata_content.put(valnora_price, playerMetaData.getPrice());
            metadata_content.put(valnora_rating, playerMetaData.getRating());

            try {
                // audioType is LIVE only for live video. Any other type, or an exception while
                // reading it, reports VOD and leaves isLive false.
                if (playerMetaData.getVideoType().equals(MasterMetaData.VIDEO_TYPE.LIVE)) {
                    metadata_content.put(valnora_audioType, valnora_live);
                    isLive = true;
                } else {
                    metadata_content.put(valnora_audioType, valnora_vod);
                }
            } catch (Exception e) {
                metadata_content.put(valnora_audioType, valnora_vod);
            }

            // Fields with no source are sent as empty strings rather than left out.
            metadata_content.put(valnora_audioChannels, "");
            properties.put(valnora_content_metadata, metadata_content);


            properties.put(valnora_transaction_type, "");
            properties.put(valnora_quality, "");//like HD
            // content_type is sent as the enum constant's name.
            properties.put(valnora_content_type, playerMetaData.getContentType().name()); //EVENT,MOVIE,

            Map<String, String> device_content = new HashMap<>();
            device_content.put(valnora_manufacturer, Build.MANUFACTURER);
            device_content.put(valnora_type, context.getResources().getBoolean(R.bool.isTablet) ? ("Android Tablet") : ("Android Phone"));
            device_content.put(valnora_year, "");
            device_content.put(valnora_firmware, "");
            properties.put(valnora_device, device_content);

            // The transaction prefix falls back to "A" when no user exists, unlike the metadata
            // username, which stays empty.
            String user = "A";
            try {
                if (UserData.getCurrentUserData(context).userExist())
                    user = UserData.getCurrentUserData(context).getCurrentUser().getProfile().getId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The id is the user, then T, then the current time in whole seconds. The division is
            // on longs, so 5250 ms gives 5, and user "A" yields "AT5".
            String transactionID = user + "T" + (int) Math.ceil(System.currentTimeMillis()/1000);
            metadata = new ValnoraMetadata(
                    playerMetaData.getVideoPath(),
                    isLive, properties, username, transactionID
            );

            // param1 holds the app name from configuration and param2 the same tablet or phone
            // label as the device map; deviceId also depends on the tablet flag.
            metadata.setParam1(ConfigurationDB.getConfig(context).getTrackingSdkInfo().getValnoraAppName());
            metadata.setParam2(context.getResources().getBoolean(R.bool.isTablet) ? ("Android Tablet") : ("Android Phone"));
            metadata.setParam3("7.2.0");
            metadata.setDeviceId(context.getResources().getBoolean(R.bool.isTablet) ? ("53") : ("54"));
            try {
                FoxLogger.d(TAG, "Valnora.metadata" + "-param1 " + metadata.getParam1());
                FoxLogger.d(TAG, "Valnora.metadata" + "-param2 " + metadata.getParam2());
                FoxLogger.d(TAG, "Valnora.metadata" + "-param3 " + metadata.getParam3());
                FoxLogger.d(TAG, "Valnora.metadata" + "-transaction " + metadata.getTransaction());
            } catch (Exception e) {
                e.printStackTrace();

            }
            FoxLogger.d(TAG, "Valnora.metadata" + "-" + metadata);
        }
    }


    public void createSesion(ExoPlayer exoPlayer) {
        if (ValnoraHasAccess()) {
            // Needs a player, a plugin instance and no earlier session. needSesion is cleared
            // before the call, so a repeated call cannot create a second session.
            if (exoPlayer != null && needSesion && Valnora.isCreated()) {
                needSesion = false;
                Valnora.createSession(
                        exoPlayer,
                        metadata
                );
                FoxLogger.d(TAG, "Valnora.createSession");
            }
        }
    }

    public void stopSession() {
        if (ValnoraHasAccess()) {
            if (Valnora.isCreated()) {
                FoxLogger.d(TAG, "Valnora.stopSession");
                Valnora.stopSession();
            }
        }
    }

    private final static int timeoutTime = 45;//sec
    /**
     * Time of the last bitrate log in epoch milliseconds; -1 means nothing has been logged yet, so
     * the first call always logs.
     */
    private long updateBitrateNow = -1;

    public void updateBitrate(int elapsedMs, long bytes, long bitrateEstimate) {
        if (ValnoraHasAccess()) {
            if (Valnora.isCreated()) {
                // the bitrate is logged at most once per timeout interval
                if (updateBitrateNow < 0 || (System.currentTimeMillis() - updateBitrateNow >= Countdown.SecondsToMilliseconds(timeoutTime))) {
                    updateBitrateNow = System.currentTimeMillis();
                    FoxLogger.d(TAG, "Valnora.updateBitrate " + bitrateEstimate);
                }
                // The bitrate is forwarded on every call; only the log line is throttled.
                Valnora.updateBitrate(bitrateEstimate);
            }
        }
    }


    public void startAd() {
        if (ValnoraHasAccess()) {
            if (Valnora.isCreated()) {
                FoxLogger.d(TAG, "Valnora.startAd");
                Valnora.startAd();
            }
        }
    }

    public void endAd() {
        if (ValnoraHasAccess()) {
            if (Valnora.isCreated()) {
                FoxLogger.d(TAG, "Valnora.endAd");
                Valnora.endAd();
            }
        }
    }

    /**
     * Only the exception's message is sent, together with the given error string.
     */
    public void setError(String error, Exception exception) {
        if (ValnoraHasAccess()) {
            if (Valnora.isCreated()) {
                FoxLogger.d(TAG, "Valnora.setError " + exception.getMessage());
                Valnora.setError(error, exception.getMessage());
            }
        }
    }

    private void UpdateValnoraHasAccess() {
        boolean _access = true;
        try {
            // Any exception while reading the tracking status disables tracking instead of failing
            // the player.
            _access = ConfigurationDB.getConfig(context).getTrackingSdkStatus().isValnoraEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            _access = false;
        }
        access = _access;
        FoxLogger.e(TAG, "Valnora.HasAccess[" + access + "]");
    }

    public boolean ValnoraHasAccess() {
        return access;
    }
}
