// Stand-in for Google Mobile Ads' UnifiedNativeAdView, which no registry here serves: a frame for
// layouts that knows its media and call-to-action views and reports call-to-action clicks.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View callToActionView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    /**
     * Binds the ad to the views registered so far: a click on the call-to-action view (if one is
     * set) then reports onAdClicked to the ad's listener (if it has one).
     */
    public void setNativeAd(UnifiedNativeAd ad) {
        if (callToActionView == null) {
            return;
        }
        callToActionView.setOnClickListener(v -> {
            if (ad.getAdListener() != null) {
                ad.getAdListener().onAdClicked();
            }
        });
    }
}
