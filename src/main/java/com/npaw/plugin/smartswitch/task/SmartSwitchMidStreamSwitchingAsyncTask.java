/*
 * Splits its work like the first-request task. doInBackground chooses the next resource and may
 * block on a new balancer request by calling SmartSwitchAsyncTask.requestResources on the
 * background thread. onPostExecute then changes the player on the main thread. Each run rewrites
 * the smart switch's resource list without the failed URL.
 */
package com.npaw.plugin.smartswitch.task;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.npaw.plugin.ValnoraMetadata;
import com.npaw.plugin.smartswitch.ValnoraSmartSwitch;
import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.ValnoraLog;

import java.util.ArrayList;
import java.util.List;

/**
 * After a playback error, moves the player to the next resource the balancer gave, at the current
 * playhead. The failing resource is dropped from the list; when none is left the balancer is asked
 * again (the parameter is that request's timeout in seconds), and when it has nothing new either,
 * the player goes back to the original resource and the switch is marked as failed, so the next
 * error is reported.
 */
public class SmartSwitchMidStreamSwitchingAsyncTask extends AsyncTask<Integer, Void, Uri> {

    private final StreamerProxy streamer;
    private final Context context;
    private final ValnoraSmartSwitch smartSwitch;
    private final ValnoraMetadata metadata;

    public SmartSwitchMidStreamSwitchingAsyncTask(StreamerProxy streamer, Context context, ValnoraSmartSwitch smartSwitch, ValnoraMetadata metadata) {
        this.streamer = streamer;
        this.context = context;
        this.smartSwitch = smartSwitch;
        this.metadata = metadata;
    }

    @Override
    protected Uri doInBackground(Integer... params) {
        // The URL reported in the error takes precedence; when there is none, the resource
        // currently set is taken as the one that failed.
        String failed = metadata.getResourceError() != null ? metadata.getResourceError() : metadata.getResource();
        List<Uri> left = new ArrayList<>();
        if (smartSwitch.getResources() != null) {
            for (Uri uri : smartSwitch.getResources()) {
                // Every copy of the failed URL is removed and the balancer's order is kept: with
                // [a, b, c] and a failing, [b, c] remains and b plays next.
                if (!uri.toString().equals(failed)) left.add(uri);
            }
        }
        if (left.isEmpty()) {
            // Defaults to 10 seconds when there is no parameter or it is null; 5 gives 5000 ms,
            // used for both connect and read.
            int timeoutMs = (params.length > 0 && params[0] != null ? params[0] : 10) * 1000;
            // This task object is built only to reuse its request method and is never executed, so
            // its onPostExecute does not run.
            List<Uri> fresh = new SmartSwitchAsyncTask(streamer, context, smartSwitch, metadata).requestResources(timeoutMs);
            if (fresh != null) {
                for (Uri uri : fresh) {
                    if (!uri.toString().equals(failed)) left.add(uri);
                }
            }
        }
        // Stored even when it is empty, so the next error goes straight to a new balancer request.
        smartSwitch.setResources(left);
        return left.isEmpty() ? null : left.get(0);
    }

    @Override
    protected void onPostExecute(Uri next) {
        // Taken when the switch is applied, so the new resource continues from where playback
        // stopped.
        int playhead = (int) streamer.getPlayhead();
        if (next == null) {
            ValnoraLog.i("Smartswitch: no resource left, back to the original");
            smartSwitch.setAnalyticsError(true);
            smartSwitch.setUseOriginal(true);
            next = Uri.parse(smartSwitch.getOriginalUri());
        }
        metadata.setResource(next.toString());
        // The last argument is the smart switch's use-original flag: true after this fallback, or
        // if an earlier step already set it.
        streamer.changeResource(context, next, playhead, smartSwitch.isUseOriginal());
    }
}
