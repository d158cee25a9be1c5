// Stand-in for Google Mobile Ads' NativeAdOptions, which no registry here serves: it carries
// nothing, as plain ads have no AdChoices icon to place.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public Builder setAdChoicesPlacement(int placement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
