/*
 * Static helpers that turn web-service models into flat lists of MasterListItem rows for news,
 * competitions, results, statistics, lineups and standings. They insert Header rows and
 * SimpleBanner ad rows at positions they compute while walking the input in order. Many of them
 * also stamp values such as country, category, type, rank or a selected flag onto the input
 * models. Other helpers append query parameters to media URLs to build playback links, parse and
 * format times, open other apps, dialogs or phone calls, and read and write the rate-app and
 * politics preferences. Static state is shared between calls: the ad counter tempCount, the format
 * cached by getDate and the team-stat order map built on first use.
 */
package com.valroto.olympics.utils.services;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.RelativeLayout;

import com.valroto.cores.billing.invoice.InvoiceDataBase;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.profile.ProfileEvergentInteractor;
import com.valroto.olympics.adapters.recycler.holders.PlayToPlayHolder;
import com.valroto.olympics.adapters.recycler.holders.TeamStatHolder;
import com.valroto.olympics.favorites.UtilsAddFavorites;
import com.valroto.olympics.fragments.CompetitionsStatisticsFragment;
import com.valroto.olympics.fragments.ResultsCardFragment;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.masters.MasterBaseApplication;
import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.parcelable.models.Header;
import com.valroto.olympics.parcelable.models.SimpleBanner;
import com.valroto.olympics.radio.RadioManager;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.favorites.FavoriteGroup;
import com.valroto.olympics.utils.favorites.db.FavoriteDB;
import com.valroto.olympics.utils.notification.center.ActivateNotificationCenter;
import com.valroto.olympics.utils.notification.center.alertas.AlertLevel;
import com.valroto.olympics.utils.notification.center.alertas.TeamsAlerts;
import com.valroto.olympics.utils.notification.center.database.NotificationsDB;
import com.valroto.olympics.utils.notification.center.database.TeamsNotification;
import com.valroto.olympics.utils.playservices.UtilPlayServices;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Group;
import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Standings;
import com.valroto.olympics.utils.services.foxsportsla.ws.StatisticCompetition.StatisticCompetition;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition_;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competitions;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Competition;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.DefaultTeam;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.PlayerInfo;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play.Play;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.statistics.Statistics;
import com.valroto.olympics.utils.services.foxsportsla.ws.stats.statistics.StatisticsTeam;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.Player;
import com.valroto.olympics.utils.services.foxsportsla.ws.teamstats.TeamStats;
import com.valroto.olympics.utils.services.intellicore.IntellicoreHelper;
import com.valroto.olympics.utils.services.intellicore.favoriteTeam.FavoriteTeam;
import com.valroto.olympics.utils.services.intellicore.statistics.MirroredStats;
import com.valroto.olympics.utils.services.intellicore.timeline.PlayToPlay;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.RadioPrograms;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.epgSports.Entries;
import com.valroto.olympics.utils.services.mulesoft.api.news.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.services.theplatform.TheplatformFeed;
import com.valroto.playerv2.PlayerActivity;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONException;

public class Tools {

    private static String TAG = "Tools";
    protected static Countdown timer;
    /**
     * Cache filled on the first call to getOrderHashMap and kept for the process;
     * prepareItemList(TeamStats) reuses its TeamStatOrder objects on every call.
     */
    private static HashMap<String, TeamStatHolder.TeamStatOrder> orderHashMap;

    /**
     * Number of news rows between banners on phones; prepareNews and addADS read it.
     */
    private static int _banner = 10;
    /**
     * Same banner interval for tablets, picked when the isTablet boolean resource is true; both
     * values are currently 10.
     */
    private static int _banner_tablet = 10;
    /**
     * Running position for addADS; static, so every caller of addADS advances the same counter.
     */
    private static int tempCount = 1;
    /**
     * Format cached by getDate; null until getDate first runs.
     */
    public static SimpleDateFormat simpleDateFormat;

    /**
     * Returns a copy of the news list. The first item is flagged as the header entry, and ad
     * banners are placed between the remaining items. The first item is cast to Entry, so the list
     * must start with a news Entry. The items are not copied, so setHeader changes the caller's
     * object.
     */
    public static List<MasterListItem> prepareNews(Context context, ArrayList<MasterListItem> news, Item competition) {
        ArrayList<MasterListItem> newList = new ArrayList<>();
        // The work is done on a copy of the list, so the caller's ArrayList keeps its own order
        // and size.
        ArrayList<MasterListItem> original = new ArrayList<>(news);
        if (original.size() > 0) {
            Entry entry = (Entry) original.get(0);
            entry.setHeader(true);
        }
        // Stays null when ads are off, and then the loop below adds no banners.
        String urlSection1 = null;
        // The interval is chosen per device class: _banner_tablet on tablets, _banner otherwise.
        boolean modeTablet = context.getResources().getBoolean(R.bool.isTablet);
        // A competition page gets the competition-news banner keyed by its slug; with no
        // competition the home news banner is used.
        if (ConfigurationDB.getConfig(context).isDisplayAds()) {
            if (competition != null) {
                urlSection1 = UIAManager.getBanner(UIAManager.Section.COMPETITION_NEWS, competition.getCompetitionSlug());
            } else {
                urlSection1 = UIAManager.getBanner(UIAManager.Section.HOME_NEWS);
            }
        }

        // The header item goes first with no banner in front of it.
        if (original.size() > 0) {
            newList.add(original.get(0));
        }
        // A banner goes in whenever (cont - 1) is a multiple of the interval, so it lands in front
        // of items 1, 11, 21 and so on. With 12 news items on a phone the result is [n0, banner,
        // n1..n10, banner, n11]. With a single item no banner is added.
        for (int cont = 1; cont < original.size(); cont++) {
            if ((cont - 1) % (modeTablet ? _banner_tablet : _banner) == 0 && urlSection1 != null) {
                SimpleBanner simpleBanner = new SimpleBanner(urlSection1, SimpleBanner.BANNER_SIZE.CUSTOM_320x50);
                newList.add(simpleBanner);
            }
            newList.add(original.get(cont));
        }
        return newList;
    }


    /**
     * Counter-based ad decision with shared state. A call with reset true sets tempCount to the
     * interval and returns false. After that, the first call returns true and drops the counter to
     * 1, and the next nine calls return false while it climbs back to 10. So with an interval of
     * 10 the calls after a reset return true on the 1st, 11th, 21st call and so on.
     */
    private static boolean addADS(boolean reset, boolean modeTablet) {
        if (reset) {
            tempCount = modeTablet ? _banner_tablet : _banner;
            return false;
        }
        // tempCount equals the interval only right after a reset or after nine false calls, which
        // makes the modulo test hit then.
        if (tempCount % (modeTablet ? _banner_tablet : _banner) == 0) {
            tempCount = 1;
            return true;
        }

        tempCount++;
        return false;
    }

    /**
     * Delegates to the String overload using the entry's channel id.
     */
    public static boolean isChannelAFA(com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry entry){
      return isChannelAFA(entry.getChannel());
    }
    /**
     * Case-insensitive match against the one premium channel urn; equalsIgnoreCase on the literal
     * makes a null channel return false instead of throwing.
     */
    public static boolean isChannelAFA(String channel){
       return "urn:tve:foxsportspremium".equalsIgnoreCase(channel);
    }

    /**
     * True only when the configuration's premiumArDvr flag is off, the entry is on the premium
     * channel and LiveEventHolder reports the event as ended. All three must hold, so live or
     * upcoming premium events are not affected.
     */
    public static boolean disableOnclickPremiumReverse(com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry entry, LiveEventHolder.States state){
  return !ConfigurationDB.getConfig(MasterBaseApplication.getContext()).premiumArDvr &&   Tools.isChannelAFA(entry) && state == LiveEventHolder.States.END;
    }




    /**
     * Returns true only when Google Play services is available and the shared CastContext already
     * has a current session. Any exception from the cast framework is printed and reported as
     * false.
     */
    public static boolean isCastAvailable(Context context) {
        boolean chromeCast = false;

        try {
            if (UtilPlayServices.isAvailable(context)) {
                CastSession castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
                if (castSession != null) {
                    chromeCast = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            chromeCast = false;
        }
        return chromeCast;

    }


    /**
     * The entry argument is not consulted: the answer is the configuration's
     * concurrency-basic-channel flag, the same for every entry.
     */
    public static boolean blockChannel(com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry entry, Context context) {
        return ConfigurationDB.getConfig(context).isConcurrencyBasicChannel();
    }


    /**
     * Tells whether a stream URL belongs to the configured VR media URL by comparing only the part
     * before its first '?'. A missing VR URL in the configuration gives false.
     */
    public static boolean isChannelVR(String url, Context context) {
        String vrMediaUrl = ConfigurationDB.getConfig(context).getVrMediaUrl();
        if (vrMediaUrl == null) {
            return  false;
        }

        // split takes a regex, so the question mark is escaped. For a configured value "a/b?c=1",
        // splitChannel[0] is "a/b", and any URL containing "a/b" matches.
        String[] splitChannel = vrMediaUrl.split("\\?");
        if (url.contains(splitChannel[0])) {
            return  true;
        } else {
            return  false;
        }
    }

    /**
     * Copies the formation player's PlayerInfo fields into a team-detail Player so screens that
     * take the detail model can show it. getPlayerInfo() must be non-null.
     */
    public static Player getWSPlayerFromFormationPlayer(com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player player) {
        Player wsPlayer = new Player();
        wsPlayer.setId(player.getPlayerInfo().getId());
        wsPlayer.setBirthDate(player.getPlayerInfo().getBirthDate());
        wsPlayer.setCountry(player.getPlayerInfo().getCountry());
        wsPlayer.setHeight(player.getPlayerInfo().getHeight());
        // The weight comes from getWeightValue rather than a getWeight accessor.
        wsPlayer.setWeight(player.getPlayerInfo().getWeightValue());
        wsPlayer.setPlayerName(player.getPlayerInfo().getPlayerName());
        wsPlayer.setPlayerNumberCompetition(player.getPlayerInfo().getPlayerNumberCompetition());
        wsPlayer.setPosition(player.getPlayerInfo().getPosition());
        return wsPlayer;
    }

    /**
     * Only id, logo URL and name are carried over; other Team fields keep their defaults.
     */
    public static Team getCompetitionTeamFromDefaultTeam(DefaultTeam defaultTeam){
        Team wsTeam = new Team();
        wsTeam.setId(defaultTeam.getId());
        wsTeam.setTeamLogoUrl(defaultTeam.getTeamLogoUrl());
        wsTeam.setTeamName(defaultTeam.getTeamName());
        return wsTeam;
    }

    /**
     * Today's date as eight digits, year then month then day, in the device's default time zone.
     */
    public static String getScheduleToday() {
        return getToday("yyyyMMdd");
    }

    /**
     * A new SimpleDateFormat is created per call, so concurrent callers do not share parser state.
     * It uses the default locale and time zone.
     */
    public static String getToday(String mask) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mask, Locale.getDefault());

        return simpleDateFormat.format(new Date());
    }

