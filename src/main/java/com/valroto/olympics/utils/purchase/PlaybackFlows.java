/*
 * Decides how a live event may be played and reports the result to an ExecuteCases callback: play
 * with a token, show one of the Cases screens, or Error. startFlow first chooses a Flows value
 * from the entry's auth level and, when a stats id exists, from whether the event's competition is
 * listed in the configured purchase competitions. Every flow except FREE then loads UserOptions,
 * which combine the login state from UserData with the billing subscription check, before it
 * branches. Tokens come from two chains: hasAccess followed by the web entitlement request, or the
 * radio token request keyed by country code. Each step is an asynchronous Retrofit callback that
 * hands control to the next method.
 */
package com.valroto.olympics.utils.purchase;

import android.content.Context;

import com.anjlab.android.iab.v3.SkuDetails;
import com.valroto.olympics.EPG.model.EPGByChannel;
import com.valroto.olympics.EPG.utils.ConvertEventsEPG;
import com.valroto.olympics.utils.SmartCountryCode;
import com.valroto.olympics.utils.interfaces.HasAccessListener;
import com.valroto.olympics.utils.services.RetrofitHelper;
import com.valroto.olympics.utils.services.RetrofitSubscriber;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.token.Item;
import com.valroto.olympics.utils.services.foxsportsla.ws.radio.token.Items;
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result;
import com.valroto.olympics.utils.services.mulesoft.api.hasaccess.HasAccess;
import com.valroto.olympics.utils.services.mulesoft.api.liveEvents.Entry;
import com.valroto.olympics.utils.services.mulesoft.api.webentitlement.WebEntitlement;
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB;
import com.helper.BillingHandler;
import com.helper.BillingServices;

public class PlaybackFlows{

    private static final String TAG = PlaybackFlows.class.getSimpleName();

    /**
     * Receives the UserOptions that loadUserOptions builds once the billing handler answers.
     */
    public interface UserOptionsResponse {
        void response(UserOptions userOptions);
    }

    /**
     * startFlow and startResultFlow report the route they chose through this callback. start's
     * implementation maps each Flows value to a token request or to one of the user-option flows.
     */
    public interface PurchaseFlowFallbacks {
        void goToFlow(Flows flow);
    }

    /**
     * Receives the outcome. execute passes a screen case and the SKU details, which are null when
     * the billing check reported the item as already owned. play passes a non-blank token, and
     * Error signals any failed request.
     */
    public interface ExecuteCases {
        void execute(Cases cases, SkuDetails details);
        void play(String TOKEN);
        void Error();
    }

    public enum Splash {
        SPLASH_1,
        SPLASH_2,
        SPLASH_3,
        SPLASH_4,
        SPLASH_5,
    }

    /**
     * Each case pairs a Splash screen with a description. PURCHASE_OR_AUTH copies FIRST_TIME
     * through the copying constructor, so both resolve to SPLASH_1 and the same description.
     */
    public enum Cases {
        FIRST_TIME(Splash.SPLASH_1, "Purchase or Login"),
        PURCHASE_OR_AUTH(FIRST_TIME),
        ONLY_AUTH(Splash.SPLASH_2, "onlyLogin"),
        PURCHASE_OR_CALL_MSO_FOR_UPGRADE(Splash.SPLASH_3, "HasAccess FALSE + Purchase"),
        CALL_FOR_MSO_FOR_UPGRADE(Splash.SPLASH_4, "HasAccess FALSE"),
        PURCHASE_NOT_WORK_HERE_ONLY_AUTH(Splash.SPLASH_5, "PURCHASE FAIL + onlyLogin"),
        ;

        private Splash splash;
        private String desc;

        /**
         * Reads the splash and description of a constant that already exists. FIRST_TIME must
         * therefore stay declared before PURCHASE_OR_AUTH, because it is read while
         * PURCHASE_OR_AUTH is being built.
         */
        Cases(Cases e) {
            this(e.getSplash(), e.desc);
        }

        Cases(Splash splash, String desc) {
            this.splash = splash;
            this.desc = desc;
        }

