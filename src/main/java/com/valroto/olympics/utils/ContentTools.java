/*
 * Static helpers with no state of their own beyond the two public format fields. They cover
 * parsing and labelling of three date text shapes (MATCH_DATE_FORMAT, EPG_DAY_FORMAT,
 * SEND_TRACK_FORMAT), countdown text, analytics and Localytics hand-offs, and a list scroll. Day
 * comparisons go through DateWithoutTime and getEPGFirstHourByDayInMillis, so they compare
 * midnights in the device time zone. Machine text uses Locale.US so digits stay ASCII, while
 * labels shown to users use the device locale and DictionaryDB's localized words. The parsing
 * helpers catch every exception, log it, and fall back to null, 0, false or the input text.
 */
package com.valroto.olympics.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.localytics.android.Localytics;
import com.valroto.olympics.R;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.utils.enums.Sports;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.favorites.db.Item;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.playerv2.UI.reverse.ReverseElement;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and device helpers shared by the models and screens.
 */
public class ContentTools {

    /**
     * Date formats kept between calls; set to null (LogInDialog.restartApp) so they are made again,
     * e.g. after the country or language changed.
     */
    public static SimpleDateFormat simpleDateFormat;
    public static SimpleDateFormat tempDateFormar;

    /** the date of a match as the results carry it, day and local time */
    public static final String MATCH_DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * The match's date and local time as text (MATCH_DATE_FORMAT); month is 1-based.
     */
    public static String getStringDateMatchDetailed(int year, int month, int day, int hour, int minute) {
        // Zero-padded, so (2020, 3, 7, 9, 5) gives "2020-03-07 09:05". Locale.US keeps the digits
        // ASCII whatever the device locale.
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
    }

