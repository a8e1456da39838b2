/*
 * Stateless singleton factory that builds a HeartBeatController from the container's Context and
 * its set of HeartBeatProvider instances. The private constructor keeps INSTANCE as the only
 * object.
 */
package heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class HeartBeatComponentFactory implements ComponentFactory {
    private static final HeartBeatComponentFactory INSTANCE = new HeartBeatComponentFactory();

    private HeartBeatComponentFactory() {
    }

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return new HeartBeatController(componentContainer.get(Context.class), componentContainer.setOf(HeartBeatProvider.class));
    }
}
