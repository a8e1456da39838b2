/*
 * Static navigation helpers that turn domain objects into Intents and fragment transactions. Most
 * screen methods wrap their payload in a fresh SmartSaveMemory parcel under the key
 * _SmartSaveMemory and add screen-specific flags to a Bundle. They then go through the private
 * startActivity overloads, which set FLAG_ACTIVITY_REORDER_TO_FRONT so a running instance of the
 * target is brought forward. goToFirstActivity picks the opening screen from the stored user, a
 * DEEPLINK extra and whether the device is a TV. goToMatch routes by match status, and the
 * playback helpers choose VrActivity when Tools.isChannelVR says so.
 */
package com.valroto.olympics.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.valroto.olympics.EPG.helpers.channelhelper.ChannelNode;
import com.valroto.olympics.EPG.model.EPGByChannel;
import com.valroto.olympics.EPG.utils.ConvertEventsEPG;
import com.valroto.olympics.R;
import com.valroto.olympics.activies.CompetitionDetailsActivity;
import com.valroto.olympics.activies.DebugActivity;
import com.valroto.olympics.activies.ExpandedControlsActivity;
import com.valroto.olympics.activies.FavoriteActivity;
import com.valroto.olympics.activies.FavoritesAddActivity;
import com.valroto.olympics.activies.FoxRadioDetailActivity;
import com.valroto.olympics.activies.KillAppActivity;
import com.valroto.olympics.activies.LiveMatchActivity;
import com.valroto.olympics.activies.MainActivity;
import com.valroto.olympics.activies.NotificationsCustomAlertsActivity;
import com.valroto.olympics.activies.OnboardingActivity;
import com.valroto.olympics.activies.PostMatchActivity;
import com.valroto.olympics.activies.PreMatchActivity;
import com.valroto.olympics.activies.AccountActivity;
import com.valroto.olympics.activies.TeamDetailsActivity;
import com.valroto.olympics.activies.VrActivity;
import com.valroto.olympics.activies.WebViewActivity;
import com.valroto.olympics.activies.profile.ProfileLoginActivity;
import com.valroto.olympics.fragments.DynamicWebview;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.playbackflowv2.view.PlaybackViewActivity;
import com.valroto.olympics.utils.chromecast.Utils;
import com.valroto.olympics.utils.deeplinks.Deeplink;
import com.valroto.olympics.utils.deeplinks.HandleDeepLinkD2C;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Team;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.playerv2.MiniPlayer;
import com.valroto.playerv2.PlayerActivity;
import com.valroto.playerv2.data.MasterMetaData;
import com.valroto.tv.killApp.KillAppTVActivity;
import com.valroto.tv.main.MainActivityTV;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.jetbrains.annotations.Nullable;

public class ViewControler {

    public static final String TAG = ViewControler.class.getSimpleName();

