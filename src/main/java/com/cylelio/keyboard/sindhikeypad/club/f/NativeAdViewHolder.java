package com.cylelio.keyboard.sindhikeypad.club.f;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import c.t.d_2;
import c.t.n;
import c.t.q;
import c.t.s;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.cylelio.keyboard.sindhikeypad.club.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

import h.c0.c.l_2;
import h.c0.c.p;
import h.v;

/**
 * Shows one native ad in a list row. Binding with null starts a new request; binding with an ad
 * only fills the views.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    private l_2<? super Integer, v> onAdClick;

    private p<? super UnifiedNativeAd, ? super Integer, v> onLoadAd;

    private View view;

    private String nativeId;

    public NativeAdViewHolder(View view, String nativeId, p<? super UnifiedNativeAd, ? super Integer, v> onLoadAd, l_2<? super Integer, v> onAdClick) {
        super(view);
        this.view = view;
        this.nativeId = nativeId;
        this.onLoadAd = onLoadAd;
        this.onAdClick = onAdClick;
    }

    public final void bind(UnifiedNativeAd nativeAd, final int i) {
        if (nativeAd == null) {
            Context context = this.view.getContext();
            // The loaded ad is reported together with the position captured at bind, so the caller
            // can store it for that row. It is also drawn into this holder's view, whichever
            // position the holder shows by then.
            d.a.a.a.a.b(context, 1, this.nativeId, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public final void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                    p<UnifiedNativeAd, Integer, v> onLoadAdCallback = NativeAdViewHolder.this.getOnLoadAd();
                    onLoadAdCallback.U(loadedAd, Integer.valueOf(i));
                    NativeAdViewHolder.this.populateAdView(loadedAd, NativeAdViewHolder.this.getView());
                }
            }, new AdListener() {
                @Override
                public void w() {
                    super.w();
                    NativeAdViewHolder.this.getOnAdClick().s(Integer.valueOf(i));
                }
            });
        } else {
            populateAdView(nativeAd, this.view);
        }
        // Set in both branches, so a reused holder reports the position of its latest bind.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                NativeAdViewHolder.this.getOnAdClick().s(Integer.valueOf(i));
            }
        });
    }

    public final l_2<Integer, v> getOnAdClick() {
        return (l_2<Integer, v>) this.onAdClick;
    }

    public final p<UnifiedNativeAd, Integer, v> getOnLoadAd() {
        return (p<UnifiedNativeAd, Integer, v>) this.onLoadAd;
    }

    public final View getView() {
        return this.view;
    }

    /**
     * Fills and reveals the ad view. Null optional assets are hidden with GONE (8). The icon and
     * call-to-action are set back to VISIBLE (0) otherwise, so a recycled row does not keep them
     * hidden.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, View view) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
        TextView tvAd = (TextView) adView.findViewById(ViewIds.tvAdTitle);
        tvAd.setText(nativeAd.d());
        ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).setMediaView((MediaView) ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.ad_media));
        ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).getMediaView().setOnHierarchyChangeListener(new ScaleTypeChildListener());
        if (nativeAd.b() != null) {
            UnifiedNativeAdView bodyParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            TextView tvAdBody = (TextView) bodyParent.findViewById(ViewIds.tvAdBody);
            tvAdBody.setText(nativeAd.b());
        } else {
            UnifiedNativeAdView bodyParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            TextView tvAdBody = (TextView) bodyParent.findViewById(ViewIds.tvAdBody);
            tvAdBody.setVisibility(8);
        }
        if (nativeAd.e() == null) {
            UnifiedNativeAdView iconParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            CircleImageView iconView = (CircleImageView) iconParent.findViewById(ViewIds.ivAdIcon);
            iconView.setVisibility(8);
        } else {
            UnifiedNativeAdView iconParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            CircleImageView iconView = (CircleImageView) iconParent.findViewById(ViewIds.ivAdIcon);
            iconView.setVisibility(0);
            CircleImageView ivAdIcon = (CircleImageView) ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.ivAdIcon);
            NativeAd.Image icon = nativeAd.e();
            ivAdIcon.setImageDrawable(icon.a());
        }
        if (nativeAd.c() == null) {
            UnifiedNativeAdView buttonParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            Button button = (Button) buttonParent.findViewById(ViewIds.btnAdCallToAction);
            button.setVisibility(8);
        } else {
            UnifiedNativeAdView buttonParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            Button btnAdCallToAction = (Button) buttonParent.findViewById(ViewIds.btnAdCallToAction);
            btnAdCallToAction.setVisibility(0);
            ((Button) ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.btnAdCallToAction)).setText(nativeAd.c());
            UnifiedNativeAdView callToActionParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            // The button is registered as the call-to-action view only when the ad has one.
            callToActionParent.setCallToActionView(((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.btnAdCallToAction));
        }
        ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
        s transitionSet = new s().s0(new d_2(1)).s0(new n()).c((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview));
        q.a((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview), transitionSet);
        UnifiedNativeAdView nativeAdview = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
        // The ad view is shown and the progress bar hidden only after the assets are filled, so
        // the ad is revealed once complete.
        nativeAdview.setVisibility(0);
        ProgressBar progresBar = (ProgressBar) view.findViewById(ViewIds.progresBar);
        progresBar.setVisibility(8);
    }
}
