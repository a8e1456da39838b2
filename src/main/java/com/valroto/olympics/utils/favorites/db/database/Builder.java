/*
 * Builds the payloads and helper values that the favorites notification code works with.
 * Subscription gathers the device, the signed-in user and the saved favorites. It turns each
 * favorite team, and each competition that passes a filter, into an alert-level entry through
 * getTeamWithAlert and getCompetitionsWithAlert. Favorites with no stored alert level fall back to
 * the level of the app-wide notification profile, which getMasterProfileTeams and
 * getMasterProfileCompetitions derive from the same profile names that getAlertName returns.
 * validFCM reports whether a Firebase messaging token is available, and the date helpers turn
 * today into epoch-second strings that generateLiveMocks splices into a fixed channel listing
 * parsed with Gson. All members are static and keep no state between calls.
 */
package com.valroto.olympics.utils.favorites.db.database;

import android.content.Context;
import android.os.Build;

import com.valroto.olympics.EPG.model.Channel;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.fragments.AlertsFragment;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.AlertLevel;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteCompetition;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteDevice;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteNotification;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteSubscription;
import com.valroto.olympics.utils.favorites.db.newcompetitionsdb.FavoriteTeam;
import com.valroto.olympics.utils.firebase.analytics.messaging.MyFirebaseMessagingService;
import com.valroto.olympics.utils.notification.center.NotificationsKeys;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stateless holder of static helpers; there is nothing to construct or initialize before calling
 * them.
 */
public class Builder {

   /**
    * Returns true only when a Firebase instance exists and its current token is non-empty. A
    * missing instance or a null token is also reported to New Relic through NewRelicHelper with
    * the given context, while an empty token just returns false without a report.
    */
   public static boolean validFCM(Context mContext){
       boolean success = false;
       // The instance is tested first so getToken is never called on a null instance; the || stops
       // evaluation as soon as either part is null.
       if(FirebaseInstanceId.getInstance() == null || FirebaseInstanceId.getInstance().getToken() == null){
           NewRelicHelper.sendErrorPersonalizationNotToken(mContext, "token is null");
           return success;
       }

       String token = FirebaseInstanceId.getInstance().getToken();
       // Only a token with at least one character counts, so an empty string leaves success false.
       if(token != null && token.length() > 0){
           success = true;
       }
       return success;
   }

    /**
     * Return subscription object
     */
    public static FavoriteSubscription Subscription(Context context) {

        // The device block identifies this install from four sources: the token saved by
        // MyFirebaseMessagingService (read from storage, not requested anew), the fixed platform
        // tag, the hardware model from Build.MODEL and the id from ContentTools.getDeviceID.
        FavoriteDevice device = new FavoriteDevice();
        device.appInstanceId = MyFirebaseMessagingService.getTokenSaved(context);
        device.notificationService = "android";
        device.deviceName = Build.MODEL;
        device.originalUserId = ContentTools.getDeviceID(context);
        // Language follows the detected country rather than the device locale. A code of "br" in
        // any letter case gives "pt", and every other code, an empty one included, gives "es". The
        // country code must not be null here, or equalsIgnoreCase is called on null and throws.
        if (SmartCountryCode.getCountryCode(context).equalsIgnoreCase("br")) {
            device.lang = "pt";
        } else {
            device.lang = "es";
        }

        FavoriteNotification notification = new FavoriteNotification();
        // Both favorite lists are read from FavoriteDB and converted at call time, so the
        // subscription reflects whatever favorites are saved at that moment.
        notification.teams = getTeamWithAlert(getTeams(context));
        // Teams are converted in full, while competitions pass through the type and permission
        // filter in getCompetitionsWithAlert, so this list can be shorter than the saved one.
        notification.competitions = getCompetitionsWithAlert(getCompetitions(context));
        // With no signed-in user the id is the empty string rather than null.
        // UserData.getCurrentUserData is called twice, once for the existence check and once to
        // read the user.
        String userId = UserData.getCurrentUserData(context).userExist() ? UserData.getCurrentUserData(context).getCurrentUser().getId() : "";
        FavoriteSubscription subscription = new FavoriteSubscription();
        subscription.userId = userId;
        subscription.device = device;
        subscription.notification = notification;
        return subscription;
    }

