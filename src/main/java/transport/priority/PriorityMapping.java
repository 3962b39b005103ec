package transport.priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.datatransport.Priority;

import java.util.HashMap;

public final class PriorityMapping {
    private static HashMap<Priority, Integer> priorityByValue = new HashMap<>();
    private static SparseArray<Priority> valueByPriority = new SparseArray<>();

    static {
        priorityByValue.put(Priority.DEFAULT, 0);
        priorityByValue.put(Priority.VERY_LOW, 1);
        priorityByValue.put(Priority.HIGHEST, 2);

        // Build the reverse lookup from the numeric value back to the priority.
        for (Priority priority : priorityByValue.keySet()) {
            // append accepts keys in any order, so unordered HashMap iteration is fine; the
            // numbers must stay unique or one priority loses its reverse entry.
            valueByPriority.append(priorityByValue.get(priority).intValue(), priority);
        }

    }

    public static int toValue(@NonNull Priority priority) {
        Integer integer = priorityByValue.get(priority);
        // A Priority absent from the map, including null, ends up here.
        if (integer == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        } else {
            return integer.intValue();
        }
    }

    @NonNull
    public static Priority fromValue(int value) {
        Priority priority = valueByPriority.get(value);
        // Any value other than 0, 1 or 2 throws.
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        } else {
            return priority;
        }
    }
}
