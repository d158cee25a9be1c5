package com.cylelio.keyboard.sindhikeypad.club.e;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository;

/**
 * Groups the button, exit, splash-close and themes-list ad flags. Every getter returns the
 * repository's own instance, so this and ThemesListViewModel see one value when they share a
 * repository.
 */
public final class InterstitialViewModel extends ViewModel {
    private DataRepository repository;

    public InterstitialViewModel(DataRepository dataRepositry) {
        this.repository = dataRepositry;
    }

    public final MutableLiveData<Boolean> getAboutInterstitial() {
        return this.repository.getAboutInterstitial();
    }

    public final MutableLiveData<Boolean> getSettingInterstitial() {
        return this.repository.getSettingInterstitial();
    }

    public final MutableLiveData<Boolean> getTestInterstitial() {
        return this.repository.getTestInterstitial();
    }

    public final MutableLiveData<Boolean> getExitAppInterstitial() {
        return this.repository.getExitAppInterstitial();
    }

    public final MutableLiveData<Boolean> getThemesListNative() {
        return this.repository.getThemesListNative();
    }

    public final MutableLiveData<Boolean> getSplashCloseInterstitial() {
        return this.repository.getSplashCloseInterstitial();
    }
}
