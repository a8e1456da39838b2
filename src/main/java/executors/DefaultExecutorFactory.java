/*
 * Each call builds a new one-thread scheduled pool, wrapped so callers cannot cast it back and
 * reconfigure it; ExecutorProvider lazily creates this factory.
 */
package executors;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import ipc.ImplRegistry;

/**
 * Creates single-threaded scheduled executors.
 */
final class DefaultExecutorFactory implements ExecutorProvider.ExecutorFactory {

	@Override
	public final ScheduledExecutorService createExecutor() {
		ImplRegistry.getInstance();
		return Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1));
	}
}
