/*
 * Resolves the session settings that outgoing analytics requests need, and writes them into each
 * request as it passes through. The constructor builds a base parameter map through the host's
 * request builder and prepares one HttpRequest to the host's "/data" path. setConfig then does one
 * of three things: it switches to fixed offline values, it adopts a config the caller supplied
 * after filling in defaults, or it sends that request and fills config from the JSON answer. The
 * offline and supplied-config paths call notifyListeners at once, while the request path calls it
 * only after a usable response. process reads baseUrl, sessionRoot and the intervals from config,
 * so it depends on one of these paths having run first.
 */
package analytics.session;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import device.Log2;
import device.Utils;
import network.HttpRequest;

import plugin.PlayerSettings;
import plugin.Plugin;

public class FastDataHandler extends ResourceFilter{
    /**
     * Stays null until updateSessionId runs, and is set back to null whenever config.sessionRoot
     * is null or empty.
     */
    private String sessionId = null;
    private HttpRequest request;
    private Plugin host;
    private Map<String, String> fastData;
    /**
     * Starts at -1 and is incremented before any other use, so the first registerOfflineEvent call
     * brings it to 0.
     */
    private int offlineCount;

    /**
     * Either replaced whole by setConfig or filled in place from the "/data" response; both paths
     * leave sessionRoot set before listeners are notified.
     */
    public SessionConfig config;

    public static class SessionConfig {
        public String baseUrl;
        public String sessionRoot;
        public Integer pingInterval;
        public Integer beatInterval;
        public Integer sessionTimeout;
    }

    public FastDataHandler(Plugin host) {
        this.host = host;
        this.config = new SessionConfig();
        this.offlineCount = -1;
        this.fastData = new HashMap<>();

        // These two defaults go in before buildParams so the builder receives them; its result
        // replaces the map and may be null.
        this.fastData.put("apiVersion", "v6,v7");
        this.fastData.put("outputformat", "jsonp");

        this.fastData = host.getRequestBuilder().buildParams(fastData, "/data");

        // With a null map no request is created at all.
        if (this.fastData != null) {
            if ("nicetest".equals(this.fastData.get("system"))) {
                Log2.warn("No accountCode has been set. Please set your accountCode in plugin's options.");
            }

            this.request = createRequest(this.host.getHost(), "/data");
            // Hands the request a copy, so fastData itself is not the map given to it.
            this.request.setParams(new HashMap<>(this.fastData));
        }
    }

    /**
     * Substitutes the current session id for every "[VIEW_CODE]" marker; OfflineEventHandler
     * writes that marker as each stored event's code. A null body is returned as null.
     */
    private String replaceViewCode(String body) {
        if (body != null) {
            return body.replace("[VIEW_CODE]", getSessionId());
        } else {
            return null;
        }
    }

    private void refreshSessionId() {
        updateSessionId(false);
    }

    /**
     * Builds sessionRoot + "_" + suffix. For example root "abc" at 1234 ms gives "abc_1234", while
     * offline mode gives "OFFLINE_MODE_" because the suffix is empty.
     */
    private void updateSessionId(boolean offline) {
        String offset = offline ? "" : getTimestamp();

        this.sessionId = config.sessionRoot != null && config.sessionRoot.length() > 0 ?
            config.sessionRoot + "_" + offset : null;
    }

