// Stand-in for Google Mobile Ads' AdLoader (native ads), which no registry here serves: no
// network; every request is answered with plain test ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
    private final AdListener adListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener, AdListener adListener) {
        this.listener = listener;
        this.adListener = adListener;
    }

    /**
     * Delivers one plain ad per requested count to the loaded listener, each on a later turn of
     * the main looper. Each ad reports its clicks to this loader's AdListener.
     */
    public void loadAds(AdRequest request, int count) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < count; i++) {
            mainHandler.post(() -> listener.onUnifiedNativeAdLoaded(
                    new UnifiedNativeAd("Test ad", "A plain ad with no network behind it.", "Open", adListener)));
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        /** The options only place the AdChoices icon, which plain ads do not have. */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener, adListener);
        }
    }
}
