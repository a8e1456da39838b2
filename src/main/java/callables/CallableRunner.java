/*
 * Calls the callable synchronously on the current thread and returns its result; any exception it
 * throws reaches the caller unchanged.
 */
package callables;

import java.util.concurrent.Callable;

/**
 * Runs a callable on the calling thread and hands back its result.
 */
public final class CallableRunner {

    private CallableRunner() {}

    public static <T> T run(Callable<T> callable) throws Exception {
        return callable.call();
    }
}
