/*
 * Reads and stores a user's playback position through two configured HTTP endpoints, running every
 * request on one single-thread scheduler so they never overlap. resume and playtime each queue one
 * GET. periodicPlayTime puts a repeating task on the same scheduler that calls playtime, and stop
 * cancels it. complete sets completed so the next report sends 0, and periodicPlayTime clears it
 * again. Every request goes through get, which adds contentId and userId from the configuration
 * and keeps only the first line of the answer.
 */
package com.npaw.plugin.resume;

import com.npaw.plugin.streamer.StreamerProxy;
import com.npaw.plugin.utils.ValnoraLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the playhead of a content per user: resume() asks the resume service where the user left
 * it and tells the callback; playtime() stores the current playhead (0 once the content was
 * completed), periodically while playing.
 */
public class YouboraResumeController {

    /**
     * Milliseconds between periodic reports, and also the wait before the first one; because the
     * field is public and not final it can be changed, and a change takes effect at the next
     * periodicPlayTime call.
     */
    public static long PLAYTIME_DELAY = 10000;

    private final YouboraResumeConfiguration configuration;
    private final StreamerProxy streamer;
    /**
     * One worker thread runs the lookups, the single reports and the repeating task in the order
     * they were queued.
     */
    private final ScheduledExecutorService sched = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture playTimeFuture;
    /**
     * Set by complete and cleared by periodicPlayTime; while it is set, playtime sends 0 instead
     * of the playhead.
     */
    private boolean completed = false;

    public YouboraResumeController(YouboraResumeConfiguration configuration, StreamerProxy streamer) {
        this.configuration = configuration;
        this.streamer = streamer;
    }

    public void resume() {
        sched.execute(new Runnable() {
            @Override
            public void run() {
                // No extra parameters, so the query carries only contentId and userId.
                String answer = get(configuration.getResumeService(), null);
                if (answer == null) return;
                try {
                    // The first line must be a whole number with optional surrounding spaces: "
                    // 125 " gives 125, while "12.5" or an empty line throws and is only logged.
                    int playhead = Integer.parseInt(answer.trim());
                    // Zero, a negative value or a missing callback means there is nothing to
                    // resume, so no callback is made.
                    if (playhead > 0 && configuration.getCallback() != null) {
                        configuration.getCallback().onResume(playhead);
                    }
                } catch (NumberFormatException e) {
                    ValnoraLog.d("No resume playhead: " + answer);
                }
            }
        });
    }

    public void playtime() {
        // Read on the calling thread, so the value sent is the one at call time, not at send time;
        // dividing by 1000 truncates, e.g. 65432 becomes 65. A missing streamer also sends 0.
        final long playhead = completed || streamer == null ? 0 : streamer.getPlayhead() / 1000;
        sched.execute(new Runnable() {
            @Override
            public void run() {
                get(configuration.getPlayTimeService(), "&playTime=" + playhead);
            }
        });
    }

    public void periodicPlayTime() {
        completed = false;
        // Cancels any schedule already running, so calling this twice leaves one repeating report
        // instead of two.
        if (playTimeFuture != null) playTimeFuture.cancel(false);
        playTimeFuture = sched.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                playtime();
            }
        }, PLAYTIME_DELAY, PLAYTIME_DELAY, TimeUnit.MILLISECONDS);
    }

    public void complete() {
        completed = true;
        playtime();
    }

    public void stop() {
        if (playTimeFuture != null) {
            // With false, a report that is already running finishes; only later runs are dropped.
            playTimeFuture.cancel(false);
            playTimeFuture = null;
        }
    }

    /**
     * Returns the first line of the answer, or null when there is no service or the request fails.
     */
    private String get(String service, String extra) {
        if (service == null || service.isEmpty()) return null;
        HttpURLConnection connection = null;
        try {
            // Uses & when the service already has a query and ? otherwise. String.valueOf turns a
            // null id into the text "null". extra is appended unencoded.
            String url = service + (service.contains("?") ? "&" : "?")
                    + "contentId=" + URLEncoder.encode(String.valueOf(configuration.getContentId()), "UTF-8")
                    + "&userId=" + URLEncoder.encode(String.valueOf(configuration.getUserId()), "UTF-8")
                    + (extra != null ? extra : "");
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Limits how long one request can hold the single worker thread before it fails into
            // the catch.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // A status of 400 or above makes getInputStream throw, so such answers end in the
            // catch and return null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (Exception e) {
            ValnoraLog.e(e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
