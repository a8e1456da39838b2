/*
 * Hands out the current SuppressionSource, which starts as the no-op source built with a null
 * token.
 */
package common.io;

public final class SuppressorHolder {

  private static final SuppressionSource NO_OP = new NoOpSuppressionSource(null);

  /**
   * Volatile, so every thread's read sees the latest write.
   */
  private static volatile SuppressionSource instance = NO_OP;

  public static SuppressionSource get() {
    return instance;
  }


}
