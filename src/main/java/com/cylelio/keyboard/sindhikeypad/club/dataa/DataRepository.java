/*
 * Publishes ad on/off flags from Firebase Remote Config and stores the user's terms agreement in
 * preferences. Building the repository starts one fetch-and-activate. When it completes, Gson
 * parses the JSON under a single config key into RemoteAdValues, and each flag is pushed into its
 * own MutableLiveData. The view models in the e package return these same LiveData instances, so
 * their observers get the flags whenever the fetch completes.
 */
package com.cylelio.keyboard.sindhikeypad.club.dataa;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.cylelio.keyboard.sindhikeypad.club.Utilss.RemoteAdValues;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import app.core.data.prefs.PrefsHelper;

import timber.log.Timber;

public final class DataRepository {
    private FirebaseRemoteConfig firebaseRemoteConfig;

    private final MutableLiveData<Boolean> aboutInterstitial;

    private final MutableLiveData<Boolean> enableKeyboardNative;

    private final MutableLiveData<Boolean> exitAppInterstitial;

    private final MutableLiveData<Boolean> settingInterstitial;

    private final MutableLiveData<Boolean> setKeyboardNative;

    private final MutableLiveData<Boolean> splashCloseInterstitial;

    private final MutableLiveData<Boolean> splashScreenNative;

    private final MutableLiveData<Boolean> testInterstitial;

    private final MutableLiveData<Boolean> themesListNative;

    /**
     * Preference store used only for the terms flag; the remote-config path never touches it.
     */
    private PrefsHelper tinyDB;

    public DataRepository(FirebaseRemoteConfig firebaseRemoteConfig, PrefsHelper tinyDB) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
        this.tinyDB = tinyDB;
        // Only starts the fetch; its results arrive later through the completion listener, not as
        // a return value.
        fetchRemoteConfig();
        // Each flag starts with no value, so observers receive nothing until the fetch listener
        // sets it.
        this.settingInterstitial = new MutableLiveData();
        this.aboutInterstitial = new MutableLiveData();
        this.testInterstitial = new MutableLiveData();
        this.enableKeyboardNative = new MutableLiveData();
        this.setKeyboardNative = new MutableLiveData();
        this.themesListNative = new MutableLiveData();
        this.exitAppInterstitial = new MutableLiveData();
        new MutableLiveData();
        this.splashScreenNative = new MutableLiveData();
        this.splashCloseInterstitial = new MutableLiveData();
        new MutableLiveData();
    }

    // Once remote config completes, parses the ad settings JSON and publishes each flag
    private final void fetchRemoteConfig() {
        // The listener does not check the task, so after a failed fetch it reads whatever value
        // was activated earlier, or the default.
        this.firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public final void onComplete(Task<Boolean> it) {
                // This one key holds the whole ad configuration as a single JSON object.
                FirebaseRemoteConfigValue configValue = DataRepository.this.firebaseRemoteConfig.getValue("ads_settings_vc_9");
                Timber.d("config data is " + configValue.asString());
                // Gson fills RemoteAdValues from matching JSON fields; fields missing from the
                // JSON keep what the no-arg constructor gives them.
                RemoteAdValues values = new Gson().fromJson(configValue.asString(), RemoteAdValues.class);
                // An empty value parses to null; the flags then keep their defaults.
                if (values == null) {
                    values = new RemoteAdValues();
                }
                // setValue is used rather than postValue, so this must run on the main thread;
                // Task listeners added without an executor run there.
                DataRepository.this.getEnableKeyboardNative().setValue(values.getEnableKeyboardNative());
                DataRepository.this.getSetKeyboardNative().setValue(values.getSetKeyboardNative());
                DataRepository.this.getExitAppInterstitial().setValue(values.getExitAppInterstitial());
                DataRepository.this.getThemesListNative().setValue(values.getThemesListNative());
                DataRepository.this.getSplashScreenNative().setValue(values.getSplash_screen_native());
                DataRepository.this.getSplashCloseInterstitial().setValue(values.getSplash_close_interstitial());
                DataRepository.this.getSettingInterstitial().setValue(values.getBtnSettingInterstitial());
                DataRepository.this.getAboutInterstitial().setValue(values.getBtnAboutInterstitial());
                DataRepository.this.getTestInterstitial().setValue(values.getBtnTestInterstitial());
            }
        });
    }

    public final MutableLiveData<Boolean> getAboutInterstitial() {
        return this.aboutInterstitial;
    }

    public final MutableLiveData<Boolean> getSettingInterstitial() {
        return this.settingInterstitial;
    }

    public final MutableLiveData<Boolean> getTestInterstitial() {
        return this.testInterstitial;
    }

    public final MutableLiveData<Boolean> getEnableKeyboardNative() {
        return this.enableKeyboardNative;
    }

    public final MutableLiveData<Boolean> getExitAppInterstitial() {
        return this.exitAppInterstitial;
    }

    public final MutableLiveData<Boolean> getSetKeyboardNative() {
        return this.setKeyboardNative;
    }

    public final MutableLiveData<Boolean> getThemesListNative() {
        return this.themesListNative;
    }

    /**
     * Reads the same key that acceptTerms sets to true.
     */
    public final boolean isTermsAgreed() {
        return this.tinyDB.getBoolean("agreed_with_terms");
    }

    public final MutableLiveData<Boolean> getSplashCloseInterstitial() {
        return this.splashCloseInterstitial;
    }

    public final MutableLiveData<Boolean> getSplashScreenNative() {
        return this.splashScreenNative;
    }

    /**
     * Only ever writes true; nothing in this class clears the agreement once it is stored.
     */
    public final void acceptTerms() {
        this.tinyDB.putBoolean("agreed_with_terms", true);
    }
}
