package config.flags;

/**
 * Creates one shared DefaultFlagProvider on the first getInstance call; synchronizing the method
 * keeps concurrent first calls from building two.
 */
public abstract class FlagProvider {

    private static FlagProvider instance;

    public static synchronized FlagProvider getInstance() {
        if (instance == null) {
            instance = new DefaultFlagProvider();
        }
        return instance;
    }

    public abstract Flag<Boolean> getFlag(String name, boolean defaultValue);
}
