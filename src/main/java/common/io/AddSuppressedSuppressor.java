/*
 * Suppressor that records the thrown throwable on the original one through
 * Throwable.addSuppressed.
 */
package common.io;

final class AddSuppressedSuppressor extends Suppressor {

  @Override
  public final void suppress(Throwable originalThrowable, Throwable thrownThrowable) {
    originalThrowable.addSuppressed(thrownThrowable);
  }
}
