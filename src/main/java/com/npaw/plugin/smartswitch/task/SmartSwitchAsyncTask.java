/*
 * Runs the balancer request off the main thread and applies the answer on it. doInBackground calls
 * requestResources. onPostExecute then records the outcome on the shared smart switch object and
 * may change the player. requestResources is protected and takes its own timeout, so the
 * mid-stream task can call it directly and synchronously without executing this task.
 */
package com.npaw.plugin.smartswitch.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.npaw.plugin.ValnoraMetadata;
import com.npaw.plugin.smartswitch.ValnoraSmartSwitch;
import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.ValnoraLog;

import org.json.JSONArray;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the balancer which resources to play (a JSON array of URLs, best first) and, unless the
 * integration is passive, switches the player to the first one; the callback, if any, gets the
 * list. No answer keeps the original resource.
 */
public class SmartSwitchAsyncTask extends AsyncTask<Void, Void, List<Uri>> {

    protected final StreamerProxy streamer;
    protected final Context context;
    protected final ValnoraSmartSwitch smartSwitch;
    protected final ValnoraMetadata metadata;

    public SmartSwitchAsyncTask(StreamerProxy streamer, Context context, ValnoraSmartSwitch smartSwitch, ValnoraMetadata metadata) {
        this.streamer = streamer;
        this.context = context;
        this.smartSwitch = smartSwitch;
        this.metadata = metadata;
    }

    @Override
    protected List<Uri> doInBackground(Void... params) {
        // Ten seconds, used both as the connect timeout and as the read timeout.
        return requestResources(10000);
    }

    /**
     * Returns null when the balancer can't be asked or gives no valid answer.
     */
    protected List<Uri> requestResources(int timeoutMs) {
        // Built by the smart switch parameters from the system, the original URI and whether the
        // content is live; an empty URL means the balancer cannot be asked.
        String url = smartSwitch.getParameters().generateURL(smartSwitch.getSystem(), smartSwitch.getOriginalUri(), metadata.isLive());
        if (url.isEmpty()) return null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            // Any code other than 200, including other 2xx codes, returns null, and onPostExecute
            // then keeps the original resource.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder body = new StringBuilder();
            String line;
            // Lines are joined without separators, so an array written over several lines still
            // parses.
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            // A body that is not a JSON array throws into the catch and returns null; ["u1","u2"]
            // gives two URIs in that order.
            JSONArray array = new JSONArray(body.toString());
            List<Uri> resources = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                resources.add(Uri.parse(array.getString(i)));
            }
            return resources;
        } catch (Exception e) {
            ValnoraLog.e(e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(List<Uri> resources) {
        // Set on every outcome, including a failed request and an empty list.
        smartSwitch.setResponseReceived(true);
        // An empty array is treated like a failed request.
        if (resources == null || resources.isEmpty()) {
            ValnoraLog.i("Smartswitch: no resources, keeping the original");
            smartSwitch.setUseOriginal(true);
            return;
        }
        // The whole list is kept so the mid-stream task can move on to the later entries.
        smartSwitch.setResources(resources);
        if (smartSwitch.getParameters().getCallback() != null) {
            smartSwitch.getParameters().getCallback().changeResource(resources);
        }
        // In passive integration only the callback receives the list; the metadata and the player
        // keep the original resource.
        if (!smartSwitch.getParameters().isPassiveIntegration()) {
            metadata.setResource(resources.get(0).toString());
            // Starts the first resource at position 0, with false as the last argument.
            streamer.changeResource(context, resources.get(0), 0, false);
        }
    }
}
