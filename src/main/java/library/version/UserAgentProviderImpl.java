/*
 * Builds a user-agent string of space-separated "name/version" tokens. The part from the
 * container's LibraryVersion set is computed once, at construction. Registry entries are appended
 * each time getUserAgent runs. createComponent wires the set dependency to
 * VersionRegistrarFactory, which calls this constructor.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class UserAgentProviderImpl implements UserAgentProvider {

    private final String userAgent;

    private final LibraryVersionRegistry registry;

    /**
     * The injected set is formatted once here, while the registry is kept and read on every
     * getUserAgent call.
     */
    UserAgentProviderImpl(Set<LibraryVersion> versions, LibraryVersionRegistry registry) {
        this.userAgent = buildVersionString(versions);
        this.registry = registry;
    }

    /**
     * Depends on every LibraryVersion component contributed to the container.
     * VersionRegistrarFactory builds the instance.
     */
    public static Component<UserAgentProvider> createComponent() {
        return Component.builder(UserAgentProvider.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(VersionRegistrarFactory.getInstance())
                .build();
    }

    /**
     * For the set {a/1, b/2} this produces "a/1 b/2". Token order follows the set's iteration
     * order, and an empty set gives "".
     */
    private static String buildVersionString(Set<LibraryVersion> versions) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<LibraryVersion> iterator = versions.iterator(); iterator.hasNext(); ) {
            LibraryVersion version = iterator.next();
            builder.append(version.getLibraryName())
                    .append('/')
                    .append(version.getVersion());

            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    @Override
    public String getUserAgent() {
        // Registry entries follow after one space. For example, a stored "a/1" and a registry
        // holding c/3 give "a/1 c/3".
        if (registry.getVersions().isEmpty()) {
            return userAgent;
        }
        return userAgent + ' ' + buildVersionString(registry.getVersions());
    }


}
