/*
 * Routes an incoming deeplink to a screen of the app. run shows a loading dialog that cannot be
 * cancelled and waits a fixed delay. It then passes the link's token to tryToLogIn, whose request
 * chain always ends by calling back through LogInInterface. In that callback, run picks a
 * deepLink* helper from the content type and then dismisses the dialog. Each helper makes one or
 * two RetrofitHelper requests, and its subscriber callbacks open playback, a match, a radio
 * detail, a competition or a news page through ViewControler or ChromiumTools, or show an alert or
 * toast on failure. No mutable state is shared; every value travels as a parameter or as a
 * captured final.
 */
package com.valroto.olympics.utils.deeplinks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.valroto.olympics.EPG.model.EPGByChannel;
import com.valroto.olympics.EPG.model.Event;
import com.valroto.olympics.EPG.utils.ConvertEventsEPG;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.R;
import com.valroto.olympics.utils.ContentTools;
import com.valroto.olympics.utils.Countdown;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.chromium.ChromiumTools;
import com.valroto.olympics.utils.competitions.CompetitionsDB;
import com.valroto.olympics.utils.segment.SegmentApi;
import com.valroto.olympics.utils.segment.SegmentKeys;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competition_;
import com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Competitions;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.detail.ItemDetail;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.hasaccess.HasAccess;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.playerv2.Helpers.NewRelicHelper;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.segment.analytics.Traits;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every routing method is static, so callers invoke HandleDeepLink.run directly and never need an
 * instance.
 */
public class HandleDeepLink {

    /**
     * The query string ends in content_id=, so a caller builds a full match link by appending the
     * id directly, with no separator.
     */
    public final static String BASE_MATCH = "foxsports://weblinking?contentType=match&content_id=";
    /**
     * Built the same way as BASE_MATCH but for the event content type: the id is appended right
     * after content_id=.
     */
    public final static String BASE_EVENT = "foxsports://weblinking?contentType=event&content_id=";
    /**
     * Taken from the Deeplink class name, so log lines written here carry the same tag as that
     * class.
     */
    private static final String TAG = Deeplink.class.getSimpleName();

    public HandleDeepLink() {
    }

    /**
     * Takes a deeplink model and navigates to the app location according to the arguments.
     * It will first try to login with the deeplink's token and then display the content.
     */
    public static void run(Context context, Deeplink da) {

        // Type and id are logged before any dialog or request, so the incoming link is recorded
        // even when a later step fails.
        FoxLogger.d(TAG, "run type " + da.getContentType());
        FoxLogger.d(TAG, "run ID " + da.getContentId());

        // The dialog is captured by the delayed runnable and is dismissed only at the end of
        // onComplete. Because it cannot be cancelled, it covers the screen for the delay plus the
        // whole login chain.
        final AlertDialog alert = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle).create();
        alert.setTitle("");
        alert.setMessage(DictionaryDB.getLocalizable(context, R.string.home_pullDown_loading));
        alert.setCancelable(false);
        alert.show();

