/*
 * Lazily produces a LibraryVersion whose version comes from running the stored extractor on the
 * container's Context.
 */
package library.version;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class ContextVersionFactory implements ComponentFactory {

    private final String libraryName;
    private final ContextVersionComponents.VersionExtractor extractor;

    private ContextVersionFactory(String libraryName, ContextVersionComponents.VersionExtractor extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    public static ComponentFactory create(String libraryName, ContextVersionComponents.VersionExtractor extractor) {
        return new ContextVersionFactory(libraryName, extractor);
    }

    /**
     * The extractor runs only when the container instantiates the component. If it returns null,
     * LibraryVersionValue throws NullPointerException.
     */
    @Override
    public Object create(ComponentContainer container) {
        return LibraryVersion.create(
                libraryName, extractor.extract(container.get(Context.class))
        );
    }
}
