/*
 * Holds a single LiveData flag. getFlagData and getVipState return the same object, so observers
 * of either one see every setFlag.
 */
package dallavan.com.photoblender.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shares the premium flag between an activity and its fragments.
 */
public class FlagViewModel extends ViewModel {

    /**
     * The flag stays null until the first setFlag.
     */
    private final MutableLiveData<Boolean> flag = new MutableLiveData<>();

    public LiveData<Boolean> getFlagData() {
        return flag;
    }

    public LiveData<Boolean> getVipState() {
        return flag;
    }

    /**
     * setValue must run on the main thread; a background caller would need postValue.
     */
    public void setFlag(boolean value) {
        flag.setValue(value);
    }
}
