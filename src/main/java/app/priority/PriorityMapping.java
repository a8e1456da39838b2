/*
 * Two-way mapping between datatransport Priority values and small integers (DEFAULT 0, VERY_LOW 1,
 * HIGHEST 2). The static block fills the HashMap and derives the SparseArray from it, so both stay
 * consistent. Unmapped values throw rather than fall back to a default.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.HashMap;
import java.util.Iterator;

public final class PriorityMapping {
  private static final HashMap<Priority, Integer> valueByPriority = new HashMap();

  private static final SparseArray<Priority> priorityByValue = new SparseArray();

  public static int toValue(Priority p) {
    Integer result = valueByPriority.get(p);
    if (result != null) {
      return result;
    }
    throw new IllegalStateException("PriorityMapping is missing known Priority value " + p);
  }

  public static Priority fromValue(int value) {
    Priority result = priorityByValue.get(value);
    if (result != null) {
      return result;
    }
    // Example: fromValue(3) throws, because only 0 to 2 are mapped.
    throw new IllegalArgumentException("Unknown Priority for value " + value);
  }

  static {
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);
    // Build the reverse lookup from the forward mapping.
    Iterator<Priority> priorityIterator = valueByPriority.keySet().iterator();
    while (priorityIterator.hasNext()) {
      Priority priority = priorityIterator.next();
      // HashMap iteration order is arbitrary; SparseArray.append still keeps keys sorted when they
      // arrive out of order.
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }
}