    /**
     * Replaces whatever fragment occupies the container view and commits asynchronously; returns
     * the same fragment, or null if building or committing the transaction threw, for example a
     * commit after the activity's state was saved.
     */
    public static Fragment initFragment(FragmentActivity activity, int containter, Fragment fragment) {
        FoxLogger.d(TAG, "initFragment " + fragment);
        try {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(containter, fragment);
            fragmentTransaction.commit();
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Same as the FragmentActivity overload but with a manager supplied by the caller, such as a
     * child fragment manager.
     */
    public static Fragment initFragment(FragmentManager manager, int containter, Fragment fragment) {
        FoxLogger.d(TAG, "initFragment " + fragment);
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.replace(containter, fragment);
            fragmentTransaction.commit();
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static void startActivity(Context context, Class cls) {
        // Delegates with an empty Bundle, so every target started this way receives non-null
        // extras.
        ViewControler.startActivity(context, cls, new Bundle());
    }


    private static void startActivity(Context context, Class cls, Bundle extras) {
        FoxLogger.d(TAG, "startActivity " + cls);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an already running instance of cls to the top of
        // its task instead of creating another, and the new extras then arrive through
        // onNewIntent; a null extras is replaced by an empty Bundle.
        context.startActivity(new Intent(context, cls).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT).putExtras(extras != null ? extras : new Bundle()));
    }


    private static void startActivityForResult(Activity context, Class cls, Bundle extras, int requestCode) {
        FoxLogger.d(TAG, "startActivity " + cls);
        // No reorder flag here, so a new instance starts and its result returns to the calling
        // activity's onActivityResult under requestCode.
        context.startActivityForResult(new Intent(context, cls).putExtras(extras), requestCode);
    }


    // Starts an implicit intent with the given action and data uri
    private static void startActivity(Context context, String uri, String book) {
        FoxLogger.d(TAG, "startActivity " + uri);
        // The parameter named uri carries the action and book the address; goToActionView passes
        // Intent.ACTION_VIEW and a link, so a web URL opens in whatever app handles it, and
        // startActivity throws ActivityNotFoundException when none does.
        Intent intent = new Intent(uri, Uri.parse(book));
        context.startActivity(intent);
    }


    public static void goToMiniPlayer(Intent intent, Activity activity) {

        // From API 23 drawing over other apps needs a user grant: without it the overlay settings
        // screen for this package opens with request code 29134, and the mini player is not
        // started. Below API 23, or once granted, the intent is retargeted at the MiniPlayer
        // service, started, and this activity finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(permissionIntent, 29134);
        } else {
            // setClass changes only the target component, so the caller's extras and data reach
            // MiniPlayer unchanged.
            intent.setClass(activity, MiniPlayer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startService(intent);
            activity.finish();
        }
    }


    public static void goToWebViewActivity(Context context, String url, DynamicWebview.WebViewType webViewType, String title) {
        // The title and URL travel in SmartSaveMemory, while the WebViewType goes as a
        // Serializable under master_current_webview_type.
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setBaseTitle(title);
        _SmartSaveMemory.setWebviewUrl(url);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToCompetitionSearchActivity " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        bundle.putSerializable("master_current_webview_type", webViewType);
        startActivity(context, WebViewActivity.class, bundle);
    }


    public static void goToActionView(Context context, String url) {
        startActivity(context, Intent.ACTION_VIEW, url);
    }


    public static void goToDebugActivity(Context context) {
        startActivity(context, DebugActivity.class);
    }


    public static void goToKillAppActivity(Context context) {
        // MasterBaseActivity.getTV chooses between the TV and phone variants of the kill screen.
        if (MasterBaseActivity.getTV(context)) {
            startActivity(context, KillAppTVActivity.class);
        } else {
            startActivity(context, KillAppActivity.class);
        }
    }


    public static void goToMainActivity(Context context, Bundle extras) {
        if (extras == null)
            extras = new Bundle();
        startActivity(context, MainActivity.class, extras);
    }


    public static void goToFirstActivity(Activity context, Intent intent) {
        // Phones with no stored user and no DEEPLINK extra go to login with a slide-up transition,
        // TVs to MainActivityTV. Otherwise phones run the deeplink handler when the Deeplink has a
        // non-empty action name, else open MainActivity, and TVs again open MainActivityTV. For
        // example a signed-out phone launch carrying a DEEPLINK extra takes the else branch and
        // runs the deeplink without login.
        if (!UserData.getCurrentUserData(context).userExist() && !intentHasDeeplink(intent)) {
            if (!MasterBaseActivity.getTV(context)) {
                goToProfileLoginActivity(context, intent.getExtras());
                // Called right after the login activity is started, so the slide animations apply
                // to that transition.
                context.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            } else {
                startActivity(context, MainActivityTV.class, intent.getExtras());
            }
        } else {
            if (!MasterBaseActivity.getTV(context)) {
                Deeplink nDeeplink = intent.getParcelableExtra("DEEPLINK");
                // A Deeplink whose action name is null or empty falls through to MainActivity,
                // which then receives all extras including the DEEPLINK parcel.
                if (nDeeplink != null && nDeeplink.getActionName()!=null &&  !nDeeplink.getActionName().equals("")) {
                    HandleDeepLinkD2C.Companion.run(context, nDeeplink);
                    // Removing the extra after handling means a later pass over this intent finds
                    // no deeplink and does not run it again.
                    intent.removeExtra("DEEPLINK");
                } else {
                    goToMainActivity(context, intent.getExtras());
                }
            } else {
                startActivity(context, MainActivityTV.class, intent.getExtras());
            }
        }
    }


    /**
     * This and the next helper build the same SmartSaveMemory with the competition and differ only
     * in the boolean flag set, RESULT_POSITION here and TEAM_POSITION there.
     */
    public static void goToCompetitonDetailsActivity(Context context, Item competition) {
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setCompetition(competition);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToCompetitonDetailsActivity " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        bundle.putBoolean("RESULT_POSITION", true);
        startActivity(context, CompetitionDetailsActivity.class, bundle);
    }

    public static void goToCompetitonDetailsTeamsActivity(Context context, Item competition) {
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setCompetition(competition);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToCompetitonDetailsActivity " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        bundle.putBoolean("TEAM_POSITION", true);
        startActivity(context, CompetitionDetailsActivity.class, bundle);
    }

    /**
     * Team and competition both ride in SmartSaveMemory, and isCompetitionPosition is stored under
     * flag_position_CompetitionDetailsActivity.
     */
    public static void goToTeamDetailsActivity(Context context, Team team, Item competition, boolean isCompetitionPosition) {
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setTeam(team);
        _SmartSaveMemory.setCompetition(competition);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToTeamDetailsActivity " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        bundle.putBoolean("flag_position_CompetitionDetailsActivity", isCompetitionPosition);
        startActivity(context, TeamDetailsActivity.class, bundle);
    }


    /**
     * Same payload as goToTeamDetailsActivity, but started for a result with request code 0 and
     * without the reorder flag.
     */
    public static void goToTeamDetailsActivityForResult(Activity context, Team team, Item competition, boolean isCompetitionPosition) {
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setTeam(team);
        _SmartSaveMemory.setCompetition(competition);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToTeamDetailsActivity " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        bundle.putBoolean("flag_position_CompetitionDetailsActivity", isCompetitionPosition);
        startActivityForResult(context, TeamDetailsActivity.class, bundle, 0);
    }


    /**
     * Routes by result.getRealStatus(): FINAL opens PostMatchActivity and any status other than
     * LIVE or FINAL opens PreMatchActivity, both at once. LIVE first requests the event by match
     * code, and the screen is chosen inside the callback, so it opens only after that request
     * completes.
     */
    public static void goToMatch(final Context context, final Result result) {

        // Final because the onError callback below reuses this bundle after the method has
        // returned.
        final Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setResult(result);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToPreMatch " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);

        if(result.getRealStatus() == Result.Status.LIVE){

            RetrofitHelper.getLiveEventByMatchCode(context, result.getMatchCode(), new RetrofitSubscriber<EPGByChannel>(){
                @Override
                public void onNext(EPGByChannel eventsEpg) {
                    super.onNext(eventsEpg);

                    // Only the first programming entry of the response is converted; with a title,
                    // image and media URL the playback flow opens with the result attached and
                    // isNeedSaveChannel true, otherwise LiveMatchActivity opens with a fresh
                    // SmartSaveMemory holding the result.
                    Entry myEvent = ConvertEventsEPG.Companion.eventNewToEntry(eventsEpg.programming.get(0), context);
                    if( myEvent.getTitle() != null && myEvent.getImage() != null && myEvent.getMediaUrl() != null){
                        Item currentCompetition = new Item();
                        currentCompetition.setId(result.getCompetition().getId());
                        currentCompetition.setShield("");
                        currentCompetition.setMiddlewareId(result.getCompetition().getMiddlewareId());
                        currentCompetition.setCountryName("");
                        currentCompetition.setCompetitionAdName(result.getCompetition().getCompetitionAdName());
                        currentCompetition.setCompetitionParameters("");
                        currentCompetition.setCompetitionLogoUrl("");
                        currentCompetition.setCompetitionSlug(result.getCompetition().getCompetitionSlug());
                        currentCompetition.setCompetitionName(result.getCompetition().getCompetitionName());
                        currentCompetition.setCategoryNewsEs("");
                        currentCompetition.setCategoryNewsPt("");
                        currentCompetition.setMiddlewareIdBr("");
                        currentCompetition.setIntellicoreId("");
                        currentCompetition.setIntellicoreSeason("");
                        currentCompetition.setIsFav(false);

                        ViewControler.goToPlaybackFlowActivity(context, myEvent, true, result);
                    } else {
                        Bundle liveBundle = new Bundle();
                        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
                        _SmartSaveMemory.setResult(result);
                        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToPreMatch " + _SmartSaveMemory);
                        liveBundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);

                        ViewControler.startActivity(context, LiveMatchActivity.class, liveBundle);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed lookup falls back to LiveMatchActivity, using the bundle built
                    // before the request was sent.
                    ViewControler.startActivity(context, LiveMatchActivity.class, bundle);
                }
            });

        } else if (result.getRealStatus() == Result.Status.FINAL) {
            ViewControler.startActivity(context, PostMatchActivity.class, bundle);
        } else {
            ViewControler.startActivity(context, PreMatchActivity.class, bundle);
        }
    }


    /**
     * Same status routing as the two-argument goToMatch but without the live event lookup, so LIVE
     * goes straight to LiveMatchActivity; position is stored under offset.
     */
    public static void goToMatch(Context context, Result result, int position) {
        Bundle bundle = new Bundle();
        Log.d("Principal--",result.getId());
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setResult(result);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToPreMatch " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        bundle.putInt("offset",position);

        if(result.getRealStatus() == Result.Status.LIVE) {
            startActivity(context, LiveMatchActivity.class, bundle);
        } else if (result.getRealStatus() == Result.Status.FINAL){
            startActivity(context, PostMatchActivity.class, bundle);
        } else {
            startActivity(context, PreMatchActivity.class, bundle);
        }

    }


    public static void goToPlaybackFlowActivity(Context context, ChannelNode currentNode) {
        Bundle bundle = new Bundle();
        // The channel node goes under the key from PlaybackViewActivity.Companion.get_channel(),
        // alongside an empty SmartSaveMemory.
        bundle.putParcelable(PlaybackViewActivity.Companion.get_channel(), currentNode);
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToPlaybackFlowActivity " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        startActivity(context, PlaybackViewActivity.class, bundle);
    }



    public static void goToPlaybackFlowActivity(Context context, Competition competition, Entry currentEntry) {
        // Plays currentEntry through the overload below with isNeedSaveChannel true and no Result.
        goToPlaybackFlowActivity(context, currentEntry, true);
    }

    public static void goToPlaybackFlowActivity(Context context, Entry currentEntry, boolean isNeedSaveChannel) {
        goToPlaybackFlowActivity(context, currentEntry, isNeedSaveChannel, null);
    }

    /**
     * result may be null; Bundle accepts a null parcelable, so RESULTFORMATCH then simply reads
     * back as null.
     */
    public static void goToPlaybackFlowActivity(Context context, Entry currentEntry, boolean isNeedSaveChannel,  @Nullable Result result) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PlaybackViewActivity.Companion.get_entry(), currentEntry);
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        bundle.putBoolean(PlaybackViewActivity.Companion.get_isNeedSaveChannel(), isNeedSaveChannel);
        bundle.putParcelable("RESULTFORMATCH", result);

        // Tools.isChannelVR inspects the entry's media URL and decides whether VrActivity or
        // PlaybackViewActivity receives the same bundle.
        if (Tools.isChannelVR(currentEntry.getMediaUrl(), context)) {
            ViewControler.startActivity(context, VrActivity.class, bundle);
        } else {
            ViewControler.startActivity(context, PlaybackViewActivity.class, bundle);
        }

    }


