/*
 * Builds the full URL from the base and the encoded parameters, fetches it off the main thread and
 * drains the response body.
 */
package com.npaw.plugin.http.task;

import android.os.AsyncTask;

import com.npaw.plugin.utils.ValnoraLog;

import org.apache.http.NameValuePair;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Sends one event as a GET request with the parameters in the query string. The result is the HTTP
 * status, or -1 when the request could not be made.
 */
public class HttpGetTask extends AsyncTask<NameValuePair, Void, Integer> {

    private final String url;

    public HttpGetTask(String url) {
        this.url = url;
    }

    @Override
    protected Integer doInBackground(NameValuePair... params) {
        HttpURLConnection connection = null;
        try {
            String query = HttpTaskUtils.encodeParams(Arrays.asList(params));
            // Joins with & when the base already has a query, so "h/e?a=1" plus b=2 gives
            // "h/e?a=1&b=2"; with no parameters the base URL is used as is.
            String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            ValnoraLog.d("GET " + fullUrl);
            connection = (HttpURLConnection) new URL(fullUrl).openConnection();
            connection.setConnectTimeout(HttpTaskUtils.TIMEOUT_MS);
            connection.setReadTimeout(HttpTaskUtils.TIMEOUT_MS);
            // Any status, 4xx and 5xx included, is returned as is; only an exception gives -1.
            int status = connection.getResponseCode();
            HttpTaskUtils.readBody(connection);
            return status;
        } catch (Exception e) {
            ValnoraLog.e(e);
            return -1;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
