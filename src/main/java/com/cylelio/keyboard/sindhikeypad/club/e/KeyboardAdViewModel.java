/*
 * Exposes only the repository's keyboard native-ad flag, returning the repository's own LiveData
 * so observers see what the remote-config fetch publishes.
 */
package com.cylelio.keyboard.sindhikeypad.club.e;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository;

public final class KeyboardAdViewModel extends ViewModel {
    private DataRepository repository;

    public KeyboardAdViewModel(DataRepository dataRepositry) {
        this.repository = dataRepositry;
    }

    public final MutableLiveData<Boolean> getEnableKeyboardNative() {
        return this.repository.getEnableKeyboardNative();
    }
}
