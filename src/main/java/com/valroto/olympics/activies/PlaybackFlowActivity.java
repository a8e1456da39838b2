/*
 * Gates playback of a live event entry behind login and subscription checks, showing one of five
 * splash panels until the user may play. onCreate reads the launch flags from the intent or saved
 * state, and initActivityView restores the Entry and wraps the bound splash layouts. init then
 * hands the entry and billing services to PlaybackFlows.start, which answers through execute (show
 * a splash), play (start playback) or Error. play and onBackPressed both look up match results by
 * stats id when one exists, then open the player, open the match screen or just finish. A launch
 * flagged with _need_activity_result stays landscape and reports RESULT_OK or RESULT_CANCELED to
 * its caller.
 */
package com.valroto.olympics.activies;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valroto.olympics.base.viewbinder.Bind;
import butterknife.OnClick;

import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.ixtarex.ima.exoplayer.v2.ui.PlayerFragmentActivity;
import com.valroto.olympics.R;
import com.valroto.olympics.adapters.recycler.holders.LiveEventHolder;
import com.valroto.olympics.masters.MasterBaseActivity;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.SmartFallbackMessages;
import com.valroto.olympics.utils.ViewControler;
import com.valroto.olympics.utils.admanager.UIAManager;
import com.valroto.olympics.utils.dialogs.LogInDialog;
import com.valroto.olympics.utils.purchase.PlaybackFlows;
import com.valroto.olympics.utils.purchase.SmartPurchaseView;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.Tools;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.libraries.cast.companionlibrary.cast.VideoCastManager;
import com.helper.BillingHandler;
import com.helper.BillingServices;

import java.util.ArrayList;
import java.util.List;

public class PlaybackFlowActivity extends MasterBaseActivity implements PlaybackFlows.ExecuteCases{

    /**
     * These keys are used for both intent extras and saved state. _need_activity_result marks a
     * launch from the player that expects a result. _go_to_play_to_play allows opening the match
     * screen when the event cannot be played.
     */
    public static final String _result = "_result";
    public static final String _entry = "_entry";
    public static final String _need_activity_result = "_need_activity_result";
    public static final String _go_to_play_to_play = "_go_to_play_to_play";
    /*_code_activity_result : luego adaptar todo esto a rxJava*/
    public static final int _code_activity_result = 1024;
    /**
     * When true, this flag forces landscape, suppresses the match-screen redirect, sets a result
     * on every exit and skips the ad tag.
     */
    private boolean fromPlayerActivity = false;
    /**
     * This defaults to true, so only an explicit false in the intent stops play and back from
     * opening the match screen.
     */
    private boolean goToPlayToPlay = true;
    // Chromecast
    private MediaInfo mSelectedMedia;
    private VideoCastManager mCastManager;
    /*THIS IS THE MODEL OF THIS CTL*/
    private Entry mEntry;
    /* Billing Services*/
    public BillingServices currentBillingServices;
    /**
     * Back presses are ignored while this is true. It is set from init until execute shows a
     * splash, and again as soon as a back exit starts, so a second press during the results lookup
     * is dropped.
     */
    protected boolean isBlockOnBackPressed = true;

    protected LogInDialog logInDialog;

    @Nullable
    @Bind(R.id.inc_splash_01) protected RelativeLayout inc_splash_01;
    @Nullable
    @Bind(R.id.inc_splash_02) protected RelativeLayout inc_splash_02;
    @Nullable
    @Bind(R.id.inc_splash_03) protected RelativeLayout inc_splash_03;
    @Nullable
    @Bind(R.id.inc_splash_04) protected RelativeLayout inc_splash_04;
    @Nullable
    @Bind(R.id.inc_splash_05) protected RelativeLayout inc_splash_05;
    @Nullable
    @Bind(R.id.later) protected Button later;