    /**
     * carryTime is stored under the key from getChromecast_carry_time(); unlike the other playback
     * overloads this starts the activity directly, without the reorder flag, and finishes the
     * calling activity in both branches.
     */
    public static void goToPlaybackFlowActivity(Activity activity, Entry currentEntry, long carryTime) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PlaybackViewActivity.Companion.get_entry(), currentEntry);
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToPlaybackFlowActivityResult " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        bundle.putLong(PlaybackViewActivity.Companion.getChromecast_carry_time(), carryTime);
        if (Tools.isChannelVR(currentEntry.getMediaUrl(), activity))
        {
            activity.startActivity(new Intent(activity, VrActivity.class).putExtras(bundle));
            activity.finish();
        }
        else
        {
            activity.startActivity(new Intent(activity, PlaybackViewActivity.class).putExtras(bundle));
            activity.finish();
        }
    }



    /**
     * Opens the player on a stream whose access was granted: akamaiUrl goes in the intent's data,
     * where the player reads it; tplUrl, the title, the ad tag and, for a live event, its type
     * travel in the metadata, and the competition in _SmartSaveMemory.
     */
    public static void goToPlayer(Activity activity, String tplUrl, String akamaiUrl, boolean isLive, Entry entry, String tagDfp, Item competition) {
        MasterMetaData metaData = new MasterMetaData();
        metaData.setVideoPath(tplUrl);
        metaData.setTitle(entry.getTitle());
        metaData.setDfpTag(tagDfp);
        // For a non-live call the video and content types stay at whatever MasterMetaData sets by
        // default.
        if (isLive) {
            metaData.setVideoType(MasterMetaData.VIDEO_TYPE.LIVE);
            metaData.setContentType(MasterMetaData.CONTENT_TYPE.live);
        }
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setCompetition(competition);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToPlayer " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        bundle.putParcelable(PlayerActivity.METADATA, metaData);
        bundle.putParcelable(PlayerActivity.ENTRY, entry);
        // Started directly on the activity, so no reorder flag is set and the caller stays on the
        // back stack beneath the player.
        activity.startActivity(new Intent(activity, PlayerActivity.class).setData(Uri.parse(akamaiUrl)).putExtras(bundle));
    }


    /**
     * The radio Item is a different class from the competitions Item used elsewhere here; its
     * title also becomes the screen's base title.
     */
    public static void goToRadioDetailsActivity(Context context, com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item item) {
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setBaseTitle(item.getTitle());
        _SmartSaveMemory.setItem(item);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToRadioDetailsActivity " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        startActivity(context, FoxRadioDetailActivity.class, bundle);
    }


    public static void goToFavoritesActivity(Context context) {
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        // Titles for these screens come from DictionaryDB, looked up by string resource id for the
        // current context.
        _SmartSaveMemory.setBaseTitle(DictionaryDB.getLocalizable(context, R.string.favs_section_title));
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToFavoritesActivity " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        startActivity(context, FavoriteActivity.class, bundle);
    }

    public static void goToFavoritesAddActivity(Context context) {
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setBaseTitle(DictionaryDB.getLocalizable(context, R.string.favs_list_addToFavs));
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToFavoritesAddActivity " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        startActivity(context, FavoritesAddActivity.class, bundle);
    }


    /**
     * Writes into the caller's Bundle when one is given, so that Bundle gains a _SmartSaveMemory
     * entry; a null extras is replaced by a new Bundle.
     */
    public static void goToOnboardingFavoritesActivity(Context context, Bundle extras) {
        if (extras == null)
            extras = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setBaseTitle(DictionaryDB.getLocalizable(context, R.string.favs_list_addToFavs));
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToFavoritesActivity " + _SmartSaveMemory);
        extras.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        startActivity(context, OnboardingActivity.class, extras);
    }


    /**
     * Only presence of the parcel is checked; the action name is not examined, unlike the check in
     * goToFirstActivity.
     */
    public static boolean bundleHasDeeplink(Bundle bundle) {
        Deeplink nDeeplink = bundle.getParcelable("DEEPLINK");
        return nDeeplink != null;
    }


    /**
     * goToFirstActivity uses this so that a launch carrying a deeplink skips the login screen even
     * with no stored user.
     */
    public static boolean intentHasDeeplink(Intent intent) {
        Deeplink nDeeplink = intent.getParcelableExtra("DEEPLINK");
        return nDeeplink != null;
    }


    /**
     * Both notification helpers open NotificationsCustomAlertsActivity; this one carries only a
     * localized title, the next also the team, whose name serves as title.
     */
    public static void goToNotificationsCustomAlerts(Context context) {
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setBaseTitle(DictionaryDB.getLocalizable(context, R.string.notifications_profile_custom));
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToAlerts " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        startActivity(context, NotificationsCustomAlertsActivity.class, bundle);
    }


    public static void goToNotificationCenter(Context context, Team team) {
        Bundle bundle = new Bundle();
        SmartSaveMemory _SmartSaveMemory = new SmartSaveMemory();
        _SmartSaveMemory.setBaseTitle(team.getTeamName());
        _SmartSaveMemory.setTeam(team);
        FoxLogger.d(TAG, "startActivity _SmartSaveMemory goToAlerts " + _SmartSaveMemory);
        bundle.putParcelable("_SmartSaveMemory", _SmartSaveMemory);
        startActivity(context, NotificationsCustomAlertsActivity.class, bundle);
    }


    public static void goToChromecastPlayer(final Activity context, String link, Entry item, long carryTime) {

        // Returns without doing anything when no Cast session is current or it has no remote media
        // client, so neither the receiver nor any screen is touched then.
        final CastSession mCastSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        if (mCastSession == null)
            return;

        MediaLoadOptions.Builder mediaLoadOptionsBuilder = new MediaLoadOptions.Builder();
        mediaLoadOptionsBuilder.setAutoplay(true);
        // Playback starts automatically at carryTime, which the Cast load options treat as
        // milliseconds.
        mediaLoadOptionsBuilder.setPlayPosition(carryTime);

        final MediaInfo mediaInfo = Utils.MediaInfo(context, link, item);
        final RemoteMediaClient remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null)
            return;

        // The listener is added before load so the first status update is caught; on it the
        // expanded controls open, the listener removes itself so this happens once, and the
        // calling activity finishes.
        remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
            @Override
            public void onStatusUpdated() {
                Intent intent = new Intent(context, ExpandedControlsActivity.class);
                context.startActivity(intent);
                remoteMediaClient.removeListener(this);
                context.finish();
            }

            @Override
            public void onMetadataUpdated() {

            }

            @Override
            public void onQueueStatusUpdated() {

            }

            @Override
            public void onPreloadStatusUpdated() {

            }

            @Override
            public void onSendingRemoteMediaRequest() {

            }

            @Override
            public void onAdBreakStatusUpdated() {

            }
        });
        // Sends the MediaInfo built by Utils.MediaInfo from the link and entry to the receiver
        // with the options above.
        remoteMediaClient.load(mediaInfo, mediaLoadOptionsBuilder.build());
    }

    public static void goToProfileActivity(Context context) {
        startActivity(context, AccountActivity.class);
    }


    /**
     * Marks the launch with caller set to splashActivity; when extras is non-null this key is
     * written into the caller's own Bundle.
     */
    public static void goToProfileLoginActivity(Context context, Bundle extras) {
        if (extras == null)
            extras = new Bundle();
        extras.putString("caller", "splashActivity");
        startActivity(context, ProfileLoginActivity.class, extras);
    }

}
