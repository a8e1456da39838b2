/*
 * Wraps a stream so that at most a given number of bytes can be read or skipped from it. remaining
 * counts what is left, and every read and skip lowers it; mark saves remaining, and reset restores
 * it together with the wrapped stream's position.
 */
package common.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

final class LimitedInputStream extends FilterInputStream {

  /**
   * Stays -1 until mark is called, and reset refuses to run while it does.
   */
  private long markPosition = -1;
  private long remaining = 0;

  LimitedInputStream(InputStream in, long limit) {
    super(in);
    Objects.requireNonNull(in);
    this.remaining = limit;
  }

  @Override
  public int available() throws IOException {
    return (int) Math.min(in.available(), remaining);
  }

  @Override
  public synchronized void mark(int readLimit) {
    in.mark(readLimit);
    markPosition = remaining;
  }

  @Override
  public int read() throws IOException {
    // At the limit, reports end of stream without touching the wrapped stream.
    if (remaining == 0) {
      return -1;
    }
    int result = in.read();
    if (result != -1) {
      --remaining;
    }
    return result;
  }

  @Override
  public int read(byte[] b, int off, int len) throws IOException {
    if (remaining == 0) {
      return -1;
    }
    // Shrinks the request to what remains. Example: with 10 left, a request for 64 asks the
    // wrapped stream for 10.
    len = (int) Math.min(len, remaining);
    int result = in.read(b, off, len);
    if (result != -1) {
      remaining -= result;
    }
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    // Throws when the wrapped stream cannot mark, since remaining could not then be brought back
    // in step with it.
    if (!in.markSupported()) {
      throw new IOException("Mark not supported");
    }
    if (markPosition == -1) {
      throw new IOException("Mark not set");
    }
    in.reset();
    remaining = markPosition;
  }

  @Override
  public long skip(long n) throws IOException {
    n = Math.min(n, remaining);
    long result = in.skip(n);
    remaining -= result;
    return result;
  }
}
