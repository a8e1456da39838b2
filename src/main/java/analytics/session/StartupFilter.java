/*
 * Holds requests back until the first startup request arrives. While waiting, an "/init", "/start"
 * or "/offlineEvents" request clears waiting, and the call then returns false. While waiting,
 * "/error" returns false and any other path returns true. Once waiting is cleared, every call
 * returns false.
 */
package analytics.session;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import network.HttpRequest;

public class StartupFilter extends ResourceFilter {

    public static final Sentinel INSTANCE = new Sentinel(null);

    private static final List<String> STARTUP_ENDPOINTS = CollectionsKt.listOf(new String[]{"/init", "/start", "/offlineEvents"});

    @Override
    public boolean shouldSend(HttpRequest request) {
        if (this.waiting && request != null) {
            if (STARTUP_ENDPOINTS.contains(request.getPath())) {
                this.waiting = false;
            } else if (Intrinsics.areEqual("/error", request.getPath())) {
                return false;
            }
        }
        return super.shouldSend(request);
    }

    @Override
    public void process(HttpRequest request) {
    }

    public static final class Sentinel {
        private Sentinel() {
        }

        public /* synthetic */ Sentinel(DefaultConstructorMarker marker) {
            this();
        }
    }
}
