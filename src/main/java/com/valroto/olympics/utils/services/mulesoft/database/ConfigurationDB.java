/*
 * Persists the remote configuration as JSON in the CONFIG preferences file, keeps a parsed copy in
 * a static cache, and stores each of its services as its own JSON entry keyed by service name.
 * saveConfig clears the file and the cache, writes the whole configuration, reloads it through
 * getConfig, and then writes the per-service entries. getService reads one of those entries by a
 * Services constant. clearConfig is also called from VersionDB when the stored app version
 * changes.
 */
package com.valroto.olympics.utils.services.mulesoft.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.valroto.olympics.utils.CustomSharedPreferences;
import com.valroto.olympics.utils.FoxLogger;
import com.valroto.olympics.utils.services.mulesoft.api.config.Configuration;
import com.valroto.olympics.utils.services.mulesoft.api.config.Service;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.List;

public class ConfigurationDB {

    /**
     * Each constant's key is exactly its name, so getService(context, Services.get_epg) reads the
     * preference "get_epg"; a stored service is found only if its getName() equals that text.
     */
    public enum Services {
        news, news_detail, evergent_login, evergent_login_br, help, terms, privacy,
        whats_new, kill_app, dictionary, epg_by_statistics, has_access, web_entitlement,
        get_competitions, get_competitions_by_team, get_team_detail, get_statistics_post,
        get_formation_post, get_statistics_live, get_formation_live, get_teams, get_live_event_by_match_code,
        get_status_team_tabs, get_status_competition_tabs, get_team_stats_widget, get_competition_position_widget,
        get_competition_stats_widget, get_live_events, get_token, get_auth_free, get_auth_token,
        get_secure_auth_token, api, api_login, foxsports_radio_show_list, foxsports_radio_show_detail,
        foxsports_radio_stream, get_results_by_match_code_foxsports, get_results_by_match_code,
        get_live_event_by_partners_id, news_link,
        get_epg_channels, get_epg, get_competition_calendar_motor_widget,
        get_competition_pilots_motor_widget, get_competition_positions_motor_widget,
        get_home_events, get_results, get_schedule, team_logo_url, post_intellicore_user,
        put_intellicore_alerts, get_alerts, get_all_actors, get_lineup, notification_center,
        get_has_logged, get_favorite_teams, get_mso, get_channel_list, epg_by_schedule_id,
        flagsCountry, team_formation_url, get_results_intellicore, get_status_competition_tabs_intellicore,
        get_tabs_order, get_competition_stats, get_bypass_status, team_logo_url_datafactory, team_logo_url_est3,
        get_play_to_play_post, get_play_to_play_live,
        has_access_v2, web_entitlement_v2, get_results_nointellicore, get_matches_history, get_competitions_positions,
        web_turner, OnboardingImage, get_team_stats, get_player_stats, get_auth, evergent_login_facebook, evergent_login_email, evergent_verify_subscription,
        evergent_return_url, evergent_logout, evergent_self_care, evergent_check_access,
        evergent_mso_login, generate_device_activation_code, remove_device, register_device, get_active_devices,
        notification_subscription, update_ids_competitions, update_ids_teams,
        epg_resizer, epg_by_channel, epg_live_events, epg_highlights, epg_emergency_mode,
        get_packagebiinfo, evergent_add_subscription, evergent_subscriptions, evergent_dtc_packages, error_articles,
        multisports_get_seasons,
        news_service,

        personalization_profiles;

        private String key;

        Services() {
            this.setKey(this.name());
        }

        public String getKey() {
            return key;
        }

        private void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Monitor for getConfig's lazy load, kept apart from the config reference because that
     * reference gets replaced.
     */
    private static final Object lock = new Object();
    /**
     * Cached parsed configuration; reset by clearConfig and refilled from preferences by
     * getConfig.
     */
    private static Configuration config = new Configuration();
    private static String TAG = ConfigurationDB.class.getSimpleName();

    private enum DBTAG {
        config
    }

    private static SharedPreferences getDataBase(Context context) {
        return CustomSharedPreferences.getGlobalPreferense(context, CustomSharedPreferences.CUSTOME_PREFERENCES.CONFIG);
    }

    /**
     * The clear must come first: it empties the cache so that getConfig reparses the JSON just
     * written, which apply makes visible in memory at once, and it removes service entries left
     * over from the previous configuration.
     */
    public synchronized static void saveConfig(Context context, Configuration config) {
        clearConfig(context);
        getDataBase(context).edit().putString(DBTAG.config.name(), GsonInstrumentation.toJson(new Gson(), config)).apply();
        setServices(context, getConfig(context).getServices());
    }

    /**
     * Wipes the whole CONFIG file, including every per-service entry, and replaces the cache with
     * a fresh Configuration.
     */
    static void clearConfig(Context context) {
        FoxLogger.d(TAG, "clearConfig");
        getDataBase(context).edit().clear().apply();
        config = new Configuration();
    }

    /**
     * Returns the cache as is when it already holds services; otherwise it tries to parse the
     * stored JSON on each call, so a stored configuration with an empty service list is reparsed
     * every time.
     */
    public static Configuration getConfig(Context context) {
        if (config == null) {
            config = new Configuration();
        }
        synchronized (lock) {
            if (config.getServices().size() <= 0) {
                try {
                    // If nothing is stored, this parses null. The result may be null or throw; on
                    // a null result or an exception the old empty config is kept.
                    Configuration loaded = GsonInstrumentation.fromJson(new Gson(), getDataBase(context)
                            .getString(DBTAG.config.name(), null), Configuration.class);
                    if (loaded != null) {
                        config = loaded;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return config;
        }
    }

    /**
     * Batches every service into one editor and one asynchronous apply; a later service with the
     * same name overwrites an earlier one.
     */
    private static void setServices(Context context, List<Service> services) {
        SharedPreferences.Editor editor = getDataBase(context).edit();
        for (Service service : services) {
            editor.putString(service.getName(), GsonInstrumentation.toJson(new Gson(), service));
        }
        editor.apply();
    }

    /**
     * Never returns null: a missing entry or a parse failure yields a new Service built from "",
     * the constant's key and 0.
     */
    public static Service getService(Context context, Services servicesKey) {
        try {
            Service service = GsonInstrumentation.fromJson(new Gson(), getDataBase(context).getString(servicesKey.getKey(), null), Service.class);
            FoxLogger.d(TAG, "Service URL " + servicesKey.getKey() + " - " + service);
            if (service != null) {
                return service;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Service("", servicesKey.getKey(), 0);
    }
}