    /**
     * Registers a response listener and a failure handler on the shared request, then calls retry
     * on it. Config changes only when the response parses and carries the required keys.
     */
    private void requestFastData() {
        this.request.addListener(new HttpRequest.ResponseListener() {
            @Override
            public void onSuccess(HttpURLConnection connection, String response, Map<String, Object> params, Map<String, List<String>> headers) {
                if (response != null && response.length() != 0) {
                    // The substring drops the first seven characters and the last one. A response
                    // shorter than eight characters throws here, and the catch reports it as a
                    // wrong response.
                    try {
                        // Strip the JSONP wrapper around the payload
                        String json = response.substring(7, response.length() - 1);
                        JSONObject jsonObject = parseJson(json);

                        // The payload must hold an object "q" with non-empty "h", "c" and "pt".
                        // Anything less falls through to the warning below and leaves config
                        // untouched.
                        if (jsonObject.has("q")) {
                            jsonObject = jsonObject.getJSONObject("q");

                            String endpoint = jsonObject.has("h") ? jsonObject.getString("h") : "";
                            String root = jsonObject.has("c") ? jsonObject.getString("c") : "";

                            String pingInterval = jsonObject.has("pt")
                                ? jsonObject.getString("pt") : "";
                            // The nested "i" object is optional, and so are its "bt" and "exp"
                            // values; when they are absent the strings stay empty and defaults
                            // apply below.
                            String beatInterval = jsonObject.has("i") && jsonObject.getJSONObject("i").has("bt")
                                ? jsonObject.getJSONObject("i").getString("bt") : "";
                            String sessionTimeout = jsonObject.has("i") && jsonObject.getJSONObject("i").has("exp")
                                ? jsonObject.getJSONObject("i").getString("exp") : "";

                            // The endpoint, the root and the ping interval are all required before
                            // config is written.
                            if (endpoint.length() > 0
                                && root.length() > 0
                                && pingInterval.length() > 0) {
                                if (config == null) {
                                    config = new SessionConfig();
                                }

                                config.sessionRoot = root;

                                PlayerSettings settings = host.getSettings();

                                config.baseUrl = Utils.buildUrl(endpoint, settings != null ? settings.isHttpSecure() : false);
                                // A non-numeric value throws NumberFormatException, which the
                                // catch below logs. sessionRoot and baseUrl have already been
                                // overwritten by then and keep their new values.
                                config.pingInterval = Integer.parseInt(pingInterval);
                                // An absent beat interval becomes 30 and an absent timeout becomes
                                // 300, the same defaults setConfig uses.
                                config.beatInterval = beatInterval.length() > 0 ? Integer.parseInt(beatInterval) : 30;

                                if (sessionTimeout.length() > 0) {
                                    config.sessionTimeout = Integer.parseInt(sessionTimeout);
                                } else {
                                    config.sessionTimeout = 300;
                                }

                                // Must come after sessionRoot is assigned, or the id would be
                                // built from the old root or come out null.
                                refreshSessionId();

                                Log2.info(String.format("FastData '%s' is ready.", root));

                                notifyListeners();
                                return;
                            }
                        }

                        Log2.warn("FastData response is wrong.");
                        return;
                    } catch (Exception e) {
                        Log2.warn("FastData response is wrong.");
                        Log2.error(e);
                        return;
                    }
                }

                Log2.warn("FastData empty response");
            }
        });

        // onAttempt logs a failure warning every time the handler reports an attempt; onFinished
        // does nothing.
        this.request.addHandler(new HttpRequest.ResponseHandler() {
            @Override
            public void onAttempt(HttpURLConnection connection) {
                Log2.warn("Fastdata request failed.");
            }

            @Override
            public void onFinished() {

            }
        });

        this.request.retry();
    }

