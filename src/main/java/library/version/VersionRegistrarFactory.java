/*
 * Stateless factory, shared as a single instance, that builds UserAgentProviderImpl from the
 * container's LibraryVersion set and the registry singleton.
 */
package library.version;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class VersionRegistrarFactory implements ComponentFactory {

    private VersionRegistrarFactory() {}
    private static final VersionRegistrarFactory instance = new VersionRegistrarFactory();
    public static ComponentFactory getInstance() {
        return instance;
    }

    @Override
    public Object create(ComponentContainer container) {
        return new UserAgentProviderImpl(
                container.setOf(LibraryVersion.class), LibraryVersionRegistry.getInstance());
    }

}