    /**
     * The five splash wrappers are kept in fixed order: execute maps SPLASH_1 to SPLASH_5 onto
     * indexes 0 to 4.
     */
    List<SmartPurchaseView> purchaseViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flags are read before super.onCreate so they are set before any parent setup runs.
        // On recreation the saved copies win over the intent.
        if(savedInstanceState==null) {
            fromPlayerActivity = getIntent().getBooleanExtra(_need_activity_result, false);
            goToPlayToPlay = getIntent().getBooleanExtra(_go_to_play_to_play, true);
        }
        else{
            fromPlayerActivity = savedInstanceState.getBoolean(_need_activity_result, false);
            goToPlayToPlay = savedInstanceState.getBoolean(_go_to_play_to_play, true);
        }
        if(fromPlayerActivity)
            PlayerFragmentActivity.setWindowFocusChanged(PlaybackFlowActivity.this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void DeviceConfiguration() {
        // Outside the player flow the parent's orientation rule applies; a launch from the player
        // is locked to landscape.
        if (!fromPlayerActivity)
            super.DeviceConfiguration();
        else {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } catch (Exception e) {
                e.printStackTrace();
                // If sensor landscape is rejected, fixed landscape is requested instead.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }
    @Override
    public void initActivityView(Bundle savedInstanceState) {
        super.initActivityView(savedInstanceState);
        // One billing instance is created before init and shared by PlaybackFlows.start and the
        // subscribe button; onDestroy releases its processor.
        currentBillingServices = new BillingServices(getCurrentActivity());
        if (savedInstanceState == null)
            mEntry = getIntent().getParcelableExtra(_entry);
        else
            mEntry = savedInstanceState.getParcelable(_entry);
        /*PREPARING SMART CUSTOM VIEW*/
        purchaseViews = new ArrayList<SmartPurchaseView>(){{
            add(new SmartPurchaseView(inc_splash_01));
            add(new SmartPurchaseView(inc_splash_02));
            add(new SmartPurchaseView(inc_splash_03));
            add(new SmartPurchaseView(inc_splash_04));
            add(new SmartPurchaseView(inc_splash_05));
        }};
        /*END SETTING SMART CUSTOM VIEW*/
        init();
    }

    /**
     * Runs the access decision. It is called at first setup and again after a login or purchase
     * completes, so the flow reruns with the updated account state.
     */
    public void init(){
        // Back stays blocked until PlaybackFlows answers through execute; play and Error close the
        // screen without unblocking it.
        isBlockOnBackPressed = true;
        hideSplash();
        if (mEntry != null)
            PlaybackFlows.start(getCurrentActivity(), mEntry, currentBillingServices, PlaybackFlowActivity.this);
        else
            Error();
    }


    /**
     * Shows the panel chosen by the flow case, and each panel gets only the text and buttons its
     * case needs. For example, SPLASH_3 gets price text and a subscribe button but no login
     * button, while SPLASH_5 gets no-access text and a login button.
     */
    @Override
    public void execute(PlaybackFlows.Cases _case,  SkuDetails skuDetails) {
        // Hiding first keeps only one panel visible when execute runs again after a login or
        // purchase.
        hideSplash();
        switch (_case.getSplash()){
            case SPLASH_1:
                loadSplashData(purchaseViews.get(0));
                purchaseData(purchaseViews.get(0), skuDetails);
                setLoginActionBtn(purchaseViews.get(0));
                setSubscriptionActionBtn(purchaseViews.get(0));
                break;
            case SPLASH_2:
                // NEED SMART LOGIN
                loadSplashData(purchaseViews.get(1));
                setLoginActionBtn(purchaseViews.get(1));
                break;
            case SPLASH_3:
                loadSplashData(purchaseViews.get(2));
                purchaseData(purchaseViews.get(2), skuDetails);
                setSubscriptionActionBtn(purchaseViews.get(2));
                break;
            case SPLASH_4:
                // NEED SMART LOGIN WITH SUBS
                /*
                * todo verify when the user is login and have
                * a active subscription but the app put you
                * in this mode, please check
                * */
                loadSplashData(purchaseViews.get(3));
                break;
            case SPLASH_5:
                loadSplashData(purchaseViews.get(4));
                noAccessData(purchaseViews.get(4));
                setLoginActionBtn(purchaseViews.get(4));
                break;
            default:
                break;
        }
        // Back is unblocked only once a panel is up, so a back press then runs the exit lookup. A
        // case outside SPLASH_1 to SPLASH_5 also unblocks, with no panel shown.
        isBlockOnBackPressed = false;
    }

    @Override
    public void onBackPressed() {
        try {
            // The flag is set again immediately, so repeated presses while the results request
            // runs are ignored.
            if (!isBlockOnBackPressed) {
                hideSplash();
                isBlockOnBackPressed = true;
                // A null mEntry throws here, and the catch falls back to the default back
                // handling.
                String stats_id = mEntry.getStatsid();
                // Without a stats id there is nothing to look up, so the screen closes directly,
                // reporting cancelled to a player caller.
                if (stats_id == null || stats_id.trim().isEmpty()) {
                    if (fromPlayerActivity)
                        setResult(RESULT_CANCELED, new Intent());
                    finish();
                } else
                    RetrofitHelper.getResultsByStatsIDService(getCurrentActivity(), stats_id, new RetrofitSubscriber<Result>() {
                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup still closes the screen, so back never leaves the
                            // user on the splash.
                            super.onError(e);
                            if (fromPlayerActivity)
                                setResult(RESULT_CANCELED, new Intent());
                            finish();
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            if (goToPlayToPlay && !fromPlayerActivity) {
                                if (result.getRealStatus() == Result.Status.FINAL)
                                    Toast.makeText(getCurrentActivity(), DictionaryDB.getLocalizable(getCurrentActivity(), R.string.prematch_finished_msg), Toast.LENGTH_SHORT).show();
                                ViewControler.goToMatch(getCurrentActivity(), result);
                            }
                            if (fromPlayerActivity)
                                setResult(RESULT_CANCELED, new Intent());
                            finish();
                        }
                    });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in this path falls back to the default back handling.
            super.onBackPressed();
        }
    }
    @Override
    public void play(final String token) {
        FoxLogger.d(TAG,"mEntry "+mEntry);

        hideSplash();
        String stats_id = mEntry.getStatsid();
        if (stats_id == null || stats_id.trim().isEmpty()) {
            if (LiveEventHolder.currentState(mEntry) == LiveEventHolder.States.LIVE) {
                initPlayer(token);
                if (fromPlayerActivity)
                    setResult(RESULT_OK, new Intent());
            } else
                initSnack(getCurrentActivity());
            // finish runs right after initPlayer starts its asynchronous request, so the player is
            // launched from that request's callback while this screen is already closing.
            finish();
        } else
            RetrofitHelper.getResultsByStatsIDService(getCurrentActivity(), stats_id, new RetrofitSubscriber<Result>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (LiveEventHolder.currentState(mEntry) == LiveEventHolder.States.LIVE) {
                        initPlayer(token);
                        if (fromPlayerActivity)
                            setResult(RESULT_OK, new Intent());
                    } else
                        initSnack(getCurrentActivity());
                    finish();
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    // A non-live result on a normal launch opens the match screen, or just closes
                    // when goToPlayToPlay is false. A launch from the player always tries to play,
                    // even when the result says the event is not live.
                    if (!result.isLive() && !fromPlayerActivity) {
                        if (goToPlayToPlay) {
                            if (result.getRealStatus() == Result.Status.FINAL)
                                Toast.makeText(getCurrentActivity(), DictionaryDB.getLocalizable(getCurrentActivity(), R.string.prematch_finished_msg), Toast.LENGTH_SHORT).show();
                            ViewControler.goToMatch(getCurrentActivity(), result);
                        }
                    } else {
                        initPlayer(token);
                        if (fromPlayerActivity)
                            setResult(RESULT_OK, new Intent());
                    }
                    finish();
                }
            });
    }

    /**
     * Shows the not-started notice as a full-width custom toast. It sits 56dp above the bottom
     * when no competition is stored and the launch was not from the player; otherwise it sits at
     * the bottom edge.
     */
    private void initSnack(Context context) {
        try {
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            if(getSmartSaveMemory().getCompetition() == null && !fromPlayerActivity)
                toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, dpToPx(56));
            else
                toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);

            RelativeLayout snackbar = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.fic_custom_snackbar, null);
            toast.setView(snackbar);
            toast.show();
        } catch (Exception e) {
            // If the custom layout cannot be built, a plain toast with the localized not-started
            // text is shown instead.
            e.printStackTrace();
            Toast.makeText(context, DictionaryDB.getLocalizable(context, R.string.radio_show_notStarted), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Converts density-independent pixels with the display metrics and rounds the result; for
     * example, 56dp at density 2.0 gives 112px, and at 2.625 gives 147px.
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Builds the TPL URL from the entry and token, sends it to the source service, and once that
     * request ends opens either the cast player or the in-app player.
     */
    private void initPlayer(final String token){
        final String tpl_url = Tools.getTPLUrlFromLiveEvents(mEntry, token, getCurrentActivity());
        RetrofitHelper.getAkamaiSourceService(tpl_url, new RetrofitSubscriber<Void>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                try {
                    // The URL of the request behind the stored response is taken as the stream
                    // address; an empty one falls back to tpl_url.
                    final String path = getInterceptor().response.request().url().toString();
                    if(path ==null || path.isEmpty())
                        canContinue(tpl_url);
                    else
                        canContinue(path);
                } catch (Exception e) {
                    // Exceptions are routed to onError, so canContinue still runs, using tpl_url.
                    onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request does not stop playback; the unresolved tpl_url is used as the
                // stream address.
                canContinue(tpl_url);
            }

            public void canContinue(String akamai_url) {
                mCastManager = VideoCastManager.getInstance();
                // A connected cast session takes priority, sending playback to the cast player
                // starting at position 0.
                if (mCastManager.isConnected())
                    ViewControler.goToChromecastPlayer(getCurrentActivity(), akamai_url, mEntry, 0);
                else {
                    String tag_dfp = null;
                    // An ad tag is built only for a normal launch; from the player, tag_dfp stays
                    // null. When a competition is stored, its lowercased slug selects the
                    // competition roll; otherwise the generic live-event roll is used.
                    if(!fromPlayerActivity) {
                        if (getSmartSaveMemory().getCompetition() != null)
                            tag_dfp = Tools.getDFPTag(getCurrentActivity(), UIAManager.getRoll(UIAManager.Section.ROLL_COMPETITION_LIVE_EVENT, getSmartSaveMemory().getCompetition().getCompetitionSlug().toLowerCase()));
                        else
                            tag_dfp = Tools.getDFPTag(getCurrentActivity(), UIAManager.getRoll(UIAManager.Section.ROLL_LIVE_EVENT, null));
                    }
                    // The player receives both tpl_url and the resolved URL, along with the entry
                    // and the stored competition.
                    ViewControler.goToPlayer(getCurrentActivity(), tpl_url, akamai_url, true, mEntry, tag_dfp, getSmartSaveMemory().getCompetition());
                }
            }
        });
    }

    @Override
    public void Error() {
        /*todo bloqueada, pantalla patra rotar o ir a otra pantalla favor mostrar msg*/
        Toast.makeText(getCurrentActivity(), DictionaryDB.getLocalizable(getCurrentActivity(), R.string.fallback_blockedApp), Toast.LENGTH_SHORT).show();
        if(fromPlayerActivity)
            setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    /**
     * Fills the subscribe text template: [PRICE] becomes the SKU price and @% becomes a bold
     * localized product name between line breaks, and the result is parsed as HTML. For example,
     * "Subscribe for [PRICE]@%" with price "$4.99" becomes "Subscribe for
     * $4.99<br/><b>name</b><br/>".
     */
    public void purchaseData(SmartPurchaseView smartPurchaseSplashView , SkuDetails skuDetails){
        if(smartPurchaseSplashView.inc_suscribe_text!=null) {
            try {
                FoxLogger.d(TAG,"skuDetails "+skuDetails);
                String def = smartPurchaseSplashView.inc_suscribe_text.getText().toString();
                def = def.replace("[PRICE]", skuDetails.priceText);
                def = def.replace("@%", "<br/><b>" + DictionaryDB.getLocalizable(getCurrentActivity(), R.string.product_copa_sud) + "</b><br/>");
                smartPurchaseSplashView.inc_suscribe_text.setText(Html.fromHtml(def));
            } catch (Exception e) {
                // A null skuDetails makes the first attempt throw before any text is set, so the
                // template is filled again from the original text, using the localized default
                // price.
                e.printStackTrace();
                String def = smartPurchaseSplashView.inc_suscribe_text.getText().toString();
                def = def.replace("[PRICE]", DictionaryDB.getLocalizable(getCurrentActivity(), R.string.default_price));
                def = def.replace("@%", "<br/><b>" + DictionaryDB.getLocalizable(getCurrentActivity(), R.string.product_copa_sud) + "</b><br/>");
                smartPurchaseSplashView.inc_suscribe_text.setText(Html.fromHtml(def));
            }
        }
    }
    /**
     * Applies the same @% substitution to the no-access text; this text has no price placeholder.
     */
    public void noAccessData(SmartPurchaseView smartPurchaseSplashView){
        if (smartPurchaseSplashView.inc_no_access_text != null) {
            String def = smartPurchaseSplashView.inc_no_access_text.getText().toString();
            def = def.replace("@%", "<br/><b>" + DictionaryDB.getLocalizable(getCurrentActivity(), R.string.product_copa_sud) + "</b><br/>");
            smartPurchaseSplashView.inc_no_access_text.setText(Html.fromHtml(def));
        }
    }

    /**
     * The login dialog is created once and reused for later taps. Completing a login dismisses the
     * dialog and reruns init, so the flow re-evaluates access.
     */
    public void setLoginActionBtn(SmartPurchaseView purchaseViews){
        if(purchaseViews.inc_login_container!=null)
        purchaseViews.inc_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(logInDialog == null)
                    logInDialog = new LogInDialog(getCurrentActivity(), new LogInDialog.LogInResponse() {
                        @Override
                        public void complete() {
                            logInDialog.dismiss();
                            init();
                        }
                    });
                else
                    logInDialog.show();
            }
        });
    }
    /**
     * Subscribe taps go through BillingHandler.SubscribeItem. An existing subscription
     * (hasItemCanContinue) reruns init directly; otherwise the SKU is bought, and a completed
     * purchase reruns init. A billing error leaves the splash as it is.
     */
    public void setSubscriptionActionBtn(SmartPurchaseView purchaseViews){
        if(purchaseViews.inc_suscribe_container!=null) {
            purchaseViews.inc_suscribe_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillingHandler.SubscribeItem(getCurrentActivity(), currentBillingServices, new BillingServices.RequestBillingServices() {
                        @Override
                        public void needItemToContinue(SkuDetails skuDetails) {
                            BillingHandler.MakeSubscribed(currentBillingServices, skuDetails, new BillingServices.CallbackBillingServices() {
                                @Override
                                public void onProductPurchased(String productId, TransactionDetails details) { init(); }
                                @Override
                                public void onBillingError(int errorCode, Throwable error) {

                                }
                            });
                        }
                        @Override
                        public void hasItemCanContinue() {
                            init();
                        }
                    });
                }
            });
        }
    }

    /**
     * later is used without a null check, so the layout must contain it; the binder requires that
     * view.
     */
    private void hideSplash(){
        later.setVisibility(View.GONE);
        for (int i = 0; i < purchaseViews.size(); i++) {
            purchaseViews.get(i).itemView.setVisibility(View.GONE);
        }
    }
    /**
     * The later button is shown with every panel, so each visible splash offers an exit through
     * the back handling.
     */
    private void loadSplashData(SmartPurchaseView currentSplash){
        FoxLogger.d(TAG,"currentSplash "+currentSplash);
        if(currentSplash !=null) {
            later.setVisibility(View.VISIBLE);
            currentSplash.itemView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is saved under the same keys read from the intent, so onCreate and
        // initActivityView restore the same entry and flags after recreation.
        outState.putParcelable(_entry, mEntry);
        outState.putBoolean(_need_activity_result, fromPlayerActivity);
        outState.putBoolean(_go_to_play_to_play, goToPlayToPlay);
    }
    @Override
    public void updateSmartSaveMemory() {

    }
    @Override
    public SmartFallbackMessages.MessageCase getSmartFallbackCase() {
        return null;
    }

    @Override
    public String getDebugTag() {  return PlaybackFlowActivity.class.getSimpleName(); }

    @Override
    public int getLayoutResourceID() {
        return R.layout.purchase_flow_activity;
    }

    @OnClick(R.id.later) void later_click(){
        // The later button runs the same path as the system back button, including the block flag.
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The billing processor is released only when one exists.
        if (currentBillingServices != null && currentBillingServices.getCurrentBillingProcessor() != null)
            currentBillingServices.getCurrentBillingProcessor().release();
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets the activity result first; only results it does not handle
        // reach the parent.
        if (currentBillingServices != null && !currentBillingServices.getCurrentBillingProcessor().handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each time focus returns on a launch from the player, the player's window focus handling
        // is applied again.
        if(hasFocus && fromPlayerActivity)
            PlayerFragmentActivity.setWindowFocusChanged(PlaybackFlowActivity.this);
    }
}
