/*
 * Guides the user to turn on this app's keyboard and hands off to SelectKeyboardActivity once it
 * is enabled. Tapping the enable card opens the system input method settings, or shows a toast if
 * the package already appears among the enabled input methods. Each onResume checks
 * checkIfKeyboardEnabled and, when it returns true, starts SelectKeyboardActivity in a fresh task.
 * onCreate also sets up an interstitial ad that reloads after each close, and loads a native ad
 * when the view model's enableKeyboardNative flag emits true. The back button shows an exit dialog
 * instead of leaving the screen directly.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.Utilss.checkIfKeyboardEnabled
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt.getUserChangeSettingKey
import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel
import ads.google.admob.helper.NativeAdLoader
import app.core.data.prefs.PrefsHelper
import de.hdodenhof.circleimageview.CircleImageView
import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("NAME_SHADOWING")
class EnableKeyboardActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned once in onCreate; other classes can read it but only this class sets it.
     */
    var interstitialAd: InterstitialAd? = null
        private set

    /**
     * Koin-provided view model whose enableKeyboardNative LiveData decides whether a native ad is
     * requested.
     */
    val enableKeyboardActivity by viewModel<KeyboardAdViewModel>()


    /**
     * Binds a loaded native ad into nativeAdview and shows it with a fade and slide animation; a
     * null ad returns early, so the card and ad view stay as the layout left them.
     */
    private fun populateNativeAd(ad: UnifiedNativeAd?) {

        ad ?: return

        val adView = findViewById<UnifiedNativeAdView>(R.id.nativeAdview)
        adView.findViewById<TextView>(R.id.tvAdTitle).text = ad.headline
        // Registers the media view on the ad view so the SDK can draw the ad's image or video into
        // it.
        adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as MediaView)

        val crd1 = findViewById<CardView>(R.id.crd1)
        crd1.visibility = View.VISIBLE

        // The SDK adds its own children to the media view, so any ImageView child is switched to
        // center-crop to fill the frame.
        adView.mediaView.setOnHierarchyChangeListener( object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewRemoved(parent: View?, child: View?) {
            }

            override fun onChildViewAdded(parent: View?, child: View?) {
                if (child is ImageView) {
                    child.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }

        })



        adView.findViewById<CircleImageView>(R.id.ivAdIcon).apply {
            // A null icon hides the view with GONE so it takes no space in the layout.
            if (ad.icon == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                background = ad.icon.drawable
            }
        }

        adView.findViewById<Button>(R.id.btnAdCallToAction).apply {
            if (ad.callToAction == null) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = ad.callToAction
                // Registering the button as the call-to-action view lets taps on it count as ad
                // clicks.
                adView.callToActionView = adView.findViewById<Button>(R.id.btnAdCallToAction)
            }
        }
        adView.setNativeAd(ad)

        // The transition targets only adView, and beginDelayedTransition must run before the
        // visibility change so that change is animated.
        val anim =
            TransitionSet().addTransition(Fade()).addTransition(Slide(Gravity.END))
                .addTarget(adView)
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.rootMain), anim)

        adView.visibility = View.VISIBLE
    }


    /**
     * Turns on key preview and prediction; onCreate calls this only while the user-change flag is
     * false.
     */
    private fun setPreferenceDefaults() {
        PrefsHelper.getInstance(this@EnableKeyboardActivity).putBoolean("prefKeyPreview", true)
        PrefsHelper.getInstance(this@EnableKeyboardActivity).putBoolean("prefPrediction", true)
    }

    /**
     * Cancelling by an outside tap or the back button just closes the dialog; only the exit button
     * ends the app, via finishAffinity, which finishes this activity and those below it in the
     * task.
     */
    private fun showExitDialog() {
        val exitDialog = Dialog(this)
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setContentView(R.layout.exit_dialog)
        // The layout and cancel settings are applied only when the dialog has a window.
        if (exitDialog.window != null) {
            exitDialog.window!!
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
// Transparent background
            exitDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            exitDialog.setCanceledOnTouchOutside(true);
            exitDialog.setCancelable(true);
        } else {
            Log.i("i", "exitDialog.getWindow is null")
        }

        exitDialog.findViewById<TextView>(R.id.exit_btn).setOnClickListener {
            exitDialog.dismiss();
            ActivityCompat.finishAffinity(this@EnableKeyboardActivity)
        };

        exitDialog.show();
    }

    override fun onBackPressed() {
        showExitDialog()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnEnableKeyboard -> {
                val imeManager =
                    this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The test searches the text of the enabled input method list for the package
                // name, so any entry whose text contains it counts as enabled.
                val imeList = imeManager.enabledInputMethodList.toString()
                if (!imeList.contains(this.packageName)) {
                    // When the user comes back from settings, onResume checks again and moves on
                    // if the keyboard is now enabled.
                    startActivityForResult(
                        Intent(Settings.ACTION_INPUT_METHOD_SETTINGS),
                        0
                    ) // activity from settngs return result.
                } else {
                    Toast.makeText(this, R.string.enable_mesage, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }





    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enable_keyboard)

        this.interstitialAd = InterstitialAd(this).apply {
            adUnitId = getString(R.string.intrestitial_ad)
            loadAd(com.google.android.gms.ads.AdRequest.Builder().build())
            adListener = object : AdListener() {
                override fun onAdClosed() {
                    // Reloads after every close so a fresh ad is ready for the next show. The
                    // property is already assigned by then, because onAdClosed can only fire after
                    // the ad is shown.
                    interstitialAd!!.loadAd(com.google.android.gms.ads.AdRequest.Builder().build())

                }
            }
        }

        findViewById<CardView>(R.id.btnEnableKeyboard).setOnClickListener(this)

        // Fetch ads according to behavior.
        enableKeyboardActivity.enableKeyboardNative.observe(this, Observer {
            // Only true values start a request, and each true emission starts a new one.
            if (it) {
                NativeAdLoader.loadNativeAd(this, 1, getString(R.string.native_advance), 0) { ad ->
                    populateNativeAd(ad)
                }
            }
        })

        // Set keyboard preference to default values. [Changes will only be initiated when user didn't change any setting. Otherwise, the last values will be preserved.]
        if (!PrefsHelper.getInstance(this@EnableKeyboardActivity)
                .getBoolean(getUserChangeSettingKey())
        ) {
            setPreferenceDefaults()
        }
    }


    @Override
    override fun onResume() {
        super.onResume()

        // This runs on every resume, including the return from settings. NEW_TASK with CLEAR_TASK
        // removes this activity from the back stack, so back from the next screen does not return
        // here.
        if (checkIfKeyboardEnabled()) {

            val browserIntent = intentFor<SelectKeyboardActivity>()
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(browserIntent)
        }
    }
}
