/*
 * Callback contract that receives each new state value, which must be non-null.
 */
package state;

import androidx.annotation.NonNull;

public interface StateListener<StateT> {
    void onState(@NonNull StateT state);
}
