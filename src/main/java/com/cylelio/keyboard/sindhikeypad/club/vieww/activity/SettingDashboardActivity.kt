/*
 * Runs a dashboard screen with a banner ad, cards that open other screens, a title that opens a
 * web page and a card that raises the system keyboard picker. Five LiveData streams from a
 * Koin-provided view model each try to load one shared interstitial, and three of them set the
 * flags that gate it. The themes, settings and about cards show that ad first when their flag is
 * true and it has loaded. Otherwise they open their screen at once.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import ads.google.admob.helper.NativeAdLoader
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.ViewIds
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt.getUserChangeSettingKey
import com.cylelio.keyboard.sindhikeypad.club.e.InterstitialViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.core.data.prefs.PrefsHelper

class SettingDashboardActivity : AppCompatActivity() {

    /**
     * One ad object is shared by all five observers and all three ad-gated cards, so whichever
     * card shows it affects what the others find loaded.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * All three flags start false, so the gated cards open their screens directly until the
     * matching LiveData delivers true.
     */
    var settingsFlag = false
    var aboutUsFlag = false
    var themesFlag = false

    /**
     * NONE skips synchronization because the lazy value is only read from main-thread callbacks
     * here. The first read inside observeViewModel resolves the view model through Koin.
     */
    val sDashboardActivityViewModel: InterstitialViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<InterstitialViewModel>()
    }
    /**
     * This is assigned in onCreate before loadAd is called. Any earlier access would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdView: AdView

    private fun observeViewModel() {
        // Each observer stores the latest emitted value, so a later false turns the ad gate off
        // again. The preload check below means that once any stream stores a non-null ad, later
        // emissions reuse it.
        sDashboardActivityViewModel.aboutInterstitial.observe(this, object : Observer<Boolean> {
            override fun onChanged(flag: Boolean) {
                aboutUsFlag = flag

                // Preload ad only if ad is not already available

                if (interstitialAd == null) {
                    // The result may be null. In that case the next emission from any of the five
                    // streams tries the load again.
                    interstitialAd = NativeAdLoader.loadInterstitialAd(this@SettingDashboardActivity, getString(R.string.intrestitial_ad))
                }
            }
        })

        sDashboardActivityViewModel.settingInterstitial.observe(this, object : Observer<Boolean> {
            override fun onChanged(flag: Boolean) {
                settingsFlag = flag

                // Preload ad only if ad is not already available

                if (interstitialAd == null) {
                    interstitialAd = NativeAdLoader.loadInterstitialAd(this@SettingDashboardActivity, getString(R.string.intrestitial_ad))
                }
            }
        })

        // This emission only reaches an empty method, so it affects nothing but the preload.
        sDashboardActivityViewModel.testInterstitial.observe(this, object : Observer<Boolean> {
            override fun onChanged(flag: Boolean) {
                setPlaceholderFlagOne(flag)

                // Preload ad only if ad is not already available

                if (interstitialAd == null) {
                    interstitialAd = NativeAdLoader.loadInterstitialAd(this@SettingDashboardActivity, getString(R.string.intrestitial_ad))
                }
            }
        })
        sDashboardActivityViewModel.splashCloseInterstitial.observe(this, object : Observer<Boolean> {
            override fun onChanged(flag: Boolean) {
                themesFlag = flag

                // Preload ad only if ad is not already available

                if (interstitialAd == null) {
                    interstitialAd = NativeAdLoader.loadInterstitialAd(this@SettingDashboardActivity, getString(R.string.intrestitial_ad))
                }
            }
        })

        // As with the test stream, only the preload has any effect here.
        sDashboardActivityViewModel.exitAppInterstitial.observe(this, object : Observer<Boolean> {
            override fun onChanged(flag: Boolean) {
                setPlaceholderFlagTwo(flag)

                // Preload ad only if ad is not already available

                if (interstitialAd == null) {
                    interstitialAd = NativeAdLoader.loadInterstitialAd(this@SettingDashboardActivity, getString(R.string.intrestitial_ad))
                }
            }
        })
    }

    fun setPlaceholderFlagOne(flag: Boolean) {
    }

    fun setPlaceholderFlagTwo(flag: Boolean) {
    }

    /**
     * Both preview and prediction are switched on, and the key that onCreate checks is not
     * written.
     */
    private fun setDefaultPreferences() {

        // Setting default values
        PrefsHelper.getInstance(this).putBoolean("prefKeyPreview", true)
        PrefsHelper.getInstance(this).putBoolean("prefPrediction", true)
    }


    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is applied before super.onCreate and setContentView, so the inflated layout is
        // styled with it.
        setTheme(R.style.AppTheme)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Values arrive only once the activity reaches at least started. Any click handled before
        // that sees the default false flags.
        observeViewModel()


        mAdView = findViewById<AdView>(R.id.adView)
        val adRequest =
            AdRequest.Builder().build()
        // The banner gets a single plain request on each onCreate, so a recreated activity asks
        // for a new banner.
        mAdView.loadAd(adRequest)

        val btnThemes = findViewById<CardView>(ViewIds.btnThemes)
        btnThemes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {


                // The ad branch runs only when themesFlag is set, an ad object exists and isLoaded
                // holds. In that branch ThemesActivity is not started here. It is started only
                // from the listener's onAdClosed() callback, after a new request is made on the same ad
                // object. In every other case the screen opens directly.
                if (themesFlag && interstitialAd != null && interstitialAd!!.isLoaded) {
                    interstitialAd?.apply {
                        this.show()
                    }
                    interstitialAd?.apply {
                        this.setAdListener(object : AdListener() {
                            override fun onAdClosed() {
                                super.onAdClosed()
                                interstitialAd?.apply {
                                    // The new request goes to the same object, so a later click on
                                    // any gated card can pass the isLoaded check again.
                                    this.loadAd(AdRequest.Builder().build())
                                }
                                startActivity(
                                    Intent(
                                        this@SettingDashboardActivity,
                                        ThemesActivity::class.java
                                    )
                                )
                            }
                        })
                    }
                } else {

                    startActivity(Intent(this@SettingDashboardActivity, ThemesActivity::class.java))
                }


            }
        })

        val btnDeviceInfo = findViewById<CardView>(ViewIds.btnDeviceInfo)
        btnDeviceInfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                    // This card has no ad gate and opens its screen on every click regardless of
                    // the flags.
                    startActivity(
                        Intent(
                            this@SettingDashboardActivity,
                            DeviceInfoActivity::class.java
                        )
                    )
            }
        })


        val btnFeedBack = findViewById<CardView>(ViewIds.btnFeedBack)
        btnFeedBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                    // Like device info, feedback opens directly with no flag or ad check.
                    startActivity(
                        Intent(
                            this@SettingDashboardActivity,
                            FeedBackActivity::class.java
                        )
                    )
            }
        })


        val btnSettings = findViewById<CardView>(ViewIds.btnSettings)
        btnSettings.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This is the same pattern as the themes button, gated by settingsFlag.
                // SettingsActivity opens only from onAdClosed() in the ad branch.
                if (settingsFlag && interstitialAd != null && interstitialAd!!.isLoaded) {
                    interstitialAd?.apply {
                        this.show()
                    }
                    interstitialAd?.apply {
                        this.setAdListener(object : AdListener() {
                            override fun onAdClosed() {
                                super.onAdClosed()
                                interstitialAd?.apply {
                                    // Reloading before navigation matches the themes flow. The
                                    // next gated click depends on this request finishing.
                                    this.loadAd(AdRequest.Builder().build())
                                }
                                startActivity(
                                    Intent(
                                        this@SettingDashboardActivity,
                                        SettingsActivity::class.java
                                    )
                                )
                            }
                        })
                    }
                } else {

                    startActivity(Intent(this@SettingDashboardActivity, SettingsActivity::class.java))
                }


            }
        })

        val btnAboutUs = findViewById<CardView>(ViewIds.btnAboutUs)
        btnAboutUs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // This is the same pattern as the themes button, gated by aboutUsFlag.
                // AboutUsActivity opens only from onAdClosed() in the ad branch.
                if (aboutUsFlag && interstitialAd != null && interstitialAd!!.isLoaded) {
                    interstitialAd?.apply {
                        this.show()
                    }
                    interstitialAd?.apply {
                        this.setAdListener(object : AdListener() {
                            override fun onAdClosed() {
                                super.onAdClosed()
                                interstitialAd?.apply {
                                    // After the reload request, the about screen opens from the
                                    // close callback, the same as in the other two gated cards.
                                    this.loadAd(AdRequest.Builder().build())
                                }
                                startActivity(
                                    Intent(
                                        this@SettingDashboardActivity,
                                        AboutUsActivity::class.java
                                    )
                                )
                            }
                        })
                    }
                } else {

                    startActivity(Intent(this@SettingDashboardActivity, AboutUsActivity::class.java))
                }

            }
        })

        val aboutUsTitle = findViewById<TextView>(ViewIds.aboutUsTitle)
        aboutUsTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // An implicit VIEW intent with a parsed URI lets the system choose which installed
                // app handles the page.
                val openWebPageIntent = Intent()
                openWebPageIntent.setAction(Intent.ACTION_VIEW)
                openWebPageIntent.setData(Uri.parse("https://developer-site.example/home"))
                startActivity(openWebPageIntent)
            }
        })

        val btnTestKeyboard = findViewById<CardView>(ViewIds.btnTestKeyboard)
        btnTestKeyboard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The picker is a system dialog for choosing the active input method. Nothing is
                // typed or checked by this screen itself.
                val imeManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                imeManager.showInputMethodPicker()

            }
        })


        // The boolean stored under this key decides whether defaults are written. Since
        // setDefaultPreferences does not set it, the two defaults are rewritten on every creation
        // while it reads false.
        val dataExist = PrefsHelper.getInstance(this).getBoolean(getUserChangeSettingKey())

        if (!dataExist) {
            setDefaultPreferences()
        }


    }


}