        public Splash getSplash() {
            return splash;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * The four routes startFlow can choose. start turns FREE into an immediate token request and
     * the other three into user-option flows.
     */
    public enum Flows {
        FREE,
        AUTH_SHOW,
        AUTH_MATCH,
        PURCHASE,
    }

    /**
     * Maps the entry's auth level string onto a constant. ERROR stands for any string that does
     * not match.
     */
    public enum AuthLevel {
        FREE("free"),
        BASIC("basic"),
        PREMIUM("premium"),
        ERROR("error");

        String level;

        AuthLevel(String level) {
            this.level = level;
        }

        public String getLevel() {
            return level;
        }

        /**
         * Checks the values in a linear, case-sensitive scan. "basic" gives BASIC, while "Basic",
         * "FREE" and null give ERROR, because equals(null) is false. startFlow treats ERROR like
         * any other level that is not FREE.
         */
        public static AuthLevel getAuthLevel(String level) {
            for (int i = 0; i < values().length; i++) {
                if (values()[i].getLevel().equals(level)) {
                    return values()[i];
                }
            }
            return ERROR;
        }
    }

    /**
     * Looks up the live event by the result's match code and converts the first programming item
     * to an Entry. It then runs the Entry overload of start with that Entry. If the lookup fails,
     * Error is reported and no flow starts.
     */
    public static void start(final Context context, Result result, final BillingServices currentBillingServices, final ExecuteCases executeCases) {
        RetrofitHelper.getLiveEventByMatchCode(context, result.getMatchCode(), new RetrofitSubscriber<EPGByChannel>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                executeCases.Error();
            }

            @Override
            public void onNext(EPGByChannel eventsEpg) {
                super.onNext(eventsEpg);
                Entry entry = ConvertEventsEPG.Companion.eventNewToEntry(eventsEpg.programming.get(0), context);
                start(context, entry, currentBillingServices, executeCases);
            }
        });
    }

