package com.valroto.cores.request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Subscription;

/**
 * Keeps weak references to the requests of a screen so that the ones still running when it ends
 * can be unsubscribed (destroyPendingThreads).
 */
public class WeakReferenceHandler {

    private final List<WeakReference<Subscription>> pending = new ArrayList<>();

    public synchronized void add(Subscription subscription) {
        pending.add(new WeakReference<>(subscription));
    }

    public synchronized void remove(Subscription subscription) {
        Iterator<WeakReference<Subscription>> it = pending.iterator();
        while (it.hasNext()) {
            Subscription s = it.next().get();
            if (s == null || s == subscription) it.remove();
        }
    }

    public synchronized void destroyPendingThreads() {
        for (WeakReference<Subscription> ref : pending) {
            Subscription s = ref.get();
            if (s != null && !s.isUnsubscribed()) s.unsubscribe();
        }
        pending.clear();
    }
}
