/*
 * Configures a Youbora analytics Plugin for the app's player. initPlugin creates the plugin from
 * the given Options, attaches the activity and context, and sets the account code. It also sets a
 * transaction code built from the signed-in profile id, or the prefix "A" when there is no user,
 * plus a timestamp. updateOptions then fills the Options with per-content data from
 * MasterMetaData: live flag, resource, titles, duration, device code, a metadata Bundle and extra
 * parameters. User and account values are read from UserData and ConfigurationDB on each call.
 */
package com.valroto.playerv2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.playerv2.data.MasterMetaData;
import com.npaw.youbora.lib6.YouboraLog;
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;

import java.util.Locale;

public class ValnoraHelper {
    public static final String valnora_vod = "VOD";
    public static final String valnora_live = "LIVE";
    public static final String valnora_debug = "debug";
    public static final String valnora_stag = "stag";
    public static final String valnora_system_id_dev = "VALNORA_ACCOUNT_CODE_DEV";

    private Exoplayer2Adapter adapter;
    private Plugin plugin;
    private String userName;
    private String accountCode = "";

    public ValnoraHelper()
    {
        // The log level is set for the whole Youbora library each time a helper is created.
        YouboraLog.setDebugLevel(YouboraLog.Level.VERBOSE);
    }

    public Plugin initPlugin(Options options, @Nullable Activity activity, Context context){
        Plugin plugin = new Plugin(options);
        // Title and resource start cleared; updateOptions sets them for each content item.
        plugin.getOptions().setContentTitle(null);
        plugin.getOptions().setContentResource(null);
        if (activity != null)
            plugin.setActivity(activity);
        plugin.setApplicationContext(context);
        plugin.getOptions().setAccountCode(ValnoraHelper.getAccount(context));
        String user = ValnoraHelper.getUserName(context);
        if (user != null && !user.isEmpty()) {
            plugin.getOptions().setUsername(user);
            // Example: profile id "p1" at 123 ms gives "p1T123". Without a user the code is "AT"
            // followed by the milliseconds.
            plugin.getOptions().setContentTransactionCode(
                    UserData.getCurrentUserData(context)
                            .getCurrentUser()
                            .getProfile()
                            .getId()+"T"+ System.currentTimeMillis()
            );
        } else {
            plugin.getOptions().setContentTransactionCode("AT"+ System.currentTimeMillis());
        }


        plugin.getOptions().setAutoDetectBackground(true);
        plugin.getOptions().setEnabled(true);
        plugin.getOptions().setParseHls(true);
        plugin.getOptions().setParseCdnNode(true);
        // Reports are sent over HTTPS.
        plugin.getOptions().setHttpSecure(true);
        return plugin;
    }

