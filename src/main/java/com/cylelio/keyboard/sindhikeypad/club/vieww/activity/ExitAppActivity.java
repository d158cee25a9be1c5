/*
 * Runs the screen shown when leaving the app. onCreate requests an interstitial ad and a native
 * ad, then wires the buttons: two only close this screen, one closes the whole task, and the rest
 * open store or share intents. The native ad loader calls back into populateNativeAd, which fills
 * the ad views and animates the ad container into view. Every view lookup goes through
 * findCachedViewById, which keeps one map per activity instance, so the layout must already be set
 * before any lookup.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.ViewIds;
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt;

import ads.google.admob.helper.NativeAdLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.anko.IntentsKt;

import java.util.HashMap;

public final class ExitAppActivity extends AppCompatActivity {
    /**
     * Maps an Integer view id to the View found for it. It is created on first lookup and lives as
     * long as the activity.
     */
    private HashMap viewCache;
    private InterstitialAd interstitialAd;

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate and setContentView, so the inflated layout picks
        // it up.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        // The layout must be inflated before any findCachedViewById call. An earlier lookup would
        // get null from findViewById.
        setContentView(R.layout.activity_exit_app);
        this.interstitialAd = new InterstitialAd(this);
        if (this.interstitialAd != null) {
            this.interstitialAd.setAdUnitId(getString(R.string.intrestitial_ad));
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        String string = getString(R.string.native_advance);
        // When the SDK delivers a loaded ad, the callback hands it to populateNativeAd, which
        // fills in and reveals the ad block.
        NativeAdLoader.loadNativeAd(this, 1, string, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                populateNativeAd(nativeAd);
            }
        });
        ((ImageView) findCachedViewById(ViewIds.btnMoreOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showMoreMenu();
            }
        });
        ((ImageView) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Both back controls finish only this activity, returning to whatever screen
                // launched it.
                ExitAppActivity.this.finish();
            }
        });
        ((CardView) findCachedViewById(ViewIds.btnBackToApp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExitAppActivity.this.finish();
            }
        });
        ((CardView) findCachedViewById(ViewIds.btnExit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity, which leaves the app.
                ExitAppActivity.this.finishAffinity();
            }
        });
        ((CardView) findCachedViewById(ViewIds.btnRateUs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The store link is built from the running package name, so it follows the
                // installed application id.
                IntentsKt.browse(ExitAppActivity.this, "https://play.google.com/store/apps/details?id=" + ExitAppActivity.this.getPackageName(), false);
            }
        });
        ((CardView) findCachedViewById(ViewIds.btnShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntentsKt.share(ExitAppActivity.this, "Hey lets check it this amazing keyboard\n https://play.google.com/store/apps/details?id=" + ExitAppActivity.this.getPackageName(), "Voice Typing Keyboard ");
            }
        });
    }

    private final void showMoreMenu() {
        // The ContextThemeWrapper applies the popup style, and the menu anchors under the
        // more-options button.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.YOURSTYLE), (ImageView) findCachedViewById(ViewIds.btnMoreOption));
        popupMenu.getMenuInflater().inflate(R.menu.main_activity__new, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // Returning true marks an item as handled. Unknown ids return false so the menu
                // system can process them further.
                switch (menuItem.getItemId()) {
                    case R.id.Feedback:
                        IntentsKt.email(ExitAppActivity.this, AppConstantsKt.getSupportEmail(), ExitAppActivity.this.getResources().getString(R.string.app_name), "Feedback");
                        return true;
                    case R.id.moreapp1:
                        IntentsKt.browse(ExitAppActivity.this, "https://play.google.com/store/apps/developer?id=" + AppConstantsKt.getDeveloperName(), false);
                        return true;
                    case R.id.privacy:
                        IntentsKt.browse(ExitAppActivity.this, AppConstantsKt.getPrivacyPolicyUrl(), false);
                        return true;
                    case R.id.shareapp:
                        String string = ExitAppActivity.this.getString(R.string.app_name);
                        StringBuilder sb = new StringBuilder();
                        sb.append("\nInstall this amazing application\n\n");
                        sb.append("https://play.google.com/store/apps/details?id=");
                        // Unlike the other store links, this one uses a fixed package string
                        // rather than getPackageName().
                        sb.append("com.cylelio.keyboard.sindhikeypad");
                        sb.append("\n\n");
                        IntentsKt.share(ExitAppActivity.this, sb.toString(), string + " App");
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    /**
     * Wires a loaded native ad into the ad views and reveals the container. A null ad returns at
     * once and leaves the views untouched. Asset views such as the media view and call-to-action
     * button are registered before setNativeAd, so the SDK binds them to this ad.
     */
    private final void populateNativeAd(UnifiedNativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        TextView textView = (TextView) findCachedViewById(ViewIds.tvAdTitle);
        textView.setText(nativeAd.getHeadline());
        ((UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview)).setMediaView((MediaView) findCachedViewById(ViewIds.ad_media));
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
        // Image children that the SDK later adds to the media view get CENTER_CROP, so they fill
        // the media area.
        unifiedNativeAdView.getMediaView().setOnHierarchyChangeListener(new ChildCenterCropListener());
        // With no icon the view is set to 8 (View.GONE) and takes no space. Otherwise it is set to
        // 0 (View.VISIBLE) and the icon drawable is used as its background.
        if (nativeAd.getIcon() == null) {
            CircleImageView circleImageView = (CircleImageView) findCachedViewById(ViewIds.ivAdIcon);
            circleImageView.setVisibility(8);
        } else {
            CircleImageView circleImageView2 = (CircleImageView) findCachedViewById(ViewIds.ivAdIcon);
            circleImageView2.setVisibility(0);
            CircleImageView circleImageView3 = (CircleImageView) findCachedViewById(ViewIds.ivAdIcon);
            NativeAd.Image icon = nativeAd.getIcon();
            circleImageView3.setBackground(icon.getDrawable());
        }
        // The button is shown and registered as the call-to-action view only when the ad supplies
        // that text. Otherwise it is hidden and left unregistered.
        if (nativeAd.getCallToAction() == null) {
            Button button = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
            button.setVisibility(8);
        } else {
            Button button2 = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
            button2.setVisibility(0);
            Button button3 = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
            button3.setText(nativeAd.getCallToAction());
            UnifiedNativeAdView unifiedNativeAdView2 = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
            unifiedNativeAdView2.setCallToActionView((Button) findCachedViewById(ViewIds.btnAdCallToAction));
        }
        ((UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
        // A fade combined with a slide from the end edge, targeted only at the ad container.
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Fade());
        transitionSet.addTransition(new Slide(Gravity.END));
        TransitionSet adTransition = transitionSet.addTarget((UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview));
        // beginDelayedTransition must run before the visibility change below, so that the change
        // is animated inside the root layout and not applied instantly.
        TransitionManager.beginDelayedTransition((ConstraintLayout) findCachedViewById(ViewIds.rootExitApp), adTransition);
        UnifiedNativeAdView unifiedNativeAdView3 = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
        unifiedNativeAdView3.setVisibility(0);
    }

    /**
     * Looks up the map first and falls back to findViewById on a miss, storing the result. For
     * example, the first call with btnBack searches the hierarchy and caches the view, and later
     * calls return it from the map. A null result is stored too, but get then returns null, so
     * that id is searched again on every call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
