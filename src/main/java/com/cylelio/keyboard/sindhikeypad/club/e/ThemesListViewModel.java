/*
 * Exposes only the themes-list native-ad flag, returning the same LiveData instance that the
 * repository and InterstitialViewModel hand out.
 */
package com.cylelio.keyboard.sindhikeypad.club.e;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository;

public final class ThemesListViewModel extends ViewModel {
    private DataRepository repository;

    public ThemesListViewModel(DataRepository dataRepositry) {
        this.repository = dataRepositry;
    }

    public final MutableLiveData<Boolean> getThemesListNative() {
        return this.repository.getThemesListNative();
    }
}
