/*
 * Watches for CDN changes during playback. checkCdn requests the current media item's URL, or the
 * plugin's resource URL when the item has none, and does nothing when there is no media item. A
 * response hands the value of a header matched against X-CDN to onHeader listeners. The onAttempt
 * handler, logged as a failed request, fires onSwitched. Both paths schedule the next check from
 * the settings' switch interval, and the timer task runs checkCdn again.
 */
package app.manifest;

import media.MediaItem;

import network.HttpRequest;

import device.Log2;

import mh.k_2;

import plugin.Plugin;
import plugin.PlayerSettings;

import uh.g_2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public final class CdnSwitchMonitor {

  private final String headerName;
  private final Plugin plugin;
  private final ArrayList<CdnSwitchMonitor.SwitchListener> listeners;
  private Timer timer;

  public CdnSwitchMonitor(Plugin plugin) {
    k_2.e(plugin, "plugin");
    this.plugin = plugin;
    this.listeners = new ArrayList();
    this.headerName = "X-CDN";
  }

  public static final void fireSwitched(CdnSwitchMonitor monitor) {
    monitor.notifySwitched();
  }

  public static final Timer getTimer(CdnSwitchMonitor monitor) {
    return monitor.timer;
  }

  public static final void startTimer(CdnSwitchMonitor monitor, int interval) {
    monitor.scheduleRecheck(interval);
  }

  public final void addListener(CdnSwitchMonitor.SwitchListener listener) {
    k_2.e(listener, "listener");
    this.listeners.add(listener);
  }

  private final void notifyHeader(String header) {
    Iterator<CdnSwitchMonitor.SwitchListener> iterator = listeners.iterator();
    k_2.d(iterator, "listeners.iterator()");
    while (iterator.hasNext()) {
      CdnSwitchMonitor.SwitchListener listener = iterator.next();
      listener.onHeader(this, header);
    }
  }

  private final void notifySwitched() {
    Iterator<CdnSwitchMonitor.SwitchListener> iterator = listeners.iterator();
    k_2.d(iterator, "listeners.iterator()");
    while (iterator.hasNext()) {
      CdnSwitchMonitor.SwitchListener listener = iterator.next();
      listener.onSwitched(this);
    }
  }

  private final void scheduleRecheck(int interval) {
    // The interval is given in seconds.
    long delay = (long) interval;
    // Seconds to milliseconds: an interval of 30 gives 30000 ms for both the first delay and the
    // period.
    delay *= 1000;
    timer = new Timer();
    Timer newTimer = timer;
    TimerTask recheckTask = (new TimerTask() {
      @Override
      public void run() {
        // After one check, the task cancels and purges whichever timer the field holds once
        // checkCdn returns. So a schedule normally fires once, and the response or attempt path
        // sets up the next one.
        CdnSwitchMonitor.this.checkCdn();
        Timer current = getTimer(CdnSwitchMonitor.this);
        if (current != null) {
          current.cancel();
        }

        current = getTimer(CdnSwitchMonitor.this);
        if (current != null) {
          current.purge();
        }

      }
    });
    newTimer.scheduleAtFixedRate(recheckTask, delay, delay);
  }

  private static final void onResponse(CdnSwitchMonitor this$0, HttpURLConnection connection, String url, Map details, Map headerMap) {
    k_2.e(this$0, "this$0");
    PlayerSettings settings = this$0.getPlugin().getSettings();
    if (settings != null) {
      // Each successful response schedules the following check; a null settings object means no
      // further recheck is scheduled from this path.
      this$0.scheduleRecheck(settings.getCdnSwitchInterval());
    }

    // The last header whose name contains the CDN header name wins.
    String found = null;
    // Keys are compared lowercased, and null entries and null keys are skipped. If no header
    // matches, listeners receive null.
    Iterator<Map.Entry> iterator = ((Set<Map.Entry>) headerMap.entrySet()).iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = iterator.next();
      if (entry != null) {
        String headerKey = (String) entry.getKey();
        if (headerKey != null && g_2.T(headerKey.toLowerCase(Locale.ROOT), this$0.headerName.toLowerCase(Locale.ROOT), 0, false, 6, (Object) null) > -1) {
          List values = (List) entry.getValue();
          // Only the first value of the matching header is kept.
          found = (String) values.get(0);
        }
      }
    }
    this$0.notifyHeader(found);
  }

  public final Plugin getPlugin() {
    return this.plugin;
  }

  public final void checkCdn() {
    Plugin owner = this.plugin;
    MediaItem current = owner.getMediaItem();
    if (current != null) {
      String request = current.getUrl();
      if (request == null) {
        request = owner.getResourceUrl();
      }

      this.requestCdn(request);
    }
  }

  public final void requestCdn(String url) {
    HttpRequest request = new HttpRequest(url, null);
    CdnSwitchMonitor monitor = this;
    request.addListener((connection, cdnUrl, details1, cdnHeaders) -> onResponse(monitor, connection, cdnUrl, details1, cdnHeaders));
    request.addHandler(new HttpRequest.ResponseHandler() {
      @Override
      public void onFinished() {
      }

      @Override
      public void onAttempt(HttpURLConnection connection) {
        // A new recheck is scheduled before the log and the switch notice, so checking continues
        // even when requests fail.
        PlayerSettings playerSettings = CdnSwitchMonitor.this.getPlugin().getSettings();
        if (playerSettings != null) {
          int delay = playerSettings.getCdnSwitchInterval();
          startTimer(CdnSwitchMonitor.this, delay);
        }

        Log2.logger.notice("CDN switch detection request failed");
        fireSwitched(CdnSwitchMonitor.this);
      }
    });
    request.retry();
  }

  /**
   * onSwitched carries no data; onHeader receives the detected header value or null.
   */
  public interface SwitchListener {
    void onSwitched(CdnSwitchMonitor monitor);

    void onHeader(CdnSwitchMonitor monitor, String header);
  }
}
