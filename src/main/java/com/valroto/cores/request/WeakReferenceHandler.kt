/*
 * All three methods are synchronized on the instance, so requests can be added and removed from
 * different threads while destroyPendingThreads runs. The list grows only through add. remove also
 * drops references that have been cleared, and destroyPendingThreads empties the list.
 */
package com.valroto.cores.request

import rx.Subscription

import java.lang.ref.WeakReference

/**
 * Keeps the requests started by one owner (a flow, a player) while they run, so that the owner can
 * drop every one still pending with destroyPendingThreads when it goes away. Requests are held
 * weakly: a finished request that was never removed does not stay in memory because of this.
 */
class WeakReferenceHandler {

    private val pending = ArrayList<WeakReference<Subscription>>()

    @Synchronized
    fun add(subscription: Subscription) {
        // Adding the same subscription twice keeps two entries; one remove call drops both.
        pending.add(WeakReference(subscription))
    }

    /**
     * Called when a request ends; also forgets requests already collected.
     */
    @Synchronized
    fun remove(subscription: Subscription) {
        // Compares by identity, not by equals.
        pending.removeAll { it.get() == null || it.get() === subscription }
    }

    /**
     * Unsubscribes every request still pending, so none of them delivers a result afterwards.
     */
    @Synchronized
    fun destroyPendingThreads() {
        for (reference in pending) {
            val subscription = reference.get()
            if (subscription != null && !subscription.isUnsubscribed) {
                // Only live subscriptions are unsubscribed; cleared references and finished
                // subscriptions are skipped.
                subscription.unsubscribe()
            }
        }
        // Cleared including the skipped entries, so the handler starts empty and can be used
        // again.
        pending.clear()
    }
}
