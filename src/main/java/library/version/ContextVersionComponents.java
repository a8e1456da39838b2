package library.version;

import android.content.Context;

import wd.q_2;

public class ContextVersionComponents {

    /**
     * Fixed version; a null name or version throws at once.
     */
    public static wd.d_2<?> createLibraryComponent(String libraryName, String version) {
        return wd.d_2.g(
                LibraryVersion.create(libraryName, version),
                LibraryVersion.class
        );
    }


    /**
     * The extractor runs only when the component's factory is invoked, not here.
     */
    public static wd.d_2<?> createContextComponent(String libraryName,
                                                   VersionExtractor<Context> extractor) {
        return wd.d_2.h(LibraryVersion.class)
                .b(q_2.i(Context.class))
                .e(ContextVersionFactory.create(libraryName, extractor))
                .d();
    }


    public interface VersionExtractor<T> {
        String extract(T value);
    }
}
