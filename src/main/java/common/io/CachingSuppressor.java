/*
 * Suppressor that records suppressed throwables in a side cache keyed weakly by the original
 * throwable, not on the throwable itself.
 */
package common.io;

final class CachingSuppressor extends Suppressor {

  private final ThrowableSuppressionCache cache = new ThrowableSuppressionCache();

  @Override
  public final void suppress(Throwable originalThrowable, Throwable thrownThrowable) {
    // Keeps the same rule as Throwable.addSuppressed: a throwable cannot suppress itself.
    if (thrownThrowable == originalThrowable) {
      throw new IllegalArgumentException("Self suppression is not allowed.", thrownThrowable);
    }
    cache.getOrCreateSuppressedList(originalThrowable, true).add(thrownThrowable);
  }
}
