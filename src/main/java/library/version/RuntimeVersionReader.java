/*
 * Returns the Kotlin standard library's current version string, or null when those classes are
 * missing at runtime.
 */
package library.version;

public final class RuntimeVersionReader {

    public static String getVersion() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
