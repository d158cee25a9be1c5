/*
 * Shows a list of device facts, covering screen, memory, Android version and hardware names, in a
 * RecyclerView, next to a native ad block and an overflow menu. onCreate attaches the list and its
 * adapter, fills it through loadDeviceInfo, then requests the interstitial and native ad and wires
 * the buttons. The interstitial links onCreate with onBackPressed: system back shows the ad if it
 * has loaded and leaves only after it closes, otherwise it leaves at once. populateNativeAd
 * reveals the ad once it arrives. All view access goes through findCachedViewById and its map.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.ViewIds;
import com.cylelio.keyboard.sindhikeypad.club.Modell.DeviceInfoItem;
import com.cylelio.keyboard.sindhikeypad.club.Utilss.DeviceInfoKt;
import com.cylelio.keyboard.sindhikeypad.club.adapter.ThemeAdapter;
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt;

import ads.google.admob.helper.NativeAdLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.anko.IntentsKt;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class DeviceInfoActivity extends AppCompatActivity {
    /**
     * ThemeAdapter is reused here to render DeviceInfoItem rows. It must be assigned before
     * loadDeviceInfo runs, because that method skips the update while this field is null.
     */
    private ThemeAdapter deviceInfoAdapter;
    private InterstitialAd interstitialAd;
    private HashMap viewCache;

    /**
     * Builds a new list on each call, in display order, and hands the whole list to the adapter
     * through setItems.
     */
    private final void loadDeviceInfo() {
        ArrayList arrayList = new ArrayList();
        String screenResolution = DeviceInfoKt.getScreenResolution(this);
        // Appending "" turns the helper's result into text; a null result would appear as the word
        // null.
        arrayList.add(new DeviceInfoItem(1, "Resolution", screenResolution + ""));
        String totalRAM = DeviceInfoKt.getTotalRAM(this);
        arrayList.add(new DeviceInfoItem(2, "RAM", totalRAM + ""));
        String totalInternalMemorySize = DeviceInfoKt.getTotalInternalMemorySize(this);
        arrayList.add(new DeviceInfoItem(3, "Internal Memory", totalInternalMemorySize + ""));
        // Build fields are read directly and converted by the same "" concatenation.
        arrayList.add(new DeviceInfoItem(3, "Android Version", "" + Build.VERSION.RELEASE));
        // Activity.getDisplay() exists only from API 30, so older devices skip this row. The
        // diagonal is the real size in pixels over the physical dots per inch.
        if (Build.VERSION.SDK_INT >= 30) {
            DisplayMetrics metrics = new DisplayMetrics();
            getDisplay().getRealMetrics(metrics);
            // An int pixel count divided by a float dpi is float division, so fractions of an inch
            // are kept.
            double inches = Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
            arrayList.add(new DeviceInfoItem(4, "Display", new DecimalFormat("#.#").format(inches) + " inches"));
        }
        arrayList.add(new DeviceInfoItem(5, "Device Name", "" + Build.DEVICE));
        arrayList.add(new DeviceInfoItem(6, "Model", "" + Build.MODEL));
        arrayList.add(new DeviceInfoItem(7, "Manufacturer", "" + Build.MANUFACTURER));
        arrayList.add(new DeviceInfoItem(8, "Board", "" + Build.BOARD));
        arrayList.add(new DeviceInfoItem(9, "Brand", "" + Build.BRAND));
        // The field is copied to a local and checked, so if the adapter is missing, the rows are
        // dropped instead of causing a crash.
        ThemeAdapter themeAdapter = this.deviceInfoAdapter;
        if (themeAdapter != null) {
            themeAdapter.setItems(arrayList);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        setContentView(R.layout.activity_device_info);
        // The layout manager and adapter are attached before loadDeviceInfo so the rows have a
        // list to go into.
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.rvDeviceInfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The callback passed is the shared IgnoreThemeAction.instance, which does nothing with
        // the ThemeModel it receives.
        this.deviceInfoAdapter = new ThemeAdapter("", IgnoreThemeAction.instance);
        recyclerView.setAdapter(this.deviceInfoAdapter);
        loadDeviceInfo();
        // The unit id is set before loadAd. The loaded ad is used later only by onBackPressed.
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
        ((ImageView) findCachedViewById(ViewIds.btnMoreOption)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMoreMenu();
            }
        });
        ((ImageView) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The on-screen back button calls finish() directly, so it never goes through
                // onBackPressed or its interstitial.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            InterstitialAd interstitialAd2 = this.interstitialAd;
            if (interstitialAd2 != null) {
                interstitialAd2.show();
            }
            InterstitialAd interstitialAd3 = this.interstitialAd;
            if (interstitialAd3 != null) {
                // Leaves the screen once the shown ad is closed
                interstitialAd3.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        DeviceInfoActivity.this.onBackPressed();
                    }
                });
            }
            // Returning here keeps the activity open behind the ad until it is closed.
            return;
        }
        super.onBackPressed();
    }

    /**
     * A null ad is ignored. Otherwise it fills the headline, media, icon and call-to-action views,
     * hides the optional ones the ad lacks, attaches the ad, and then reveals the ad view with a
     * transition.
     */
    private final void populateNativeAd(UnifiedNativeAd nativeAd) {
        if (nativeAd != null) {
            TextView textView = (TextView) findCachedViewById(ViewIds.tvAdTitle);
            textView.setText(nativeAd.getHeadline());
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
            // Registered before getMediaView is read on the next lines, so the crop listener is
            // attached to this media view.
            unifiedNativeAdView.setMediaView((MediaView) findCachedViewById(ViewIds.ad_media));
            UnifiedNativeAdView unifiedNativeAdView2 = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
            unifiedNativeAdView2.getMediaView().setOnHierarchyChangeListener(new CenterCropListener());
            // Without an icon, the view is set to 8 (GONE) and leaves no gap. With one, it is set
            // to 0 (VISIBLE) and shows the drawable as its background.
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
            // The button is hidden when the ad has no call-to-action text. Otherwise it is
            // labelled and registered with the ad view as its call-to-action.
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
            // Prepared before the visibility change, since beginDelayedTransition snapshots the
            // scene and animates only what changes after it.
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(new Fade());
            // 8388613 is Gravity.END
            transitionSet.addTransition(new Slide(8388613));
            TransitionSet targetedTransition = transitionSet.addTarget((UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview));
            // The scene root is the view with id ViewIds.rootAboutUs, and within it only the ad
            // view is targeted.
            TransitionManager.beginDelayedTransition((ConstraintLayout) findCachedViewById(ViewIds.rootAboutUs), targetedTransition);
            UnifiedNativeAdView unifiedNativeAdView4 = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
            unifiedNativeAdView4.setVisibility(0);
        }
    }

    /**
     * A new popup is inflated on each tap and anchored to the more-options button.
     */
    private final void showMoreMenu() {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.YOURSTYLE), (ImageView) findCachedViewById(ViewIds.btnMoreOption));
        popupMenu.getMenuInflater().inflate(R.menu.main_activity__new, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                String url;
                // Feedback and share handle themselves and return true. moreapp1 and privacy only
                // pick a URL and fall through to the browse call. Unknown ids return false.
                switch (menuItem.getItemId()) {
                    case R.id.Feedback: {
                        String appName = DeviceInfoActivity.this.getResources().getString(R.string.app_name);
                        IntentsKt.email(DeviceInfoActivity.this, AppConstantsKt.getSupportEmail(), appName, "Feedback");
                        return true;
                    }
                    case R.id.moreapp1:
                        // The developer name is appended as the id value of the Play Store
                        // developer page.
                        url = "https://play.google.com/store/apps/developer?id=" + AppConstantsKt.getDeveloperName();
                        break;
                    case R.id.privacy:
                        url = AppConstantsKt.getPrivacyPolicyUrl();
                        break;
                    case R.id.shareapp: {
                        String appName = DeviceInfoActivity.this.getString(R.string.app_name);
                        // The result is a newline, the install line, a blank line, the Play Store
                        // link ending in id=com.cylelio.keyboard.sindhikeypad, then two newlines.
                        // The subject is app_name followed by " App".
                        String shareText = "\nInstall this amazing application\n\n"
                                + "https://play.google.com/store/apps/details?id="
                                + "com.cylelio.keyboard.sindhikeypad" + "\n\n";
                        IntentsKt.share(DeviceInfoActivity.this, shareText, appName + " App");
                        return true;
                    }
                    default:
                        return false;
                }
                // This is the shared exit for the two URL items; false is passed as Anko's newTask
                // argument.
                IntentsKt.browse(DeviceInfoActivity.this, url, false);
                return true;
            }
        });
        popupMenu.show();
    }

    // Looks views up once and caches them by id
    public View findCachedViewById(int i) {
        // Lazy creation means the cache works even for the first lookup in onCreate.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A missing view is stored as null, which reads back as a miss, so that id is looked up
        // again on the next call.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
