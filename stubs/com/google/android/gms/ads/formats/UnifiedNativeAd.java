// Stand-in for Google Mobile Ads' UnifiedNativeAd, which no registry here serves: a plain ad made
// by the stand-in AdLoader, with texts and no icon.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final AdListener adListener;

    public UnifiedNativeAd(String headline, String body, String callToAction, AdListener adListener) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.adListener = adListener;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** Plain ads carry no icon. */
    public NativeAd.Image getIcon() {
        return null;
    }

    /** The listener of the loader that made this ad, or null; UnifiedNativeAdView reports clicks to it. */
    AdListener getAdListener() {
        return adListener;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
