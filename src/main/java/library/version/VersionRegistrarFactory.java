package library.version;

final class VersionRegistrarFactory implements wd.h_2 {

    private VersionRegistrarFactory() {}
    private static final VersionRegistrarFactory instance = new VersionRegistrarFactory();
    public static wd.h_2 getInstance() {
        return instance;
    }

    /**
     * Builds a new provider on each call from the container's LibraryVersion set and the shared
     * registry.
     */
    @Override
    public Object a(wd.e_2 container) {
        return new UserAgentProviderImpl(
                container.d(LibraryVersion.class), LibraryVersionRegistry.getInstance());
    }

}
