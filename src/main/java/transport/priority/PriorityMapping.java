/*
 * Converts datatransport Priority values to the integers 0, 1 and 2 and back. The static block
 * fills the forward HashMap and then derives the reverse SparseArray from it, so both lookups
 * agree. For example, fromValue(2) returns HIGHEST.
 */
package transport.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
    private static HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    private static SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // Build the reverse lookup from the numeric value back to the priority.
        for (Priority priority : valueByPriority.keySet()) {
            // HashMap iteration order is unspecified. SparseArray.append falls back to an ordinary
            // put when a key is not larger than the last one, so the reverse table comes out right
            // in any order.
            priorityByValue.append(valueByPriority.get(priority).intValue(), priority);
        }

    }

    public static int toValue(@NonNull Priority priority) {
        Integer value = valueByPriority.get(priority);
        // A null Priority also reaches this branch, because HashMap.get(null) finds no entry here.
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return value.intValue();
        }
    }

    @NonNull
    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);
        // Any int other than 0, 1 or 2 ends here.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        } else {
            return priority;
        }
    }
}
