/*
 * Builds component registrations that add LibraryVersion entries to a set. One kind carries a
 * fixed name and version. The other computes the version from the Context when the container
 * creates the component. UserAgentProviderImpl's component depends on that set.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class ContextVersionComponents {

    public static Component<?> createLibraryComponent(String libraryName, String version) {
        return Component.intoSet(
                LibraryVersion.create(libraryName, version),
                LibraryVersion.class
        );
    }


    /**
     * Context is declared required so the container can pass it to the factory's create method.
     */
    public static Component<?> createContextComponent(String libraryName,
                                                   VersionExtractor<Context> extractor) {
        return Component.intoSetBuilder(LibraryVersion.class)
                .add(Dependency.required(Context.class))
                .factory(ContextVersionFactory.create(libraryName, extractor))
                .build();
    }


    public interface VersionExtractor<T> {
        String extract(T value);
    }
}
