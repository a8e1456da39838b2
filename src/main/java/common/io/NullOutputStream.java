/*
 * write(int) is the only override; the inherited array writes call it for each byte, so they
 * discard their bytes too.
 */
package common.io;

import java.io.OutputStream;

/**
 * An output stream that discards every byte written to it.
 */
final class NullOutputStream extends OutputStream {

  @Override
  public void write(int b) {}
}
