/*
 * Keeps a list of suppressed throwables for each throwable without keeping that throwable alive,
 * using weak identity keys.
 */
package common.io;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class ThrowableSuppressionCache {

  private final ConcurrentHashMap<
      WeakThrowableKey, List<Throwable>> suppressedExceptions =
          new ConcurrentHashMap<>(16, 0.75f, 10);

  private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

  public final List<Throwable> getOrCreateSuppressedList(
      Throwable t, boolean create) {
    // Drops entries whose throwable has been collected, whose keys arrive through referenceQueue.
    while (true) {
      Reference<? extends Throwable> ref = referenceQueue.poll();
      if (ref == null) {
        break;
      }
      suppressedExceptions.remove(ref);
    }
    // Looks up with a key that has no queue, so this temporary key is never enqueued.
    List<Throwable> suppressed = suppressedExceptions.get(new WeakThrowableKey(t, null));
    if (suppressed != null) {
      return suppressed;
    }
    Vector<Throwable> created = new Vector<>(2);
    // putIfAbsent makes concurrent callers share one list, and the caller that loses the race gets
    // the list already stored.
    suppressed = suppressedExceptions.putIfAbsent(
        new WeakThrowableKey(t, referenceQueue), created);
    return (suppressed != null) ? suppressed : created;
  }
}
