/*
 * Drives resource switching for one playback. change records the original resource URI and starts
 * a background task, and changeOnError starts a separate mid-stream task on the thread pool. Both
 * tasks are handed this object, the streamer, the context and metadata. The use-original,
 * analytics-error and response-received flags kept here are plain state with no logic of their own
 * in this class.
 */
package com.npaw.plugin.smartswitch;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.npaw.plugin.ValnoraMetadata;
import com.npaw.plugin.http.HttpManager;
import com.npaw.plugin.smartswitch.task.SmartSwitchAsyncTask;
import com.npaw.plugin.smartswitch.task.SmartSwitchMidStreamSwitchingAsyncTask;
import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.ValnoraLog;

import java.util.ArrayList;
import java.util.List;

public class ValnoraSmartSwitch {

    private ValnoraMetadata metadata;
    private String origin;
    private ValnoraSmartSwitchConfiguration parameters;
    private List<Uri> resources;
    private boolean useOriginal = false;
    private String system;
    private boolean analyticsError = false;
    private Uri originalUri;
    private boolean responseReceived = false;

    public ValnoraSmartSwitch(String system, ValnoraSmartSwitchConfiguration parameters, ValnoraMetadata metadata)
    {
        this.system = system;
        this.parameters = parameters;
        this.resources = new ArrayList<>();
        this.metadata = metadata;
    }

    public String getSystem() {
        return system;
    }

    public String getOrigin()
    {
        return origin;
    }

    public List<Uri> getResources()
    {
        return resources;
    }

    public void setResources(List<Uri> resources) {
        this.resources = resources;
    }

    public void change(ValnoraMetadata metadata, StreamerProxy streamer, Context ctx )
    {
        ValnoraLog.i("Smartswitch: change");
        // The metadata passed to this call is parsed here and given to the task, not the metadata
        // held from the constructor.
        this.originalUri = Uri.parse(metadata.getResource());

        SmartSwitchAsyncTask getAndChangeTask = new SmartSwitchAsyncTask(streamer, ctx, this, metadata);
        getAndChangeTask.execute((Void) null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void changeOnError(Context ctx, StreamerProxy streamer) {
        ValnoraLog.i("Smartswitch: mid stream switch");
        // Unlike change, this uses the metadata held from the constructor.
        SmartSwitchMidStreamSwitchingAsyncTask getAndChangeTask = new SmartSwitchMidStreamSwitchingAsyncTask(streamer,ctx,this,metadata);

        // Nothing starts while HttpManager reports a disconnect. With THREAD_POOL_EXECUTOR the
        // task can run alongside other AsyncTasks rather than wait in the serial default queue.
        if (!HttpManager.getInstance().isDisconnect()) {
            getAndChangeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 10);
        }
    }


    public boolean isUseOriginal() {
        return useOriginal;
    }

    public void setUseOriginal(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }

    public ValnoraSmartSwitchConfiguration getParameters()
    {
        return this.parameters;
    }

    public boolean isAnalyticsError() {
        return analyticsError;
    }

    public void setAnalyticsError(boolean analyticsError) {
        this.analyticsError = analyticsError;
    }

    /**
     * originalUri is assigned only in change, so this must not be called before change has run.
     */
    public String getOriginalUri() {
        return originalUri.toString();
    }

    public void setResponseReceived(boolean responseReceived) {
        this.responseReceived = responseReceived;
    }

    public boolean isResponseReceived() {
        return responseReceived;
    }
}
