/*
 * Process-wide singleton that holds a set of LibraryVersion entries. UserAgentProviderImpl reads
 * this set each time it builds a user agent.
 */
package library.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryVersionRegistry {

    /**
     * volatile makes the fully constructed instance visible to threads that skip the lock in
     * getInstance.
     */
    private static volatile LibraryVersionRegistry instance;
    private final Set<LibraryVersion> versions = new HashSet<>();

    LibraryVersionRegistry() {
    }

    /**
     * Double-checked locking: the field is read once without a lock, then checked again under the
     * class lock, so only one registry is created.
     */
    public static LibraryVersionRegistry getInstance() {
        LibraryVersionRegistry internalInstance = instance;
        if (internalInstance == null) {
            synchronized (LibraryVersionRegistry.class) {
                internalInstance = instance;
                if (internalInstance == null) {
                    internalInstance = new LibraryVersionRegistry();
                    instance = internalInstance;
                }
            }
        }
        return internalInstance;
    }

    /**
     * Returns a read-only view backed by the live set, not a copy.
     */
    Set<LibraryVersion> getVersions() {
        synchronized (versions) {
            return Collections.unmodifiableSet(versions);
        }
    }
}
