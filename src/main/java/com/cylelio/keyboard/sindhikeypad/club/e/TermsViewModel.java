/*
 * Gives its caller the stored terms agreement, a way to record it, and the splash-close ad flag,
 * passing each call straight to the repository without caching anything.
 */
package com.cylelio.keyboard.sindhikeypad.club.e;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.cylelio.keyboard.sindhikeypad.club.dataa.DataRepository;

public final class TermsViewModel extends ViewModel {
    private DataRepository repository;

    public TermsViewModel(DataRepository dataRepositry) {
        this.repository = dataRepositry;
    }

    public final boolean isTermsAgreed() {
        return this.repository.isTermsAgreed();
    }

    public final MutableLiveData<Boolean> getSplashCloseInterstitial() {
        return this.repository.getSplashCloseInterstitial();
    }

    public final void acceptTerms() {
        this.repository.acceptTerms();
    }
}
