package library.version;

public final class RuntimeVersionReader {

    /**
     * Returns null when the referenced class is missing at runtime.
     */
    public static String getVersion() {
        try {
            return ah.e_2.m.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
