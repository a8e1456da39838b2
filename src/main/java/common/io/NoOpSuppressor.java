/*
 * Suppressor that discards the thrown throwable, so nothing is attached to the original.
 */
package common.io;

final class NoOpSuppressor extends Suppressor {

  @Override
  public final void suppress(Throwable originalThrowable, Throwable thrownThrowable) {
    // no-op
  }
}
