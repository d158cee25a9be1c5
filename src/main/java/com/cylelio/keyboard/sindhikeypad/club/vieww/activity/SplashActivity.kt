/*
 * Shows a splash screen that either waits on a timer or first asks the user to accept terms, then
 * opens one of three keyboard screens. onCreate reads the view model's terms flag: if agreed, a
 * coroutine waits waitTime and then shows a loaded interstitial or moves on directly; otherwise
 * the accept button and a terms text with links opening in Custom Tabs are shown, and pressing
 * accept starts the same wait. The interstitial is loaded only when splashCloseInterstitial emits
 * true, and closing it also calls startNextActivity. onPause cancels the wait and sets paused;
 * onResume relaunches a cancelled wait.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.Utilss.checkIfKeyboardEnabled
import com.cylelio.keyboard.sindhikeypad.club.Utilss.isInputMethodEnabled
import com.cylelio.keyboard.sindhikeypad.club.e.TermsViewModel
import ads.google.admob.helper.NativeAdLoader
import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.intentFor
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {
    lateinit var customTabsIntent: CustomTabsIntent
    lateinit var mCustomTabsServiceConnection: CustomTabsServiceConnection

    /**
     * It is the instance of CustomTabsClient
     * which Facilitates opening URLs Within an
     * Instance of a Browser Client
     */
    var customTabsClient: CustomTabsClient? = null

    /**
     * It is the instance of CustomTabsSession
     * used to interact with Custom Tabs Service
     */
    var customTabsSession: CustomTabsSession? = null

    /**
     * Pending delay coroutine; it stays null until a wait is started, so onResume starts nothing
     * before the terms are accepted.
     */
    private var waitJob: Job? = null
    /**
     * Milliseconds before moving on; each launch waits the full 5000 ms, so pausing at 4 s and
     * resuming means another 5 s.
     */
    var waitTime = 5000L
        private set
    /**
     * True between onPause and onResume; read once the delay ends.
     */
    var paused = false
        private set

    /**
     * Viewmodel for splash activity
     */
    val splashViewModel by viewModel<TermsViewModel>()
    /**
     * Null until splashCloseInterstitial emits true.
     */
    private var interstitialAd: InterstitialAd? = null


    /**
     * Destination: both checks true gives the dashboard, only checkIfKeyboardEnabled true gives
     * SelectKeyboardActivity, and checkIfKeyboardEnabled false gives EnableKeyboardActivity
     * regardless of the other check. The flags clear the existing task, so back does not return to
     * the splash.
     */
    private fun startNextActivity() {
        var intent: Intent
        if (checkIfKeyboardEnabled()) {
            intent = if (isInputMethodEnabled()) {
                intentFor<SettingDashboardActivity>()
            } else {
                intentFor<SelectKeyboardActivity>()
            }
        } else {
            intent = intentFor<EnableKeyboardActivity>()
        }
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        startActivity(intent)
    }

    /**
     * Passing true hides the accept button and terms text and shows avi; false does the reverse.
     */
    private fun setAcceptControlsVisible(visible: Boolean) {
        if (visible) {
            btnAccept.visibility = View.GONE
            tvTermsAndConditions.visibility = View.GONE
            avi.visibility = View.VISIBLE
        } else {
            btnAccept.visibility = View.VISIBLE
            tvTermsAndConditions.visibility = View.VISIBLE
            avi.visibility = View.GONE
        }
    }

    /**
     * After the delay, an existing ad is skipped when paused, and shown when loaded, leaving
     * navigation to onAdClosed; a null or unloaded ad falls through to a direct startNextActivity.
     */
    private fun waitForAWhile() {
        waitJob = lifecycleScope.launch {
            delay(waitTime)
            interstitialAd?.let { interstitialAd ->
                if (paused) { // in the background: skip the ad
                    startNextActivity()
                    return@launch
                }
                if (interstitialAd.isLoaded) {
                    interstitialAd.show()
                    return@launch
                }
            }
            startNextActivity()
        }
    }

    /**
     * Replaces one URLSpan with a ClickableSpan over the same range and flags; start, end and
     * flags are read first because they are gone once the old span is removed.
     */
    protected fun makeUrlSpanClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(v: View) {
                // A new connection object is created and stored on every click.
                mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
                    override fun onCustomTabsServiceConnected(
                        name: ComponentName,
                        client: CustomTabsClient
                    ) {
                        // Warms up the browser and opens a session that later clicks can pass to
                        // the builder.
                        customTabsClient = client
                        customTabsClient!!.warmup(0L)
                        customTabsSession = customTabsClient!!.newSession(null)
                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                        customTabsClient = null
                    }
                }

                try {
                    CustomTabsClient.bindCustomTabsService(
                        this@SplashActivity,
                        "com.android.chrome",
                        mCustomTabsServiceConnection
                    )
                    // Binding is asynchronous, so the builder gets whatever session an earlier
                    // connection callback stored, or null if none has arrived yet.
                    customTabsIntent = CustomTabsIntent.Builder(customTabsSession)
                        .setToolbarColor(
                            ContextCompat.getColor(
                                this@SplashActivity,
                                R.color.colorPrimary
                            )
                        )
                        .setShowTitle(true)
                        .build()

                    customTabsIntent.launchUrl(
                        this@SplashActivity,
                        Uri.parse(span.url)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Parses the HTML with legacy mode on API 24 and up and the older overload below that,
     * converts every URLSpan, and sets LinkMovementMethod so taps reach the ClickableSpans.
     */
    protected fun setHtmlWithClickableLinks(text: TextView, html: String) {
        val span: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
        val strBuilder = SpannableStringBuilder(span)
        // span.length equals the builder's length, so every link in the text is found.
        val urls = strBuilder.getSpans(0, span.length, URLSpan::class.java)
        for (url in urls)
            makeUrlSpanClickable(strBuilder, url)
        text.text = strBuilder
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // On true, loads the interstitial and navigates once it is closed; false leaves
        // interstitialAd null so the wait ends with a direct navigation.
        splashViewModel.splashCloseInterstitial.observe(this, Observer { show ->
            if (show) {
                interstitialAd = NativeAdLoader.loadInterstitialAd(
                    this, this.getString(R.string.intrestitial_ad)
                )
                interstitialAd?.adListener =
                    object : AdListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            startNextActivity()
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                        }
                    }
            }

        })

        // Terms already accepted: start the timer at once and show only the progress view.
        if (splashViewModel.isTermsAgreed) {
            waitForAWhile()
            setAcceptControlsVisible(true)
        } else {
            // Not accepted: show the button and terms text; nothing waits until accept is pressed.
            setAcceptControlsVisible(false)
            try {
                btnAccept.isClickable = true
                // set terms link text
                val decodedString: String =
                    resources.getString(R.string.agree_policy_link)
                try {
                    // A failure to build the link text is printed and leaves the button usable.
                    setHtmlWithClickableLinks(
                        tvTermsAndConditions,
                        decodedString
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Accepting switches to the progress view, starts the wait and records acceptance
                // in the view model.
                btnAccept.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        setAcceptControlsVisible(true)
                        waitForAWhile()
                        splashViewModel.acceptTerms()
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here stops the delay, so the user is not sent on while the screen is hidden.
        waitJob?.cancel()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        btnAccept.isClickable = true
        paused = false
        // Relaunch only a job that was cancelled; a job that already completed is not cancelled,
        // so it is not run again.
        if (waitJob != null) {
            if (waitJob!!.isCancelled) {
                waitForAWhile()
            }
        }

    }
}
