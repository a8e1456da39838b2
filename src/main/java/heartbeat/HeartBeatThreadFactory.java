/*
 * Singleton thread factory that names every thread it creates heartbeat-information-executor; the
 * private constructor keeps INSTANCE the only object.
 */
package heartbeat;

import java.util.concurrent.ThreadFactory;

final class HeartBeatThreadFactory implements ThreadFactory {
    private static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    private HeartBeatThreadFactory() {
    }

    public static ThreadFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
