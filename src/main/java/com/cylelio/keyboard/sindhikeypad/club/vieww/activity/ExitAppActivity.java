package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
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
    private HashMap _$_findViewCache;
    private InterstitialAd interstitialAd;

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so it applies to the window and to every view
        // inflated below.
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit_app);
        this.interstitialAd = new InterstitialAd(this);
        InterstitialAd interstitialAd2 = this.interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.setAdUnitId(getString(R.string.intrestitial_ad));
        }
        InterstitialAd interstitialAd3 = this.interstitialAd;
        if (interstitialAd3 != null) {
            interstitialAd3.loadAd(new AdRequest.Builder().build());
        }
        String string = getString(R.string.native_advance);
        // populateNativeAd runs only from this load listener, so the ad view is filled only after
        // an ad arrives.
        NativeAdLoader.loadNativeAd(this, 1, string, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                ExitAppActivity.access$populateNativeAd(ExitAppActivity.this, nativeAd);
            }
        });
        ((ImageView) _$_findCachedViewById(ViewIds.btnMoreOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExitAppActivity.access$showMoreMenu(ExitAppActivity.this);
            }
        });
        ((ImageView) _$_findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Back and back-to-app close only this screen, while the exit button below ends
                // the whole task.
                ExitAppActivity.this.finish();
            }
        });
        ((CardView) _$_findCachedViewById(ViewIds.btnBackToApp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ExitAppActivity.this.finish();
            }
        });
        ((CardView) _$_findCachedViewById(ViewIds.btnExit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // finishAffinity also finishes every activity beneath this one with the same
                // affinity, which closes the app.
                ExitAppActivity.this.finishAffinity();
            }
        });
        ((CardView) _$_findCachedViewById(ViewIds.btnRateUs)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The store link is built from the running package name.
                IntentsKt.browse(ExitAppActivity.this, "https://play.google.com/store/apps/details?id=" + ExitAppActivity.this.getPackageName(), false);
            }
        });
        ((CardView) _$_findCachedViewById(ViewIds.btnShare)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                IntentsKt.share(ExitAppActivity.this, "Hey lets check it this amazing keyboard\n https://play.google.com/store/apps/details?id=" + ExitAppActivity.this.getPackageName(), "Voice Typing Keyboard ");
            }
        });
    }

    /**
     * Shows the overflow menu anchored on the more-options button. The theme wrapper applies the
     * popup style to the menu.
     */
    private final void showMoreMenu() {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.YOURSTYLE), (ImageView) _$_findCachedViewById(ViewIds.btnMoreOption));
        popupMenu.getMenuInflater().inflate(R.menu.main_activity__new, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem menuItem) {
                // Handled items return true to consume the click. Unknown ids return false so the
                // click is passed on.
                switch (menuItem.getItemId()) {
                    case R.id.Feedback:
                        ExitAppActivity exitAppActivity = ExitAppActivity.this;
                        IntentsKt.email(exitAppActivity, AppConstantsKt.getSupportEmail(), ExitAppActivity.this.getResources().getString(R.string.app_name), "Feedback");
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
                        // Unlike the share button, this link uses a fixed package string rather
                        // than getPackageName, so it does not follow a changed application id.
                        sb.append("com.cylelio.keyboard.sindhikeypad");
                        sb.append("\n\n");
                        ExitAppActivity exitAppActivity2 = ExitAppActivity.this;
                        String sb2 = sb.toString();
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(string);
                        sb3.append(" App");
                        String sb4 = sb3.toString();
                        IntentsKt.share(exitAppActivity2, sb2, sb4);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    /**
     * Fills the native ad view from a loaded ad, then fades and slides it in. A null ad returns at
     * once and leaves the view untouched.
     */
    private final void populateNativeAd(UnifiedNativeAd nativeAd) {
        if (nativeAd == null) {
            return;
        }
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvAdTitle);
        textView.setText(nativeAd.getHeadline());
        ((UnifiedNativeAdView) _$_findCachedViewById(ViewIds.nativeAdview)).setMediaView((MediaView) _$_findCachedViewById(ViewIds.ad_media));
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) _$_findCachedViewById(ViewIds.nativeAdview);
        // The listener is attached before setNativeAd so that image children the media view adds
        // for this ad get center crop.
        unifiedNativeAdView.getMediaView().setOnHierarchyChangeListener(new ExitAppActivity$ChildCenterCropListener());
        // A missing icon or call to action is set to GONE (8) so it takes no space. VISIBLE (0)
        // brings it back when a later ad has one.
        if (nativeAd.getIcon() == null) {
            CircleImageView circleImageView = (CircleImageView) _$_findCachedViewById(ViewIds.ivAdIcon);
            circleImageView.setVisibility(8);
        } else {
            CircleImageView circleImageView2 = (CircleImageView) _$_findCachedViewById(ViewIds.ivAdIcon);
            circleImageView2.setVisibility(0);
            CircleImageView circleImageView3 = (CircleImageView) _$_findCachedViewById(ViewIds.ivAdIcon);
            NativeAd.Image icon = nativeAd.getIcon();
            circleImageView3.setBackground(icon.getDrawable());
        }
        if (nativeAd.getCallToAction() == null) {
            Button button = (Button) _$_findCachedViewById(ViewIds.btnAdCallToAction);
            button.setVisibility(8);
        } else {
            Button button2 = (Button) _$_findCachedViewById(ViewIds.btnAdCallToAction);
            button2.setVisibility(0);
            Button button3 = (Button) _$_findCachedViewById(ViewIds.btnAdCallToAction);
            button3.setText(nativeAd.getCallToAction());
            UnifiedNativeAdView unifiedNativeAdView2 = (UnifiedNativeAdView) _$_findCachedViewById(ViewIds.nativeAdview);
            // The button is registered as the call-to-action view before setNativeAd so the SDK
            // binds clicks on it to this ad.
            unifiedNativeAdView2.setCallToActionView((Button) _$_findCachedViewById(ViewIds.btnAdCallToAction));
        }
        ((UnifiedNativeAdView) _$_findCachedViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new Fade());
        // 8388613 is Gravity.END
        transitionSet.addTransition(new Slide(8388613));
        TransitionSet adTransition = transitionSet.addTarget((UnifiedNativeAdView) _$_findCachedViewById(ViewIds.nativeAdview));
        // The delayed transition must begin before the visibility change so that change is the one
        // animated. Targeting limits the animation to the ad view.
        TransitionManager.beginDelayedTransition((ConstraintLayout) _$_findCachedViewById(ViewIds.rootExitApp), adTransition);
        UnifiedNativeAdView unifiedNativeAdView3 = (UnifiedNativeAdView) _$_findCachedViewById(ViewIds.nativeAdview);
        unifiedNativeAdView3.setVisibility(0);
    }

    /**
     * Lazily created id-to-view cache. A missing view is stored as null, which reads as a miss, so
     * later calls retry findViewById.
     */
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    /**
     * Static entry points that the anonymous listeners call to reach the private methods.
     */
    public static final void access$populateNativeAd(ExitAppActivity exitAppActivity, UnifiedNativeAd nativeAd) {
        exitAppActivity.populateNativeAd(nativeAd);
    }

    public static final void access$showMoreMenu(ExitAppActivity exitAppActivity) {
        exitAppActivity.showMoreMenu();
    }
}
