/*
 * Builds the config URL from CONFIG_URI, the system code given as the first task argument and the
 * plugin version. It fetches that URL off the main thread and flattens the JSON answer into a map
 * of strings. The map, possibly empty, is the task's result.
 */
package com.npaw.plugin.http.task;

import android.os.AsyncTask;

import com.npaw.plugin.InnerValnora;
import com.npaw.plugin.utils.ValnoraLog;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads the session configuration of an account from CONFIG_URI. The answer is a JSON object whose
 * entries are handed on as strings: "h" the host that receives the events, "c" the view code, "pt"
 * the ping time in seconds. Any failure gives an empty map.
 */
public class LoadApiConfigTask extends AsyncTask<String, Void, Map<String, Object>> {

    /**
     * The config endpoint; Valnora.init with a config URL replaces it.
     */
    public static String CONFIG_URI = "http://data.example/data";

    @Override
    protected Map<String, Object> doInBackground(String... params) {
        Map<String, Object> config = new HashMap<>();
        HttpURLConnection connection = null;
        try {
            // A missing or null system code is sent as an empty value, and so is the version when
            // InnerValnora has none.
            String system = params.length > 0 && params[0] != null ? params[0] : "";
            String version = InnerValnora.getVersion() != null ? InnerValnora.getVersion() : "";
            String url = CONFIG_URI + (CONFIG_URI.contains("?") ? "&" : "?")
                    + "system=" + URLEncoder.encode(system, "UTF-8")
                    + "&pluginVersion=" + URLEncoder.encode(version, "UTF-8");
            ValnoraLog.d("Loading config: " + url);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(HttpTaskUtils.TIMEOUT_MS);
            connection.setReadTimeout(HttpTaskUtils.TIMEOUT_MS);
            // Only 200 is accepted; any other status, 204 or a redirect included, gives the empty
            // map.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                ValnoraLog.e("Config request failed: " + connection.getResponseCode());
                return config;
            }
            JSONObject json = new JSONObject(HttpTaskUtils.readBody(connection));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value is stored as its text form: "pt": 5 becomes "5", and a nested object
                // becomes its JSON text.
                config.put(key, json.get(key).toString());
            }
        } catch (Exception e) {
            ValnoraLog.e(e);
            // Cleared so that a failure partway through the keys never returns a partial config.
            config.clear();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return config;
    }
}
