package analytics.session;

import bh.l_2;

import java.util.List;

import mh.g_2;
import mh.k_2;

import network.HttpRequest;

public class StartupFilter extends ResourceFilter {

    public static final Sentinel INSTANCE = new Sentinel(null);

    private static final List<String> STARTUP_ENDPOINTS = l_2.i(new String[]{"/init", "/start", "/offlineEvents"});

    @Override
    public boolean shouldSend(HttpRequest request) {
        // While waiting, the first /init, /start or /offlineEvents request ends the wait. /error
        // requests seen before that are refused.
        if (this.waiting && request != null) {
            if (STARTUP_ENDPOINTS.contains(request.getPath())) {
                this.waiting = false;
            } else if (k_2.a("/error", request.getPath())) {
                return false;
            }
        }
        // Once waiting has been cleared, the base check returns false, including for the request
        // that cleared it.
        return super.shouldSend(request);
    }

    @Override
    public void process(HttpRequest request) {
    }

    public static final class Sentinel {
        private Sentinel() {
        }

        public /* synthetic */ Sentinel(g_2 g2) {
            this();
        }
    }
}
