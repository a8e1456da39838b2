/*
 * Runs concurrency pings on one background thread. cpingPeriodic replaces any running schedule
 * with a new one that fires at once and then every CPING_DELAY ms, and each run calls cping. cping
 * builds the query from the configuration and reads the first line of the answer. On "1" it
 * cancels the schedule and hands the redirect URL to the callback. cpingFuture is the only state
 * these calls share, and when nothing is scheduled stop does nothing.
 */
package com.npaw.plugin.concurrency;

import com.npaw.plugin.http.HttpManager;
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
 * Asks the analytics host, every CPING_DELAY ms while a view plays, whether the account's
 * concurrency code has more open views than allowed ("cping"). An answer of "1" means too many:
 * the pings stop and the configured callback is told.
 */
public class ValnoraConcurrencyController {

    /**
     * Not final and read only when cpingPeriodic runs, so a change takes effect at the next
     * schedule.
     */
    public static long CPING_DELAY = 10000;

    private final ValnoraConcurrencyConfiguration configuration;
    /**
     * A single thread, so pings never overlap. With 10 s timeouts each for connect and read, one
     * ping can take 20 s, and the next one then starts right after it rather than alongside it.
     */
    private final ScheduledExecutorService sched = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture cpingFuture;

    public ValnoraConcurrencyController(ValnoraConcurrencyConfiguration configuration) {
        this.configuration = configuration;
    }

    public void cpingPeriodic() {
        stop();
        cpingFuture = sched.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                cping();
            }
        }, 0, CPING_DELAY, TimeUnit.MILLISECONDS);
    }

    /**
     * Before the session config has named a host, nothing is sent.
     */
    void cping() {
        String host = HttpManager.getInstance().getHost();
        if (host == null) return;
        HttpURLConnection connection = null;
        try {
            // String.valueOf turns a null code into the text "null" before encoding; the max count
            // and the IP mode are appended without encoding.
            String url = "http://" + host + "/cping"
                    + "?system=" + URLEncoder.encode(String.valueOf(configuration.getSystemCode()), "UTF-8")
                    + "&concurrencyCode=" + URLEncoder.encode(String.valueOf(configuration.getConcurrencyCode()), "UTF-8")
                    + "&concurrencyMaxCount=" + configuration.getcMaxCount()
                    + "&concurrencyIpMode=" + configuration.iscIpMode();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String answer = reader.readLine();
            reader.close();
            // Only an exact "1" after trimming counts; "0", an empty line or no line at all leaves
            // the schedule running.
            if (answer != null && answer.trim().equals("1")) {
                ValnoraLog.i("Concurrency limit exceeded");
                stop();
                if (configuration.getCallback() != null) {
                    configuration.getCallback().onConcurrencyExceeded(configuration.getcRedirectURL());
                }
            }
        } catch (Exception e) {
            // Every error is caught here because the scheduled executor never runs a periodic task
            // again once a run of it has thrown.
            ValnoraLog.e(e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    public void stop() {
        if (cpingFuture != null) {
            // cancel(true) also interrupts a ping in progress, and clearing the field makes a
            // second stop do nothing.
            cpingFuture.cancel(true);
            cpingFuture = null;
        }
    }
}
