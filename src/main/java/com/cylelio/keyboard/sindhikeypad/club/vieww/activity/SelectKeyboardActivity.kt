/*
 * Guides the user to enable and then pick this app's keyboard, with an interstitial ad and a
 * native ad along the way. onCreate prepares the interstitial, wires the select button, and
 * watches a view-model flag that, when true, loads a native ad for bindNativeAd to fill and
 * animate in. A tap shows the interstitial if it is loaded and defers the real step to that ad's
 * onAdClosed listener; otherwise it opens input-method settings or the system picker at once. Each
 * time the window regains focus, a delayed check moves on to the settings dashboard once the
 * keyboard is enabled. Back opens an exit dialog.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity

import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.Fade
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.ViewIds
import com.cylelio.keyboard.sindhikeypad.club.Utilss.isInputMethodEnabled
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt.getUserChangeSettingKey
import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardSetViewModel
import com.cylelio.keyboard.sindhikeypad.club.servicess.KeyboardInputMethodService
import ads.google.admob.helper.NativeAdLoader
import app.core.data.prefs.PrefsHelper
import de.hdodenhof.circleimageview.CircleImageView
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectKeyboardActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Resolved through Koin's viewModel delegate, so it is created on first access, which is the
     * observe call in onCreate.
     */
    val setKeyboardViewModel: KeyboardSetViewModel by viewModel()
    /**
     * Shared by every click path; it is null only until onCreate assigns it, and later code
     * dereferences it with !! on that basis.
     */
    var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_keyboard)

        interstitialAd = InterstitialAd(this)
        interstitialAd?.adUnitId = getString(R.string.intrestitial_ad)
        interstitialAd?.loadAd(AdRequest.Builder().build())
        // This reload-on-close listener lasts only until a click handler installs its own
        // listener, which reloads only in some cases.
        interstitialAd!!.adListener = (object : AdListener() {
            override fun onAdClosed() {
                interstitialAd!!.loadAd(AdRequest.Builder().build())
            }
        })

        // Only this view is registered with the activity as its click listener.
        findViewById<View>(ViewIds.btnSelectKeyboard).setOnClickListener(this)

        // The observer follows the activity lifecycle; a false value loads nothing.
        setKeyboardViewModel.setKeyboardNative.observe(this, Observer { b ->
            if (b) {
                (NativeAdLoader.loadNativeAd(this, 1, (getString(R.string.native_advance)), 0) { nativeAd ->
                    bindNativeAd(nativeAd)
                })

            }
        })


        // Until the stored flag is true, every launch rewrites key preview and prediction to
        // enabled.
        if (!PrefsHelper.getInstance(this).getBoolean(getUserChangeSettingKey())) {
            setPreviewAndPrediction()
        }
    }

    private fun bindNativeAd(nativeAd: UnifiedNativeAd?) {
        // A null ad leaves the card and ad view unchanged.
        if (nativeAd == null) return

        val unifiedNativeAdView = findViewById<UnifiedNativeAdView>(ViewIds.nativeAdview)
        val title = unifiedNativeAdView.findViewById<TextView>(ViewIds.tvAdTitle)
        title.text = nativeAd.headline
        // The media view is registered before setNativeAd so the ad SDK has a target to render
        // media into.
        unifiedNativeAdView.mediaView = unifiedNativeAdView.findViewById(ViewIds.ad_media)
        val cv = findViewById<CardView>(ViewIds.crd2)
        cv.visibility = View.VISIBLE
        // Media views add their ImageView children later, so the listener applies centre-crop as
        // each one is attached.
        unifiedNativeAdView.mediaView.setOnHierarchyChangeListener(CenterCropListener())
        // Icon and call-to-action views are hidden when the ad lacks that asset, so no empty views
        // show.
        if (nativeAd.icon == null) {
            unifiedNativeAdView.findViewById<View>(ViewIds.ivAdIcon).visibility = View.GONE
        } else {
            unifiedNativeAdView.findViewById<CircleImageView>(ViewIds.ivAdIcon).visibility =
                View.VISIBLE
            unifiedNativeAdView.findViewById<CircleImageView>(ViewIds.ivAdIcon)
                .setBackground(nativeAd.icon.drawable)
        }

        if (nativeAd.callToAction == null) {
            unifiedNativeAdView.findViewById<View>(ViewIds.btnAdCallToAction).visibility =
                View.GONE
        } else {
            unifiedNativeAdView.findViewById<Button>(ViewIds.btnAdCallToAction).visibility =
                View.VISIBLE
            unifiedNativeAdView.findViewById<Button>(ViewIds.btnAdCallToAction).text =
                nativeAd.callToAction
            // Registering the button as the call-to-action view lets the SDK treat taps on it as
            // ad clicks.
            unifiedNativeAdView.callToActionView =
                unifiedNativeAdView.findViewById(ViewIds.btnAdCallToAction)
        }

        // Called after every asset view is registered, so the SDK sees the full set.
        unifiedNativeAdView.setNativeAd(nativeAd)

        val transfromSlide = TransitionSet()
        transfromSlide.addTransition(Fade()).addTransition(
            Slide(
                Gravity.END
            )
        ).addTarget(unifiedNativeAdView)
        TransitionManager.beginDelayedTransition(findViewById(ViewIds.rootMain), transfromSlide)
        unifiedNativeAdView.visibility = View.VISIBLE

    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // A Handler created without a looper uses this thread's looper; each focus gain posts
            // a new runnable and none are cancelled.
            val handler = Handler()
            // Once the keyboard is enabled, move on to the settings dashboard
            handler.postDelayed({
                // The 500 ms delay runs this check after focus returns, for example from system
                // settings or the picker.
                if (isInputMethodEnabled()) {
                    startActivity(
                        Intent(
                            this@SelectKeyboardActivity,
                            SettingDashboardActivity::class.java
                        ).apply {
                            // Together these flags clear the task, so Back from the dashboard does
                            // not return here.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        })
                }
            }, 500)
        }
    }

    override fun onClick(v: View?) {
        val imeManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        when (v?.id) {
            R.id.btnEnableKeyboard -> {
                if (interstitialAd!!.isLoaded) {
                    interstitialAd!!.show()
                } else {
                    // Enablement is tested by finding the package name in the string form of the
                    // enabled input-method list.
                    if (!imeManager.enabledInputMethodList.toString()
                            .contains(packageName)
                    ) {
                        val settingsIntent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                        startActivityForResult(settingsIntent, 0)
                        // Returning here skips the listener swap, so the previous listener stays
                        // in place.
                        return
                    } else {
                        // Already enabled: the toast appears and the listener below is still
                        // installed.
                        Toast.makeText(this, R.string.enable_mesage, Toast.LENGTH_SHORT).show()
                    }
                }
                interstitialAd!!.adListener = (object : AdListener() {
                    override fun onAdClosed() {
                        if (!imeManager.enabledInputMethodList.toString()
                                .contains(packageName)
                        ) {
                            val settingsIntent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                            startActivityForResult(settingsIntent, 0)
                        } else {
                            // The ad is reloaded only when the keyboard is already enabled; after
                            // opening settings it is not.
                            interstitialAd!!.loadAd(AdRequest.Builder().build())
                        }
                    }
                })
            }
            R.id.btnSelectKeyboard -> {
                selectKeyboard()
            }
        }
    }

    private fun selectKeyboard() {

        // Same pattern as the enable button: a loaded ad is shown now and the picker logic moves
        // into its close listener.
        if (interstitialAd!!.isLoaded) {
            interstitialAd!!.show()
        } else {
            // The secure setting holds the default input method as a flattened component string;
            // unflattening it allows comparison with this app's service component by package and
            // class.
            val selectedKeyboard =
                ComponentName.unflattenFromString(
                    Settings.Secure.getString(
                        contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
                    )
                )

            val keyBoard =
                ComponentName(applicationContext, KeyboardInputMethodService::class.java);
            if (selectedKeyboard == keyBoard) {
                Toast.makeText(this, R.string.set_mesage, Toast.LENGTH_SHORT).show()
            } else {
                val inputMethodManager: InputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showInputMethodPicker()
                // Returning keeps the existing ad listener untouched.
                return
            }
        }
        // On close the default is read again, so the picker opens only if this keyboard is still
        // not selected.
        interstitialAd!!.adListener = (object : AdListener() {
            override fun onAdClosed() {
                val selectedKeyboard =
                    ComponentName.unflattenFromString(
                        Settings.Secure.getString(
                            contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD
                        )
                    )

                val keyBoard =
                    ComponentName(applicationContext, KeyboardInputMethodService::class.java);
                if (selectedKeyboard != keyBoard) {
                    val inputMethodManager: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showInputMethodPicker()
                }
            }
        })
    }

    private fun setPreviewAndPrediction() {
        // Both keys are set to true each time, whatever values they held before.
        PrefsHelper.getInstance(this).putBoolean("prefKeyPreview", true)
        PrefsHelper.getInstance(this).putBoolean("prefPrediction", true)
    }

    override fun onBackPressed() {
        // Back never finishes the activity directly; only the dialog's exit button closes the app.
        showExitDialog()
    }

    /**
     * Forces centre-crop on every ImageView added to the watched group; removals are ignored.
     */
    private class CenterCropListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewRemoved(parent: View?, child: View?) {}

        override fun onChildViewAdded(parent: View?, child: View?) {
            if (child is ImageView) {
                child.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }

    private fun showExitDialog() {
        val exitDialog = Dialog(this)
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog.setContentView(R.layout.exit_dialog)
        // Window sizing and the transparent background are applied only when a window exists; the
        // dialog is shown either way.
        if (exitDialog.window != null) {
            exitDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            exitDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            exitDialog.setCanceledOnTouchOutside(true)
            exitDialog.setCancelable(true)

        } else {
            Log.i("i", "exitDialog.getWindow is null")
        }

        val exitBtn = exitDialog.findViewById<TextView>(R.id.exit_btn)

        exitBtn.setOnClickListener {
            exitDialog.dismiss()
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity.
            ActivityCompat.finishAffinity(this)
        }

        exitDialog.show()
    }
}
