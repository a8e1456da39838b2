/*
 * Attaches a callback to a ListenableFuture: the future's listener runs an a_2 on the given
 * executor, which reads the completed result and reports onSuccess or onFailure. getDone is the
 * shared read step, used both directly and by that runnable.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import pd.n_2;

public final class Futures extends e_2 {
    public static <V> void addCallback(ListenableFuture<V> future, FutureCallback<? super V> callback, Executor executor) {
        n_2.j(callback);
        future.addListener(new a_2<>(future, callback), executor);
    }

    /**
     * Passes isDone() and a message naming the future to n_2.q, then returns whatever k_2.a yields
     * for the future.
     */
    public static <V> V getDone(Future<V> future) throws ExecutionException {
        n_2.q(future.isDone(), "Future was expected to be done: %s", future);
        return k_2.a(future);
    }

    private static final class a_2<V> implements Runnable {
        final Future<V> future;
        final FutureCallback<? super V> callback;

        a_2(Future<V> future, FutureCallback<? super V> callback) {
            this.future = future;
            this.callback = callback;
        }

        /**
         * A non-null cause from td.b_2.a is reported first and skips reading the value. An
         * ExecutionException is unwrapped to its cause, while RuntimeException or Error is passed
         * as is. onSuccess is outside the try, so exceptions it throws are not routed to
         * onFailure.
         */
        @Override
        public void run() {
            Throwable cause;
            if (this.future instanceof td.a_2) {
                cause = td.b_2.a((td.a_2) this.future);
                if (cause != null) {
                    this.callback.onFailure(cause);
                    return;
                }
            }
            V value;
            try {
                value = Futures.getDone(this.future);
            } catch (ExecutionException e) {
                this.callback.onFailure(e.getCause());
                return;
            } catch (RuntimeException | Error th) {
                this.callback.onFailure(th);
                return;
            }
            this.callback.onSuccess(value);
        }

        @Override
        public String toString() {
            return pd.h_2.b(this).c(this.callback).toString();
        }
    }
}
