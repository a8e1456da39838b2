// Stand-in for the New Relic agent's AsyncTaskInstrumentation (the agent is not served by the Maven
// registry): only the member this code calls. It runs the task as AsyncTask.execute would, without
// tracing.
package com.newrelic.agent.android.instrumentation;

import android.os.AsyncTask;

public class AsyncTaskInstrumentation {

    @SafeVarargs
    public static <Params, Progress, Result> AsyncTask<Params, Progress, Result> execute(AsyncTask<Params, Progress, Result> task, Params... params) {
        return task.execute(params);
    }
}
