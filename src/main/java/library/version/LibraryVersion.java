/*
 * Abstract name and version pair. create is its factory in this package and returns a
 * LibraryVersionValue, which defines equality and hashing.
 */
package library.version;

abstract class LibraryVersion {
    static LibraryVersion create(String libraryName, String version) {
        return new LibraryVersionValue(libraryName, version);
    }

    /**
     * Short library name
     */
    public abstract String getLibraryName();

    /**
     * Library version
     */
    public abstract String getVersion();
}
