/*
 * Singleton provider, created lazily through the holder-class idiom. Its get returns
 * AppSettingsModule.primary() after passing it to w9.d_2.c along with a message about null
 * results.
 */
package core.provider;

public final class PrimaryProvider implements w9.b_2<AppSettings> {
  public static PrimaryProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppSettings providePrimary() {
    AppSettings clientConfig = AppSettingsModule.primary();
    return w9.d_2.c(clientConfig, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public AppSettings get() {
    return providePrimary();
  }

  private static final class InstanceHolder {
    private static final PrimaryProvider INSTANCE = new PrimaryProvider();
  }
}
