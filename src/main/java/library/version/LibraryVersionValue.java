/*
 * Immutable value for LibraryVersion that rejects null fields. Its equality and hash are based on
 * both the name and the version.
 */
package library.version;

final class LibraryVersionValue extends LibraryVersion {
    private final String libraryName;
    private final String version;

    /**
     * Both arguments are required. A null throws NullPointerException with a message naming the
     * field.
     */
    LibraryVersionValue(
            String libraryName,
            String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof LibraryVersion) {
            LibraryVersion that = (LibraryVersion) o;
            return this.libraryName.equals(that.getLibraryName())
                    && this.version.equals(that.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes ((1*1000003) ^ nameHash) * 1000003 ^ versionHash. Equal name and version always
        // give the same hash, as HashSet needs.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= libraryName.hashCode();
        h$ *= 1000003;
        h$ ^= version.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "LibraryVersion{" + "libraryName=" + libraryName + ", " + "version=" + version + "}";
    }
}
