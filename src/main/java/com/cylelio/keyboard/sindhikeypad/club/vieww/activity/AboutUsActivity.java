/*
 * Runs the about screen. It shows the installed version name and wires a back button, a feedback
 * link and an overflow menu. onCreate also requests an interstitial and a native ad; when the
 * native ad arrives, its callback passes it to populateNativeAd, which binds it to the ad views
 * and slides the ad block into view. showMoreMenu builds the popup on each tap. Every view lookup
 * goes through findCachedViewById, whose map, along with the interstitial, is the state these
 * methods share.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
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

public final class AboutUsActivity extends AppCompatActivity {
    /**
     * Created and given its unit id in onCreate; it is null until then.
     */
    private InterstitialAd interstitialAd;
    /**
     * Raw map from boxed view id to View, created lazily on the first lookup.
     */
    private HashMap viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the window and the inflated
        // views pick it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The ad unit id is set before loadAd, and the two steps must stay in that order.
        this.interstitialAd = new InterstitialAd(this);
        if (this.interstitialAd != null) {
            this.interstitialAd.setAdUnitId(getString(R.string.intrestitial_ad));
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        String string = getString(R.string.native_advance);
        // Loads a native ad and shows it once it is ready
        NativeAdLoader.loadNativeAd(this, 1, string, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                populateNativeAd(unifiedNativeAd);
            }
        });
        // The view comes from the layout that setContentView has just inflated; if the id were
        // absent, the setText below would throw a NullPointerException.
        TextView textView = (TextView) findCachedViewById(ViewIds.tvAppVersion);
        // The prefix is written first and the version is appended after a space; for example,
        // version name 1.2 gives "Current Verion : 1.2".
        textView.setText("Current Verion :");
        // If getPackageInfo throws NameNotFoundException, only the stack trace is printed and the
        // label keeps the prefix alone.
        try {
            textView.append(" " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((ImageView) findCachedViewById(ViewIds.btnMoreOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });
        ((ImageView) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() closes the screen directly, without going through onBackPressed.
                finish();
            }
        });
        ((TextView) findCachedViewById(ViewIds.tvFeedBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Anko's email intent to the support address from AppConstantsKt, with a
                // fixed subject and an empty body.
                IntentsKt.email(AboutUsActivity.this, AppConstantsKt.getSupportEmail(), "Feedback for Arabic keyboard.", "");
            }
        });
    }

    /**
     * A null ad is ignored and leaves the ad block as it was. Otherwise it binds the headline,
     * media view, optional icon and optional call-to-action, attaches the ad with setNativeAd, and
     * then reveals the ad view under a fade-and-slide transition. The repeated lookups are cheap
     * because findCachedViewById serves them from its map.
     */
    private final void populateNativeAd(UnifiedNativeAd nativeAd) {
        if (nativeAd != null) {
            TextView textView = (TextView) findCachedViewById(ViewIds.tvAdTitle);
            textView.setText(nativeAd.getHeadline());
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
            // The media view is registered first so that getMediaView on the next lines returns it
            // and the crop listener is attached to that view.
            unifiedNativeAdView.setMediaView((MediaView) findCachedViewById(ViewIds.ad_media));
            UnifiedNativeAdView unifiedNativeAdView2 = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
            // The listener reacts to children added later, so images the ad puts into the media
            // view get CENTER_CROP.
            unifiedNativeAdView2.getMediaView().setOnHierarchyChangeListener(new CenterCropListener());
            // With no icon, the view gets visibility 8 (the platform's GONE) and takes no space.
            // With an icon, it gets 0 (VISIBLE) and the icon drawable is set as its background.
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
            // The same rule applies to the button: it is hidden when there is no call-to-action
            // text; otherwise it is labelled and registered as the ad view's call-to-action view.
            if (nativeAd.getCallToAction() == null) {
                Button button = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
                button.setVisibility(8);
            } else {
                Button button2 = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
                button2.setVisibility(0);
                Button button3 = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
                button3.setText(nativeAd.getCallToAction());
                UnifiedNativeAdView unifiedNativeAdView3 = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
                unifiedNativeAdView3.setCallToActionView((Button) findCachedViewById(ViewIds.btnAdCallToAction));
            }
            ((UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
            // The transition is built before the visibility change because beginDelayedTransition
            // records the current scene and animates only what changes afterward, here the
            // setVisibility(0) at the end.
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new Fade());
            // 8388613 is Gravity.END
            transitionSet.addTransition(new Slide(8388613));
            // addTarget limits the fade and slide to the ad view; other children of the root
            // layout are not animated.
            TransitionSet targetedTransition = transitionSet.addTarget((UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview));
            TransitionManager.beginDelayedTransition((ConstraintLayout) findCachedViewById(ViewIds.rootAboutUs), targetedTransition);
            UnifiedNativeAdView unifiedNativeAdView4 = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
            unifiedNativeAdView4.setVisibility(0);
        }
    }

    /**
     * Inflates a fresh popup on every tap, anchored on the more-options button and themed through
     * a ContextThemeWrapper with R.style.YOURSTYLE.
     */
    private final void showMoreMenu() {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.YOURSTYLE), (ImageView) findCachedViewById(ViewIds.btnMoreOption));
        popupMenu.getMenuInflater().inflate(R.menu.main_activity__new, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String url;
                // Feedback and share act immediately and return true. moreapp1 and privacy only
                // choose a URL and break to the shared browse call below. Any other id returns
                // false, leaving the click unhandled.
                switch (menuItem.getItemId()) {
                    case R.id.Feedback: {
                        String appName = AboutUsActivity.this.getResources().getString(R.string.app_name);
                        IntentsKt.email(AboutUsActivity.this, AppConstantsKt.getSupportEmail(), appName, "Feedback");
                        return true;
                    }
                    case R.id.moreapp1:
                        // The developer name from AppConstantsKt becomes the id query value of the
                        // Play Store developer page.
                        url = "https://play.google.com/store/apps/developer?id=" + AppConstantsKt.getDeveloperName();
                        break;
                    case R.id.privacy:
                        url = AppConstantsKt.getPrivacyPolicyUrl();
                        break;
                    case R.id.shareapp: {
                        String appName = AboutUsActivity.this.getString(R.string.app_name);
                        // The result is a newline, "Install this amazing application", a blank
                        // line, the Play Store link ending in id=com.cylelio.keyboard.sindhikeypad,
                        // then two newlines. The subject is app_name followed by " App".
                        String shareText = "\nInstall this amazing application\n\n"
                                + "https://play.google.com/store/apps/details?id="
                                + "com.cylelio.keyboard.sindhikeypad" + "\n\n";
                        IntentsKt.share(AboutUsActivity.this, shareText, appName + " App");
                        return true;
                    }
                    default:
                        return false;
                }
                // This line is reached only from moreapp1 and privacy; the false argument is
                // Anko's newTask flag.
                IntentsKt.browse(AboutUsActivity.this, url, false);
                return true;
            }
        });
        popupMenu.show();
    }

    // Looks views up once and caches them by id
    public View findCachedViewById(int i) {
        // The map is created on first use, so a lookup works no matter which method runs first.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored but reads back as null, so an id missing from the
        // layout is searched again on each call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
