/*
 * Reports whether an SDK-specific heartbeat, a global one, both or neither is due, by asking
 * HeartBeatStorage with the current time. getComponent registers the class with Firebase
 * components. The container then supplies the Context and the providers through
 * HeartBeatComponentFactory. The storage is reached through a Lazy provider, so it is looked up
 * only when first needed.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class HeartBeatController implements HeartBeatInfo {
    private static final ThreadFactory threadFactory = HeartBeatThreadFactory.getInstance();
    private final Executor executor;
    private final Set<HeartBeatProvider> heartBeatProviders;

    private Provider<HeartBeatStorage> storage;

    HeartBeatController(Context context, Set<HeartBeatProvider> providers) {
        // The pool has no core threads, at most one thread, an unbounded queue and a 30-second
        // keep-alive, so tasks run one at a time and the thread exits when idle.
        this(new Lazy(StorageSupplier.create(context)), providers, new ThreadPoolExecutor(0, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory));
    }

    HeartBeatController(Provider<HeartBeatStorage> storageSupplier, Set<HeartBeatProvider> heartBeatProvider, Executor executor) {
        storage = storageSupplier;
        heartBeatProviders = heartBeatProvider;
        this.executor = executor;
    }

    public static Component<HeartBeatInfo> getComponent() {
        return Component.builder(HeartBeatInfo.class).add(Dependency.required(Context.class)).add(Dependency.setOf(HeartBeatProvider.class)).factory(HeartBeatComponentFactory.getInstance()).build();
    }

    @Override
    public HeartBeatInfo.HeartBeatResult checkHeartBeat(String tag) {
        // One timestamp serves both checks, so they judge the same instant.
        long now = System.currentTimeMillis();
        boolean sdkHeartBeat = storage.get().shouldSendSdkHeartBeat(tag, now);
        boolean globalHeartBeat = storage.get().shouldSendGlobalHeartBeat(now);
        // The result codes add up: SDK 1 plus GLOBAL 2 gives COMBINED 3, which is returned when
        // both are due.
        if (sdkHeartBeat && globalHeartBeat) {
            return HeartBeatInfo.HeartBeatResult.COMBINED;
        }
        if (globalHeartBeat) {
            return HeartBeatInfo.HeartBeatResult.GLOBAL;
        }
        if (!sdkHeartBeat) {
            return HeartBeatInfo.HeartBeatResult.NONE;
        }
        return HeartBeatInfo.HeartBeatResult.SDK;
    }
}