        // The Handler is bound to the looper of the calling thread, so the runnable, and the
        // dialog work inside it, run back on that thread after the delay computed from 3 seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // tryToLogIn calls onComplete on every branch: no token, request error, error code
                // in the reply, denied access, and profile success or failure. Routing therefore
                // always runs, logged in or not.
                tryToLogIn(context, da.getToken(), new LogInInterface() {
                    @Override
                    public void onComplete() {
                        // Most content types are matched case-sensitively against the enum names.
                        // Only DFMatch, channel and streaming below use equalsIgnoreCase.
                        if (da.getContentType().equals(Deeplink.PARAMETERS_KEYS.event_radio.name())) {

                            // For event_radio links the content id is the radio item code passed
                            // to the radio detail request.
                            deeplinkRadioDetail(context, da.getContentId());

                        } else if (da.getContentType().equals(Deeplink.PARAMETERS_KEYS.radio.name())) {
                            // General radio links have no destination
                        } else if (da.getContentType().equals(Deeplink.PARAMETERS_KEYS.news.name())) {

                            // The link is built from the configured news_link service URL by
                            // replacing the "[ID]" placeholder with the content id; for example, a
                            // template ending in "/news/[ID]" and id "42" gives ".../news/42". The
                            // cast requires the context to be an Activity.
                            ChromiumTools.openNews(
                                    (Activity) context,
                                    ConfigurationDB.getService(context, ConfigurationDB.Services.news_link).getUrl().replace("[ID]", da.getContentId()),
                                    "",
                                    "",
                                    0
                            );
                        } else if (da.getContentType().equals(Deeplink.PARAMETERS_KEYS.competition.name())) {

                            // For competition links the content id is treated as a competition
                            // slug and matched case-insensitively against the competitions list.
                            deepLinkCompetitions(context, da.getContentId());
                        } else if (da.getContentType().equals(Deeplink.PARAMETERS_KEYS.match.name())) {
                            // Match links for americano or baseball (sport type compared ignoring
                            // case) are looked up as live events by match code, with the
                            // competition id as fallback. Every other sport opens results by stats
                            // id, using the referrer as an offset.
                            if (Deeplink.TYPE_COMPETITION.americano.name().equalsIgnoreCase(da.getSportType())
                                    || Deeplink.TYPE_COMPETITION.baseball.name().equalsIgnoreCase(da.getSportType())) {
                                watchEventForCompetition(context, da.getCompetitionId(), da.getContentId());
                            } else {
                                deepLinkResult(context, da.getContentId(), da.getReferrer());
                            }
                        } else if (da.getContentType().equals(Deeplink.PARAMETERS_KEYS.event.name())) {
                            // Event links use the vendor id as well as the content id; the content
                            // id is reduced to a partner id inside deepLinkEvent.
                            deepLinkEvent(context, da.getContentId(), da.getVendorID());
                        } else if (da.getContentType().equals(Deeplink.PARAMETERS_KEYS.watch.name())) {
                            // Watch links follow the same partner-id lookup as event links, but
                            // decide between playback and match by the live state instead of
                            // timestamps.
                            deepLinkWatch(context, da.getContentId());
                        } else if (da.getContentType().equals(Deeplink.PARAMETERS_KEYS.playbyplay.name())) {
                            deepLinkPlaybyPlayIntellicore(context, da.getContentId(), da.getReferrer());
                        } else if (da.getContentType().equalsIgnoreCase(Deeplink.PARAMETERS_KEYS.DFMatch.name()) ||
                                da.getContentType().equalsIgnoreCase(Deeplink.PARAMETERS_KEYS.channel.name()) ||
                                da.getContentType().equalsIgnoreCase(Deeplink.PARAMETERS_KEYS.streaming.name())) {
                            // These content types are not handled
                        } else if (da.getContentType().equals(Deeplink.PARAMETERS_KEYS.watch_vr.name())) {
                            // VR watch links follow exactly the same flow as watch links.
                            deepLinkWatchVR(context, da.getContentId());
                        }
                        // Reached after whichever branch ran, including types with no destination,
                        // so the loading dialog never outlives the routing call.
                        alert.dismiss();
                    }
                });
            }
        }, Countdown.SecondsToMilliseconds(3));
    }

    /**
     * Login chain: exchange the deeplink token through getRealToken, read the new "token" from the
     * reply, check access with it, and if access is granted fetch and store the user profile. Any
     * failure along the way simply completes, so the user continues without a session.
     */
    private static void tryToLogIn(Context myContext, String token, final LogInInterface subscriber) {
        // A null or empty token skips all requests. onComplete is called before the log line, so
        // routing starts at once.
        if (token == null || token.equalsIgnoreCase("") || token.isEmpty()) {
            subscriber.onComplete();
            Log.d("ResultFirstToken", "no token");
            return;
        }
        // The exchange reply is read as raw JSON because success and failure come back in the same
        // body, told apart by the errorCode field.
        RetrofitHelper.getRealToken(myContext, token,
                new RetrofitSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        subscriber.onComplete();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        try {
                            // body.string() can throw IOException and the JSON parse can throw
                            // JSONException. Both are caught at the end of this method and still
                            // complete the chain.
                            JSONObject jsonObject = JSONObjectInstrumentation.init(body.string());
                            // A non-null errorCode means the token was rejected. The chain ends
                            // here, and routing continues without login.
                            if (!jsonObject.isNull("errorCode")) {
                                subscriber.onComplete();
                            } else {
                                // getString throws JSONException when "token" is absent, which
                                // lands in the catch below and completes.
                                final String tokenNew = jsonObject.getString("token");
                                // The new token is checked against a fixed resource string. The
                                // answer only decides whether the profile is fetched, not whether
                                // routing continues.
                                RetrofitHelper.hasAccess_v2(myContext, "urn:tve:fp", tokenNew, "free", "", new RetrofitSubscriber<HasAccess>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        Log.d("ResultFirstToken", "no hasaccess");
                                        // A failed access request is reported through
                                        // NewRelicHelper before the chain completes.
                                        NewRelicHelper.sendHasAccessResponse("urn:tve:fp", myContext, "urn:tve:fp");
                                        subscriber.onComplete();
                                    }
                                    @Override
                                    public void onNext(HasAccess hasAccess) {
                                        super.onNext(hasAccess);
                                        if(hasAccess.isHasAccess()){
                                            Log.d("ResultFirstToken", "hasaccess");
                                            // The profile request uses the exchanged token, not
                                            // the deeplink token.
                                            RetrofitHelper.getEvergentProfile(myContext, tokenNew, new RetrofitSubscriber<ResponseBody>() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    super.onError(e);

                                                    Log.d("ResultFirstToken", "evergent on error: " + e);
                                                    // getInterceptor comes from RetrofitSubscriber; the
                                                    // full response body is logged to help diagnose a
                                                    // failed profile request.
                                                    Log.d("ResultFirstToken", "evergent full body " + getInterceptor().getFullBody());
                                                    subscriber.onComplete();
                                                }

                                                @Override
                                                public void onNext(ResponseBody body) {
                                                    super.onNext(body);
                                                    try {
                                                        // The raw profile JSON is stored first, and
                                                        // userExist is then read from the stored data to
                                                        // decide whether the user is identified to
                                                        // analytics.
                                                        UserData.updateLocalUserData(myContext,body.string());
                                                        if(UserData.getCurrentUserData(myContext).userExist()){
                                                            Traits segmentTraits = new Traits();
                                                            // The profile id trait is always sent as "0" when
                                                            // identifying the user.
                                                            segmentTraits.put(SegmentKeys.keyProfileId.getName(), "0");
                                                            SegmentApi.getApi(myContext).identifySegment(UserData.getCurrentUserData(myContext).getCurrentUser()
                                                                    .getId(), segmentTraits, null);
                                                        }else{
                                                            Log.d("ResultFirstToken", "Loguin don't success");
                                                        }
                                                    } catch (IOException e) {
                                                        Log.d("ResultFirstToken", "cannot convert jsonstring " + e);
                                                        e.printStackTrace();
                                                    }
                                                    // Called after the try/catch, so routing continues
                                                    // whether the profile was stored or reading the body
                                                    // threw IOException.
                                                    subscriber.onComplete();
                                                }
                                            });
                                        }else{
                                            Log.d("ResultFirstToken", "no hasaccess");
                                            subscriber.onComplete();
                                        }
                                    }
                                });
                            }
                        } catch (IOException e) {
                            // An unreadable body still completes, so a broken exchange reply never
                            // leaves the dialog open.
                            subscriber.onComplete();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Also reached when "token" is missing from an otherwise valid reply.
                            subscriber.onComplete();
                        }
                    }
                });
    }

    /**
     * Looks up the fallback image of a channel, ignoring the "_br" suffix in Brazil.
     */
    private static String getImageChannel(Context context, String channel) {
        // In Brazil every "_br" in the name is removed before the lookup; for example,
        // "channel1_br" becomes "channel1". A name with no mapping returns an empty string rather
        // than null.
        Map<String, String> fallbackChannels = ConfigurationDB.getConfig(context).getFallbackChannels();
        if (SmartCountryCode.getCountryCode(context).equalsIgnoreCase("br")) {
            channel = channel.replace("_br", "");
        }
        if (fallbackChannels.containsKey(channel)) {
            return fallbackChannels.get(channel);
        }
        return "";
    }

    /**
     * Logs in with the given token and opens the live event of the given match code.
     */
    private static void deepLinkTurner(final Context myContext, String token, final String content_id) {
        // Same token exchange as tryToLogIn, but any failure before a live entry is found shows
        // the blocked-app toast and stops. Once an entry is found, every outcome of the access and
        // profile steps ends in goToLiveOrMatch.
        RetrofitHelper.getRealToken(myContext, token,
                new RetrofitSubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(myContext, myContext.getResources().getString(R.string.fallback_blockedApp), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        super.onNext(body);
                        try {
                            JSONObject jsonObject = JSONObjectInstrumentation.init(body.string());
                            if (!jsonObject.isNull("errorCode")) {
                                Toast.makeText(myContext, myContext.getResources().getString(R.string.fallback_blockedApp), Toast.LENGTH_SHORT).show();
                            } else {
                                final String tokenNew = jsonObject.getString("token");
                                // The live-event lookup starts only after the exchange succeeds,
                                // and it captures the new token for the access check that follows.
                                RetrofitHelper.getLiveEventByMatchCode(myContext, content_id, new RetrofitSubscriber<EPGByChannel>() {
                                    @Override
                                    public void onNext(EPGByChannel eventsEpg) {
                                        super.onNext(eventsEpg);
                                        // Only the first programming item of the channel reply is
                                        // used; it is converted to an Entry before it is checked.
                                        final Entry entry = ConvertEventsEPG.Companion.eventNewToEntry(eventsEpg.programming.get(0),myContext);
                                        Log.d("ResultFirstToken","entry: " + entry);
                                        // An entry without a title, image or media URL counts as
                                        // no live event: it shows the toast and stops before any
                                        // access check.
                                        if (entry.getTitle() == null || entry.getImage() == null || entry.getMediaUrl() == null) {
                                            Log.d("ResultFirstToken", "no live envent");
                                            Toast.makeText(myContext, myContext.getResources().getString(R.string.fallback_blockedApp), Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Access here is checked against the entry's own channel
                                        // rather than a fixed resource string.
                                        RetrofitHelper.hasAccess_v2(myContext,entry.getChannel(), tokenNew, "free", "", new RetrofitSubscriber<HasAccess>() {
                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                Log.d("ResultFirstToken","no hasaccess");
                                                NewRelicHelper.sendHasAccessResponse(entry.getId(), myContext, "urn:tve:fp");
                                                // A failed access request still navigates; the
                                                // access result only controls whether the profile is
                                                // refreshed first.
                                                goToLiveOrMatch(myContext, entry);
                                            }
                                            @Override
                                            public void onNext(HasAccess hasAccess) {
                                                super.onNext(hasAccess);
                                                if(hasAccess.isHasAccess()){
                                                    Log.d("ResultFirstToken","hasaccess");
                                                    RetrofitHelper.getEvergentProfile(myContext,tokenNew, new RetrofitSubscriber<ResponseBody>() {
                                                        @Override
                                                        public void onError(Throwable e) {
                                                            super.onError(e);
                                                            Log.d("ResultFirstToken", "evergent on error: " + e);
                                                            Log.d("ResultFirstToken", "evergent full body " + getInterceptor().getFullBody());
                                                            goToLiveOrMatch(myContext,entry);
                                                        }

                                                        @Override
                                                        public void onNext(ResponseBody body) {
                                                            super.onNext(body);
                                                            try {
                                                                UserData.updateLocalUserData(myContext,body.string());
                                                                if(UserData.getCurrentUserData(myContext).userExist()){
                                                                    // The user's first name is only logged here; nothing
                                                                    // else depends on it.
                                                                    Log.d("ResultFirstToken", "Loguin success for " + UserData.getCurrentUserData(myContext).getCurrentUser().getProfile().getFirstName());
                                                                }else{
                                                                    Log.d("ResultFirstToken", "Loguin don't success");
                                                                }
                                                            } catch (IOException e) {
                                                                Log.d("ResultFirstToken", "cannot convert jsonstring " + e);
                                                                e.printStackTrace();
                                                            }
                                                            // Navigation runs after the try/catch, so an
                                                            // unreadable profile body still opens the content.
                                                            goToLiveOrMatch(myContext,entry);
                                                        }
                                                    });
                                                }else{
                                                    Log.d("ResultFirstToken","no hasaccess");
                                                    goToLiveOrMatch(myContext,entry);
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        } catch (IOException e) {
                            Toast.makeText(myContext, myContext.getResources().getString(R.string.fallback_blockedApp), Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(myContext, myContext.getResources().getString(R.string.fallback_blockedApp), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * With a non-empty stats id, results are fetched first. A results error opens playback; a LIVE
     * entry opens playback; an ended entry whose start is still inside the EPG reverse window
     * opens playback; anything else opens the match screen. With an empty stats id this method
     * opens nothing.
     */
    private static void goToLiveOrMatch(final Context myContext, final Entry item) {
        if (!item.getStatsid().equalsIgnoreCase("")) {
            RetrofitHelper.getResultsByStatsIDService(myContext, item.getStatsid(), new RetrofitSubscriber<Result>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ViewControler.goToPlaybackFlowActivity(myContext, item,true);
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (LiveEventHolder.currentState(item) == LiveEventHolder.States.LIVE) {
                        ViewControler.goToPlaybackFlowActivity(myContext, item,true);
                    } else {
                        if (LiveEventHolder.currentState(item) == LiveEventHolder.States.END &&
                                item.getStartDate() * 1000L > ContentTools.getEPGReverseForHours()) {
                            ViewControler.goToPlaybackFlowActivity(myContext, item,true);
                        } else {
                            ViewControler.goToMatch(myContext, result);
                        }
                    }
                }
            });
        }
    }

    private void showToast(Context context, int msg){
        Toast.makeText(context, context.getResources().getString(msg), Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens playback while the event is running, otherwise its match.
     */
    private static void deepLinkEvent(final Context context, String content_id, final String vendorId) {

        // The content id is cut at the first separator checked, in the order underscore, question
        // mark, hyphen; otherwise the last branch splits on a space. For example, "E123_hd" gives
        // "E123" and "E55?x=1" gives "E55".
        String eventStream = "";
        if (content_id.indexOf("_") != -1) {
            String[] newStr = content_id.split("_");
            eventStream = newStr[0];
        } else if (content_id.indexOf("?") != -1) {
            String[] newStr = content_id.split("\\?");
            eventStream = newStr[0];
        } else if (content_id.indexOf("-") != -1) {
            String[] newStr = content_id.split("-");
            eventStream = newStr[0];
        } else if (content_id.indexOf("") != -1) {
            String[] newStr = content_id.split(" ");
            eventStream = newStr[0];
        }

        // split("E")[1] keeps the text between the first and second "E"; for example, "E123"
        // splits into "" and "123" and yields "123".
        if(eventStream.indexOf("E") != -1){
            eventStream = eventStream.split("E")[1];
        }

        // The reduced id is sent as a partner id. The reply is one Event, which is converted to
        // the Entry type that playback and state checks use.
        RetrofitHelper.getLiveEventByPartnersID(context, eventStream, new RetrofitSubscriber<Event>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The generic fallback text has a "%@" slot that is filled with the
                // events-specific text, and it is shown in a blocking alert rather than a toast.
                String message = DictionaryDB.getLocalizable(context, R.string.deeplink_generic_fallback).replace("%@", DictionaryDB.getLocalizable(context, R.string.deeplink_events_fallback));
                showAlert(context, message);
            }

            @Override
            public void onNext(Event eventByPartnerID) {
                super.onNext(eventByPartnerID);
                final Entry entry = ConvertEventsEPG.Companion.eventNewToEntry(eventByPartnerID,context);
                // An entry without a stats id goes straight to playback. With one, the results
                // fetch decides between playback and the match screen.
                if (entry.getStatsid() != null && !entry.getStatsid().isEmpty()) {
                    RetrofitHelper.getResultsByStatsIDService(context, entry.getStatsid(), new RetrofitSubscriber<Result>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // When the results fetch fails, only a toast appears and nothing
                            // opens.
                            Toast.makeText(context, DictionaryDB.getLocalizable(context, R.string.news_fallback_msg), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            // Start and end are in seconds, compared in milliseconds against the
                            // clock. For example, start 1,000 s and end 4,600 s give 1,000,000 ms
                            // and 4,600,000 ms; a clock at 2,000,000 ms is inside that window, so
                            // playback opens, while 5,000,000 ms is past the end and opens the
                            // match.
                            if(entry.getStartDate() * 1000L > System.currentTimeMillis()||
                                    entry.getEndDate() * 1000L < System.currentTimeMillis() ){
                                ViewControler.goToMatch(context, result);
                            }else{
                                ViewControler.goToPlaybackFlowActivity(context, entry,true);
                            }

                        }
                    });
                }else{
                    // Without a stats id there is no match to open, so playback opens whatever the
                    // time.
                    ViewControler.goToPlaybackFlowActivity(context, entry,true);
                }
            }
        });
    }

    /**
     * Opens playback of a VR event while it is live, otherwise its match.
     */
    private static void deepLinkWatchVR(final Context context, String content_id) {

        String eventStream = "";

        // The id is reduced with the same separator order and E-prefix rule as in deepLinkEvent
        // before the partner lookup.
        if (content_id.indexOf("_") != -1) {
            String[] newStr = content_id.split("_");
            eventStream = newStr[0];
        } else if (content_id.indexOf("?") != -1) {
            String[] newStr = content_id.split("\\?");
            eventStream = newStr[0];
        } else if (content_id.indexOf("-") != -1) {
            String[] newStr = content_id.split("-");
            eventStream = newStr[0];
        } else if (content_id.indexOf("") != -1) {
            String[] newStr = content_id.split(" ");
            eventStream = newStr[0];
        }

        if(eventStream.indexOf("E") != -1){
            // For example, "E900" becomes "900" here; an id with no "E" is sent unchanged.
            eventStream =  eventStream.split("E")[1];
        }


        RetrofitHelper.getLiveEventByPartnersID(context, eventStream, new RetrofitSubscriber<Event>() {

            @Override
            public void onNext(Event eventByPartnerID) {
                super.onNext(eventByPartnerID);
                final Entry entry = ConvertEventsEPG.Companion.eventNewToEntry(eventByPartnerID,context);
                // The stats id decides whether a results lookup happens at all; without one, the
                // entry plays directly.
                if (entry.getStatsid() != null && !entry.getStatsid().isEmpty()) {
                    RetrofitHelper.getResultsByStatsIDService(context, entry.getStatsid(), new RetrofitSubscriber<Result>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast.makeText(context, DictionaryDB.getLocalizable(context, R.string.news_fallback_msg), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            // The live state comes from LiveEventHolder.currentState instead of
                            // the start/end comparison used in deepLinkEvent, so the two can
                            // disagree near a window edge.
                            if (LiveEventHolder.currentState(entry) == LiveEventHolder.States.LIVE) {
                                ViewControler.goToPlaybackFlowActivity(context, entry,true);
                            } else {
                                ViewControler.goToMatch(context, result);
                            }
                        }
                    });
                } else {
                    ViewControler.goToPlaybackFlowActivity(context, entry,true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Same events fallback alert as the other partner-id lookups.
                String message = DictionaryDB.getLocalizable(context, R.string.deeplink_generic_fallback).replace("%@", DictionaryDB.getLocalizable(context, R.string.deeplink_events_fallback));
                showAlert(context, message);
            }
        });
    }

    /**
     * Opens playback of an event while it is live, otherwise its match.
     */
    private static void deepLinkWatch(final Context context, String content_id) {

        String eventStream = "";

        // Parsed exactly as in deepLinkWatchVR; this method and that one take identical steps.
        if (content_id.indexOf("_") != -1) {
            String[] newStr = content_id.split("_");
            eventStream = newStr[0];
        } else if (content_id.indexOf("?") != -1) {
            String[] newStr = content_id.split("\\?");
            eventStream = newStr[0];
        } else if (content_id.indexOf("-") != -1) {
            String[] newStr = content_id.split("-");
            eventStream = newStr[0];
        } else if (content_id.indexOf("") != -1) {
            String[] newStr = content_id.split(" ");
            eventStream = newStr[0];
        }

        if(eventStream.indexOf("E") != -1){
            eventStream =  eventStream.split("E")[1];
        }

        // A lookup error shows the events fallback alert; a result continues to the stats-id check
        // below.
        RetrofitHelper.getLiveEventByPartnersID(context, eventStream, new RetrofitSubscriber<Event>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String message = DictionaryDB.getLocalizable(context, R.string.deeplink_generic_fallback).replace("%@", DictionaryDB.getLocalizable(context, R.string.deeplink_events_fallback));
                showAlert(context, message);
            }

            @Override
            public void onNext(Event entryResult) {
                super.onNext(entryResult);
                final Entry entry = ConvertEventsEPG.Companion.eventNewToEntry(entryResult,context);
                if (entry.getStatsid() != null && !entry.getStatsid().isEmpty()) {
                    RetrofitHelper.getResultsByStatsIDService(context, entry.getStatsid(), new RetrofitSubscriber<Result>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            Toast.makeText(context, DictionaryDB.getLocalizable(context, R.string.news_fallback_msg), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            // A LIVE entry plays; any other state, including not yet started or
                            // ended, opens the match screen from the fetched results.
                            if (LiveEventHolder.currentState(entry) == LiveEventHolder.States.LIVE) {
                                ViewControler.goToPlaybackFlowActivity(context, entry,true);
                            } else {
                                ViewControler.goToMatch(context, result);
                            }
                        }
                    });
                } else {
                    // Without a stats id there is no result to open, so the entry plays directly.
                    ViewControler.goToPlaybackFlowActivity(context, entry,true);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable alert message with an OK button.
     *
     * @param context
     * @param msg
     */
    public static void showAlert(Context context, String msg) {

        // The title always comes from the app_name resource, and only the message varies per call.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.app_name)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, (dialog, id) -> dialog.dismiss())
                .setCancelable(false);

        // The builder creates and shows the dialog in one call. No reference is kept, so the OK
        // button is the only way to close it.
        builder.show();
    }

    private static void deeplinkRadioDetail(final Context context, final String contentId) {

        FoxLogger.d(TAG, "initRequest");

        // The country code is upper-cased before the request, and the content id is used as the
        // radio item code.
        RetrofitHelper.getRadioDetailService(context, SmartCountryCode.getCountryCode(context).toUpperCase(), contentId, new RetrofitSubscriber<ItemDetail>() {

            @Override
            public void onNext(ItemDetail itemDetail) {
                super.onNext(itemDetail);

                // An empty item list is treated like a failure and shows the same fallback alert
                // as onError.
                if (itemDetail.getItems().isEmpty()) {
                    showAlert(context, DictionaryDB.getLocalizable(context, R.string.news_fallback_msg));
                    return;
                }
                // Fields of the first detail entry are copied one by one into a new radio Item,
                // the type goToRadioDetailsActivity takes. Further entries are ignored.
                Item item = new Item();
                item.setCode(itemDetail.getItems().get(0).getCode());
                item.setTitle(itemDetail.getItems().get(0).getTitle());
                item.setTitle2(itemDetail.getItems().get(0).getTitle2());
                item.setImage(itemDetail.getItems().get(0).getImage());
                item.setTuneIn(itemDetail.getItems().get(0).getTuneIn());
                item.setDate(itemDetail.getItems().get(0).getDate());
                item.setDuration(itemDetail.getItems().get(0).getDuration());
                item.setImageSizes(itemDetail.getItems().get(0).getImageSizes());
                // The show id is always set to the string "0" for deeplinked radio items.
                item.setShowid(String.valueOf(0));
                ViewControler.goToRadioDetailsActivity(context, item);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showAlert(context, DictionaryDB.getLocalizable(context, R.string.news_fallback_msg));
            }
        });
    }

    private static void deepLinkResult(final Context context, String statsID, String offsetS) {
        // Here the stats id is the deeplink content id, and the referrer string is carried along
        // as a playback offset.
        RetrofitHelper.getResultsByStatsIDService(context, statsID, new RetrofitSubscriber<Result>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(context, DictionaryDB.getLocalizable(context, R.string.news_fallback_msg), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                // A missing or non-numeric referrer opens the match at offset 0.
                int offset = 0;
                try {
                    // For example, a referrer of "90" opens the match at offset 90.
                    offset = Integer.parseInt(offsetS);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // The parsed offset goes to the overload of goToMatch that takes an offset.
                ViewControler.goToMatch(context, result, offset);
            }
        });
    }

    private static void deepLinkCompetitions(final Context context, final String competitonSlug) {

        FoxLogger.d(TAG, "initRequest");

        // The whole competitions list is fetched and searched on the client, since the slug cannot
        // be requested directly.
        RetrofitHelper.getCompetitionsService(context, new RetrofitSubscriber<List<Competitions>>() {

            @Override
            public void onNext(List<Competitions> result) {
                super.onNext(result);
                // Only the first Competitions element of the reply is searched for the slug.
                getCompetitionModelFromSlug(context, result.get(0), competitonSlug);
            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The competition-specific text fills the "%@" slot of the generic fallback
                // message, shown as a long toast.
                String message = DictionaryDB.getLocalizable(context, R.string.deeplink_generic_fallback).replace("%@", DictionaryDB.getLocalizable(context, R.string.deeplink_competition_fallback));
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Walks countries, then their competitions, then each competition's items, and compares every
     * item slug to the given slug ignoring case. If no slug matches, nothing opens and no message
     * is shown.
     */
    private static void getCompetitionModelFromSlug(Context context, Competitions competition, String slug) {
        for (int k = 0; k < competition.getCountries().size(); k++) {
            String country = competition.getCountries().get(k).getCountryName();
            List<Competition_> listCompetitions = competition.getCountries().get(k).getCompetitions();
            for (int l = 0; l < listCompetitions.size(); l++) {
                List<com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item> listItems = listCompetitions.get(l).getItems();
                for (int m = 0; m < listItems.size(); m++) {
                    com.valroto.olympics.utils.services.foxsportsla.ws.competitions.Item item = listItems.get(m);
                    if (item.getCompetitionSlug().equalsIgnoreCase(slug)) {
                        // The item itself has no country, so the name of the country it was found
                        // under is copied onto it before the detail screen opens.
                        item.setCountryName(country);
                        ViewControler.goToCompetitonDetailsActivity(context, item);
                        break;
                    }
                }

            }

        }
    }

    private static void watchEventForCompetition(final Context context, final String foxId, String matchCode) {
        // An empty match code skips the live lookup and falls back to the competition by fox id.
        if (!"".equals(matchCode)) {
            RetrofitHelper.getLiveEventByMatchCode(context, matchCode, new RetrofitSubscriber<EPGByChannel>() {
               @Override
               public void onNext(EPGByChannel eventsEpg) {
                   super.onNext(eventsEpg);
                   // The current time is read once, so every comparison in the sort uses the same
                   // reference point.
                   final long now = System.currentTimeMillis();
                   if (eventsEpg != null && eventsEpg.programming != null && eventsEpg.programming.size() > 0) {
                       // Closest event to the current time first
                       Collections.sort(eventsEpg.programming, new Comparator<Event>() {
                           @Override
                           public int compare(Event event, Event t1) {
                               // Events are ordered by the distance between their start time
                               // (seconds times 1000L) and now. For example, with now = 10,000,000
                               // ms, a start of 9,000 s is 1,000,000 ms away and sorts before a
                               // start of 12,000 s, which is 2,000,000 ms away.
                               return Math.abs((event.startTime * 1000L) - now) > Math.abs((t1.startTime * 1000L) - now) ? 1 : -1;
                           }
                       });
                       Entry entry = ConvertEventsEPG.Companion.eventNewToEntry(eventsEpg.programming.get(0),context);
                       if (entry != null) {
                           // The stats id is cleared before playback opens, whatever the
                           // conversion produced.
                           entry.setStatsid("");
                           ViewControler.goToPlaybackFlowActivity(context, entry,true);
                       } else {
                           // A null converted entry, an empty programming list and a lookup error
                           // all fall back to the competition screen. An empty fox id ends the
                           // flow with nothing opened.
                           if ("".equals(foxId)) return;
                           getCompetitionByFoxId(context, foxId);
                       }
                   } else {
                       if ("".equals(foxId)) return;
                       getCompetitionByFoxId(context, foxId);
                   }
               }
               @Override
               public void onError(Throwable e) {
                   super.onError(e);
                   if("".equals(foxId)) return;
                   getCompetitionByFoxId(context, foxId);
               }
           });
        } else {

            // With no match code and an empty fox id, the link opens nothing.
            if ("".equals(foxId)) return;
            getCompetitionByFoxId(context, foxId);
        }
    }

    private static void getCompetitionByFoxId(final Context context, String foxId) {
        // The competition is resolved from the local CompetitionsDB through a callback, without a
        // network request.
        CompetitionsDB.getInstance(context).getCompetitionByFoxId(foxId, item -> {
            // A null result opens nothing, so an unknown fox id ends silently.
            if (item == null || item.equals("")) return;
            ViewControler.goToCompetitonDetailsActivity(context, item);
        });
    }

    private static void deepLinkPlaybyPlayIntellicore(Context context, String contentId, String referrer){
    }


    /**
     * The single callback tryToLogIn uses to hand control back to run once the login attempt has
     * finished, whatever its outcome.
     */
    private interface LogInInterface {
        void onComplete();
    }
}
