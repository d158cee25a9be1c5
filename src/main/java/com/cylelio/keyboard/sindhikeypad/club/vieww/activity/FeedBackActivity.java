/*
 * Runs a feedback screen that collects a message, a topic chosen from a radio group and optional
 * images, then sends them by email intent to the support address. Picked image Uris build up in
 * selectedImageUris, and the horizontal RecyclerView's ImageFeedbackAdapter is given that list
 * again after every add or remove; index 0 of the list is never sent. ImageSelectionListener sends
 * adapter taps either to removal or, through a storage-permission check, to launchImagePicker,
 * whose result returns through onActivityResult. Alongside this, onCreate loads an interstitial ad
 * shown on back press and a native ad that populateNativeAd binds and reveals.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.InterstitialAd;
import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.Utilss.PermissionChecker;
import com.cylelio.keyboard.sindhikeypad.club.Utilss.PermissionRequester;
import com.cylelio.keyboard.sindhikeypad.club.ViewIds;
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt;
import com.cylelio.keyboard.sindhikeypad.club.adapter.ImageFeedbackAdapter;

import ads.google.admob.helper.NativeAdLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.anko.IntentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public final class FeedBackActivity extends AppCompatActivity {
  /**
   * Request code passed to the chooser in launchImagePicker; onActivityResult ignores results that
   * carry any other code.
   */
  private final int pickRequestCode = 100;
  /**
   * Shared with the adapter: every change here is followed by setItems with this same list.
   * onCreate puts one entry at index 0 before anything else, so real images start at index 1, and
   * positions reported by the adapter are used directly as indexes into this list.
   */
  private ArrayList<Uri> selectedImageUris = new ArrayList<Uri>();
  /**
   * Created and loaded in onCreate; onBackPressed shows it only while isLoaded() reports true.
   */
  private InterstitialAd interstitialAd;
  private ImageFeedbackAdapter imageAdapter;

  /**
   * Map from view id to View, filled lazily by findCachedViewById; a raw HashMap keyed by boxed
   * Integer ids.
   */
  private HashMap viewCache;

  /**
   * Binds a loaded native ad into the layout's UnifiedNativeAdView and animates it into view.
   * Returns at once for a null ad, so setVisibility(VISIBLE) is only reached when there is an ad
   * to show.
   */
  private final void populateNativeAd(UnifiedNativeAd nativeAd) {
    if (nativeAd == null) {
      return;
    }
    TextView titleView = (TextView) findCachedViewById(ViewIds.tvAdTitle);
    titleView.setText(nativeAd.getHeadline());
    ((UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview)).setMediaView((MediaView) findCachedViewById(ViewIds.ad_media));
    UnifiedNativeAdView adView = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
    MediaView mediaView = adView.getMediaView();
    // Any ImageView later added directly inside the MediaView is switched to CENTER_CROP by this
    // listener.
    mediaView.setOnHierarchyChangeListener(new CenterCropHierarchyListener());
    // The icon view is hidden whenever getIcon() is null, so a stale icon never shows.
    if (nativeAd.getIcon() == null) {
      CircleImageView iconView = (CircleImageView) findCachedViewById(ViewIds.ivAdIcon);
      iconView.setVisibility(View.GONE);
    } else {
      CircleImageView iconView = (CircleImageView) findCachedViewById(ViewIds.ivAdIcon);
      iconView.setVisibility(View.VISIBLE);
      // The icon drawable is set as the background of the same CircleImageView, not as its image
      // source.
      CircleImageView iconBackgroundView = (CircleImageView) findCachedViewById(ViewIds.ivAdIcon);
      NativeAd.Image icon = nativeAd.getIcon();
      iconBackgroundView.setBackground(icon.getDrawable());
    }
    // The button is registered with the ad view only when getCallToAction() is non-null; otherwise it is just
    // hidden.
    if (nativeAd.getCallToAction() == null) {
      Button callToActionButton = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
      callToActionButton.setVisibility(View.GONE);
    } else {
      Button callToActionButton = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
      callToActionButton.setVisibility(View.VISIBLE);
      Button callToActionTextButton = (Button) findCachedViewById(ViewIds.btnAdCallToAction);
      callToActionTextButton.setText(nativeAd.getCallToAction());
      UnifiedNativeAdView callToActionAdView = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
      callToActionAdView.setCallToActionView((Button) findCachedViewById(ViewIds.btnAdCallToAction));
    }
    ((UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview)).setNativeAd(nativeAd);
    // Fade and Slide run together and target only the ad view. Starting the delayed transition on
    // the root ConstraintLayout before the visibility change below makes that change animate
    // instead of appearing at once.
    TransitionSet transitionSet = new TransitionSet();
    transitionSet.addTransition(new Fade());
    transitionSet.addTransition(new Slide(8388613));
    TransitionSet targetedSet = transitionSet.addTarget((UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview));
    TransitionManager.beginDelayedTransition((ConstraintLayout) findCachedViewById(ViewIds.rootAboutUs), targetedSet);
    UnifiedNativeAdView shownAdView = (UnifiedNativeAdView) findCachedViewById(ViewIds.nativeAdview);
    shownAdView.setVisibility(View.VISIBLE);
  }

  /**
   * Opens a system chooser over apps that can return any image type; the chosen Uri comes back to
   * onActivityResult under pickRequestCode.
   */
  private final void launchImagePicker() {
    Intent intent = new Intent();
    intent.setType("image/*");
    intent.setAction("android.intent.action.GET_CONTENT");
    startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickRequestCode);
  }

  private final void showMoreMenu() {
    // The ContextThemeWrapper gives the popup its own style, and the popup is anchored to the
    // more-options button.
    PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.YOURSTYLE), (ImageView) findCachedViewById(ViewIds.btnMoreOption));
    popupMenu.getMenuInflater().inflate(R.menu.main_activity__new, popupMenu.getMenu());
    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
      @Override
      public final boolean onMenuItemClick(MenuItem menuItem) {
        // Returning true marks the item as handled; ids not listed here return false and start
        // nothing.
        switch (menuItem.getItemId()) {
          case R.id.Feedback: {
            FeedBackActivity activity = FeedBackActivity.this;
            String supportEmail = AppConstantsKt.getSupportEmail();
            String string = FeedBackActivity.this.getResources().getString(R.string.app_name);
            // Opens an email intent to the support address with the app name as the subject and
            // "Feedback" as the body.
            IntentsKt.email(activity, supportEmail, string, "Feedback");
            return true;
          }
          case R.id.moreapp1: {
            IntentsKt.browse(FeedBackActivity.this, "https://play.google.com/store/apps/developer?id=" + AppConstantsKt.getDeveloperName(), false);
            return true;
          }
          case R.id.privacy: {
            IntentsKt.browse(FeedBackActivity.this, AppConstantsKt.getPrivacyPolicyUrl(), false);
            return true;
          }
          case R.id.shareapp: {
            String string = FeedBackActivity.this.getString(R.string.app_name);
            // The share text is the store details link for this package surrounded by blank lines,
            // and the subject is the app name followed by " App".
            StringBuilder builder = new StringBuilder().append("\nInstall this amazing application\n\n").append("https://play.google.com/store/apps/details?id=").append("com.cylelio.keyboard.sindhikeypad").append("\n\n");
            String shareText = builder.toString();
            String shareSubject = new StringBuilder().append(string).append(" App").toString();
            IntentsKt.share(FeedBackActivity.this, shareText, shareSubject);
            return true;
          }
          default:
            return false;
        }
      }
    });
    popupMenu.show();
  }

  /**
   * Looks a view up once and then reuses it from viewCache. A null result from findViewById is
   * stored too, but get then returns null again, so the lookup is simply retried on the next call;
   * calls made before setContentView therefore do not leave a stale null behind.
   */
  public View findCachedViewById(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(Integer.valueOf(i));
    if (view == null) {
      view = findViewById(i);
      viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }

  public final ImageFeedbackAdapter getImageAdapter() {
    return this.imageAdapter;
  }

  /**
   * Returns the live list rather than a copy; ImageSelectionListener and the send handler read and
   * change it through this getter.
   */
  public final ArrayList<Uri> getSelectedImageUris() {
    return this.selectedImageUris;
  }

  /**
   * Throws NullPointerException for a null uri before querying. Returns null when the resolver
   * yields no cursor, the provider has no "_data" column or the cursor is empty. The cursor is
   * always closed.
   */
  public final String getImagePath(Uri uri) {
    // Only the "_data" file-path column is requested; when a provider lacks it, the result is null
    // and the send handler attaches the original Uri instead.
    String[] projection = {"_data"};
    ContentResolver contentResolver = getContentResolver();
    String path = null;
    if (uri == null) {
      throw new NullPointerException();
    }
    Cursor query = contentResolver.query(uri, projection, null, null, null);
    if (query != null) {
      try {
        int columnIndex = query.getColumnIndex("_data");
        // getColumnIndex returns -1 when the column is missing, so both checks are needed before
        // getString.
        if (columnIndex >= 0 && query.moveToFirst()) {
          path = query.getString(columnIndex);
        }
      } finally {
        query.close();
      }
    }
    return path;
  }

  /**
   * Appends each successfully picked image after the existing entries and gives the adapter the
   * whole list again. Picking the same image twice adds it twice, because nothing checks for
   * duplicates.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Cancelled picks and other request codes change nothing.
    if (requestCode == this.pickRequestCode && resultCode == RESULT_OK) {
      // A successful result that carries no intent or no data Uri is dropped without any feedback.
      Uri uri = null;
      if (intent != null) {
        uri = intent.getData();
      }
      if (uri != null) {
        this.selectedImageUris.add(uri);
        ImageFeedbackAdapter imageFeedbackAdapter = this.imageAdapter;
        if (imageFeedbackAdapter != null) {
          imageFeedbackAdapter.setItems(this.selectedImageUris);
        }
      }
    }
  }

  @Override
  public void onBackPressed() {
    InterstitialAd ad = this.interstitialAd;
    // While isLoaded() is true, show() is called and super is skipped. The listener's onAdClosed() calls
    // onBackPressed again, and super runs once isLoaded() no longer holds.
    if (ad != null && ad.isLoaded()) {
      InterstitialAd shownAd = this.interstitialAd;
      if (shownAd != null) {
        shownAd.show();
      }
      InterstitialAd listenedAd = this.interstitialAd;
      if (listenedAd != null) {
        // Each pass through this branch sets a new listener that replaces the previous one, so
        // only one onAdClosed callback calls back into onBackPressed.
        listenedAd.setAdListener(new AdListener() {
          @Override
          public void onAdClosed() {
            super.onAdClosed();
            FeedBackActivity.this.onBackPressed();
          }
        });
      }
      return;
    }
    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // The theme is applied before super.onCreate and setContentView, so the inflated views pick it
    // up.
    setTheme(R.style.AppTheme);
    super.onCreate(bundle);
    setContentView(R.layout.activity_feed_back);
    // Placeholder entry at index 0 serves as the add-image item
    this.selectedImageUris.add(Uri.parse("test"));
    RecyclerView imagesView = (RecyclerView) findCachedViewById(ViewIds.rvImages);
    // Orientation 0 with reverseLayout false lays the selected images out in a horizontal row, in
    // list order.
    imagesView.setLayoutManager(new LinearLayoutManager(this, 0, false));
    this.imageAdapter = new ImageFeedbackAdapter("", new ImageSelectionListener());
    ImageFeedbackAdapter imageFeedbackAdapter = this.imageAdapter;
    if (imageFeedbackAdapter != null) {
      // The adapter receives the list only after the index-0 entry exists, so that entry shows
      // from the start.
      imageFeedbackAdapter.setItems(this.selectedImageUris);
    }
    RecyclerView adapterImagesView = (RecyclerView) findCachedViewById(ViewIds.rvImages);
    adapterImagesView.setAdapter(this.imageAdapter);
    // Loading starts here so the interstitial may be ready by the time the user backs out; until
    // it is, back press behaves normally.
    this.interstitialAd = new InterstitialAd(this);
    this.interstitialAd.setAdUnitId(getString(R.string.intrestitial_ad));
    InterstitialAd ad = this.interstitialAd;
    if (ad != null) {
      ad.loadAd(new AdRequest.Builder().build());
    }
    String string = getString(R.string.native_advance);
    // The loaded ad is passed to populateNativeAd, which itself ignores null.
    NativeAdLoader.loadNativeAd(this, 1, string, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
      @Override
      public final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        FeedBackActivity.this.populateNativeAd(nativeAd);
      }
    });
    ((RadioGroup) findCachedViewById(ViewIds.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
          case R.id.rOption1:
            EditText messageView = (EditText) FeedBackActivity.this.findCachedViewById(ViewIds.etMessage);
            messageView.setHint("Please tell us which one theme is not best for typing.");
            return;
          case R.id.rOption2:
            EditText messageView2 = (EditText) FeedBackActivity.this.findCachedViewById(ViewIds.etMessage);
            messageView2.setHint("Please send us reference theme which you want.");
            return;
          case R.id.rOption3:
            EditText messageView3 = (EditText) FeedBackActivity.this.findCachedViewById(ViewIds.etMessage);
            messageView3.setHint("Please send us screen shots of bad ads.");
            return;
          case R.id.rOption4:
            EditText messageView4 = (EditText) FeedBackActivity.this.findCachedViewById(ViewIds.etMessage);
            messageView4.setHint("Plesae write suggestions here.");
            return;
          default:
            return;
        }
      }
    });
    // Because the listener is attached first, checking the first option here fires it and sets the
    // initial hint, unless rOption1 was already checked.
    RadioGroup radioGroup = (RadioGroup) findCachedViewById(ViewIds.radioGroup);
    RadioButton radioButton = (RadioButton) findCachedViewById(ViewIds.rOption1);
    radioGroup.check(radioButton.getId());
    ((ImageView) findCachedViewById(ViewIds.btnMoreOption)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        FeedBackActivity.this.showMoreMenu();
      }
    });
    ((ImageView) findCachedViewById(ViewIds.btnBack)).setOnClickListener(new View.OnClickListener() {
      // This button closes the screen directly with finish(), which skips onBackPressed and its
      // interstitial.
      @Override
      public final void onClick(View view) {
        FeedBackActivity.this.finish();
      }
    });
    ((Button) findCachedViewById(ViewIds.btnSend)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        FeedBackActivity activity = FeedBackActivity.this;
        // The body starts with device and SDK lines, e.g. "Device= x\nSDK= 30\n". It is followed
        // by the typed message or, if the field is empty, by the label of the checked radio
        // button.
        StringBuilder builder = new StringBuilder().append("Device= ").append(Build.DEVICE).append("\n").append("SDK= ").append(Build.VERSION.SDK_INT).append("\n");
        EditText messageView = (EditText) activity.findCachedViewById(ViewIds.etMessage);
        CharSequence text = messageView.getText();
        String body = new StringBuilder().append(builder).append(text.length() == 0 ? ((RadioButton) activity.findViewById(((RadioGroup) activity.findCachedViewById(ViewIds.radioGroup)).getCheckedRadioButtonId())).getText().toString() : ((EditText) activity.findCachedViewById(ViewIds.etMessage)).getText().toString()).toString();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{AppConstantsKt.getSupportEmail()});
        intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
        intent.putExtra("android.intent.extra.TEXT", body);
        // More than one entry means there is at least one real image beyond index 0. Example:
        // [entry0, A, B] has size 3, so A and B are attached as a SEND_MULTIPLE stream; with only
        // entry0, the plain email path below is used instead.
        if (activity.getSelectedImageUris().size() > 1) {
          ArrayList<Uri> attachments = new ArrayList<>();
          int i = 0;
          for (Uri uri : activity.getSelectedImageUris()) {
            // Index 0 is the add-image placeholder and is not attached
            if (i > 0) {
              // Images with a file path are exposed again through the FileProvider registered
              // under the package name plus ".provider", so the receiving mail app can read them
              // under the granted read permission.
              String imagePath = activity.getImagePath(uri);
              // An image with no file path (a document or cloud provider) is passed on by its
              // own content Uri.
              Uri contentUri = uri;
              if (imagePath != null) {
                File file = new File(imagePath);
                Context applicationContext = activity.getApplicationContext();
                contentUri = FileProvider.getUriForFile(activity, applicationContext.getPackageName() + ".provider", file);
              }
              attachments.add(contentUri);
              intent.setDataAndType(contentUri, "image/*");
            }
            i++;
          }
          intent.setAction("android.intent.action.SEND_MULTIPLE");
          intent.putParcelableArrayListExtra("android.intent.extra.STREAM", attachments);
          // The read-permission flag lets the receiving app open the content Uris listed in the
          // stream extra.
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          // If no installed app handles this intent, nothing is started and the user is shown no
          // message.
          if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
          }
        } else {
          IntentsKt.email(activity, AppConstantsKt.getSupportEmail(), "Feedback", body);
        }
      }
    });
  }

  /**
   * Callback passed to ImageFeedbackAdapter; invoke unboxes the adapter's (position, remove) pair
   * and hands it to handleImageClick.
   */
  final class ImageSelectionListener implements Function2<Integer, Boolean, Unit> {
    ImageSelectionListener() {
    }

    /**
     * remove=true drops the entry at that position and gives the adapter the list again; for
     * example, position 2 in [entry0, A, B] leaves [entry0, A]. remove=false acts only on position
     * 0, the add-image entry, and taps on other positions do nothing.
     */
    public final void handleImageClick(int position, boolean remove) {
      if (remove) {
        FeedBackActivity.this.getSelectedImageUris().remove(position);
        ImageFeedbackAdapter adapter = FeedBackActivity.this.getImageAdapter();
        if (adapter != null) {
          adapter.setItems(FeedBackActivity.this.getSelectedImageUris());
        }
      } else if (position == 0) {
        // If READ_EXTERNAL_STORAGE is already granted, the picker opens at once. Otherwise
        // PermissionRequester asks for it; its String callback opens the picker and its
        // no-argument callback shows a refusal toast.
        if (PermissionChecker.hasPermission(FeedBackActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
          FeedBackActivity.this.launchImagePicker();
        } else {
          FeedBackActivity activity = FeedBackActivity.this;
          PermissionRequester.requestPermission(activity, activity, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String permission) {
              FeedBackActivity.this.launchImagePicker();
              return Unit.INSTANCE;
            }
          }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
              Toast toast = Toast.makeText(FeedBackActivity.this, "Need permission to selct image", 0);
              toast.show();
              return Unit.INSTANCE;
            }
          }, "android.permission.READ_EXTERNAL_STORAGE");
        }
      }
    }

    @Override
    public Unit invoke(Integer position, Boolean remove) {
      handleImageClick(position.intValue(), remove.booleanValue());
      return Unit.INSTANCE;
    }
  }

}
