/*
 * Weak map key that compares throwables by identity rather than by equals.
 */
package common.io;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class WeakThrowableKey extends WeakReference<Throwable> {

  private final int identityHash;

  public WeakThrowableKey(Throwable referent, ReferenceQueue<Throwable> queue) {
    super(referent, queue);
    // Stored now so the hash stays the same after the referent is cleared, which lets the cache
    // still find and remove the entry.
    this.identityHash = System.identityHashCode(referent);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null || obj.getClass() != WeakThrowableKey.class) {
      return false;
    }
    if (this == obj) {
      return true;
    }
    // equal when both keys refer to the same throwable
    WeakThrowableKey that = (WeakThrowableKey) obj;
    // Keys are equal when they hold the same throwable object, and the throwable's own equals is
    // never used.
    return (this.identityHash == that.identityHash)
        && this.get() == that.get();
  }

  @Override
  public int hashCode() {
    return this.identityHash;
  }
}