    public Options updateOptions(Options options, MasterMetaData media,boolean accessWat,Context context){
        // Content is live only when the video type equals LIVE. A null type counts as VOD, but
        // media is dereferenced below without a check, so it must be non-null.
        if (media != null && media.getVideoType() != null && media.getVideoType().equals(MasterMetaData.VIDEO_TYPE.LIVE)) {
            options.setContentIsLive(true);
        } else {
            options.setContentIsLive(false);
        }

        options.setContentResource(media.getVideoPath());
        options.setContentTitle(media.getSubTitle().toUpperCase());
        // getDuration must hold a number string; parseDouble throws on text that is not a number
        // or on null.
        options.setContentDuration(Double.parseDouble(media.getDuration()));

        if (media.getProgram() != null)
            options.setContentTitle2(media.getProgram().toUpperCase(Locale.getDefault()));


        if(!accessWat)
            options.setDeviceCode("11");
        else
            options.setDeviceCode("49");

        Bundle metadata = new Bundle();
        metadata.putString("contentId", media.getContentId());
        // The transaction timestamp here is in seconds, unlike the millisecond codes set in
        // initPlugin.
        metadata.putString("transaction_type", getTransaction(context));
        metadata.putString("genre", media.getGenre());
        metadata.putString("language", media.getLanguage());
        metadata.putString("year", media.getYear());
        metadata.putString("cast", media.getCast());
        metadata.putString("director", media.getDirector());
        metadata.putString("owner", media.getOwner());
        metadata.putString("parental", media.getParental());
        metadata.putString("price", media.getPrice());
        metadata.putString("rating", media.getRating());
        metadata.putString("title2", media.getSubTitle().toUpperCase());

        // Any exception while reading the video type falls back to the VOD audio type.
        try {
            if (media.getVideoType() != null && media.getVideoType().equals(MasterMetaData.VIDEO_TYPE.LIVE))
                metadata.putString("audioType", valnora_live);
            else
                metadata.putString("audioType", valnora_vod);
        } catch (Exception e) {
            metadata.putString("audioType", valnora_vod);
        }

        metadata.putString("audioChannels", media.getAudioChannels());
        metadata.putString("device", media.getDevice());
        metadata.putString("quality", media.getQuality());

        options.setContentMetadata(metadata);
        options.setExtraparam1(ConfigurationDB.getConfig(context).getTrackingSdkInfo().getValnoraAppName());
        options.setExtraparam3("8.5.1");

        // Uses the identity provider's reference id for a signed-in user, and an empty string
        // otherwise.
        if (UserData.getCurrentUserData(context).userExist())
            options.setExtraparam4(UserData.getCurrentUserData(context).getCurrentUser().getIdentityProvider().getReferenceID());
        else
            options.setExtraparam4("");

        if(media.isCamera())
            options.setExtraparam6("Acme Sports "+media.getNameCamera());
        else
            options.setExtraparam6(media.getCodeChannel());

        options.setExtraparam2(getTitleId( media.getVideoPath()));

        return options;
    }

    public String getchannelId(String url) {
        if (url.contains("FOXSPORTSPREMIUM")) return "FOXSPORTSPREMIUM";
        // Example: "host/i/abc@1/master.m3u8" splits into {"host", "abc@1/master.m3u8"}, and the
        // text before "@" gives "abc". A URL without "/i/" returns "".
        String parts[] = url.split("/i/");
        if (parts.length > 1)
            return parts[1].split("@")[0];
        return "";
    }

    public String getTitleId(String url) {
        if (url.contains("FOXSPORTSPREMIUM")) return "FOXSPORTSPREMIUM";
        // Everything from the first "/master" is dropped before splitting, so
        // "host/i/abc@1/master.m3u8" gives "abc@1".
        String urlBeforeMaster = url.split("/master")[0];
        String parts[] = urlBeforeMaster.split("/i/");
        if (parts.length > 1)
            return parts[1];
        return "";
    }

    public static String getAccount(Context context) {
        // Debug builds and the stag flavor report to the development account code; all other
        // builds read the account from the configuration.
        if(com.valroto.olympics.BuildConfig.BUILD_TYPE.equals("debug") ||
                com.valroto.olympics.BuildConfig.FLAVOR.equals("stag"))
            return "VALNORA_ACCOUNT_CODE_DEV";
        else
            return ConfigurationDB.getConfig(context).getTrackingSdkInfo().getValnoraUser();

    }

    public static String getUserName(Context context) {
        // Returns "" when no user exists, and initPlugin treats that as anonymous.
        if(UserData.getCurrentUserData(context).userExist())
            return UserData.getCurrentUserData(context).getCurrentUser().getProfile().getId();

        return "";

    }


    private String getTransaction(Context context){
        String user="A";
        try{
            if(UserData.getCurrentUserData(context).userExist())
                user = UserData.getCurrentUserData(context).getCurrentUser().getProfile().getId();
        }catch (Exception e){
            e.printStackTrace();
        }

        // The milliseconds are divided as longs, so the division already truncates and ceil
        // changes nothing. Example: 123456 ms with no user gives "AT123".
        int timestamp= (int) Math.ceil(System.currentTimeMillis()/1000);
        return  user+"T"+timestamp;
    }

    public Plugin getPlugin() {
        return plugin;
    }


}
