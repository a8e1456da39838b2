package executors;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Provides global access to a shared executor factory.
 */
@Deprecated
public class ExecutorProvider {
	/**
	 * Created lazily by getInstance and never replaced afterwards; access is guarded by the class
	 * lock of that synchronized method.
	 */
	private static ExecutorFactory instance;

	/**
	 * Returns the global executor factory, creating it on first use.
	 */
	@Deprecated
	public synchronized static ExecutorFactory getInstance() {
		if (instance == null) {
			// Only the first caller creates the factory; later calls return the same instance.
			instance = new DefaultExecutorFactory();
		}
		return instance;
	}

	/**
	 * Creates scheduled executors.
	 */
	public interface ExecutorFactory {
		/**
		 * Creates a scheduled executor.
		 */
		@Deprecated
		ScheduledExecutorService createExecutor();
	}
}