    /**
     * Lets startFlow choose a route. FREE fetches the country-based token directly. AUTH_SHOW,
     * AUTH_MATCH and PURCHASE first wait for loadUserOptions, then go to startOnlyAuthFlow,
     * startAuthMatchFlow or startAuthPurchaseFlow.
     */
    public static void start(final Context context, final Entry entry, final BillingServices currentBillingServices, final ExecuteCases executeCases) {
        startFlow(context, entry, new PurchaseFlowFallbacks() {
            @Override
            public void goToFlow(Flows flow) {
                switch (flow) {
                    // The free route skips the login and billing checks entirely, so a free event
                    // can play without a user or a subscription.
                    case FREE:
                        getFreeToken(context, new HasAccessListener() {
                            @Override
                            public void auth_ok(String TOKEN) {
                                executeCases.play(TOKEN);
                            }

                            @Override
                            public void auth_error(HasAccessListener.Error error) {
                                executeCases.Error();
                            }
                        });
                        break;
                    case AUTH_SHOW:
                        loadUserOptions(context, currentBillingServices, new UserOptionsResponse() {
                            @Override
                            public void response(UserOptions userOptions) {
                                startOnlyAuthFlow(context, entry, executeCases, userOptions);
                            }
                        });
                        break;
                    case AUTH_MATCH:
                        loadUserOptions(context, currentBillingServices, new UserOptionsResponse() {
                            @Override
                            public void response(UserOptions userOptions) {
                                startAuthMatchFlow(context, entry, executeCases, userOptions);
                            }
                        });
                        break;
                    case PURCHASE:
                        loadUserOptions(context, currentBillingServices, new UserOptionsResponse() {
                            @Override
                            public void response(UserOptions userOptions) {
                                startAuthPurchaseFlow(context, entry, executeCases, userOptions);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Reads the login state synchronously before the billing request starts, so the snapshot
     * reflects the moment the flow began. needItemToContinue yields "not subscribed" plus SKU
     * details for a purchase offer. hasItemCanContinue yields "subscribed" with null details.
     */
    private static void loadUserOptions(final Context context, final BillingServices currentBillingServices, final UserOptionsResponse userOptionsResponse) {
        final boolean userExist = UserData.getCurrentUserData(context).userExist();
        BillingHandler.SubscribeItem(context, currentBillingServices, new BillingServices.RequestBillingServices() {
            @Override
            public void needItemToContinue(SkuDetails details) {
                userOptionsResponse.response(new UserOptions(userExist, false, details));
            }

            @Override
            public void hasItemCanContinue() {
                userOptionsResponse.response(new UserOptions(userExist, true, null));
            }
        });
    }

    /**
     * Value holder passed from loadUserOptions to the flow methods. details is non-null only when
     * the subscription is missing.
     */
    static class UserOptions {

        boolean userLoginExist;
        boolean userHasSubscripton;
        SkuDetails details;

        UserOptions(boolean userLoginExist, boolean userHasSubscripton, SkuDetails details) {
            this.userLoginExist = userLoginExist;
            this.userHasSubscripton = userHasSubscripton;
            this.details = details;
        }

        public boolean getUserLoginExist() {
            return userLoginExist;
        }

        public boolean getUserHasSubscription() {
            return userHasSubscripton;
        }

        public SkuDetails getDetails() {
            return details;
        }
    }

    /**
     * The order of checks matters. A FREE auth level wins first. Otherwise a non-blank stats id
     * triggers a results lookup. A null or whitespace-only stats id, or a failed lookup, falls
     * back to AUTH_SHOW. Example: level "premium" with stats id "  " trims to empty and goes to
     * AUTH_SHOW.
     */
    private static void startFlow(final Context context, final Entry entry, final PurchaseFlowFallbacks _purchaseFlowFallbacks) {
        String stats_id = entry.getStatsid();
        AuthLevel authLevel = AuthLevel.getAuthLevel(entry.getAuthLevel());
        if (authLevel == AuthLevel.FREE) {
            _purchaseFlowFallbacks.goToFlow(Flows.FREE);
        } else if (stats_id != null && !stats_id.trim().isEmpty()) {
            RetrofitHelper.getResultsByStatsIDService(context, stats_id, new RetrofitSubscriber<Result>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    _purchaseFlowFallbacks.goToFlow(Flows.AUTH_SHOW);
                }

                @Override
                public void onNext(Result response) {
                    super.onNext(response);
                    startResultFlow(context, response, _purchaseFlowFallbacks);
                }
            });
        } else {
            _purchaseFlowFallbacks.goToFlow(Flows.AUTH_SHOW);
        }
    }

    /**
     * If the result's competition slug is in the configured purchase competitions, the flow is
     * PURCHASE. Any other competition goes to AUTH_MATCH.
     */
    private static void startResultFlow(final Context context, final Result reponse, final PurchaseFlowFallbacks _purchaseFlowFallbacks) {
        boolean isPurchasedCompetition = ConfigurationDB.getConfig(context).getPurchaseCompetitions().contains(reponse.getCompetition().getCompetitionSlug());
        if (isPurchasedCompetition) {
            _purchaseFlowFallbacks.goToFlow(Flows.PURCHASE);
        } else {
            _purchaseFlowFallbacks.goToFlow(Flows.AUTH_MATCH);
        }
    }

    /**
     * A subscribed user gets the country-based token directly, with no provider access check. A
     * logged-in user without a subscription is checked against the provider. Anyone else is
     * offered PURCHASE_OR_AUTH together with the SKU details.
     */
    private static void startAuthPurchaseFlow(final Context context, final Entry entry, final ExecuteCases executeCases, final UserOptions userOptions) {
        if (userOptions.getUserHasSubscription()) {
            getFreeToken(context, new HasAccessListener() {
                @Override
                public void auth_ok(String TOKEN) {
                    executeCases.play(TOKEN);
                }

                @Override
                public void auth_error(HasAccessListener.Error error) {
                    executeCases.Error();
                }
            });
        } else {
            if (userOptions.getUserLoginExist()) {
                startAuthPurchaseFlowValidation(context, entry, executeCases, userOptions);
            } else {
                executeCases.execute(Cases.PURCHASE_OR_AUTH, userOptions.getDetails());
            }
        }
    }

    /**
     * The access check either plays with the entitlement token or fails. HAS_ACCESS_FALSE means
     * the provider answered no, so purchase or upgrade is offered. Network failures, entitlement
     * failures and blank tokens all end in Error instead.
     */
    private static void startAuthPurchaseFlowValidation(final Context context, final Entry entry, final ExecuteCases executeCases, final UserOptions userOptions) {
        hasAccess(context, entry.getChannel(), new HasAccessListener() {
            @Override
            public void auth_ok(String TOKEN) {
                executeCases.play(TOKEN);
            }

            @Override
            public void auth_error(HasAccessListener.Error error) {
                if (error == Error.HAS_ACCESS_FALSE) {
                    executeCases.execute(Cases.PURCHASE_OR_CALL_MSO_FOR_UPGRADE, userOptions.getDetails());
                } else {
                    executeCases.Error();
                }
            }
        });
    }

    /**
     * Login is checked before subscription. A logged-in user goes through the access check, and a
     * refusal maps to CALL_FOR_MSO_FOR_UPGRADE. A subscriber who is not logged in gets
     * PURCHASE_NOT_WORK_HERE_ONLY_AUTH, so unlike startAuthPurchaseFlow, a subscription alone
     * never leads to playback here. Everyone else gets ONLY_AUTH.
     */
    private static void startOnlyAuthFlow(final Context context, final Entry entry, final ExecuteCases executeCases, final UserOptions userOptions) {
        if (userOptions.getUserLoginExist()) {
            hasAccess(context, entry.getChannel(), new HasAccessListener() {
                @Override
                public void auth_ok(String TOKEN) {
                    executeCases.play(TOKEN);
                }

                @Override
                public void auth_error(HasAccessListener.Error error) {
                    if (error == Error.HAS_ACCESS_FALSE) {
                        executeCases.execute(Cases.CALL_FOR_MSO_FOR_UPGRADE, userOptions.getDetails());
                    } else {
                        executeCases.Error();
                    }
                }
            });
        } else if (userOptions.getUserHasSubscription()) {
            executeCases.execute(Cases.PURCHASE_NOT_WORK_HERE_ONLY_AUTH, userOptions.getDetails());
        } else {
            executeCases.execute(Cases.ONLY_AUTH, userOptions.getDetails());
        }
    }

    /**
     * Uses the same branches and cases as startOnlyAuthFlow. The two differ only in which route
     * selected them, so a change to one likely needs to be mirrored in the other.
     */
    private static void startAuthMatchFlow(final Context context, final Entry entry, final ExecuteCases executeCases, final UserOptions userOptions) {
        if (userOptions.getUserLoginExist()) {
            hasAccess(context, entry.getChannel(), new HasAccessListener() {
                @Override
                public void auth_ok(String TOKEN) {
                    executeCases.play(TOKEN);
                }

                @Override
                public void auth_error(HasAccessListener.Error error) {
                    if (error == Error.HAS_ACCESS_FALSE) {
                        executeCases.execute(Cases.CALL_FOR_MSO_FOR_UPGRADE, userOptions.getDetails());
                    } else {
                        executeCases.Error();
                    }
                }
            });
        } else if (userOptions.getUserHasSubscription()) {
            executeCases.execute(Cases.PURCHASE_NOT_WORK_HERE_ONLY_AUTH, userOptions.getDetails());
        } else {
            executeCases.execute(Cases.ONLY_AUTH, userOptions.getDetails());
        }
    }

    /**
     * The String argument is the entry's channel. Access is checked first, and only a positive
     * answer leads to the entitlement request. A request failure becomes HAS_ACCESS_ERROR. A
     * negative answer becomes HAS_ACCESS_FALSE, which the callers treat as the upgrade case rather
     * than as an error.
     */
    private static void hasAccess(final Context context, String entry, final HasAccessListener listener) {
        RetrofitHelper.hasAccess(context, entry, new RetrofitSubscriber<HasAccess>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.auth_error(HasAccessListener.Error.HAS_ACCESS_ERROR);
            }

            @Override
            public void onNext(HasAccess response) {
                super.onNext(response);
                if (response.isHasAccess()) {
                    getEntitlementToken(context, listener);
                } else {
                    listener.auth_error(HasAccessListener.Error.HAS_ACCESS_FALSE);
                }
            }
        });
    }

    /**
     * A null or whitespace-only token becomes UNKNOWN, so auth_ok only receives tokens with
     * content. The token is passed on untrimmed.
     */
    private static void getEntitlementToken(Context context, final HasAccessListener listener) {
        RetrofitHelper.getWebEntitlement(context, new RetrofitSubscriber<WebEntitlement>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.auth_error(HasAccessListener.Error.WEB_ENTITLEMENT_ERROR);
            }

            @Override
            public void onNext(WebEntitlement response) {
                super.onNext(response);
                if (response.getToken() != null && !response.getToken().trim().equals("")) {
                    listener.auth_ok(response.getToken());
                } else {
                    listener.auth_error(HasAccessListener.Error.UNKNOWN);
                }
            }
        });
    }

    /**
     * Requests a token for the device's country code. A failed request is reported as
     * WEB_ENTITLEMENT_ERROR, the same value a failed entitlement request produces.
     */
    private static void getFreeToken(Context context, final HasAccessListener listener) {
        RetrofitHelper.getRadioTokenService(context, SmartCountryCode.getCountryCode(context), new RetrofitSubscriber<Items>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.auth_error(HasAccessListener.Error.WEB_ENTITLEMENT_ERROR);
            }

            @Override
            public void onNext(Items response) {
                super.onNext(response);
                // Only the first item's token is read. A null or blank token becomes UNKNOWN, just
                // as in getEntitlementToken.
                if (((Item) response.getItems().get(0)).getToken() != null && !((Item) response.getItems().get(0)).getToken().trim().equals("")) {
                    listener.auth_ok(((Item) response.getItems().get(0)).getToken());
                } else {
                    listener.auth_error(HasAccessListener.Error.UNKNOWN);
                }
            }
        });
    }
}
