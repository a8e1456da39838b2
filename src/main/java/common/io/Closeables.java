package common.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Utility methods for closing streams.
 *
 */

public final class Closeables {

  static final Logger logger =
      Logger.getLogger(Closeables.class.getName());

  private Closeables() {}

  /**
   * Closes the given stream, logging instead of throwing any {@code IOException}.
   *
   * @param closeable the stream to be closed, or null, in which case this method does nothing
   */
  public static void closeQuietly(@NullableDecl InputStream closeable) {
    // Null is a no-op. An IOException from close is logged at WARNING and swallowed, while
    // unchecked exceptions still propagate.
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      logger.logp(Level.WARNING, "com.google.common.io.Closeables", "close",
          "IOException thrown while closing Closeable.", e);
    }
  }

}