    @Override
    public void process(HttpRequest request) {
        // This map is changed in place, so every put below lands directly on the request.
        Map<String, Object> params = request.getParams();

        // Any path containing "session" counts, so "/infinity/session/start" gets a sessionId
        // parameter instead of a code.
        boolean subSession = request.getPath().contains("session");

        // The base URL is filled only when the request has none, so an explicit URL wins.
        if (request.getBaseUrl() == null || request.getBaseUrl().length() == 0) {
            request.setBaseUrl(config.baseUrl);
        }

        // Only requests outside a session that lack a code get one. For "/offlineEvents",
        // registerOfflineEvent first builds a fresh timestamped id, so each batch is sent under a
        // new code.
        if (!subSession && (params.get("code") == null)) {
            if (request.getPath().equals("/offlineEvents")) {
                registerOfflineEvent();
            }

            params.put("code", getSessionId());
        }

        if (params.get("sessionRoot") == null) {
            params.put("sessionRoot", config.sessionRoot);
        }

        if (subSession && (params.get("sessionId") == null)) {
            params.put("sessionId", config.sessionRoot);
        }

        // accountCode is overwritten on every call, unlike the parameters above, which are set
        // only when missing.
        if (host.getSettings().getAccountCode() != null) {
            params.put("accountCode", host.getSettings().getAccountCode());
        }

        // Only "/init", "/error", "/start" and "/ping" can reach the parentId line, and only while
        // the adapter reports it has started. For example, "/ping" with a started adapter gets
        // pingTime, sessionParent and then parentId = sessionRoot.
        switch (request.getPath()) {
            case "/init":
            case "/error":
                if (host.getAdapter() == null || !host.getAdapter().getFlags().isStarted()) {
                    return;
                }
                break;
            case "/start":
            case "/ping":
                if (params.get("pingTime") == null) {
                    params.put("pingTime", config.pingInterval);
                }

                if (params.get("sessionParent") == null) {
                    params.put("sessionParent", config.sessionRoot);
                }

                if (host.getAdapter() == null || !host.getAdapter().getFlags().isStarted()) {
                    return;
                }
                break;
            case "/offlineEvents":
                // The stored events in the body still carry the "[VIEW_CODE]" marker, which is
                // replaced here with the id set a few lines above.
                request.setBody(replaceViewCode(request.getBody()));
                return;
            case "/infinity/session/start":
                if (params.get("beatTime") == null) {
                    params.put("beatTime", config.beatInterval);
                }
                return;
            default:
                return;
        }

        params.put("parentId", params.get("sessionRoot"));
    }

    /**
     * Package-private factory, so a subclass can substitute the JSON parsing.
     */
    JSONObject parseJson(String jsonString) throws JSONException {
        return new JSONObject(jsonString);
    }

    /**
     * Package-private factory, so a subclass can substitute the HTTP request.
     */
    HttpRequest createRequest(String baseUrl, String path) {
        return new HttpRequest(baseUrl, path);
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTimestamp() {
        return Long.toString(System.currentTimeMillis());
    }

    /**
     * Offline mode is checked first and ignores the argument entirely. It writes fixed values into
     * the existing config, builds an id without a timestamp and clears the host's fastDataPending
     * flag.
     */
    public void setConfig(SessionConfig config) {
        if (this.host != null && this.host.getSettings() != null) {
            PlayerSettings settings = this.host.getSettings();
            if (settings.isOffline()) {
                this.config.sessionRoot = "OFFLINE_MODE";
                this.config.baseUrl = "OFFLINE_MODE";
                this.config.pingInterval = Integer.valueOf(60);

                updateSessionId(true);
                notifyListeners();

                Log2.debug("Offline mode, skipping fastdata request...");
                this.host.fastDataPending = false;

                return;
            }
        }

        // A supplied config is adopted only when it has both baseUrl and sessionRoot. Missing or
        // non-positive intervals are replaced in that object: ping 5, beat 30, timeout 300, so a
        // pingInterval of 0 becomes 5. Otherwise the values are fetched from the server.
        if (config != null && config.baseUrl != null && config.sessionRoot != null) {
            if (config.pingInterval == null || config.pingInterval.intValue() <= 0) {
                config.pingInterval = Integer.valueOf(5);
            }

            if (config.beatInterval == null || config.beatInterval.intValue() <= 0) {
                config.beatInterval = Integer.valueOf(30);
            }

            if (config.sessionTimeout == null || config.sessionTimeout.intValue() <= 0) {
                config.sessionTimeout = Integer.valueOf(300);
            }

            this.config = config;

            notifyListeners();
        } else {
            requestFastData();
        }
    }

    /**
     * Advances the offline counter, builds a new timestamped session id and returns it.
     */
    public String registerOfflineEvent() {
        this.offlineCount++;
        refreshSessionId();
        return getSessionId();
    }
}
