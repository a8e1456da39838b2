/*
 * Static log control with a no-op default delegate; both methods have empty bodies.
 */
package app.adid;

public final class LogFacade {
  private static volatile Logger2 delegate = new NoOpLogger();

  public static void reset() {
  }

  public static void setLogLevel(int level) {
  }
}
