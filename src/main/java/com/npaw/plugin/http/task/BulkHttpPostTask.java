/*
 * Runs as an AsyncTask off the main thread, walking the URL list by index and pairing each URL
 * with the parameter list at the same index. Each request is opened, written, answered and closed
 * before the next one starts. So one slow event delays the rest by up to both timeouts, 20 s in
 * all.
 */
package com.npaw.plugin.http.task;

import android.os.AsyncTask;

import com.npaw.plugin.utils.ValnoraLog;

import org.apache.http.NameValuePair;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Sends events that were queued while the session was not ready, one POST per event in their
 * original order, the parameters form-encoded in the body. A failed event does not stop the ones
 * after it. The result is the number of events the server accepted.
 */
public class BulkHttpPostTask extends AsyncTask<Void, Void, Integer> {

    private final List<String> urls;
    private final List<List<NameValuePair>> paramsList;

    public BulkHttpPostTask(List<String> urls, List<List<NameValuePair>> paramsList) {
        this.urls = urls;
        this.paramsList = paramsList;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int sent = 0;
        for (int i = 0; i < urls.size(); i++) {
            HttpURLConnection connection = null;
            try {
                // A URL with no parameter list at its index is sent with an empty body: with three
                // URLs and two lists, the third post carries nothing.
                byte[] body = HttpTaskUtils.encodeParams(i < paramsList.size() ? paramsList.get(i) : null).getBytes("UTF-8");
                ValnoraLog.d("POST " + urls.get(i));
                connection = (HttpURLConnection) new URL(urls.get(i)).openConnection();
                connection.setConnectTimeout(HttpTaskUtils.TIMEOUT_MS);
                connection.setReadTimeout(HttpTaskUtils.TIMEOUT_MS);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Fixes the Content-Length to the encoded size, which must be set before
                // getOutputStream is called.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
                // Any status below 400, 3xx included, counts as accepted; the body is then read
                // and thrown away.
                if (connection.getResponseCode() < 400) sent++;
                HttpTaskUtils.readBody(connection);
            } catch (Exception e) {
                ValnoraLog.e(e);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
        return sent;
    }
}
