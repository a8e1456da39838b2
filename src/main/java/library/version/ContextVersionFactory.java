package library.version;

import android.content.Context;

final class ContextVersionFactory implements wd.h_2 {

    private final String libraryName;
    private final ContextVersionComponents.VersionExtractor extractor;

    private ContextVersionFactory(String libraryName, ContextVersionComponents.VersionExtractor extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    public static wd.h_2 create(String libraryName, ContextVersionComponents.VersionExtractor extractor) {
        return new ContextVersionFactory(libraryName, extractor);
    }

    /**
     * Runs the extractor on the container's Context on each call; a null result makes
     * LibraryVersion.create throw NullPointerException.
     */
    @Override
    public Object a(wd.e_2 container) {
        return LibraryVersion.create(
                libraryName, extractor.extract(container.a(Context.class))
        );
    }
}