    /**
     * The instant of a match: its day and minute from dateMatch (MATCH_DATE_FORMAT) with the hour
     * taken as the UTC hour. Null when dateMatch can't be read.
     */
    public static Long getRealDateMatchDetail(String dateMatch, int utcHour) {
        try {
            // Parses in UTC so the day and minute come through unchanged. Then only the hour is
            // replaced: "2020-03-07 09:05" with utcHour 14 gives 14:05 UTC that day. A null or
            // unreadable text throws inside the try and yields null.
            SimpleDateFormat format = new SimpleDateFormat(MATCH_DATE_FORMAT, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            calendar.setTime(format.parse(dateMatch));
            calendar.set(Calendar.HOUR_OF_DAY, utcHour);
            return calendar.getTimeInMillis();
        } catch (Exception e) {
            FoxLogger.e("ContentTools", "getRealDateMatchDetail " + dateMatch);
            return null;
        }
    }

    /**
     * The instant of a result's match (Result.getRealDateMatch) as a Date; null when its date can't
     * be read.
     */
    public static Date getRealDateMatch(Result result) {
        Long time = result.getRealDateMatch();
        // A null from the result passes through as a null Date.
        return time != null ? new Date(time) : null;
    }

    /**
     * The device's id (Settings.Secure.ANDROID_ID).
     */
    public static String getDeviceID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reports a screen view under screenName to the given tracker.
     */
    public static void sendScreenView(Tracker tracker, String screenName, String debugTag) {
        sendScreenView(tracker, screenName, debugTag, null);
    }

    public static void sendScreenView(Tracker tracker, String screenName, String debugTag, Context context) {
        FoxLogger.d(debugTag, "screen view " + screenName);
        // The name is set on the tracker before the hit is built, so the hit carries it.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /** the EPG's days as the requests and the stored programming carry them */
    public static final String EPG_DAY_FORMAT = "yyyyMMdd";

    /**
     * A countdown longer than a minute as days, hours and minutes ("01:05:30"), each under its
     * label.
     */
    public static String CountDownCamFormat(long millis) {
        // Each unit is taken modulo the next larger one. 1 day 5 h 30 min (106,200,000 ms) gives
        // days 1, hours 29 % 24 = 5 and minutes 330 % 60 = 30. Seconds are dropped.
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", days, hours, minutes);
    }

    /**
     * The last minute of a countdown: the seconds left ("45").
     */
    public static String CountDownSeconds(long millis) {
        // Counts total seconds, not seconds modulo 60, so the text is meant for the last minute.
        // 75,000 ms would give "75".
        return String.format(Locale.US, "%02d", TimeUnit.MILLISECONDS.toSeconds(millis));
    }

    /**
     * The instant at which the day of the given instant starts (device time zone).
     */
    public static long DateWithoutTime(long millis) {
        // Uses the device time zone. The result is that zone's local midnight of the given
        // instant.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Today as an EPG day (EPG_DAY_FORMAT).
     */
    public static String getTodayInFormat() {
        // Locale.US keeps the digits ASCII in the EPG day text.
        return new SimpleDateFormat(EPG_DAY_FORMAT, Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * The EPG day before the given one; the same text back when it can't be read.
     */
    public static String getYesterdayInFormat(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(EPG_DAY_FORMAT, Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Adding -1 to the day of month rolls the calendar back across month and year ends.
            // The first of a month gives the previous month's last day.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            FoxLogger.e("ContentTools", "getYesterdayInFormat " + date);
            return date;
        }
    }

    /**
     * How many days the given EPG day lies after today: 0 today, -1 yesterday, 1 tomorrow; 0 when
     * the day can't be read.
     */
    public static Integer getRelativeNumberInBaseDate(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(EPG_DAY_FORMAT, Locale.US);
            long day = DateWithoutTime(format.parse(date).getTime());
            long today = DateWithoutTime(System.currentTimeMillis());
            // Rounding absorbs days of 23 or 25 hours around a DST change. A 23-hour gap divides
            // to about 0.96 and still counts as 1.
            return Math.round((day - today) / (float) TimeUnit.DAYS.toMillis(1));
        } catch (Exception e) {
            FoxLogger.e("ContentTools", "getRelativeNumberInBaseDate " + date);
            return 0;
        }
    }

    /**
     * The instant at which the EPG day that lies relativeDay days after today starts (its first
     * hour, device time zone).
     */
    public static long getEPGFirstHourByDayInMillis(int relativeDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateWithoutTime(System.currentTimeMillis()));
        // Adds calendar days rather than multiples of 24 hours, so the result stays at local
        // midnight across DST changes. A negative relativeDay goes back.
        calendar.add(Calendar.DAY_OF_MONTH, relativeDay);
        return calendar.getTimeInMillis();
    }

    /**
     * A match's date key (Result.getDateMatch, MATCH_DATE_FORMAT), under which the screens keep its
     * parsed instant.
     */
    public static String getStringDateMatch(Result result) {
        // Returns the result's text unchanged, so screens keyed by it match any other use of
        // getDateMatch.
        return result.getDateMatch();
    }

    /**
     * The day of a date given as MATCH_DATE_FORMAT, as the results' headers show it: the word for
     * today or tomorrow (localized), else the weekday and date ("sábado 14 dic"). The text back
     * when it can't be read.
     */
    public static String liveEventsStringTimeResults(String date, Context context) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(MATCH_DATE_FORMAT, Locale.US);
            // The text is read in the device time zone and reduced to that day's midnight. Only
            // then is it compared with today and tomorrow.
            long day = DateWithoutTime(format.parse(date).getTime());
            long today = DateWithoutTime(System.currentTimeMillis());
            if (day == today) {
                return DictionaryDB.getLocalizable(context, R.string.live_date_today);
            }
            // getEPGFirstHourByDayInMillis(1) is also a local midnight, so equality with day means
            // the date is tomorrow.
            if (day == getEPGFirstHourByDayInMillis(1)) {
                return DictionaryDB.getLocalizable(context, R.string.live_date_tomorrow);
            }
            // Weekday and month names follow the device locale.
            return new SimpleDateFormat("EEEE dd MMM", Locale.getDefault()).format(new Date(day));
        } catch (Exception e) {
            FoxLogger.e("ContentTools", "liveEventsStringTimeResults " + date);
            return date;
        }
    }

    /**
     * The results' date header of a match's instant (Result.getRealDateMatch), in the device time
     * zone: the same text for every match of one day (see liveEventsStringTimeResults).
     */
    public static String getDateNewResults(Long realDateMatch, Context context) {
        // The instant is turned into local MATCH_DATE_FORMAT text so the day label logic above can
        // be reused. realDateMatch must be non-null, as it is unboxed here.
        String date = new SimpleDateFormat(MATCH_DATE_FORMAT, Locale.US).format(new Date(realDateMatch));
        return liveEventsStringTimeResults(date, context);
    }

    /**
     * The local time ("21:30") of an EPG instant given in seconds.
     */
    public static String getEPGFormatTime(long seconds, Context context) {
        // Multiplies as long, so large second counts don't overflow an int.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /**
     * Now, as ISO 8601 in UTC ("2020-01-31T21:30:00Z").
     */
    public static String getDateISO8601() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** the date of the last customer send as DateSendTrack stores it (hours, minutes, seconds unpadded) */
    public static final String SEND_TRACK_FORMAT = "yyyy-MM-dd H:m:s";

    /**
     * Whether twenty hours or more have passed since lastSendDate (SEND_TRACK_FORMAT, device time
     * zone); false when it is empty or can't be read.
     */
    public static boolean twentyHour(String lastSendDate) {
        try {
            // Parsed in the device time zone. Exactly twenty hours counts as passed, 19 h 59 min
            // does not. A date in the future gives a negative difference and false.
            long last = new SimpleDateFormat(SEND_TRACK_FORMAT, Locale.US).parse(lastSendDate).getTime();
            return System.currentTimeMillis() - last >= TimeUnit.HOURS.toMillis(20);
        } catch (Exception e) {
            FoxLogger.e("ContentTools", "twentyHour " + lastSendDate);
            return false;
        }
    }

    /**
     * A time of day as text ("21:05").
     */
    public static String getFormatDateByTimeInt(int minutes, int hours) {
        // Arguments come minutes first but print hours first: (5, 21) gives "21:05".
        return String.format(Locale.US, "%02d:%02d", hours, minutes);
    }

    /** how many days the EPG day spinner offers, from yesterday on */
    public static final int EPG_DAYS = 7;

    /**
     * The EPG day spinner's days in order, each label (yesterday, today and tomorrow localized,
     * else the weekday and date) to its day in EPG_DAY_FORMAT: position 0 is yesterday, 1 today
     * (ConstantsEPG.DAYSPINNER).
     */
    public static Map<String, String> listNameDays(Context context) {
        // The LinkedHashMap keeps insertion order, so iteration order matches spinner positions.
        // Labels act as keys, so they must differ; the three fixed words and the dated weekdays
        // do.
        Map<String, String> days = new LinkedHashMap<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat(EPG_DAY_FORMAT, Locale.US);
        SimpleDateFormat labelFormat = new SimpleDateFormat("EEEE dd MMM", Locale.getDefault());
        // With EPG_DAYS 7 the loop runs relative -1 through 5: yesterday, today and five days
        // ahead.
        for (int relative = -1; relative < EPG_DAYS - 1; relative++) {
            Date day = new Date(getEPGFirstHourByDayInMillis(relative));
            String label;
            if (relative == -1) {
                label = DictionaryDB.getLocalizable(context, R.string.live_date_yesterday);
            } else if (relative == 0) {
                label = DictionaryDB.getLocalizable(context, R.string.live_date_today);
            } else if (relative == 1) {
                label = DictionaryDB.getLocalizable(context, R.string.live_date_tomorrow);
            } else {
                label = labelFormat.format(day);
            }
            days.put(label, dayFormat.format(day));
        }
        return days;
    }

    /** how many hours back an event that ended can still be played again */
    public static final int EPG_REVERSE_HOURS = 24;

    /**
     * The oldest start (epoch millis) of an event that can still be played again: now less
     * EPG_REVERSE_HOURS.
     */
    public static long getEPGReverseForHours() {
        // A plain 24-hour span counted back from this instant, not from midnight.
        return System.currentTimeMillis() - TimeUnit.HOURS.toMillis(EPG_REVERSE_HOURS);
    }

    /**
     * When an event starts, as its card or row shows it: the day (see liveEventsStringTimeResults)
     * and the local time, e.g. "Hoy 21:30". date is MATCH_DATE_FORMAT in local time; the text back
     * when it can't be read.
     */
    public static String liveEventsStringTime(String date, Context context) {
        try {
            // Parsing here checks the text and gives the start time. The day label parses the same
            // text again.
            Date start = new SimpleDateFormat(MATCH_DATE_FORMAT, Locale.US).parse(date);
            return liveEventsStringTimeResults(date, context) + " " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(start);
        } catch (Exception e) {
            FoxLogger.e("ContentTools", "liveEventsStringTime " + date);
            return date;
        }
    }

    /**
     * The same for a live event (liveEvents.Entry), from its start.
     */
    public static String liveEventsStringTime(ReverseElement event, Context context) {
        // The event's start becomes local MATCH_DATE_FORMAT text, so seconds are dropped before
        // the shared formatter runs.
        return liveEventsStringTime(new SimpleDateFormat(MATCH_DATE_FORMAT, Locale.US).format(new Date(event.getStartDateInMillis())), context);
    }

    /**
     * Scrolls the list so that position is at its top, stopping any fling first so it does not
     * carry the list on.
     */
    public static void scrollTo(int position, LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        recyclerView.stopScroll();
        // An offset of 0 puts the item's top edge at the list's top, not just somewhere on screen.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * How long ago a news item was published, in the device language ("hace 5 minutos"); dateMillis
     * in epoch millis.
     */
    public static String getTimeAgo(long dateMillis, Context context) {
        // The minimum resolution is a minute, so spans are reported in minutes or larger units,
        // never seconds.
        return DateUtils.getRelativeTimeSpanString(dateMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** the Localytics profile attributes of the favourites, which choose the pushes a user gets */
    public static final String PROFILE_FAVORITE_TEAMS = "favorite_teams";
    public static final String PROFILE_FAVORITE_COMPETITIONS = "favorite_competitions";

    /**
     * Hands the signed-in customer to Localytics: id, names and alert email. A signed-out user
     * clears the customer id.
     */
    public static void updateCustomerLocalytics(UserData userData) {
        // A signed-out user only clears the id. Names and email set earlier are not touched.
        if (!userData.userExist()) {
            Localytics.setCustomerId(null);
            return;
        }
        UserData.User user = userData.getCurrentUser();
        Localytics.setCustomerId(user.getId());
        // Without a profile only the customer id is sent.
        if (user.getProfile() != null) {
            Localytics.setCustomerFirstName(user.getProfile().getFirstName());
            Localytics.setCustomerLastName(user.getProfile().getLastName());
            Localytics.setCustomerEmail(user.getProfile().getAlertEmail());
        }
    }

    /**
     * Hands the names of the favourite teams and competitions to the Localytics profile, after
     * every change of the favourites.
     */
    public static void updateProfileNoticationLocalytics() {
        // Rebuilt from the whole favourites store on each call, so the attributes replace what was
        // sent before. No favourites sends empty arrays.
        List<String> teams = new ArrayList<>();
        for (Item item : FavoriteDB.getTeamItems(MasterBaseApplication.getContext()).getItems()) {
            teams.add(item.getTeam().getTeamName());
        }
        List<String> competitions = new ArrayList<>();
        for (Item item : FavoriteDB.getCompetitionItems(MasterBaseApplication.getContext()).getItems()) {
            competitions.add(item.getCompetition().getCompetitionName());
        }
        Localytics.setProfileAttribute(PROFILE_FAVORITE_TEAMS, teams.toArray(new String[0]));
        Localytics.setProfileAttribute(PROFILE_FAVORITE_COMPETITIONS, competitions.toArray(new String[0]));
    }

    /**
     * The category label of a news item: the localized title of the enabled sport whose tag name
     * is tagName, else tagName itself.
     */
    public static String getCategory(Context context, String tagName) {
        // The first enabled sport with a matching tag name wins. A null tagName never matches and
        // comes back as null.
        for (Sports.Categories category : Sports.getAllSports(context)) {
            if (tagName != null && tagName.equals(category.getTagname())) {
                return category.getTitle();
            }
        }
        return tagName;
    }
}
