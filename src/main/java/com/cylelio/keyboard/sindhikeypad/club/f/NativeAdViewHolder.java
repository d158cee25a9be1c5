/*
 * Shows a native ad inside a RecyclerView row, using either an ad handed in by the adapter or one
 * it loads itself. When bind gets null, it asks NativeAdLoader for an ad, passes the loaded ad and
 * the row position to onLoadAd, then draws it; when bind gets an ad, it draws it at once.
 * populateAdView fills the UnifiedNativeAdView from the ad's assets, attaches the ad, and swaps
 * the progress bar for the ad view with a fade and slide. Ad clicks reported by the SDK and taps
 * on the row both reach onAdClick with the bind-time position.
 */
package com.cylelio.keyboard.sindhikeypad.club.f;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.cylelio.keyboard.sindhikeypad.club.ViewIds;

import ads.google.admob.helper.NativeAdLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

    /**
     * Receives the row position for each ad click the SDK reports and for each tap on the row.
     */
    private Function1<? super Integer, Unit> onAdClick;

    /**
     * Receives each ad this holder loads, together with the position it was loaded for.
     */
    private Function2<? super UnifiedNativeAd, ? super Integer, Unit> onLoadAd;

    private View view;

    /**
     * Ad unit id passed to NativeAdLoader on every load this holder starts.
     */
    private String nativeId;

    public NativeAdViewHolder(View view, String nativeId, Function2<? super UnifiedNativeAd, ? super Integer, Unit> onLoadAd, Function1<? super Integer, Unit> onAdClick) {
        super(view);
        this.view = view;
        this.nativeId = nativeId;
        this.onLoadAd = onLoadAd;
        this.onAdClick = onAdClick;
    }

    public final void bind(UnifiedNativeAd nativeAd, final int i) {
        // Null means the caller has no ad for this position, so one is requested; the row stays in
        // its loading state until populateAdView hides the progress bar.
        if (nativeAd == null) {
            Context context = this.view.getContext();
            // The loaded callback and the AdListener both capture the position i from this bind.
            NativeAdLoader.loadNativeAd(context, 1, this.nativeId, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public final void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
                    // Hands the ad to the caller before it is drawn into this holder's view.
                    Function2<UnifiedNativeAd, Integer, Unit> onLoadAdCallback = NativeAdViewHolder.this.getOnLoadAd();
                    onLoadAdCallback.invoke(loadedAd, Integer.valueOf(i));
                    NativeAdViewHolder.this.populateAdView(loadedAd, NativeAdViewHolder.this.getView());
                }
            }, new AdListener() {
                @Override
                public void onAdClicked() {
                    // Runs the base AdListener behaviour first, then reports the click with the
                    // captured position.
                    super.onAdClicked();
                    NativeAdViewHolder.this.getOnAdClick().invoke(Integer.valueOf(i));
                }
            });
        } else {
            populateAdView(nativeAd, this.view);
        }
        // The row click listener is replaced on each bind, so it reports the position of the
        // latest bind.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                NativeAdViewHolder.this.getOnAdClick().invoke(Integer.valueOf(i));
            }
        });
    }

    public final Function1<Integer, Unit> getOnAdClick() {
        return (Function1<Integer, Unit>) this.onAdClick;
    }

    public final Function2<UnifiedNativeAd, Integer, Unit> getOnLoadAd() {
        return (Function2<UnifiedNativeAd, Integer, Unit>) this.onLoadAd;
    }

    public final View getView() {
        return this.view;
    }

    /**
     * Fills and reveals the ad view. Null optional assets are hidden with GONE (8). The body, icon
     * and call-to-action are set back to VISIBLE (0) otherwise, so a recycled row does not keep
     * them hidden.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, View view) {
        // Most steps below look the ad view up again by id; each lookup returns this same view.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
        TextView tvAd = (TextView) adView.findViewById(ViewIds.tvAdTitle);
        // After the headline, the media view is registered so the SDK renders the ad's main image
        // or video there, and a ScaleTypeChildListener crops any image it adds.
        tvAd.setText(nativeAd.getHeadline());
        ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).setMediaView((MediaView) ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.ad_media));
        ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).getMediaView().setOnHierarchyChangeListener(new ScaleTypeChildListener());
        if (nativeAd.getBody() != null) {
            UnifiedNativeAdView bodyParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            TextView tvAdBody = (TextView) bodyParent.findViewById(ViewIds.tvAdBody);
            tvAdBody.setVisibility(0);
            tvAdBody.setText(nativeAd.getBody());
        } else {
            UnifiedNativeAdView bodyParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            TextView tvAdBody = (TextView) bodyParent.findViewById(ViewIds.tvAdBody);
            tvAdBody.setVisibility(8);
        }
        // The icon drawable is taken straight from the ad's image asset; no separate load happens
        // here.
        if (nativeAd.getIcon() == null) {
            UnifiedNativeAdView iconParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            CircleImageView iconView = (CircleImageView) iconParent.findViewById(ViewIds.ivAdIcon);
            iconView.setVisibility(8);
        } else {
            UnifiedNativeAdView iconParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            CircleImageView iconView = (CircleImageView) iconParent.findViewById(ViewIds.ivAdIcon);
            iconView.setVisibility(0);
            CircleImageView ivAdIcon = (CircleImageView) ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.ivAdIcon);
            NativeAd.Image icon = nativeAd.getIcon();
            ivAdIcon.setImageDrawable(icon.getDrawable());
        }
        if (nativeAd.getCallToAction() == null) {
            UnifiedNativeAdView buttonParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            Button button = (Button) buttonParent.findViewById(ViewIds.btnAdCallToAction);
            button.setVisibility(8);
        } else {
            UnifiedNativeAdView buttonParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            Button btnAdCallToAction = (Button) buttonParent.findViewById(ViewIds.btnAdCallToAction);
            btnAdCallToAction.setVisibility(0);
            ((Button) ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.btnAdCallToAction)).setText(nativeAd.getCallToAction());
            UnifiedNativeAdView callToActionParent = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
            // Registering the button as the call-to-action view makes taps on it count as ad
            // clicks in the SDK.
            callToActionParent.setCallToActionView(((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).findViewById(ViewIds.btnAdCallToAction));
        }
        ((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
        // The ad is attached only after its asset views are set up, as the SDK expects. The
        // transition targets only the ad view, so the progress bar disappears without animation.
        TransitionSet transitionSet = new TransitionSet().addTransition(new Fade(Fade.IN)).addTransition(new Slide()).addTarget((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview));
        // beginDelayedTransition must come before the visibility change, so that change is
        // captured and animated.
        TransitionManager.beginDelayedTransition((UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview), transitionSet);
        UnifiedNativeAdView nativeAdview = (UnifiedNativeAdView) view.findViewById(ViewIds.nativeAdview);
        // 0 is VISIBLE and the 8 below is GONE, so the ad view takes the place of the progress
        // bar.
        nativeAdview.setVisibility(0);
        ProgressBar progresBar = (ProgressBar) view.findViewById(ViewIds.progresBar);
        progresBar.setVisibility(8);
    }
}