    /**
     * Parses an HTTP-style date with a weekday, day, English month name, time and zone name into
     * epoch milliseconds. Returns -1 when parsing fails or any other exception occurs.
     */
    public static long getGoogleTime(String texttime) {
        long time = -1;
        try {
            // Locale.ENGLISH keeps the weekday and month names parseable whatever the device
            // language is.
            Date date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).parse(texttime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Parses an ISO-like timestamp with seconds and a numeric zone offset into epoch milliseconds,
     * or -1 on failure.
     */
    public static long getMvpTime(String texttime) {
        long time = -1;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(texttime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" with no zone, so the text is read in the device's default time
     * zone. Returns -1 on failure.
     */
    public static long getCamTime(String texttime) {
        long time = -1;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(texttime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Opens the given app, passing data as its intent data when provided. If the package is not
     * installed, opens the market page for that package id instead.
     */
    public static void redirectToOtherApp(Context context, String packageName, @Nullable String data) {
        if (isPackageInstalled(packageName, context)) {
            // Reached only after isPackageInstalled has found the package.
            Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (data != null) {
                Uri uri = Uri.parse(data);
                LaunchIntent.setData(uri);
            }

            context.startActivity(LaunchIntent);
        } else {
            // Fallback when the package is missing: a VIEW intent on the market scheme, which the
            // store app on the device handles.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * Fires a VIEW intent for the given URI string and leaves the choice of handler to the system.
     */
    public static void redirectToUri(String ui, Context context) {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(ui));
        context.startActivity(in);
    }

    /**
     * Asynchronous flow that reports to subscriber. With no logged-in user, onError fires at once.
     * Otherwise a temporary token is requested for the user's subscriber ID. When the response
     * parses, the configured web_turner service URL is opened and onComplete is called. A failed
     * request or an unreadable body goes to onError.
     */
    public static void goToTurner(final Context context, String sub, final PlayerActivity.ResponseTurner subscriber) {
        if (UserData.getCurrentUserData(context).userExist()) {
            // The fixed arguments "CREDIT_BASED" and "1" are passed through to
            // RetrofitHelper.generateTempToken unchanged.
            RetrofitHelper.generateTempToken(context, UserData.getCurrentUserData(context).getCurrentUser().getSubscriberID(), "CREDIT_BASED", "1", new RetrofitSubscriber<ResponseBody>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    subscriber.onError(e);
                }

                @Override
                public void onNext(ResponseBody value) {
                    super.onNext(value);
                    // The response body is read once with string(); the body cannot be read again
                    // after that.
                    try {
                        // Reading "token" makes sure the body is a JSON object with that key; if
                        // either check fails, a JSONException reaches the catch below and the page
                        // is not opened.
                        JSONObjectInstrumentation.init(value.string()).getString("token");
                        // The page opens before onComplete, so the subscriber learns of completion
                        // only after the activity has been started.
                        Tools.redirectToUri(ConfigurationDB.getService(context, ConfigurationDB.Services.web_turner).getUrl(), context);
                        subscriber.onComplete();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                    }


                }
            });
        } else {
            // No network call is made when there is no current user; the subscriber gets a plain
            // Throwable.
            subscriber.onError(new Throwable("User doesn't exists"));

        }


    }


    /**
     * Uses getPackageInfo as an existence test: NameNotFoundException means the package is not
     * installed.
     */
    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a playback URL from the first media content of a platform feed. The feed must have at
     * least one content entry. Parameters are appended with '&', so the file URL is expected to
     * carry a query already.
     */
    public static String getTPLUrlFromChannels(TheplatformFeed theplatformFeed, String auth) {
        String tpafsUrl = null;
        String channelTPLUrl = theplatformFeed.getMedia$content().get(0).getPlfile$url();
        // For auth "T" the result is fileUrl + "&manifest=m3u&format=redirect&auth=T".
        tpafsUrl = channelTPLUrl + "&manifest=" + "m3u" + "&format=" + "redirect" + "&auth=" + auth;
        return tpafsUrl;
    }

    /**
     * Redirect-format URL for a live event, with the event's start and end appended as timestamps.
     * The context parameter is not read.
     */
    public static String getTPLUrlFromLiveEvents(com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry liveEvents, String auth, Context context) {
        String tpafsUrl = "";
        String channelTPLUrl = liveEvents.getMediaUrl();
        // A LIVE event gets switch=sto with only its start; any other state gets switch=repg with
        // both start and end, so the stream covers a fixed window.
        if (LiveEventHolder.currentState(liveEvents) == LiveEventHolder.States.LIVE) {
            tpafsUrl = channelTPLUrl + "&manifest=" + "m3u" + "&format=" + "redirect" + "&switch=sto" + "&akstart=" + liveEvents.getStartDate() + "&auth=" + auth;
        } else {
            tpafsUrl = channelTPLUrl + "&manifest=" + "m3u" + "&format=" + "redirect" + "&switch=repg" + "&akstart=" + liveEvents.getStartDate() + "&akend=" + liveEvents.getEndDate() + "&auth=" + auth;
        }

        return tpafsUrl;
    }
    /**
     * SMIL-format URL for premium-channel events. It adds a client id but no switch or timestamps,
     * whatever the event's state. The base may be the audio URL when radio is selected.
     */
    public static String getTPLUrlFromLiveEventsAFA(com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry liveEvents, String auth, Context context) {

        String channelTPLUrl = getMediaURLVideoOrRadio(liveEvents, context);
                channelTPLUrl = channelTPLUrl + "&clientId=playerAndroid"+ "&manifest=" + "m3u"  + "&format=" + "SMIL" +  "&auth=" + auth;
        return channelTPLUrl;
    }

    /**
     * Returns the audio URL only when a context is given, radio mode is selected and the entry has
     * a non-empty audio URL; otherwise it returns the video media URL. A null context therefore
     * always yields the video URL.
     */
    public static String getMediaURLVideoOrRadio(com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry liveEvents, Context context) {
        if (context != null && RadioManager.isRadioSelect(context) && liveEvents.getAudioUrl() != null && !liveEvents.getAudioUrl().isEmpty() ) {
            return liveEvents.getAudioUrl();
        }
        return  liveEvents.getMediaUrl();
    }

    /**
     * SMIL counterpart of getTPLUrlFromLiveEvents. Whether start and end timestamps are appended
     * depends on the configuration's sendTimestampsMPX flag.
     */
    public static String getTPLUrlFromLiveEventsSMIL(com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry liveEvents, String auth, Context context) {
        String tpafsUrl = "";
        String channelTPLUrl = getMediaURLVideoOrRadio(liveEvents, context);
        // With the flag off, the live and non-live branches build the same URL with no switch or
        // timestamps. A null context skips this block and takes the timestamped branch.
        if ((context !=null ) && !ConfigurationDB.getConfig(context).sendTimestampsMPX) {
            if (LiveEventHolder.currentState(liveEvents) == LiveEventHolder.States.LIVE) {
                tpafsUrl = channelTPLUrl + "&manifest=" + "m3u" + "&format=" + "SMIL" + "&auth=" + auth;
            } else {
                tpafsUrl = channelTPLUrl + "&manifest=" + "m3u" + "&format=" + "SMIL" + "&auth=" + auth;
            }

        } else {
            // Same sto/repg rule as getTPLUrlFromLiveEvents: live events carry only akstart,
            // others carry akstart and akend.
            if (LiveEventHolder.currentState(liveEvents) == LiveEventHolder.States.LIVE) {
                tpafsUrl = channelTPLUrl + "&manifest=" + "m3u" + "&format=" + "SMIL" + "&switch=sto" + "&akstart=" + liveEvents.getStartDate() + "&auth=" + auth;
            } else {
                tpafsUrl = channelTPLUrl + "&manifest=" + "m3u" + "&format=" + "SMIL" + "&switch=repg" + "&akstart=" + liveEvents.getStartDate() + "&akend=" + liveEvents.getEndDate() + "&auth=" + auth;
            }
        }

        return tpafsUrl;
    }


    /**
     * Returns false when there is no configuration or no tracking-SDK status. Otherwise the
     * configured Segment flag decides, provided the key check on the first line does not mark the
     * key as disabled.
     */
    public static boolean isSegmentEnabled(Context context){
        boolean trackingSdkSegmentKeydisabled = "".equalsIgnoreCase("SEGMENT_WRITE_KEY_PLACEHOLDER");
        Configuration config = ConfigurationDB.getConfig(context);
        if (config!=null && config.getTrackingSdkStatus()!=null) {
            return (!trackingSdkSegmentKeydisabled && config.getTrackingSdkStatus().isSegment_enabled())?true:false;
        }
        return false;
    }
    /**
     * Camera streams only need the auth parameter appended to the URL they already have.
     */
    public static String getTPLUrlFromCams(String liveEvents, String auth) {
        return liveEvents + "&auth=" + auth;
    }

    /**
     * Fills the configured ad tag template by replacing every "{iuTag}" in it with tag, logs the
     * result and returns it. The configuration and its DFP tag must be present.
     */
    public static String getDFPTag(Context context, final String tag) {
        String urlTag;
        Configuration config = ConfigurationDB.getConfig(context);

        urlTag = config.getTagDfp().replace("{iuTag}", tag);

        FoxLogger.d(TAG, urlTag);

        return urlTag;
    }

    /**
     * Rewrites the space segment of a content URL by device class and subscription type. On TV the
     * standard app space becomes the 10ft space. For a streaming user the d2c variant of whichever
     * space applies is used. A phone user who is not streaming gets the URL back unchanged.
     */
    public static String changeSpace(String url, Context activity) {
        boolean streaming = UserData.getCurrentUserData(activity).isStreaming();
        boolean isTV = MasterBaseActivity.getTV(activity);
        String newUrl;
        // the build division is fixed to "prod", so the staging spaces are never chosen
        boolean isDebug = "prod".equalsIgnoreCase("stag");

        // The two debug branches are evaluated first, so when isDebug holds they take precedence
        // over the TV and default branches below.
        if (isDebug && !isTV) {
            newUrl = url.replace("foxsports-app", "foxsports-dev-app");
            if (streaming) {
                newUrl = newUrl.replace("foxsports-dev-app", "foxsports-dev-app-d2c");
            }
        } else if (isTV && isDebug) {
            newUrl = url.replace("foxsports-app", "foxsports-dev-10ft");
            if (streaming) {
                newUrl = newUrl.replace("foxsports-dev-10ft", "foxsports-dev-10ft-d2c");
            }
        } else if (isTV) {
            newUrl = url.replace("foxsports-app", "foxsports-10ft");
            if (streaming) {
                newUrl = newUrl.replace("foxsports-10ft", "foxsports-10ft-d2c");
            }
        } else {
            // Production non-TV: a single replace for streaming users, otherwise the input string
            // is returned as is.
            newUrl = streaming ? url.replace("foxsports-app", "foxsports-app-d2c") : url;
        }
        return newUrl;
    }

    /**
     * Flattens countries, then competitions, then items into one list, stamping each item with its
     * country name and the competition's category. The Item objects are the caller's own, so the
     * stamps stay on them. A null Competitions gives an empty list.
     */
    public static List<MasterListItem> prepareCompetitions(Context context, Competitions competitions, String countryFilter) {
        List<MasterListItem> itemList = new ArrayList<>();

        if (competitions != null) {
            for (int i = 0; i < competitions.getCountries().size(); i++) {
                String country = competitions.getCountries().get(i).getCountryName();
                List<Competition_> cat = competitions.getCountries().get(i).getCompetitions();
                for (int j = 0; j < cat.size(); j++) {
                    Competition_ competition_ = cat.get(j);
                    String category = competition_.getCategory();

                    // Despite its name, countryFilter is matched case-insensitively as a substring
                    // of the competition name. An empty or null filter keeps every item.
                    if (countryFilter != null && !countryFilter.isEmpty()) {
                        List<Item> items = competition_.getItems();
                        for (int k = 0; k < items.size(); k++) {
                            Item item = items.get(k);

                            if (item.getCompetitionName().toLowerCase().contains(countryFilter.toLowerCase())) {
                                item.setCountryName(country);
                                item.setCategory(category);
                                itemList.add(item);
                            }
                        }
                    } else {
                        List<Item> items = competition_.getItems();
                        for (int k = 0; k < items.size(); k++) {
                            Item item = items.get(k);
                            item.setCountryName(country);
                            item.setCategory(category);
                            itemList.add(item);
                        }
                    }

                }
            }
        }


        return itemList;
    }

    /**
     * Returns a dial-ready number. The main phone is used when it is non-empty and made only of
     * digits, hyphens and whitespace; otherwise the business phone under the same test; otherwise
     * "". Hyphens and spaces are stripped, so "55-1234 5678" becomes "5512345678".
     */
    public static String realPhone(com.valroto.olympics.utils.services.foxplay.Provider.Entry provider) {
        // A main phone that contains letters or a plus sign fails the pattern, so the business
        // phone is tried next.
        if (provider.getPhone() != null && !provider.getPhone().equalsIgnoreCase("") && provider.getPhone().matches("(-|\\s|[0-9])*"))
            return provider.getPhone().replace("-", "").replace(" ", "");
        else if (provider.getBusinessPhone() != null && !provider.getBusinessPhone().equalsIgnoreCase("") && provider.getBusinessPhone().matches("(-|\\s|[0-9])*"))
            return provider.getBusinessPhone().replace("-", "").replace(" ", "");
        else
            return "";
    }

    /**
     * Builds the onboarding competition list: flattened like prepareCompetitions, sorted by
     * onboarding order and cut to the first ten. Promotion and the country check apply only when
     * no filter is given.
     */
    public static List<MasterListItem> prepareCompetitionsOnboarding(Context context, Competitions competitions, String countryFilter) {

        List<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item> allItems = new ArrayList<>();
        List<MasterListItem> itemList = new ArrayList<>();


        if (competitions != null) {
            for (int i = 0; i < competitions.getCountries().size(); i++) {
                String country = competitions.getCountries().get(i).getCountryName();
                List<Competition_> cat = competitions.getCountries().get(i).getCompetitions();
                for (int j = 0; j < cat.size(); j++) {
                    Competition_ competition_ = cat.get(j);
                    String category = competition_.getCategory();

                    // Filtered items skip both the promotion step and the empty-country check, and
                    // they get no type stamp.
                    if (countryFilter != null && !countryFilter.isEmpty()) {
                        List<Item> items = competition_.getItems();
                        for (int k = 0; k < items.size(); k++) {
                            Item item = items.get(k);

                            if (item.getCompetitionName().toLowerCase().contains(countryFilter.toLowerCase())) {
                                item.setCountryName(country);
                                item.setCategory(category);
                                allItems.add(item);
                            }
                        }
                    } else {
                        List<Item> items = competition_.getItems();
                        for (int k = 0; k < items.size(); k++) {
                            Item item = items.get(k);
                            // When the configuration enables promotion, the item matching either
                            // the promoted fox id or the promoted id is given order 0 so the sort
                            // below moves it to the front.
                            if (ConfigurationDB.getConfig(context).showPromoteCompetition) {
                                if (item.fox_id != null && item.fox_id.equalsIgnoreCase(UtilsAddFavorites.Companion.getFOX_ID_COMPETITION_PROMOTE()) ||
                                        item.getId() != null && item.getId().equalsIgnoreCase(UtilsAddFavorites.Companion.getID_COMPETITION_PROMOTE())) {
                                    item.setOnboarding_order(0);
                                }
                            }
                            // Items from a country with an empty name are left out of the
                            // onboarding list.
                            if (!country.equalsIgnoreCase("")) {
                                item.setCountryName(country);
                                item.setCategory(category);
                                item.setType(competitions.getSportType());

                                allItems.add(item);
                            }
                        }
                    }

                }
            }
        }

        // Collections.sort is stable, so items with equal onboarding order keep their flattened
        // order.
        Collections.sort(allItems, (mt1, mt2) -> Integer.compare(mt1.getOnboarding_order(), mt2.getOnboarding_order()));


            // At most ten rows; fewer when fewer items qualify.
            for (int i = 0; i < Math.min(allItems.size(), 10); i++) {
                itemList.add(allItems.get(i));
            }



        return itemList;
    }

    /**
     * Builds the full competition list for one sport, then inserts a country Header before each
     * new country. For football and baseball it also inserts a category sub-header before each new
     * category. Baseball keeps only items that UtilsAddFavorites treats as MLB. The input items
     * are mutated with country, category and, in most branches, type.
     */
    public static List<MasterListItem> prepareFullCompetitions(Competitions competitions, String countryFilter) {
        List<MasterListItem> nicList = new ArrayList<>();
        boolean isFutbol = false;

        if (competitions != null) {
            // The sport type must be non-null. "futbol" and "baseball" are compared
            // case-insensitively; any other sport takes the last branch with no sub-headers.
            if (competitions.getSportType().equalsIgnoreCase("futbol")) {
                isFutbol = true;
                for (int i = 0; i < competitions.getCountries().size(); i++) {
                    String country = competitions.getCountries().get(i).getCountryName();
                    List<Competition_> cat = competitions.getCountries().get(i).getCompetitions();
                    for (int j = 0; j < cat.size(); j++) {
                        Competition_ competition_ = cat.get(j);
                        String category = competition_.getCategory();

                        if (countryFilter != null && !countryFilter.isEmpty()) {
                            List<Item> items = competition_.getItems();
                            for (int k = 0; k < items.size(); k++) {
                                Item item = items.get(k);

                                if (item.getCompetitionName().toLowerCase().contains(countryFilter.toLowerCase())) {
                                    item.setCountryName(country);
                                    item.setCategory(category);
                                    nicList.add(item);
                                }
                            }
                        } else {
                            List<Item> items = competition_.getItems();
                            for (int k = 0; k < items.size(); k++) {
                                Item item = items.get(k);
                                item.setCountryName(country);
                                item.setCategory(category);
                                item.setType(competitions.getSportType());
                                nicList.add(item);
                            }
                        }

                    }
                }
            } else if (competitions.getSportType().equalsIgnoreCase("baseball")) {
                for (int i = 0; i < competitions.getCountries().size(); i++) {
                    String country = competitions.getCountries().get(i).getCountryName();
                    List<Competition_> cat = competitions.getCountries().get(i).getCompetitions();
                    for (int j = 0; j < cat.size(); j++) {
                        Competition_ competition_ = cat.get(j);
                        String category = competition_.getCategory();

                        if (countryFilter != null && !countryFilter.isEmpty()) {
                            List<Item> items = competition_.getItems();
                            for (int k = 0; k < items.size(); k++) {
                                Item item = items.get(k);

                                if (UtilsAddFavorites.Companion.isMLB(item.getCompetitionSlug()) && item.getCompetitionName().toLowerCase().contains(countryFilter.toLowerCase())) {
                                    item.setCountryName(country);
                                    item.setCategory(category);
                                    item.setType(competitions.getSportType());
                                    nicList.add(item);
                                }
                            }
                        } else {
                            List<Item> items = competition_.getItems();
                            for (int k = 0; k < items.size(); k++) {
                                Item item = items.get(k);
                                if (UtilsAddFavorites.Companion.isMLB(item.getCompetitionSlug())) {
                                    item.setCountryName(country);
                                    item.setCategory(category);
                                    item.setType(competitions.getSportType());
                                    nicList.add(item);
                                }
                            }
                        }

                    }
                }
                // Baseball sets the same flag as football, so it gets category sub-headers too.
                isFutbol = true;
            } else {
                for (int i = 0; i < competitions.getCountries().size(); i++) {
                    String country = competitions.getCountries().get(i).getCountryName();
                    List<Competition_> cat = competitions.getCountries().get(i).getCompetitions();
                    for (int j = 0; j < cat.size(); j++) {
                        Competition_ competition_ = cat.get(j);
                        String category = competition_.getCategory();

                        if (countryFilter != null && !countryFilter.isEmpty()) {
                            List<Item> items = competition_.getItems();
                            for (int k = 0; k < items.size(); k++) {
                                Item item = items.get(k);

                                if (item.getCompetitionName().toLowerCase().contains(countryFilter.toLowerCase())) {
                                    item.setCountryName(country);
                                    item.setCategory(category);
                                    item.setType(competitions.getSportType());
                                    nicList.add(item);
                                }
                            }
                        } else {
                            List<Item> items = competition_.getItems();
                            for (int k = 0; k < items.size(); k++) {
                                Item item = items.get(k);
                                item.setCountryName(country);
                                item.setCategory(category);
                                item.setType(competitions.getSportType());
                                nicList.add(item);
                            }
                        }

                    }
                }
            }
        }

        // True right after a country header is added; it makes the next category header go just
        // after that country header instead of before the item.
        boolean modeCountry = true;

        // The list grows while it is walked, so i is moved past the inserted rows. Football
        // example with A(X,c1), B(X,c1), C(X,c2), D(Y,c3) becomes [X, c1, A, B, c2, C, Y, c3, D]:
        // header X and sub c1 at i=0, nothing for B, sub c2 before C, then header Y and sub c3
        // before D.
        for (int i = 0; i < nicList.size(); i++) {

            String countryPrev = "";
            String countryBefore = "";
            boolean modeChange = true;

            try {
                // The cast is to Item; if the row before is a Header, the exception is printed and
                // modeChange keeps its default of true.
                if (i > 0) {
                    countryPrev = ((Item) nicList.get(i - 1)).getCountryName();
                }
                // A change is found by comparing country names case-insensitively with the row
                // before; the first row compares against "", so it always starts a country.
                modeChange = !countryPrev.equalsIgnoreCase(((Item) nicList.get(i)).getCountryName());


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The country header goes in at i, which shifts the item to i + 1.
            if (modeChange) {
                nicList.add(i, new Header(((Item) nicList.get(i)).getCountryName(), Header.Type.COMP_HEADER));
                modeCountry = true;
            }


            // Defaults to true so that a Header now at i (just inserted) counts as a category
            // change.
            boolean forceCategory = true;
            try {
                if (i > 0) {
                    countryBefore = ((Item) nicList.get(i - 1)).getCategory();
                }

                // When a header was just inserted at i, this test is skipped and the category row
                // is still forced.
                if (nicList.get(i) instanceof Item) {
                    forceCategory = !countryBefore.equalsIgnoreCase(((Item) nicList.get(i)).getCategory());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Right after a country header, the sub-header goes at i + 1, between the country
            // header and the item. Otherwise it goes at i, in front of the item.
            if (forceCategory && isFutbol) {
                if (modeCountry) {
                    modeCountry = false;
                    countryBefore = ((Item) nicList.get(i + 1)).getCategory();
                    nicList.add(i + 1, new Header(countryBefore, Header.Type.COMP_SUBHEADER));
                } else {
                    // After a country change the item has moved to i + 1, so its category is read
                    // there.
                    if (modeChange) {
                        countryBefore = ((Item) nicList.get(i + 1)).getCategory();
                    } else {
                        countryBefore = ((Item) nicList.get(i)).getCategory();
                    }

                    nicList.add(i, new Header(countryBefore, Header.Type.COMP_SUBHEADER));
                }

            }

            // Skips the rows just inserted: two after a country header with a category row, one
            // when only one header went in.
            if (modeChange && forceCategory) {
                i += 2;
            } else if (!forceCategory && modeChange) {
                i += 1;
            } else if (forceCategory && !modeChange) {
                i += 1;
            }

        }


        return nicList;
    }

    /**
     * Builds a results list. Home lists (no competition) get date and competition headers.
     * Competition lists with addSpace get the same plus ad placement around today and the
     * finished/upcoming boundary. Competition lists without addSpace get only date headers. cont
     * always equals newList.size(), so every add(cont, ...) appends. The input rows must all be
     * Result.
     */
    public static List<MasterListItem> prepareResults(Context context, ArrayList<MasterListItem> datalist, ResultsCardFragment.ResultType type, Item competition, boolean addSpace, boolean today) {
        ArrayList<MasterListItem> newList = new ArrayList<>();
        String url = null;


        // Banner choice: home results when there is no competition, the upcoming-events banner for
        // a competition in pre mode, the competition results banner otherwise. With ads off, url
        // stays null and no banners are added.
        if (ConfigurationDB.getConfig(context).isDisplayAds()) {
            if (competition == null) {
                url = UIAManager.getBanner(UIAManager.Section.HOME_RESULTS);
            } else {
                if (type != null && type == ResultsCardFragment.ResultType.pre) {
                    url = UIAManager.getBanner(UIAManager.Section.COMPETITION_PROXIMOS_EVENTOS, competition.getCompetitionSlug());
                } else {
                    url = UIAManager.getBanner(UIAManager.Section.COMPETITION_RESULTS, competition.getCompetitionSlug());
                }
            }
        }

        // Home list. The first result opens with a date header and a competition header (flag 1).
        // Later results on the same day and in the same competition add just the row. A new
        // competition on the same day adds a competition header with flag 0. A new day adds an
        // optional banner, then a date header, a competition header (flag 1) and the row.
        if (competition == null) {
            // Insertion index; kept equal to newList.size() by adding to it the exact number of
            // rows added.
            int cont = 0;
            for (int i = 0; i < datalist.size(); i++) {
                String dateA = "";
                String dateB = "";
                String dateBTimeZone = "";
                Result previous = null;
                try {
                    if (i > 0) {
                        previous = (Result) datalist.get(i - 1);
                    }
                    if (previous != null) {
                        Date date = new Date(previous.getRealDateMatch());
                        dateA = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    Date date = new Date(((Result) datalist.get(i)).getRealDateMatch());
                    dateB = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                    dateBTimeZone = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date));
                } catch (Exception e) {
                    e.printStackTrace();

                }
                Result result = ((Result) datalist.get(i));
                // previous is null only for the first row, or when reading the row before failed.
                if (previous == null) {
                    newList.add(cont, new Header(ContentTools.liveEventsStringTimeResults(dateBTimeZone, context), Header.Type.RESULTS_DATE_HEADER));
                    newList.add(cont + 1, new Header(result.getCompetition().getCompetitionName(), Header.Type.LIVE_HEADER, 1, result.getCompetition().getId()));
                    newList.add(cont + 2, result);
                    cont += 3;
                } else if (dateA.equalsIgnoreCase(dateB)) {
                    // Same day: only the competition decides whether a new competition header is
                    // needed.
                    String preCompetition = previous.getCompetition().getCompetitionName();
                    String currentCompetition = result.getCompetition().getCompetitionName();

                    if (preCompetition.equalsIgnoreCase(currentCompetition)) {
                        newList.add(cont, result);
                        cont += 1;
                    } else {
                        newList.add(cont, new Header(result.getCompetition().getCompetitionName(), Header.Type.LIVE_HEADER, 0, result.getCompetition().getId()));
                        newList.add(cont + 1, result);
                        cont += 2;
                    }
                } else {
                    // With today false, a banner goes before every new day's block. With today
                    // true, a banner goes in only when the day just finished is labelled today by
                    // the dictionary, that is, right after today's block.
                    if (!today && url != null) {
                        SimpleBanner simpleBanner = new SimpleBanner(url, SimpleBanner.BANNER_SIZE.CUSTOM_320x50);
                        newList.add(cont, simpleBanner);
                        cont++;
                    }else if (today) {
                        if (ContentTools.liveEventsStringTimeResults(dateA + " 00:00", context).equalsIgnoreCase(DictionaryDB.getLocalizable(context, R.string.live_date_today)) && url!=null) {
                            Log.d("BANNER_ADS",""+cont);
                            SimpleBanner simpleBanner = new SimpleBanner(url, SimpleBanner.BANNER_SIZE.CUSTOM_320x50);
                            newList.add(cont, simpleBanner);
                            cont++;
                        }
                    }
                    // The date and competition headers are added the same way whether or not the
                    // competition changed.
                    String currentCompetition = result.getCompetition().getCompetitionName();
                    String preCompetition = previous.getCompetition().getCompetitionName();

                    if (preCompetition.equalsIgnoreCase(currentCompetition)) {
                        newList.add(cont, new Header(ContentTools.liveEventsStringTimeResults(dateBTimeZone, context), Header.Type.RESULTS_DATE_HEADER));
                        newList.add(cont + 1, new Header(result.getCompetition().getCompetitionName(), Header.Type.LIVE_HEADER, 1, result.getCompetition().getId()));
                        newList.add(cont + 2, result);
                        cont += 3;
                    } else {
                        newList.add(cont, new Header(ContentTools.liveEventsStringTimeResults(dateBTimeZone, context), Header.Type.RESULTS_DATE_HEADER));
                        newList.add(cont + 1, new Header(result.getCompetition().getCompetitionName(), Header.Type.LIVE_HEADER, 1, result.getCompetition().getId()));
                        newList.add(cont + 2, result);
                        cont += 3;
                    }
                }

            }

        } else {

            // Competition list with space: headers as for home lists, but banners follow different
            // rules.
            if (addSpace) {
                int cont = 0;
                for (int i = 0; i < datalist.size(); i++) {
                    String dateA = "";
                    String dateB = "";
                    String dateBTimeZone = "";
                    Result previous = null;
                    try {
                        if (i > 0) {
                            previous = (Result) datalist.get(i - 1);
                        }
                        if (previous != null) {
                            Date date = new Date(previous.getRealDateMatch());
                            dateA = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Date date = new Date(((Result) datalist.get(i)).getRealDateMatch());
                        dateB = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                        dateBTimeZone = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date));
                    } catch (Exception e) {
                        e.printStackTrace();
                        dateB = "";
                    }

                    Result result = ((Result) datalist.get(i));
                    if (previous == null) {
                        newList.add(cont, new Header(ContentTools.liveEventsStringTimeResults(dateBTimeZone, context), Header.Type.RESULTS_DATE_HEADER));
                        newList.add(cont + 1, new Header(result.getCompetition().getCompetitionName(), Header.Type.LIVE_HEADER, 1, result.getCompetition().getId()));
                        newList.add(cont + 2, result);
                        cont += 3;
                    } else if (dateA.equalsIgnoreCase(dateB)) {
                        String preCompetition = previous.getCompetition().getCompetitionName();
                        String currentCompetition = result.getCompetition().getCompetitionName();

                        if (preCompetition.equalsIgnoreCase(currentCompetition)) {
                            newList.add(cont, result);
                            cont += 1;
                        } else {
                            newList.add(cont, new Header(result.getCompetition().getCompetitionName(), Header.Type.LIVE_HEADER, 0, result.getCompetition().getId()));
                            newList.add(cont + 1, result);
                            cont += 2;
                        }
                    } else {
                        // A banner goes in right after today's block. On other day changes, a
                        // banner goes in only where a FINAL result is followed by a PRE one on a
                        // day that is not today, marking where played matches end and upcoming
                        // ones begin.
                        if (ContentTools.liveEventsStringTimeResults(dateA + " 00:00", context).equalsIgnoreCase(DictionaryDB.getLocalizable(context, R.string.live_date_today))) {
                            if (url != null) {
                                SimpleBanner simpleBanner = new SimpleBanner(url, SimpleBanner.BANNER_SIZE.CUSTOM_320x50);
                                newList.add(cont, simpleBanner);
                                cont++;
                            }
                        } else {
                            if (previous.getRealStatus() == Result.Status.FINAL && result.getRealStatus() == Result.Status.PRE && !ContentTools.liveEventsStringTimeResults(dateB + " 00:00", context).equalsIgnoreCase(DictionaryDB.getLocalizable(context, R.string.live_date_today))) {
                                if (url != null) {
                                    SimpleBanner simpleBanner = new SimpleBanner(url, SimpleBanner.BANNER_SIZE.CUSTOM_320x50);
                                    newList.add(cont, simpleBanner);
                                    cont++;
                                }
                            }
                        }

                        String preCompetition = previous.getCompetition().getCompetitionName();
                        String currentCompetition = result.getCompetition().getCompetitionName();

                        if (preCompetition.equalsIgnoreCase(currentCompetition)) {
                            newList.add(cont, new Header(ContentTools.liveEventsStringTimeResults(dateBTimeZone, context), Header.Type.RESULTS_DATE_HEADER));
                            newList.add(cont + 1, new Header(result.getCompetition().getCompetitionName(), Header.Type.LIVE_HEADER, 1, result.getCompetition().getId()));
                            newList.add(cont + 2, result);
                            cont += 3;
                        } else {
                            newList.add(cont, new Header(ContentTools.liveEventsStringTimeResults(dateBTimeZone, context), Header.Type.RESULTS_DATE_HEADER));
                            newList.add(cont + 1, new Header(result.getCompetition().getCompetitionName(), Header.Type.LIVE_HEADER, 1, result.getCompetition().getId()));
                            newList.add(cont + 2, result);
                            cont += 3;
                        }
                    }

                }
            } else {


                // Competition list without space: no competition headers, only a date header at
                // each day change and the rows beneath it.
                int cont = 0;
                for (int i = 0; i < datalist.size(); i++) {
                    String dateA = "";
                    String dateB = "";
                    String dateBTimeZone = "";
                    Result previous = null;
                    try {
                        if (i > 0) {
                            previous = (Result) datalist.get(i - 1);
                        }
                        if (previous != null) {
                            Date date = new Date(previous.getRealDateMatch());
                            dateA = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Date date = new Date(((Result) datalist.get(i)).getRealDateMatch());
                        dateB = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                        dateBTimeZone = (new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date));
                    } catch (Exception e) {
                        e.printStackTrace();
                        dateB = "";
                    }
                    Result result = ((Result) datalist.get(i));
                    // The first row gets only a date header; the competition is implied by the
                    // screen.
                    if (previous == null) {
                        newList.add(cont, new Header(ContentTools.liveEventsStringTimeResults(dateBTimeZone, context), Header.Type.RESULTS_DATE_HEADER));
                        newList.add(cont + 1, result);
                        cont += 2;
                    } else if (dateA.equalsIgnoreCase(dateB)) {
                        String preCompetition = previous.getCompetition().getCompetitionName();
                        String currentCompetition = result.getCompetition().getCompetitionName();

                        if (preCompetition.equalsIgnoreCase(currentCompetition)) {
                            newList.add(cont, result);
                            cont += 1;
                        }
                    } else {
                        // Same banner rules as the addSpace branch: after today's block, or at the
                        // FINAL-to-PRE boundary on a day that is not today.
                        if (ContentTools.liveEventsStringTimeResults(dateA + " 00:00", context).equalsIgnoreCase(DictionaryDB.getLocalizable(context, R.string.live_date_today))) {
                            if (url != null) {
                                SimpleBanner simpleBanner = new SimpleBanner(url, SimpleBanner.BANNER_SIZE.CUSTOM_320x50);
                                newList.add(cont, simpleBanner);
                                cont++;
                            }
                        } else {
                            if (previous.getRealStatus() == Result.Status.FINAL && result.getRealStatus() == Result.Status.PRE && !ContentTools.liveEventsStringTimeResults(dateB + " 00:00", context).equalsIgnoreCase(DictionaryDB.getLocalizable(context, R.string.live_date_today))) {
                                if (url != null) {
                                    SimpleBanner simpleBanner = new SimpleBanner(url, SimpleBanner.BANNER_SIZE.CUSTOM_320x50);
                                    newList.add(cont, simpleBanner);
                                    cont++;
                                }
                            }
                        }
                        String preCompetition = previous.getCompetition().getCompetitionName();
                        String currentCompetition = result.getCompetition().getCompetitionName();

                        if (preCompetition.equalsIgnoreCase(currentCompetition)) {
                            newList.add(cont, new Header(ContentTools.liveEventsStringTimeResults(dateBTimeZone, context), Header.Type.RESULTS_DATE_HEADER));
                            newList.add(cont + 1, result);
                            cont += 2;
                        }

                    }

                }
            }
        }


        return newList;
    }

    /**
     * Pairs home and visiting statistics by index into MirroredStats rows. Only supported event
     * types are kept, and they are ordered as listSupported lists them. The visiting list must be
     * at least as long as the home list and aligned with it by index.
     */
    public static ArrayList<MirroredStats> prepareStatistics(Statistics statistics) {
        ArrayList<MirroredStats> listStats = new ArrayList<>();
        // Both the filter and the display order come from this list: goals first, penalties last.
        ArrayList<String> listSupported = new ArrayList<>();
        listSupported.add(PlayToPlayHolder.WsEvent.GOAL.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.OWN_GOAL.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.SHOT_ON_GOAL.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.SHOT.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.OFFSIDE.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.CORNER_KICK.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.FOUL.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.YELLOW_CARD.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.RED_CARD.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.PENALTI_OK.getWsEvent());
        listSupported.add(PlayToPlayHolder.WsEvent.PENALTI_NOT_OK.getWsEvent());

        for (int i = 0; i < statistics.getHomeTeam().size(); i++) {
            StatisticsTeam statEquipoLocal = statistics.getHomeTeam().get(i);
            StatisticsTeam statEquipoVisitante = statistics.getVisitingTeam().get(i);

            // A pair is kept only when the home label is supported and both sides report the same
            // type.
            if (listSupported.contains(statEquipoLocal.getStatsLabel())) {
                if (statEquipoLocal.getStatsType().equals(statEquipoVisitante.getStatsType())) {

                    // Own goals and both penalty outcomes are shown only when at least one side
                    // has a value above zero. Every other supported type is shown even at 0-0.
                    if (statEquipoLocal.getStatsType().equalsIgnoreCase(PlayToPlayHolder.WsEvent.OWN_GOAL.getWsEvent())) {
                        if (statEquipoLocal.getStatsValue() > 0 || statEquipoVisitante.getStatsValue() > 0) {
                            listStats.add(new MirroredStats(statEquipoLocal.getStatsValue(), statEquipoLocal.getStatsType(), statEquipoVisitante.getStatsValue()));
                        }
                    }else if (statEquipoLocal.getStatsType().equalsIgnoreCase(PlayToPlayHolder.WsEvent.PENALTI_NOT_OK.getWsEvent())) {
                        if (statEquipoLocal.getStatsValue() > 0 || statEquipoVisitante.getStatsValue() > 0) {
                            listStats.add(new MirroredStats(statEquipoLocal.getStatsValue(), statEquipoLocal.getStatsType(), statEquipoVisitante.getStatsValue()));
                        }
                    }else  if (statEquipoLocal.getStatsType().equalsIgnoreCase(PlayToPlayHolder.WsEvent.PENALTI_OK.getWsEvent())) {
                        if (statEquipoLocal.getStatsValue() > 0 || statEquipoVisitante.getStatsValue() > 0) {
                            listStats.add(new MirroredStats(statEquipoLocal.getStatsValue(), statEquipoLocal.getStatsType(), statEquipoVisitante.getStatsValue()));
                        }
                    }else {
                        listStats.add(new MirroredStats(statEquipoLocal.getStatsValue(), statEquipoLocal.getStatsType(), statEquipoVisitante.getStatsValue()));
                    }

                }
            }
        }

        // Orders rows by their type's position in listSupported, so a goal row sorts ahead of a
        // foul row.
        Collections.sort(listStats, (mirroredStats, t1) -> listSupported.indexOf(mirroredStats.getType()) < listSupported.indexOf(t1.getType()) ? -1 : 1);

        return listStats;
    }

    /**
     * Maps web-service plays onto timeline PlayToPlay objects one to one, keeping the list order.
     * The minutes become the offset and the half becomes the period.
     */
    public static List<PlayToPlay> adaptPlayToPlay(List<Play> list) {
        List<PlayToPlay> clonee = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Play play = list.get(i);
            PlayToPlay p = new PlayToPlay();
            p.setKind(play.getEventText());
            p.setPeriod(play.getEventHalf());
            p.setOffensivePlayer(play.getFirstPlayerName());
            p.setDefensivePlayer(play.getSecondPlayerName());
            // The second player's name fills both the defensive and the replaced slot, so the
            // holder can use whichever fits the event kind.
            p.setReplacedPlayer(play.getSecondPlayerName());
            p.setTeamId(play.getTeamId());
            p.setOffset(play.getMinutes());
            clonee.add(p);
        }
        return clonee;
    }

    /**
     * Top-scorer list: a SCORERS_HEADER with an empty title, then the goal entries ranked 1, 2, 3
     * in list order. A missing or empty goals list gives an empty result.
     */
    public static ArrayList<MasterListItem> prepareGoalStat(HashMap<String, List<StatisticCompetition>> data) {
        ArrayList<MasterListItem> goals = new ArrayList<>();

        List<StatisticCompetition> goalsTemp = data.get(CompetitionsStatisticsFragment.TypesStats.goals.getValue());

        if (goalsTemp != null && goalsTemp.size() > 0) {
            // The header is added only when there are rows, so an empty list stays empty.
            goals.add(new Header("", Header.Type.SCORERS_HEADER));


            // The rank is the 1-based list position and is written onto the caller's
            // StatisticCompetition objects.
            int order = 0;
            for (StatisticCompetition item : goalsTemp) {
                order++;
                item.setRealPosition(order);
                goals.add(item);
            }
        }
        return goals;
    }

    /**
     * Country and country logo are set to "" because the standings team info provides neither.
     */
    public static Team convertClasificationTeamToTeam(com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Team item) {
        Team team = new Team();
        team.setId(item.getTeamInfo().get_id());
        team.setCountry("");
        team.setCountryLogoUrl("");
        team.setTeamLogoUrl(item.getTeamInfo().getTeamLogoUrl());
        team.setTeamName(item.getTeamInfo().getTeamName());
        return team;
    }



    /**
     * Builds one block per selected key, in listSelected's order: a header, up to four ranked rows
     * and, when there are more than four, a see-more action that carries the key. For example, six
     * entries give a header, rows ranked 1 to 4 and the action; exactly four entries give four
     * rows and no action.
     */
    public static ArrayList<MasterListItem> initMultiStats(Context context, HashMap<String, List<StatisticCompetition>> data, Header.TouchListener listener, HashMap<String, String> listTitles, ArrayList<String> listSelected) {
        ArrayList<MasterListItem> stats = new ArrayList<>();

        for (int i = 0; i < listSelected.size(); i++) {
            String key = listSelected.get(i);
            // A key with no title mapping falls back to the key itself as the header text.
            String title = listTitles.get(key);
            if (title == null) {
                title = key;
            }
            stats.add(new Header(title, Header.Type.COMP_STATS_HEADER));

            List<StatisticCompetition> dataTemp = data.get(key);

            if (dataTemp != null) {
                // A missing data list leaves just the header for that key.
                if (dataTemp.size() > 4) {


                    int order = 0;
                    for (int j = 0; j < 4; j++) {
                        StatisticCompetition item = dataTemp.get(j);
                        order++;
                        item.setRealPosition(order);
                        stats.add(item);
                    }

                    // The action carries the stat key so the listener can tell which block to
                    // expand.
                    Header headerSeeMoreAction = new Header(DictionaryDB.getLocalizable(context, R.string.results_see_more_btn), Header.Type.BOTTOM_EXPAND_ACTION, key);
                    headerSeeMoreAction.setTouchListener(listener);
                    stats.add(headerSeeMoreAction);

                } else {
                    int order = 0;
                    for (StatisticCompetition item : dataTemp) {

                        order++;
                        item.setRealPosition(order);
                        stats.add(item);
                    }
                }

            }
        }
        return stats;
    }

    /**
     * The format is built once and cached in the shared static field. Its pattern uses HH, a 0 to
     * 23 hour clock, and parses in UTC. Returns null when the text cannot be parsed.
     */
    public static Date getDate(Context context, String textDate) {
        // The cached format is built on the first call and then reused, so a later change of the
        // default locale does not reach it. The dictionary locale refresh before it runs only on
        // that first call.
        if (simpleDateFormat == null) {
            DictionaryDB.RefreshLocalate(context);
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        Date date = null;
        try {
            date = simpleDateFormat.parse(textDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats epoch milliseconds to minute precision with a literal 'T' between date and time, in
     * GMT; seconds and milliseconds are dropped.
     */
    public static String getSimpleDateFormatInUTC(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm");
        // An unrecognised time zone ID falls back to GMT, so the output is GMT either way.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        return simpleDateFormat.format(time);
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm" time in UTC into the same form in the device's time zone. Returns
     * the text unchanged when it cannot be parsed.
     */
    public static String getLocalTime(String utcDate) {
        SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
        utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = utcFormat.parse(utcDate);
            // The output formatter has no time zone set, so it uses the device's; 12:00 UTC
            // becomes 09:00 on a device three hours behind.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return utcDate;
        }
    }

    /**
     * The day of a date as shown on screen, e.g. "05/08/2016"; "" for no date.
     */
    public static String getFullDate(Date date) {
        if (date == null) return "";
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date);
    }

    /**
     * The rows of the radio screen: one per show of the day's schedule, in the schedule's order.
     */
    public static List<MasterListItem> prepareRadioPrograms(Context context, RadioPrograms radioPrograms) {
        List<MasterListItem> itemList = new ArrayList<>();
        if (radioPrograms != null && radioPrograms.getItems() != null) {
            itemList.addAll(radioPrograms.getItems());
        }
        return itemList;
    }

    /**
     * Returns the second space-separated token, which is the time part for "yyyy-MM-dd HH:mm"
     * text, e.g. "x 18:30" gives "18:30". Text without a space is returned unchanged.
     */
    public static String showTime(String text) {

        String time = null;
        // split never returns null; the null test is redundant but harmless.
        String[] date = text.split(" ");
        if (date != null && date.length >= 2) {
            time = date[1];
        } else {
            time = text;
        }

        return time;
    }

    /**
     * Shows a blocking message dialog that cannot be dismissed by tapping outside or pressing
     * back; its single OK button closes it.
     */
    public static void showCustomDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getText(android.R.string.ok), (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Three-way rating prompt. Rate saves the time and opens the store page. Later saves the time
     * only. Never stores status false, which getRateAppStatus then reports in place of its default
     * of true.
     */
    public static void showRateMyAppDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(DictionaryDB.getLocalizable(context, R.string.rate_message))
                .setCancelable(false)
                .setTitle(DictionaryDB.getLocalizable(context, R.string.rate_title))
                .setPositiveButton(DictionaryDB.getLocalizable(context, R.string.rate_option1).toUpperCase(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The time is saved before leaving the app, so it is stored even if the
                        // store page fails to open.
                        Tools.saveRateAppTime(context, System.currentTimeMillis());
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse("market://details?id=com.ixtarex.foxsports"));
                        context.startActivity(marketIntent);
                    }
                })
                .setNegativeButton(DictionaryDB.getLocalizable(context, R.string.rate_option2).toUpperCase(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Saving the current time gives callers of getRateAppTime a fresh starting
                        // point for the next prompt.
                        Tools.saveRateAppTime(context, System.currentTimeMillis());
                    }
                })
                .setNeutralButton(DictionaryDB.getLocalizable(context, R.string.rate_option3).toUpperCase(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only the status is written here; the stored time is left as it was.
                        Tools.saveRateAppStatus(context, false);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Preference file for the politics version.
     */
    private static SharedPreferences getDataBase(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.POLITICS);
    }

    /**
     * Stored version, or 0 when none has been saved.
     */
    public static int getPoliticsVersion(Context context) {
        String PREF_VERSION_POLITICS = "Version";

        return getDataBase(context).getInt(PREF_VERSION_POLITICS, 0);
    }

    /**
     * Preference file shared by all the rate-app keys below.
     */
    private static SharedPreferences getDataBaseRateApp(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.RATE_APP);
    }

    /**
     * commit writes synchronously, so the value is on disk when this returns.
     */
    private static void saveRateAppStatus(Context context, boolean status) {
        String PREF_RATEAPP = "rateApp";
        getDataBaseRateApp(context).edit().putBoolean(PREF_RATEAPP, status).commit();

    }

    /**
     * Defaults to true, so a fresh install is treated as still willing to be asked.
     */
    public static boolean getRateAppStatus(Context context) {
        String PREF_RATEAPP = "rateApp";
        return getDataBaseRateApp(context).getBoolean(PREF_RATEAPP, true);
    }

    /**
     * Stored under "time"; saved synchronously with commit.
     */
    public static void saveRateAppTime(Context context, long time) {
        String PREF_TIME = "time";
        getDataBaseRateApp(context).edit().putLong(PREF_TIME, time).commit();
    }

    /**
     * With no stored time this returns the current moment, so the time elapsed since the last
     * prompt reads as zero.
     */
    public static long getRateAppTime(Context context) {
        String PREF_TIME = "time";
        return getDataBaseRateApp(context).getLong(PREF_TIME, System.currentTimeMillis());
    }

    /**
     * Stored under "first"; getRateAppFirstTime defaults to true.
     */
    public static void saveRateAppFirstTime(Context context, Boolean firstTime) {
        String PREF_FIRST = "first";
        getDataBaseRateApp(context).edit().putBoolean(PREF_FIRST, firstTime).commit();
    }

    /**
     * True until saveRateAppFirstTime writes false.
     */
    public static boolean getRateAppFirstTime(Context context) {
        String PREF_FIRST = "first";
        return getDataBaseRateApp(context).getBoolean(PREF_FIRST, true);
    }

    /**
     * Defaults to false, unlike the first-time flag.
     */
    public static boolean getRateAppFirstPlay(Context context) {
        String PREF_FIRST_PLAY = "firstplay";
        return getDataBaseRateApp(context).getBoolean(PREF_FIRST_PLAY, false);
    }

    public static void saveRateAppFirstPlay(Context context, Boolean firstPlay) {
        String PREF_FIRST_PLAY = "firstplay";
        getDataBaseRateApp(context).edit().putBoolean(PREF_FIRST_PLAY, firstPlay).commit();
    }

    /**
     * Wraps every competition of the sport in a FavoriteGroup with no second member. For baseball,
     * only MLB competitions are included. Items are stamped with country, category and sport type.
     * The Competitions argument must be non-null.
     */
    public static List<FavoriteGroup> prepareFavoritesCompetitions(Context context, Competitions competitionsFavorites) {
        List<FavoriteGroup> itemList = new ArrayList<>();

        for (int i = 0; i < competitionsFavorites.getCountries().size(); i++) {
            String country = competitionsFavorites.getCountries().get(i).getCountryName();
            String typeSport = competitionsFavorites.getSportType();
            List<Competition_> cat = competitionsFavorites.getCountries().get(i).getCompetitions();
            for (int j = 0; j < cat.size(); j++) {
                Competition_ competition_ = cat.get(j);
                String category = competition_.getCategory();
                List<Item> items = competition_.getItems();
                for (int k = 0; k < items.size(); k++) {
                    Item item = items.get(k);
                    // The sport test is made per item, though the sport type is the same for the
                    // whole feed.
                    if (UtilsAddFavorites.Companion.isBaseball(typeSport)) {
                        if (UtilsAddFavorites.Companion.isMLB(item.getCompetitionSlug())) {
                            item.setCountryName(country);
                            item.setCategory(category);
                            item.setType(typeSport);
                            itemList.add(new FavoriteGroup(item, null));
                        }
                    } else {
                        item.setCountryName(country);
                        item.setCategory(category);
                        item.setType(typeSport);
                        itemList.add(new FavoriteGroup(item, null));
                    }
                }
                FoxLogger.d("prepareFavoritesCompetitions", competition_.getCategory());
            }
        }

        return itemList;
    }

    /**
     * Copies the EPG entries in their given order into a new list and logs each title; the
     * argument must be non-null.
     */
    public static List<com.valroto.olympics.utils.services.mulesoft.api.epgSports.Entry> prepareEpgPrograms(Context context, Entries competitionsFavorites) {
        List<com.valroto.olympics.utils.services.mulesoft.api.epgSports.Entry> epgList = new ArrayList<>();

        for (int i = 0; i < competitionsFavorites.getEntries().size(); i++) {
            epgList.add(competitionsFavorites.getEntries().get(i));
            FoxLogger.d("prepareEpgPrograms", competitionsFavorites.getEntries().get(i).getTitle());
        }

        return epgList;
    }

    /**
     * Takes epoch seconds and returns the UTC wall-clock time as "HH:mm". For example, 3600 gives
     * "01:00".
     */
    public static String getHoubyLongTime(Long time) {
        String dateText;
        // Seconds are multiplied by 1000 because Date expects milliseconds.
        Date date = new Date(time * 1000);
        DateFormat simpleDateFormat = (new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateText = showTime(simpleDateFormat.format(date));

        return dateText;
    }

    /**
     * Formats epoch seconds as UTC wall-clock text and parses it back in the device's zone. The
     * result is shifted by the device's offset: 0 seconds on a device three hours behind UTC
     * returns 10,800,000 ms. Returns 0 if the text fails to parse.
     */
    public static long getUTCTime(Long time) {
        String dateText;
        Date date = new Date(time * 1000);
        DateFormat simpleDateFormat = (new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateText = simpleDateFormat.format(date);

        // No time zone is set on this parser, so it reads the UTC text as local time; that is
        // where the shift comes from.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = null;
        long timeS = 0;
        try {
            d = df.parse(dateText);
            timeS = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeS;
    }

    /**
     * Capitalises the first character: "goles" becomes "Goles". The text must be non-empty, since
     * charAt(0) throws on "".
     */
    public static String getFirtsCharToUpperCase(String text) {
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Builds the per-team alert settings from the favourite teams and the notification catalogue
     * and sends them to the backend. It records in preferences whether the send succeeded. Each
     * team gets the keys of its active notifications and a level: Fanatic or light-fan when the
     * keys equal that profile's set, otherwise custom.
     */
    public static void buildAlertsJsonObject(Context context) {
        FoxLogger.d(TAG, "INTELLICORE NOTIFICATIONS size " + FavoriteDB.getTeamItems(context).getItems().size());
        FoxLogger.d(TAG, "INTELLICORE NOTIFICATIONS size " + NotificationsDB.getNotifications(context).getNotifications().size());

        List<com.valroto.olympics.utils.notification.center.alertas.Team> teamList = new ArrayList<>();
        // The favourites list is read again on each pass, so this code expects it not to change
        // while the loop runs.
        for (int i = 0; i < FavoriteDB.getTeamItems(context).getItems().size(); i++) {
            List<String> itemsSelected = new ArrayList<>();
            Team team = FavoriteDB.getTeamItems(context).getItems().get(i).getTeam();
            // Select-all adds every notification key; otherwise only the keys that
            // TeamsNotification reports as active for this team.
            if (TeamsNotification.isSelectAll(context, team)) {
                for (int j = 0; j < NotificationsDB.getNotifications(context).getNotifications().size(); j++) {
                    FoxLogger.d(TAG, "INTELLICORE NOTIFICATIONS Add notification " + NotificationsDB.getNotifications(context).getNotifications().get(j).getKey());
                    itemsSelected.add(NotificationsDB.getNotifications(context).getNotifications().get(j).getKey());
                }
            } else {
                for (int j = 0; j < NotificationsDB.getNotifications(context).getNotifications().size(); j++) {
                    if (TeamsNotification.isActivate(context, team, NotificationsDB.getNotifications(context).getNotifications().get(j))) {
                        FoxLogger.d(TAG, "INTELLICORE NOTIFICATIONS Add notification " + NotificationsDB.getNotifications(context).getNotifications().get(j).getKey());
                        itemsSelected.add(NotificationsDB.getNotifications(context).getNotifications().get(j).getKey());
                    }
                }
            }
            // Profile matching compares size first and then containment, so the selected keys must
            // equal the profile's set. For a light-fan set of [a], a selection of [a] gives
            // "light-fan". For a fanatic set of [a,b,c], a selection of [a,b,d] gives "custom".
            AlertLevel alertLevel = null;
            if (!(NotificationsDB.getNotifications(context).getProfiles().getFanatic() == null || NotificationsDB.getNotifications(context).getProfiles().getFanatic().isEmpty())) {
                if (itemsSelected.size() == NotificationsDB.getNotifications(context).getProfiles().getFanatic().size()) {
                    if (itemsSelected.containsAll(NotificationsDB.getNotifications(context).getProfiles().getFanatic())) {
                        alertLevel = new AlertLevel("Fanatic", itemsSelected);
                    } else {
                        alertLevel = new AlertLevel("custom", itemsSelected);
                    }
                }
            }
            // This check runs after the Fanatic one, so when both profiles match, light-fan is the
            // level kept.
            if (!(NotificationsDB.getNotifications(context).getProfiles().getLightFan() == null || NotificationsDB.getNotifications(context).getProfiles().getLightFan().isEmpty())) {
                if (itemsSelected.size() == NotificationsDB.getNotifications(context).getProfiles().getLightFan().size()) {
                    if (itemsSelected.containsAll(NotificationsDB.getNotifications(context).getProfiles().getLightFan())) {
                        alertLevel = new AlertLevel("light-fan", itemsSelected);
                    } else {
                        alertLevel = new AlertLevel("custom", itemsSelected);
                    }
                }
            }

            // No profile of the same size: the level is custom with the selected keys.
            if (alertLevel == null) {
                alertLevel = new AlertLevel("custom", itemsSelected);
            }

            com.valroto.olympics.utils.notification.center.alertas.Team alertTeam = new com.valroto.olympics.utils.notification.center.alertas.Team(FavoriteDB.getTeamItems(context).getItems().get(i).getTeam().getId(), alertLevel);
            teamList.add(alertTeam);
        }

        // The first argument is the inverse of the notification center's activation state.
        TeamsAlerts teamsAlerts = new TeamsAlerts(!ActivateNotificationCenter.isActivate(context), teamList);
        FoxLogger.d(TAG, "INTELLICORE NOTIFICATIONS object" + teamsAlerts.toString());
        // The user id comes from the FIRST_TIME_DATAXPAND preferences, defaulting to 1 when none
        // is stored.
        IntellicoreHelper.putUsersTeamsNotifications(context, Integer.toString(CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.FIRST_TIME_DATAXPAND).getInt("INTELLICORE_USER_ID", 1)), teamsAlerts, new RetrofitSubscriber<TeamsAlerts>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                FoxLogger.d(TAG, "INTELLICORE NOTIFICATIONS send onCompleted");
                // A completed send clears the changed flag, so the settings count as delivered.
                CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", false).commit();
            }

            @Override
            public void onError(Throwable value) {
                super.onError(value);
                FoxLogger.d(TAG, "INTELLICORE NOTIFICATIONS send onError");
                // On error the flag is set back to true, leaving the change recorded as unsent.
                CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.NOTIFICATION_SERVICE).edit().putBoolean("ISINTELLICORE_NOTIFICATIONS_CHANGED", true).commit();
            }
        });
    }

    /**
     * Runs the profile check on a new background thread. When a user is logged in and a
     * configuration exists, the profile is refreshed. A denial logs the user out. Fresh data may
     * update a pending purchase transaction.
     */
    public static void checkHasLogged(final Context ctx){
        // The check runs off the calling thread, so this method returns before the profile request
        // finishes.
        Executors.newSingleThreadExecutor().execute(() -> {
            final boolean hasLogged = UserData.getCurrentUserData(ctx).userExist();
            if (hasLogged && ConfigurationDB.getConfig(ctx) != null)
                new ProfileEvergentInteractor().updateProfile(ctx, new ProfileEvergentInteractor.ListenerAccessProfile() {
                    @Override
                    public void denyError() {
                        // A denied profile logs the user out locally.
                        UserData.logOut(ctx);
                    }
                    @Override
                    public void updatedError() {
                    }
                    @Override
                    public void updatedData() {
                        // A pending transaction is updated with whether the refreshed user's
                        // status id differs from 1.
                        if (InvoiceDataBase.Companion.hasPendingTransaction(MasterBaseApplication.getContext()))
                            InvoiceDataBase.Companion.changePendingTransaction(MasterBaseApplication.getContext(), UserData.getCurrentUserData(MasterBaseApplication.getContext()).getCurrentUser().getUserStatus().getId() != 1);
                    }
                });
        });
    }

    /**
     * Returns a one-row list holding the favourite team, or an empty list when it is null; the
     * filter is not applied.
     */
    public static List<MasterListItem> prepareTopTeamsOnboarding(FavoriteTeam favoriteTeam, String countryFilter) {
        List<MasterListItem> itemList = new ArrayList<>();

        if (favoriteTeam != null){
            itemList.add(favoriteTeam);
        }

        return itemList;
    }

    /**
     * Builds the post-match lineup. An optional coach block comes first, then the players sorted
     * by weight, with a position header whenever the plural position differs from the row before.
     * For example GK, DF, DF, MF gives [GKs, GK, DFs, DF, DF, MFs, MF]. A position that comes back
     * after another one gets a second header.
     */
    public static List<MasterListItem> prepareActorLineUp(List<Player> lineUpTeam, String coachName, Context context) {
        // Sorts the caller's list in place in ascending weight; the grouping below relies on this
        // order.
        Collections.sort(lineUpTeam,
                (t0, t1) -> Long.compare(t0.getWeight(), t1.getWeight()) );
        List<MasterListItem> lineup = new ArrayList<MasterListItem>();
        String position = "";
        Player bench = null;

        // A coach name that is "" or a single space adds nothing; any other non-null name adds a
        // coach header and a synthetic Manager player with number -3.
        if (coachName != null){
            if (coachName.equalsIgnoreCase("") || coachName.equalsIgnoreCase(" ") || coachName.isEmpty()){

            }
            else {
                lineup.add(new Header("" + context.getResources().getString(R.string.postmatch_lineup_soccerCoach), Header.Type.TEAM_PLAYERS_HEADER));

                Player manager = new Player();
                manager.setPlayerNumber(-3);
                manager.setPlayerName(coachName);
                manager.setPosition("Manager");

                lineup.add(manager);
            }

        }

        // bench holds the previous player; while it is null (first player) a header is always
        // added.
        for (int i=0; i<lineUpTeam.size(); i++){

            Player item = lineUpTeam.get(i);
            if (bench==null){
                lineup.add((new Header(item.getPositionPlural(context), Header.Type.TEAM_PLAYERS_HEADER)));
                lineup.add(item);
                position = item.getPositionPlural(context);
            } else {
                // The header decision compares localised plural labels, so two raw positions with
                // the same plural label share one header.
                if (!position.equals(item.getPositionPlural(context))){
                    lineup.add((new Header(item.getPositionPlural(context), Header.Type.TEAM_PLAYERS_HEADER)));
                    lineup.add(item);
                    position = item.getPositionPlural(context);
                } else {
                    lineup.add(item);
                    position = item.getPositionPlural(context);
                }
            }
            bench = item;

        }

        return lineup;
    }

    /**
     * Same grouping as prepareActorLineUp for live formation players, reading the position and
     * weight through PlayerInfo. The coach is wrapped in a new PlayerInfo.
     */
    public static List<MasterListItem> prepareLiveActorLineUp(List<com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player> lineUpTeam, String coachName, Context context) {
        // Also sorts the caller's list in place, by the weight in PlayerInfo.
        Collections.sort(lineUpTeam,
                (t0, t1) -> Long.compare(t0.getPlayerInfo().getWeight(), t1.getPlayerInfo().getWeight()) );
        List<MasterListItem> lineup = new ArrayList<MasterListItem>();
        String position = "";
        com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player bench = null;

        // The same blank-name rule as prepareActorLineUp decides whether the coach rows appear.
        if (coachName != null){
            if (coachName.equalsIgnoreCase("") || coachName.equalsIgnoreCase(" ") || coachName.isEmpty()){

            }
            else {
                lineup.add((new Header ("" + context.getResources().getString(R.string.postmatch_lineup_soccerCoach), Header.Type.TEAM_PLAYERS_HEADER)));

                com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player manager = new com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player();
                PlayerInfo playerInfoM = new PlayerInfo();
                playerInfoM.setPlayerName(coachName);
                playerInfoM.setPlayerNumber(-3);
                playerInfoM.setPosition("Manager");

                manager.setPlayerInfo(playerInfoM);

                lineup.add(manager);
            }

        }

        // The first player always opens a header; after that a header appears only when the plural
        // label changes.
        for (int i=0; i<lineUpTeam.size(); i++){

            com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation.Player item = lineUpTeam.get(i);
            if (bench==null){

                if (item.getPlayerInfo().getPositionPlural(context) == context.getResources().getString(R.string.postmatch_lineup_goalkeepers)){
                    lineup.add((new Header(item.getPlayerInfo().getPosition(context), Header.Type.TEAM_PLAYERS_HEADER)));
                } else {
                    lineup.add((new Header(item.getPlayerInfo().getPositionPlural(context), Header.Type.TEAM_PLAYERS_HEADER)));
                }

                lineup.add(item);
                position = item.getPlayerInfo().getPositionPlural(context);
            } else {
                if (!position.equals(item.getPlayerInfo().getPositionPlural(context))){

                    if (item.getPlayerInfo().getPositionPlural(context) == context.getResources().getString(R.string.postmatch_lineup_goalkeepers)){
                        lineup.add((new Header(item.getPlayerInfo().getPosition(context), Header.Type.TEAM_PLAYERS_HEADER)));
                    } else {
                        lineup.add((new Header(item.getPlayerInfo().getPositionPlural(context), Header.Type.TEAM_PLAYERS_HEADER)));
                    }

                    lineup.add(item);
                    position = item.getPlayerInfo().getPositionPlural(context);
                } else {
                    lineup.add(item);
                    position = item.getPlayerInfo().getPositionPlural(context);
                }
            }
            bench = item;
        }
        return lineup;
    }


    /**
     * Returns a new list holding the same Result objects in the same order.
     */
    public static List<MasterListItem> prepareHistorial(List<com.valroto.olympics.utils.services.foxsportsla.ws.results.Result> historial) {
        List<MasterListItem> clasificationList = new ArrayList<>(historial);
        return clasificationList;
    }

    /**
     * Standings in which the team matching nameTeam or idTeam is marked as selected.
     */
    public static List<MasterListItem> prepareStandings(Context context, Standings standings, String nameTeam, String idTeam) {
        List<MasterListItem> clasificationList = new ArrayList<>();
        prepareItemList(context, clasificationList, standings, nameTeam, idTeam);
        return clasificationList;
    }

    /**
     * Full standings with no team marked.
     */
    public static List<MasterListItem> prepareStandings(Context context, Standings standings) {
        List<MasterListItem> clasificationList = new ArrayList<>();
        prepareItemList(context, clasificationList, standings);
        return clasificationList;
    }

    /**
     * Returns the first group containing a team whose id equals teamID, or null when none does.
     */
    public static Group getGroupTeam(List<Group> groups, String teamID) {
        for (int i = 0; i < groups.size(); i++) {
            Group group = groups.get(i);

            for (int j = 0; j < group.getTeams().size(); j++) {
                if (group.getTeams().get(j).getTeamInfo().get_id().equals(teamID)) {
                    return group;
                }
            }
        }
        return null;
    }


    /**
     * Short standings for one group: the top rows plus the selected team, then a see-more action.
     */
    public static List<MasterListItem> prepareStandings(Context context, Group groups, String nameTeam, Header.TouchListener listener) {
        List<MasterListItem> clasificationList = new ArrayList<>();
        prepareItemList(context, clasificationList, groups, nameTeam, listener);
        return clasificationList;
    }

    /**
     * Team statistics in the order set by the cached order map, with localised labels.
     */
    public static List<MasterListItem> prepareTeamStats(Context context, TeamStats teamStats) {
        List<MasterListItem> clasificationList = new ArrayList<>();
        prepareItemList(context, clasificationList, teamStats);
        return clasificationList;
    }

    /**
     * With one group or none, the generic team-standings title is used. With several groups, each
     * group's own title is shown, with "GROUP " replaced by the localised group word.
     */
    private static void prepareItemList(Context context, List<MasterListItem> list, Standings clasification) {
        for (int i = 0; i < clasification.getGroups().size(); i++) {
            Group group = clasification.getGroups().get(i);
            String titleGroup = null;
            // A single group has no meaningful group letter, so it gets the generic title.
            if (clasification.getGroups().size() <= 1) {
                titleGroup = DictionaryDB.getLocalizable(context, R.string.prematch_ranking_team_title);
                prepareItemGroup(list, group, titleGroup);
            } else {
                // Uppercasing comes first, so "Group A" becomes "GROUP A" and then the localised
                // word plus " A". Titles without "GROUP " followed by a space are only uppercased.
                titleGroup = group.getTitle().toUpperCase().replace("GROUP ", DictionaryDB.getLocalizable(context, R.string.prematch_ranking_group_header) + " ");
                prepareItemGroup(list, group, titleGroup);
            }
        }

    }

    /**
     * Same titling as the two-argument overload, but the rows are passed on for marking the
     * selected team.
     */
    private static void prepareItemList(Context context,List<MasterListItem> list, Standings clasification,  String nameTeam, String idTeam) {
        for (int i = 0; i < clasification.getGroups().size(); i++) {
            Group group = clasification.getGroups().get(i);
            String titleGroup = null;
            if (clasification.getGroups().size() <= 1) {
                titleGroup = DictionaryDB.getLocalizable(context, R.string.prematch_ranking_team_title);
                prepareItemGroup(list, group, titleGroup, nameTeam, idTeam);
            } else {
                titleGroup = group.getTitle().toUpperCase().replace("GROUP ", DictionaryDB.getLocalizable(context, R.string.prematch_ranking_group_header) + " ");
                prepareItemGroup(list, group, titleGroup, nameTeam, idTeam);
            }
        }

    }


    /**
     * Built on the first call and kept. Each entry maps a lower-case stat key to its display rank
     * and icon: goals 1, shots 2, penalty goals 3, penalty attempts 4, then passes, yellow cards,
     * red cards, fouls and corner kicks.
     */
    private static HashMap<String, TeamStatHolder.TeamStatOrder> getOrderHashMap() {
        if (orderHashMap == null) {
            orderHashMap = new HashMap<>();
            orderHashMap.put(TeamStatHolder.KeyTeamStat.penalty_kick_attempts.getKey(), new TeamStatHolder.TeamStatOrder(4, R.drawable.vc_pbp_penalti_missed));
            orderHashMap.put(TeamStatHolder.KeyTeamStat.penalty_kick_goals.getKey(), new TeamStatHolder.TeamStatOrder(3, R.drawable.vc_pbp_penalti_ok));
            orderHashMap.put(TeamStatHolder.KeyTeamStat.goals.getKey(), new TeamStatHolder.TeamStatOrder(1, R.drawable.vc_pbp_goal));
            orderHashMap.put(TeamStatHolder.KeyTeamStat.shots.getKey(), new TeamStatHolder.TeamStatOrder(2, R.drawable.vc_pbp_shot));
            orderHashMap.put(TeamStatHolder.KeyTeamStat.passes.getKey(), new TeamStatHolder.TeamStatOrder(5, R.drawable.vc_pbp_pass));
            orderHashMap.put(TeamStatHolder.KeyTeamStat.yellow_cards.getKey(), new TeamStatHolder.TeamStatOrder(6, R.drawable.vc_pbp_yellowcard));
            orderHashMap.put(TeamStatHolder.KeyTeamStat.red_cards.getKey(), new TeamStatHolder.TeamStatOrder(7, R.drawable.vc_pbp_redcard));
            orderHashMap.put(TeamStatHolder.KeyTeamStat.fouls.getKey(), new TeamStatHolder.TeamStatOrder(8, R.drawable.vc_pbp_foul));
            orderHashMap.put(TeamStatHolder.KeyTeamStat.corner_kicks.getKey(), new TeamStatHolder.TeamStatOrder(9, R.drawable.vc_pbp_cornerkick));

        }
        return orderHashMap;
    }

    /**
     * A new map on every call, so callers may change it freely. Ranks run from games played 1 to
     * offsides 8.
     */
    public static HashMap<String, TeamStatHolder.TeamStatOrder> getHashPlayerOrder() {
        HashMap<String, TeamStatHolder.TeamStatOrder> orderHashMap = new HashMap<>();
        orderHashMap.put(TeamStatHolder.KeyTeamStat.games.getKey(), new TeamStatHolder.TeamStatOrder(1, R.drawable.vc_pbp_games_played));
        orderHashMap.put(TeamStatHolder.KeyTeamStat.minutes.getKey(), new TeamStatHolder.TeamStatOrder(2, R.drawable.vc_pbp_minutes_played));
        orderHashMap.put(TeamStatHolder.KeyTeamStat.goals.getKey(), new TeamStatHolder.TeamStatOrder(3, R.drawable.vc_pbp_goal));
        orderHashMap.put(TeamStatHolder.KeyTeamStat.shots.getKey(), new TeamStatHolder.TeamStatOrder(4, R.drawable.vc_pbp_shot_on_goal));
        orderHashMap.put(TeamStatHolder.KeyTeamStat.assists.getKey(), new TeamStatHolder.TeamStatOrder(5, R.drawable.vc_pbp_assists));
        orderHashMap.put(TeamStatHolder.KeyTeamStat.yellow_cards.getKey(), new TeamStatHolder.TeamStatOrder(6, R.drawable.vc_pbp_yellowcard));
        orderHashMap.put(TeamStatHolder.KeyTeamStat.red_cards.getKey(), new TeamStatHolder.TeamStatOrder(7, R.drawable.vc_pbp_redcard));
        orderHashMap.put(TeamStatHolder.KeyTeamStat.offsides.getKey(), new TeamStatHolder.TeamStatOrder(8, R.drawable.vc_pbp_offside));
        return orderHashMap;
    }

    /**
     * Localised label for a player stat key, matched case-insensitively; an unknown key gives "".
     * Shots and shots on goal share the shot-on-goal label, and corner kicks and corners share one
     * label.
     */
    public static String getStringPlayerStat(Context mContext, String statsType) {
        int idString = 0;

        if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.goals.getKey())) {
            idString = R.string.postmatch_stats_goal;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.yellow_cards.getKey())) {
            idString = R.string.postmatch_stats_yellow_card;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.red_cards.getKey())) {
            idString = R.string.postmatch_stats_red_card;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.assists.getKey())) {
            idString = R.string.competition_stat_assists;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.passes.getKey())) {
            idString = R.string.competition_stat_cross;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.shots.getKey())) {
            // In this player version, shots take the shot-on-goal label; getStringTeamStat uses
            // the plain shot label instead.
            idString = R.string.postmatch_stats_shoot_on_goal;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.fouls.getKey())) {
            idString = R.string.postmatch_stats_foul;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.corner_kicks.getKey())) {
            idString = R.string.postmatch_stats_corner_kick;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.penalty_kick_attempts.getKey())) {
            idString = R.string.postmatch_stats_penalti_not_ok;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.penalty_kick_goals.getKey())) {
            idString = R.string.postmatch_stats_penalti_ok;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.shot_on_goal.getKey())) {
            idString = R.string.postmatch_stats_shoot_on_goal;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.fouls_suffered.getKey())) {
            idString = R.string.competition_stat_fouls;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.offsides.getKey())) {
            idString = R.string.postmatch_stats_offside;
        } else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.corners.getKey())) {
            idString = R.string.postmatch_stats_corner_kick;
        }else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.minutes.getKey())) {
            idString = R.string.player_stat_minutes;
        }
        else if (statsType.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.games.getKey())) {
            idString = R.string.player_stat_playedGames;
        }
        // 0 means no key matched, because no string resource id is 0.
        if (idString != 0) {
            statsType = DictionaryDB.getLocalizable(mContext, idString);
        } else {
            statsType = "";
        }
        return statsType;
    }

    /**
     * Team counterpart of getStringPlayerStat: same keys and same "" fallback, but shots map to
     * the plain shot label.
     */
    public static String getStringTeamStat(Context context, String key) {
        int idString = 0;
        if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.goals.getKey())) {
            idString = R.string.postmatch_stats_goal;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.yellow_cards.getKey())) {
            idString = R.string.postmatch_stats_yellow_card;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.red_cards.getKey())) {
            idString = R.string.postmatch_stats_red_card;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.assists.getKey())) {
            idString = R.string.competition_stat_assists;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.passes.getKey())) {
            idString = R.string.competition_stat_cross;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.shots.getKey())) {
            // This mapping differs from the player version, which uses the shot-on-goal label.
            idString = R.string.postmatch_stats_shoot;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.fouls.getKey())) {
            idString = R.string.postmatch_stats_foul;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.corner_kicks.getKey())) {
            idString = R.string.postmatch_stats_corner_kick;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.penalty_kick_attempts.getKey())) {
            idString = R.string.postmatch_stats_penalti_not_ok;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.penalty_kick_goals.getKey())) {
            idString = R.string.postmatch_stats_penalti_ok;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.shot_on_goal.getKey())) {
            idString = R.string.postmatch_stats_shoot_on_goal;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.fouls_suffered.getKey())) {
            idString = R.string.competition_stat_fouls;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.offsides.getKey())) {
            idString = R.string.postmatch_stats_offside;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.corners.getKey())) {
            idString = R.string.postmatch_stats_corner_kick;
        } else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.minutes.getKey())) {
            idString = R.string.player_stat_minutes;
        }
        else if (key.equalsIgnoreCase(TeamStatHolder.KeyTeamStat.games.getKey())) {
            idString = R.string.player_stat_playedGames;
        }
        if (idString != 0) {
            key = DictionaryDB.getLocalizable(context, idString);
        } else {
            key = "";
        }
        return key;
    }

    /**
     * Keeps only stats whose lower-cased label is in the order map, sorts them with
     * TeamStatHolder.StatComparator, relabels each from its type and appends them to list.
     */
    public static void prepareItemList(Context context, List<MasterListItem> list, TeamStats statsTeams) {

        List orderList = new ArrayList<>();


        for (int i = 0; i < statsTeams.getStats().size(); i++) {
            // Lookup uses the label in lower case, while the new label is taken from the stats
            // type below.
            TeamStatHolder.TeamStatOrder statTemp = getOrderHashMap().get(statsTeams.getStats().get(i).getStatsLabel().toLowerCase());
            if (statTemp != null) {
                // The order objects come from the shared cache, so this overwrites the stat stored
                // by any earlier call.
                statTemp.setTeamStat(statsTeams.getStats().get(i));
                orderList.add(statTemp);
            }
        }

        // The raw List lets StatComparator sort the TeamStatOrder entries.
        Collections.sort(orderList, new TeamStatHolder.StatComparator());


        for (int i = 0; i < orderList.size(); i++) {
            TeamStatHolder.TeamStatOrder teamStatOrder = (TeamStatHolder.TeamStatOrder) orderList.get(i);
            // The label is replaced in place on the TeamStats objects, so the caller's stats carry
            // the localised text afterwards.
            teamStatOrder.getTeamStat().setStatsLabel(getStringTeamStat(context,teamStatOrder.getTeamStat().getStatsType()));
            list.add(((TeamStatHolder.TeamStatOrder) orderList.get(i)).getTeamStat());

        }


    }


    /**
     * Short standings: a header, the first three teams, the selected team if it ranks lower, and a
     * see-more action with an empty key. A group without a title gets the generic team-standings
     * title.
     */
    public static void prepareItemList(Context contexto, List<MasterListItem> list, Group groups, String nameTeam, Header.TouchListener listener) {

        if (groups.getTitle() == null) {
            list.add((new Header(DictionaryDB.getLocalizable(contexto, R.string.prematch_ranking_team_title), Header.Type.CLASIFICATION_TEAM_STATS)));
        } else {
            String groupTemp = groups.getTitle().toUpperCase().replace("GROUP ", DictionaryDB.getLocalizable(contexto, R.string.prematch_ranking_group_header) + " ");
            list.add((new Header(groupTemp, Header.Type.CLASIFICATION_TEAM_STATS)));
        }

        for (int j = 0; j < groups.getTeams().size(); j++) {
            com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Team team = groups.getTeams().get(j);

            // The selected team is found by comparing its id with nameTeam.
            if (team.getTeamInfo().get_id().equals(nameTeam)) {
                team.setSelected(true);
            }


            // The counts are on the whole list and assume it starts empty, as prepareStandings
            // passes it. With only the header, the first three teams bring the size to 4.
            if (list.size() <= 3) {
                list.add(team);
            } else {
                // Once the size is 4, only the selected team can be added, which brings it to 5
                // and closes the list. If the selected team was among the top three, nothing more
                // is added.
                if (team.getTeamInfo().get_id().equals(nameTeam) && list.size() == 4) {
                    list.add(team);
                }
            }

        }
        // The action is appended whatever the group size, even when every team is already shown.
        Header header = new Header(DictionaryDB.getLocalizable(contexto, R.string.team_stats_standings_more), Header.Type.BOTTOM_EXPAND_ACTION, "");
        header.setTouchListener(listener);
        list.add(header);


    }

    /**
     * Sorts the group's teams in place by standing position, then adds a header and every team in
     * that order.
     */
    public static void prepareItemGroup(List<MasterListItem> list, Group group, String headerTitle) {

        // The sort changes the order of the group's own list, which later readers of the group
        // also see.
        Collections.sort(group.getTeams(), (t1, t2) -> Integer.compare(t1.getTeamPosition(), t2.getTeamPosition()));

        list.add((new Header(headerTitle, Header.Type.CLASIFICATION_HEADER)));

        for (int j = 0; j < group.getTeams().size(); j++) {
            com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.Team team = group.getTeams().get(j);
            list.add(team);

        }
    }

    /**
     * Same as the three-argument overload, and also marks as selected any team whose id equals
     * nameTeam or idTeam.
     */
    public static void prepareItemGroup(List<MasterListItem> list, Group group, String headerTitle,String nameTeam,String idTeam) {

        Collections.sort(group.getTeams(), (t1, t2) -> Integer.compare(t1.getTeamPosition(), t2.getTeamPosition()));

        list.add((new Header(headerTitle, Header.Type.CLASIFICATION_HEADER)));
        // The teams are added before they are marked; they are the same objects, so the selected
        // flags still show in the list.
        list.addAll(group.getTeams());

        // More than one team can be marked when nameTeam and idTeam match different teams.
        for (int i = 0; i < group.getTeams().size(); i++) {
            if (group.getTeams().get(i).getTeamInfo().get_id().equals(nameTeam) ||
                    group.getTeams().get(i).getTeamInfo().get_id().equals(idTeam)) {
                group.getTeams().get(i).setSelected(true);
            }
        }

    }

    /**
     * Maps a competition Item onto the results Competition model. The Intellicore season becomes
     * the season.
     */
    public static Competition convertCompetition(Item item) {
        Competition competition = new Competition();
        competition.setId(item.getId());
        competition.setCompetitionName(item.getCompetitionName());
        competition.setSeason(item.getIntellicoreSeason());
        competition.setMiddlewareId(item.getMiddlewareId());
        competition.setCompetitionAdName(item.getCompetitionAdName());
        competition.setCompetitionSlug(item.getCompetitionSlug());

        return competition;
    }

    /**
     * Reverse of convertCompetition. The competition id fills both id and intellicoreId, and the
     * season goes back into intellicoreSeason.
     */
    public static Item convertCompetitionToItem(Competition item) {
        Item competition = new Item();
        competition.setId(item.getId());
        // The Competition model has a single id, so it serves as the Intellicore id too.
        competition.setIntellicoreId(item.getId());
        competition.setCompetitionName(item.getCompetitionName());
        competition.setIntellicoreSeason(item.getSeason());
        competition.setMiddlewareId(item.getMiddlewareId());
        competition.setCompetitionAdName(item.getCompetitionAdName());
        competition.setCompetitionSlug(item.getCompetitionSlug());
        return competition;
    }

    /**
     * Alternating row background: even positions are white, odd positions light gray.
     */
    public static void changeCellsColor(int i, RelativeLayout convertview) {
        if (i % 2 == 0)
            convertview.setBackgroundColor(convertview.getContext().getResources().getColor(R.color.white));
        else
            convertview.setBackgroundColor(convertview.getContext().getResources().getColor(R.color.light_clean_gray));
    }

    /**
     * Places a phone call when CALL_PHONE is granted. Otherwise it asks for the permission with
     * request code 126 and returns without calling.
     */
    public static void callMSO(String number, Activity activity) {
        Log.d("Calling", "onCalling");
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + number));
        Log.d("Calling", "granted");
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);

        // Checked on every call because the user can revoke the permission at any time.
        if (permission == PackageManager.PERMISSION_GRANTED) {
            activity.startActivity(intent);
        } else {
            // The answer arrives in the activity's permission callback under code 126; the number
            // is not kept here for a later call.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE},
                    126);
        }

    }

    /**
     * Builds a team logo URL by choosing the logo template that belongs to the data vendor and
     * replacing its "[TEAM_ID]" placeholder with teamid.
     */
    public static String getVendorURLLogo(String teamid, String vendor, Context context) {

        // The vendor is compared in lower case, so the case labels must be lower case.
        switch (vendor.toLowerCase()) {
            case "stats.com":
                String logoURL = ConfigurationDB.getService(context, ConfigurationDB.Services.team_logo_url).getUrl();
                Log.d("RESULTS LOGO", logoURL.replace("[TEAM_ID]", teamid));
                return logoURL.replace("[TEAM_ID]", teamid);

            case "est3":
                String logoURL_est = ConfigurationDB.getService(context, ConfigurationDB.Services.team_logo_url_est3).getUrl();
                Log.d("RESULTS LOGO", logoURL_est.replace("[TEAM_ID]", teamid));
                return logoURL_est.replace("[TEAM_ID]", teamid);

            // Any vendor other than the two named ones uses the datafactory logo template.
            default:
                String logoURL_default = ConfigurationDB.getService(context, ConfigurationDB.Services.team_logo_url_datafactory).getUrl();
                Log.d("RESULTS LOGO", logoURL_default.replace("[TEAM_ID]", teamid));
                return logoURL_default.replace("[TEAM_ID]", teamid);
        }
    }
}
