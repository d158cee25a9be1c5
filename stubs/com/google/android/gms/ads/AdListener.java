// Stand-in for Google Mobile Ads' AdListener, which no registry here serves: the callbacks that
// the app overrides, each doing nothing here.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
