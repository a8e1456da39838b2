/*
 * Singleton provider, created lazily through the holder-class idiom. Its get returns
 * AppSettingsModule.secondary() after passing it to w9.d_2.c along with a message about null
 * results.
 */
package core.provider;

public final class SecondaryProvider implements w9.b_2<AppSettings> {
  public static SecondaryProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppSettings provideSecondary() {
    AppSettings clientConfig = AppSettingsModule.secondary();
    return w9.d_2.c(clientConfig, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public AppSettings get() {
    return provideSecondary();
  }

  private static final class InstanceHolder {
    private static final SecondaryProvider INSTANCE = new SecondaryProvider();
  }
}
