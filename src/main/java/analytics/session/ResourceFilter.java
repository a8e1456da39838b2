/*
 * Base class for request filters. It keeps listeners that are told when the filter finishes, plus
 * two flags behind getStatus: 2 when unsupported, 0 while waiting, and 1 once notifyListeners has
 * ended the wait. Unless overridden, shouldSend returns waiting.
 */
package analytics.session;

import java.util.ArrayList;
import java.util.List;

import network.HttpRequest;

public abstract class ResourceFilter {
    private List<Listener> listeners = new ArrayList<>();

    protected boolean waiting = true;

    protected boolean supported = true;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    protected void notifyListeners() {
        waiting = false;

        for (Listener listener : listeners) {
            listener.onChanged(this);
        }
    }

    public abstract void process(HttpRequest request);

    public int getStatus() {
        return !supported ? 2 : (waiting ? 0 : 1);
    }

    public boolean shouldSend(HttpRequest request) {
        return waiting;
    }

    public interface Listener {
        void onChanged(ResourceFilter resourceFilter);
    }
}