    /**
     * Return list of team alerts level
     */
    public static List<FavoriteTeam> getTeamWithAlert(List<Item> items) {

        // The output keeps the input order and has exactly one entry per item, since no team is
        // filtered out; an empty input gives an empty list.
        List<FavoriteTeam> teams = new ArrayList<>();
        // items must be non-null, and each item must carry a non-null team, because getTeam() is
        // dereferenced below without a check.
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            FavoriteTeam team = new FavoriteTeam();
            // A team's own stored alert level wins. Without one, the default is a freshly
            // constructed AlertLevel, which is replaced by the profile-derived level only when the
            // item also carries a competition with a non-null type. That type is what
            // getMasterProfileTeams needs to choose the custom alerts.
            if (item.getTeam().getAlertLevelObject() == null) {
                AlertLevel alertLevel = new AlertLevel();
                if (item.getCompetition() != null && item.getCompetition().getType() != null) {
                    // The application-wide context from MasterBaseApplication is used because this
                    // method receives no context of its own.
                    alertLevel = getMasterProfileTeams(MasterBaseApplication.getContext(), item.getCompetition().getType());
                }
                team.alertLevel = alertLevel;
            } else {
                team.alertLevel = item.getTeam().getAlertLevelObject();
            }
            // The team id is set after the alert branches and unconditionally, so every entry
            // carries it whichever branch ran.
            team.teamID = item.getTeam().getId();
            teams.add(team);
        }
        return teams;
    }

    /**
     * Return list of competition alerts level
     */
    public static List<FavoriteCompetition> getCompetitionsWithAlert(List<Item> items) {
        // Unlike getTeamWithAlert, this method drops items. A competition is kept only if its type
        // is non-null and UtilsAddFavorites allows it as a favorite. For example, three items
        // where one has a null type and one is not allowed give a one-entry list. Each item must
        // carry a competition, since getCompetition() is dereferenced unchecked.
        List<FavoriteCompetition> competitions = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            FavoriteCompetition competition = new FavoriteCompetition();

            // The null-type test comes first, so the && short-circuits and isAllowToFavorite is
            // only reached for typed competitions. The type is also required by
            // getMasterProfileCompetitions below.
            if(item.getCompetition().getType() != null && UtilsAddFavorites.Companion.isAllowToFavorite(item.getCompetition())){
                // As with teams, a stored alert level takes precedence; otherwise the level comes
                // from the current notification profile combined with this competition's type.
                if (item.getCompetition().getAlertLevelObject() == null) {
                    competition.alertLevel = getMasterProfileCompetitions(MasterBaseApplication.getContext(), item.getCompetition().getType());
                } else {
                    competition.alertLevel = item.getCompetition().getAlertLevelObject();
                }
                // The id is copied and the entry added only inside the filter, so a skipped item
                // leaves no placeholder in the result.
                competition.competitionID = item.getCompetition().fox_id;
                competitions.add(competition);
            }
        }

        // The result may be empty even when the saved competition list is not, if every item fails
        // the filter.
        return competitions;
    }

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared; the class
     * is not thread-safe. The pattern is day-month-year with dashes, and the default locale and
     * time zone apply.
     */
    public static DateFormat getDateFormatter() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    }

    /**
     * Adds a time part to the same date layout. getDates parses strings built from getNowDate with
     * this formatter, so the two patterns must keep an identical date layout.
     */
    public static DateFormat getDateFormatterWithTime() {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.getDefault());
    }

    /**
     * Gives today's date as text in the default time zone; it is the prefix for the timestamps
     * built in getDates.
     */
    public static String getNowDate() {
        return getDateFormatter().format(new Date());
    }

    /**
     * Returns the start or end moment of today as epoch seconds in text form. isStart selects the
     * fixed time appended to today's date, and the combined string is parsed back through
     * getDateFormatterWithTime.
     */
    public static String getDates(boolean isStart) {
        String now = getNowDate();
        // The start bound is midnight and the end bound is 23:00:00, both on the date from
        // getNowDate, so the string always matches the date-with-time layout.
        String day = isStart ? now + " 00:00:00" : now + " 23:00:00";
        Date date = null;
        try {
            date = getDateFormatterWithTime().parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The milliseconds from Date.getTime are divided by 1000, so a parse result of 86,400,000
        // ms gives "86400". A null date only happens after a ParseException, which is printed
        // rather than thrown, and then the method returns "0".
        long seconds = date != null ? date.getTime() / 1000L : 0L;
        return String.valueOf(seconds);
    }

    /**
     * Builds a fixed list of channels from an inline JSON array rather than from any service. Each
     * call recomputes the start and finish timestamps, so every programme spans the current day,
     * from midnight to 23:00 in the default time zone.
     */
    public static List<Channel> generateLiveMocks() {
        // The anonymous TypeToken subclass keeps the generic List<Channel> type at run time, which
        // Gson needs in order to build Channel elements instead of untyped maps.
        Type listType = new TypeToken<List<Channel>>() {
        }.getType();
        // Final fields are excluded along with transient and static ones, so Gson skips any final
        // field in Channel or its nested model classes during parsing.
        Gson gson = new GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .create();
        // The array holds two channel objects, each with a programming list. The first channel's
        // list has a show entry and an event entry; the event carries a main media, several
        // multiCamera medias and an audio track. The second channel has one event entry. Every
        // startTime and finishTime comes from getDates and is spliced in without quotes, so Gson
        // sees them as JSON numbers. Any edit must keep the text valid JSON, because a syntax
        // error makes fromJson throw at run time.
        String events = "[\n" +
                "{\n" +
                "\"id\": \"fox\",\n" +
                "\"name\": \"FOX Sports\",\n" +
                "\"urn\": \"urn:tve:foxsports1\",\n" +
                "\"logo\": \"https://cdn.streaming.example/sites/foxplay-la/files/img/logo-color-channels/fs-logo.png\",\n" +
                "\"defaultImage\": \"https://images.streaming.example/sites/foxplay-la/files/img/logo-channels/default-thumbnail-fox-sports-1.jpg\",\n" +
                "\"programming\": [\n" +
                "{\n" +
                "\"scheduleId\": \"250358\",\n" +
                "\"startTime\": " + getDates(true) + ",\n" +
                "\"finishTime\": " + getDates(false) + ",\n" +
                "\"contentType\": \"sportsShow\",\n" +
                "\"content\": {\n" +
                "\"contentType\": \"sportsProgram\",\n" +
                "\"name\": {\n" +
                "\"PT\": \"CENTRAL FOX NOCHE\",\n" +
                "\"EN\": \"M-CENTRAL FOX\",\n" +
                "\"ES\": \"CENTRAL FOX\"\n" +
                "},\n" +
                "\"images\": {\n" +
                "\"GT\": [\n" +
                "{\n" +
                "\"name\": \"central-fox-cs-noche-Show_Hero_1x1.png\",\n" +
                "\"type\": \"Image Hero 1:1\",\n" +
                "\"aspect\": \"1:1\",\n" +
                "\"url\": \"https://prod-bde.s3.amazonaws.com/published/central-fox-cs-noche-Show_Hero_1x1.png\",\n" +
                "\"thumbnail\": \"https://prod-bde.s3.amazonaws.com/published/thumbs/central-fox-cs-noche-Show_Hero_1x1.png\"\n" +
                "},\n" +
                "{\n" +
                "\"name\": \"central-fox-cs-noche-Show_Hero_2x3.png\",\n" +
                "\"type\": \"Image Hero 2:3\",\n" +
                "\"aspect\": \"2:3\",\n" +
                "\"url\": \"https://prod-bde.s3.amazonaws.com/published/central-fox-cs-noche-Show_Hero_2x3.png\",\n" +
                "\"thumbnail\": \"https://prod-bde.s3.amazonaws.com/published/thumbs/central-fox-cs-noche-Show_Hero_2x3.png\"\n" +
                "},\n" +
                "{\n" +
                "\"name\": \"central-fox-cs-noche-Show_Hero_16x9.png\",\n" +
                "\"type\": \"Image Hero 16:9\",\n" +
                "\"aspect\": \"16:9\",\n" +
                "\"url\": \"https://prod-bde.s3.amazonaws.com/published/LigaMX18-16by9_Sintec.png\",\n" +
                "\"thumbnail\": \"https://images.streaming.example/sites/epg/resized/x150/LigaMX18-16by9_Sintec.jpg?t=1531439338\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "\"multiCamera\": true,\n" +
                "\"medias\": [\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR\",\n" +
                "\"bitrate\": 0,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"type\": \"main\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "\"channel\": {\n" +
                "\"code\": \"FS1 CS SUR\",\n" +
                "\"name\": \"Fox Sports\",\n" +
                "\"logo\": \"https://cdn.streaming.example/sites/foxplay-la/files/img/logo-color-channels/fs-logo.png\",\n" +
                "\"defaultImage\": \"https://images.streaming.example/sites/foxplay-la/files/img/logo-channels/default-thumbnail-fox-sports-1.jpg\",\n" +
                "\"urn\": \"urn:tve:foxsports1\",\n" +
                "\"authLevel\": \"basic\"\n" +
                "},\n" +
                "\"additionalInfo\": [],\n" +
                "\"authLevel\": {\n" +
                "\"AR\": [\n" +
                "{\n" +
                "\"tierName\": \"Basic\",\n" +
                "\"countryCode\": \"AR\",\n" +
                "\"countryName\": \"Argentina\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "\"live\": true\n" +
                "},\n" +
                "{\n" +
                "\"scheduleId\": \"2503510\",\n" +
                "\"startTime\": " + getDates(true) + ",\n" +
                "\"finishTime\": " + getDates(false) + ",\n" +
                "\"contentType\": \"sportsEvent\",\n" +
                "\"content\": {\n" +
                "\"contentType\": \"sportsEvent\",\n" +
                "\"competition\": {\n" +
                "\"competitionName\": \"BUNDESLIGA\"\n" +
                "},\n" +
                "\"statistics\": [\n" +
                "{\n" +
                "\"id\": \"2018121110989\"\n" +
                "}\n" +
                "],\n" +
                "\"name\": {\n" +
                "\"PT\": \"VORSKLA VS ARSENAL\",\n" +
                "\"EN\": \"VORSKLA VS ARSENAL\",\n" +
                "\"ES\": \"VORSKLA VS ARSENAL\"\n" +
                "},\n" +
                "\"images\": {\n" +
                "\"GT\": [\n" +
                "{\n" +
                "\"name\": \"central-fox-cs-noche-Show_Hero_1x1.png\",\n" +
                "\"type\": \"Image Hero 1:1\",\n" +
                "\"aspect\": \"1:1\",\n" +
                "\"url\": \"https://prod-bde.s3.amazonaws.com/published/central-fox-cs-noche-Show_Hero_1x1.png\",\n" +
                "\"thumbnail\": \"https://prod-bde.s3.amazonaws.com/published/thumbs/central-fox-cs-noche-Show_Hero_1x1.png\"\n" +
                "},\n" +
                "{\n" +
                "\"name\": \"central-fox-cs-noche-Show_Hero_2x3.png\",\n" +
                "\"type\": \"Image Hero 2:3\",\n" +
                "\"aspect\": \"2:3\",\n" +
                "\"url\": \"https://prod-bde.s3.amazonaws.com/published/central-fox-cs-noche-Show_Hero_2x3.png\",\n" +
                "\"thumbnail\": \"https://prod-bde.s3.amazonaws.com/published/thumbs/central-fox-cs-noche-Show_Hero_2x3.png\"\n" +
                "},\n" +
                "{\n" +
                "\"name\": \"central-fox-cs-noche-Show_Hero_16x9.png\",\n" +
                "\"type\": \"Image Hero 16:9\",\n" +
                "\"aspect\": \"16:9\",\n" +
                "\"url\": \"https://prod-bde.s3.amazonaws.com/published/fox-fit-Show_Hero_16x9.png\",\n" +
                "\"thumbnail\": \"https://images.streaming.example/sites/epg/resized/x150/fox-fit-Show_Hero_16x9.jpg?t=1528306655\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "\"multiCamera\": true,\n" +
                "\"medias\": [\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR\",\n" +
                "\"bitrate\": 0,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"type\": \"main\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR1\",\n" +
                "\"bitrate\": 222233,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam1\",\n" +
                "\"image\": \"https://images.streaming.example/sites/epg/resized/x150/fox-fit-Show_Hero_16x9.jpg?t=1528306655\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR2\",\n" +
                "\"bitrate\": 222234,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam2\",\n" +
                "\"image\": \"https://images.streaming.example/sites/epg/resized/x150/central-fox-cn-noche-Show_Hero_1x1.jpg?t=1527547412\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR3\",\n" +
                "\"bitrate\": 222234,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam3\",\n" +
                "\"image\": \"https://images.streaming.example/sites/epg/resized/x150/agenda-fox-sports-cn-Show_Hero_1x1.jpg?t=1531348981\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR4\",\n" +
                "\"bitrate\": 222235,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam4\",\n" +
                "\"image\": \"http://static.streaming.example/img/FLAC_FOD_LATAM/Cam4.jpg\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR5\",\n" +
                "\"bitrate\": 222235,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam5\",\n" +
                "\"image\": \"http://static.streaming.example/img/FLAC_FOD_LATAM/Cam5.jpg\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR6\",\n" +
                "\"bitrate\": 222236,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam6\",\n" +
                "\"image\": \"http://static.streaming.example/img/FLAC_FOD_LATAM/Cam6.jpg\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR7\",\n" +
                "\"bitrate\": 222237,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam7\",\n" +
                "\"image\": \"http://static.streaming.example/img/FLAC_FOD_LATAM/Cam7.jpg\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR8\",\n" +
                "\"bitrate\": 222238,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam8\",\n" +
                "\"image\": \"http://static.streaming.example/img/FLAC_FOD_LATAM/Cam8.jpg\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR9\",\n" +
                "\"bitrate\": 222239,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam9\",\n" +
                "\"image\": \"http://static.streaming.example/img/FLAC_FOD_LATAM/Cam9.jpg\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR10\",\n" +
                "\"bitrate\": 2222310,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5IIIi?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam10\",\n" +
                "\"image\": \"http://static.streaming.example/img/FLAC_FOD_LATAM/Cam10.jpg\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"qAiGVpXDoQCR11\",\n" +
                "\"bitrate\": 2222310,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"name\": \"cam360\",\n" +
                "\"image\": \"http://static.streaming.example/img/FLAC_FOD_LATAM/Cam360.jpg\",\n" +
                "\"type\": \"multiCamera\"\n" +
                "}\n" +
                "],\n" +
                "\"audios\": [\n" +
                "{\n" +
                "\"id\": \"uBr0_ye3erRB\",\n" +
                "\"bitrate\": 0,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/uBr0_ye3erRB?feed=FoxPlay%20Live%20Events\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "\"channel\": {\n" +
                "\"code\": \"FS1 CS SUR\",\n" +
                "\"name\": \"Fox Sports\",\n" +
                "\"logo\": \"https://cdn.streaming.example/sites/foxplay-la/files/img/logo-color-channels/fs-logo.png\",\n" +
                "\"defaultImage\": \"https://images.streaming.example/sites/foxplay-la/files/img/logo-channels/default-thumbnail-fox-sports-1.jpg\",\n" +
                "\"urn\": \"urn:tve:foxsports1\",\n" +
                "\"authLevel\": \"basic\"\n" +
                "},\n" +
                "\"additionalInfo\": [],\n" +
                "\"authLevel\": {\n" +
                "\"AR\": [\n" +
                "{\n" +
                "\"tierName\": \"Basic\",\n" +
                "\"countryCode\": \"AR\",\n" +
                "\"countryName\": \"Argentina\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "\"live\": true\n" +
                "}\n" +
                "],\n" +
                "\"authLevel\": \"basic\"\n" +
                "},\n" +
                "{\n" +
                "\"id\": \"fox2\",\n" +
                "\"scheduleId\": 250359,\n" +
                "\"name\": \"FOX Sports 2\",\n" +
                "\"urn\": \"urn:tve:foxsports2\",\n" +
                "\"logo\": \"https://cdn.streaming.example/sites/foxplay-la/files/img/logo-color-channels/fs2-logo.png\",\n" +
                "\"defaultImage\": \"https://images.streaming.example/sites/foxplay-la/files/img/logo-channels/default-thumbnail-fox-sports-1.jpg\",\n" +
                "\"programming\": [\n" +
                "{\n" +
                "\"scheduleId\": \"266353\",\n" +
                "\"startTime\": " + getDates(true) + ",\n" +
                "\"finishTime\": " + getDates(false) + ",\n" +
                "\"contentType\": \"sportsEvent\",\n" +
                "\"content\": {\n" +
                "\"contentType\": \"sportsEvent\",\n" +
                "\"statistics\": [],\n" +
                "\"name\": {\n" +
                "\"PT\": \"Conmebol Sul-Americana 2018\",\n" +
                "\"EN\": \"CLUBE ATL\u00c9TICO MINEIRO (BRA) VS CLUBATL\u00c9TICO SAN LORENZO DE ALMAGRO (ARG)\",\n" +
                "\"ES\": \"CLUBE ATL\u00c9TICO MINEIRO (BRA) VS CLUBATL\u00c9TICO SAN LORENZO DE ALMAGRO (ARG)\"\n" +
                "},\n" +
                "\"images\": {\n" +
                "\"GT\": [\n" +
                "{\n" +
                "\"name\": \"conmebol-sudamericana-2017-Show_Hero_1x1.png\",\n" +
                "\"type\": \"Image Hero 1:1\",\n" +
                "\"aspect\": \"1:1\",\n" +
                "\"url\": \"https://prod-bde.s3.amazonaws.com/published/conmebol-sudamericana-2017-Show_Hero_1x1.png\",\n" +
                "\"thumbnail\": \"https://prod-bde.s3.amazonaws.com/published/thumbs/conmebol-sudamericana-2017-Show_Hero_1x1.png\"\n" +
                "},\n" +
                "{\n" +
                "\"name\": \"conmebol-sudamericana-2017-Show_Hero_2x3.png\",\n" +
                "\"type\": \"Image Hero 2:3\",\n" +
                "\"aspect\": \"2:3\",\n" +
                "\"url\": \"https://prod-bde.s3.amazonaws.com/published/conmebol-sudamericana-2017-Show_Hero_2x3.png\",\n" +
                "\"thumbnail\": \"https://prod-bde.s3.amazonaws.com/published/thumbs/conmebol-sudamericana-2017-Show_Hero_2x3.png\"\n" +
                "},\n" +
                "{\n" +
                "\"name\": \"conmebol-sudamericana-2017-Show_Hero_16x9.png\",\n" +
                "\"type\": \"Image Hero 16:9\",\n" +
                "\"aspect\": \"16:9\",\n" +
                "\"url\": \"https://prod-bde.s3.amazonaws.com/published/fox-fit-Show_Hero_16x9.png\",\n" +
                "\"thumbnail\": \"https://images.streaming.example/sites/epg/resized/x150/fox-fit-Show_Hero_16x9.jpg?t=1528306655\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "\"multiCamera\": false,\n" +
                "\"medias\": [\n" +
                "{\n" +
                "\"id\": \"eeVO79snl1z8\",\n" +
                "\"bitrate\": 0,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/xr8_wTxx_f5i?mbr=true&feed=FoxPlay%20Live%20Events\",\n" +
                "\"type\": \"main\"\n" +
                "}\n" +
                "],\n" +
                "\"audios\": [\n" +
                "{\n" +
                "\"id\": \"N9gUn106IHYL\",\n" +
                "\"bitrate\": 0,\n" +
                "\"url\": \"https://link.theplatform.com/s/flac/N9gUn106IHYL?mbr=true&feed=FoxPlay%20Live%20Events\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "\"channel\": {\n" +
                "\"code\": \"FS2 CS ARG\",\n" +
                "\"name\": \"Fox Sports 2\",\n" +
                "\"logo\": \"https://cdn.streaming.example/sites/foxplay-la/files/img/logo-color-channels/fs2-logo.png\",\n" +
                "\"defaultImage\": \"https://images.streaming.example/sites/foxplay-la/files/img/logo-channels/default-thumbnail-fox-sports-1.jpg\",\n" +
                "\"urn\": \"urn:tve:foxsports2\",\n" +
                "\"authLevel\": \"basic\"\n" +
                "},\n" +
                "\"additionalInfo\": [],\n" +
                "\"authLevel\": {\n" +
                "\"AR\": [\n" +
                "{\n" +
                "\"tierName\": \"Basic\",\n" +
                "\"countryCode\": \"AR\",\n" +
                "\"countryName\": \"Argentina\"\n" +
                "}\n" +
                "]\n" +
                "},\n" +
                "\"live\": true\n" +
                "}\n" +
                "],\n" +
                "\"authLevel\": \"basic\"\n" +
                "}\n" +
                "]";

        // Parsing goes through GsonInstrumentation.fromJson with the same Gson and listType. The
        // cast to List<Channel> is unchecked and holds because listType describes that exact type.
        return (List<Channel>) (!(gson instanceof Gson) ? gson.fromJson(events, listType) : GsonInstrumentation.fromJson(gson, events, listType));
    }

    /**
     * Returns the items of the competition list saved in FavoriteDB; Subscription feeds them to
     * getCompetitionsWithAlert.
     */
    public static List<Item> getCompetitions(Context context) {
        return FavoriteDB.getCompetitionItems(context).getItems();
    }

    /**
     * Returns the items of the team list saved in FavoriteDB; Subscription feeds them to
     * getTeamWithAlert.
     */
    public static List<Item> getTeams(Context context) {
        return FavoriteDB.getTeamItems(context).getItems();
    }

    /**
     * Maps an alert level type to a profile name, comparing case-insensitively; the names match
     * those that getMasterProfileTeams and getMasterProfileCompetitions recognise. Any unmatched
     * value, null included since equalsIgnoreCase(null) is false, falls back to "aficionado", the
     * same name that light_fan gets.
     */
    public static String getAlertName(String alert){
        // The checks run in the order light_fan, fanatic, custom, off, so if two levels shared a
        // type string the earlier one would win. The final else means the method never returns
        // null.
        if( NotificationsKeys.Level.light_fan.getType().equalsIgnoreCase(alert)){
            return "aficionado";
        }else if (NotificationsKeys.Level.fanatic.getType().equalsIgnoreCase(alert)){
            return "fanatico";
        }else  if (NotificationsKeys.Level.custom.getType().equalsIgnoreCase(alert)){
            return "custom";
        }else  if (NotificationsKeys.Level.off.getType().equalsIgnoreCase(alert)){
            return "sin";
        }else {
            return "aficionado";
        }

    }
    /**
     * Turns the current notification profile name, read through AlertsFragment, into an AlertLevel
     * for a team in a competition of the given type. Three names, for light_fan, fanatic and
     * custom, also take their custom alert list from NotificationsKeys for that type; "sin" maps
     * to off. For example, a stored profile of "FANATICO" matches case-insensitively and yields
     * the fanatic type with its team alerts.
     */
    public static AlertLevel getMasterProfileTeams(Context context, String type) {
        String profile = AlertsFragment.getTypeProfileNotificacionts(context);
        // These defaults remain when the profile matches none of the four names, null included.
        // The result then has an empty level string and an empty, modifiable alert list.
        String level = "";
        List<String> customAlert = new ArrayList<>();
        if ("aficionado".equalsIgnoreCase(profile)) {
            level = NotificationsKeys.Level.light_fan.getType();
            customAlert = NotificationsKeys.Companion.getCustomAlertTeam(NotificationsKeys.Level.light_fan, type);
        } else if ("fanatico".equalsIgnoreCase(profile)) {
            level = NotificationsKeys.Level.fanatic.getType();
            customAlert = NotificationsKeys.Companion.getCustomAlertTeam(NotificationsKeys.Level.fanatic, type);
        } else if ("custom".equalsIgnoreCase(profile)) {
            level = NotificationsKeys.Level.custom.getType();
            customAlert = NotificationsKeys.Companion.getCustomAlertTeam(NotificationsKeys.Level.custom, type);
        } else if ("sin".equalsIgnoreCase(profile)) {
            level = NotificationsKeys.Level.off.getType();
            // The off profile gets an immutable empty list, so code that adds to customAlert on an
            // off-level result throws UnsupportedOperationException.
            customAlert = Collections.<String>emptyList();
        }

        // A new AlertLevel is created on every call, and the fields are set after the branches, so
        // each path returns a populated object that no other caller holds.
        AlertLevel alertLevel = new AlertLevel();
        alertLevel.level = level;
        alertLevel.customAlert = customAlert;
        return alertLevel;
    }
    /**
     * Uses the same profile-to-level mapping as getMasterProfileTeams, but the custom alert lists
     * come from NotificationsKeys.getCustomAlertCompetition. A change to the profile names has to
     * be made in both methods and in getAlertName.
     */
    public static AlertLevel getMasterProfileCompetitions(Context context, String type) {
        String profile = AlertsFragment.getTypeProfileNotificacionts(context);
        // As in the team version, an unknown or null profile leaves an empty level and an empty
        // modifiable list.
        String level = "";
        List<String> customAlert = new ArrayList<>();
        if ("aficionado".equalsIgnoreCase(profile)) {
            level = NotificationsKeys.Level.light_fan.getType();
            customAlert = NotificationsKeys.Companion.getCustomAlertCompetition(NotificationsKeys.Level.light_fan, type);
        } else if ("fanatico".equalsIgnoreCase(profile)) {
            level = NotificationsKeys.Level.fanatic.getType();
            customAlert = NotificationsKeys.Companion.getCustomAlertCompetition(NotificationsKeys.Level.fanatic, type);
        } else if ("custom".equalsIgnoreCase(profile)) {
            level = NotificationsKeys.Level.custom.getType();
            customAlert = NotificationsKeys.Companion.getCustomAlertCompetition(NotificationsKeys.Level.custom, type);
        } else if ("sin".equalsIgnoreCase(profile)) {
            level = NotificationsKeys.Level.off.getType();
            // The off profile again gets an immutable empty list, matching the team version.
            customAlert = Collections.<String>emptyList();
        }

        // The result is filled after the branches, so every path returns a new, fully populated
        // AlertLevel.
        AlertLevel alertLevel = new AlertLevel();
        alertLevel.level = level;
        alertLevel.customAlert = customAlert;
        return alertLevel;
    }
}
