/*
 * Exposes only the repository's set-keyboard native-ad flag, handing out the repository's own
 * LiveData instead of a copy or cache.
 */
package com.cylelio.keyboard.sindhikeypad.club.e;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository;

public final class KeyboardSetViewModel extends ViewModel {
    private DataRepository repository;

    public KeyboardSetViewModel(DataRepository dataRepositry) {
        this.repository = dataRepositry;
    }

    public final MutableLiveData<Boolean> getSetKeyboardNative() {
        return this.repository.getSetKeyboardNative();
    }
}
