package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import s3.Priority;

/**
 * Maps priorities to integer values and back. Values without a known mapping throw.
 */
public abstract class PriorityMapping {
  public static final SparseArray<Priority> priorityByValue = new SparseArray<>();
  public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();

  static {
    // The three mapped priorities get 0, 1 and 2. Any other priority has no value in either
    // direction.
    valueByPriority.put(Priority.DEFAULT, 0);
    valueByPriority.put(Priority.VERY_LOW, 1);
    valueByPriority.put(Priority.HIGHEST, 2);

    // The values are distinct, so the reverse table comes out the same whatever order the HashMap
    // yields.
    for (Priority priority : valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  /**
   * Returns the integral value for the given Priority or throws if no integral value exists for the
   * given Priority.
   */
  public static int toValue(Priority priority) {
    // An unmapped priority throws IllegalStateException here, not IllegalArgumentException.
    Integer value = valueByPriority.get(priority);
    if (value == null) {
      throw new IllegalStateException(
          "PriorityMapping is missing known Priority value " + priority);
    } else {
      return value;
    }
  }

  /**
   * Returns the value for the given integral representation of a Priority to a Priority. Throws if
   * the given int is not a known Priority
   */
  public static Priority fromValue(int value) {
    // Any int outside 0 to 2, for example 3, throws.
    Priority priority = priorityByValue.get(value);
    if (priority == null) {
      throw new IllegalArgumentException(
          com.huawei.hms.aaid.utils.StringBuilders.withPrefix(
              value, "Unknown Priority for value "));
    } else {
      return priority;
    }
  }
}
