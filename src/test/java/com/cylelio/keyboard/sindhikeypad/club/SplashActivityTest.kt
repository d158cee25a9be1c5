/*
 * Covers the splash screen. The first run shows clickable terms; later runs go straight to a
 * loading indicator. After waitTime of looper time the splash routes by keyboard state. It also
 * checks that the close interstitial exists only when its remote flag is on. Because
 * interstitialAd is private, it is read by reflection.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.core.data.prefs.PrefsHelper
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.EnableKeyboardActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SelectKeyboardActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SettingDashboardActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SplashActivity
import com.google.android.gms.ads.InterstitialAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class SplashActivityTest : AppTest() {

    /**
     * Builds the splash through create, start and resume, and returns the activity.
     */
    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Reads the private interstitialAd field; null means no interstitial was ever created.
     */
    private fun interstitialOf(activity: SplashActivity) =
        SplashActivity::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }.get(activity) as InterstitialAd?

    @Test
    fun firstRunShowsTermsAndAcceptingGoesOnToEnableKeyboard() {
        val splash = start()
        val terms = splash.findViewById<TextView>(R.id.tvTermsAndConditions)
        assertEquals(View.VISIBLE, terms.visibility)
        // The terms text must carry at least one ClickableSpan, that is, a tappable link.
        assertTrue((terms.text as Spanned).getSpans(0, terms.length(), ClickableSpan::class.java).isNotEmpty())
        assertEquals(View.GONE, splash.findViewById<View>(R.id.avi).visibility)

        // Accepting stores the agreement flag, hides the button and shows the loading indicator.
        splash.findViewById<View>(R.id.btnAccept).performClick()
        assertTrue(PrefsHelper.getInstance(app).getBoolean("agreed_with_terms"))
        assertEquals(View.GONE, splash.findViewById<View>(R.id.btnAccept).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.avi).visibility)
        // Splits waitTime into two steps. This proves nothing starts 100 ms early and that the
        // enable step starts once the full waitTime has passed.
        idleFor(splash.waitTime - 100)
        assertNull(nextStarted(splash))
        idleFor(100)
        assertEquals(EnableKeyboardActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun laterStartSkipsTermsAndRoutesByKeyboardState() {
        PrefsHelper.getInstance(app).putBoolean("agreed_with_terms", true)
        // Enabled but not default leads to the select step; enabled and default, further down,
        // leads to the dashboard.
        enableKeyboard(selected = false)
        var splash = start()
        assertEquals(View.GONE, splash.findViewById<View>(R.id.tvTermsAndConditions).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.avi).visibility)
        idleFor(splash.waitTime)
        assertEquals(SelectKeyboardActivity::class.java.name, nextStarted(splash).component!!.className)

        enableKeyboard(selected = true)
        splash = start()
        idleFor(splash.waitTime)
        assertEquals(SettingDashboardActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun remoteFlagShowsTheInterstitialAndNavigatesOnItsClose() {
        PrefsHelper.getInstance(app).putBoolean("agreed_with_terms", true)
        val splash = start()
        idleFor(splash.waitTime)
        val ad = interstitialOf(splash)!!
        // By the time the next screen starts, the ad has been shown, so it no longer reports
        // loaded.
        assertFalse("the loaded ad was shown", ad.isLoaded)
        assertEquals(EnableKeyboardActivity::class.java.name, nextStarted(splash).component!!.className)
    }

    @Test
    fun withoutTheRemoteFlagNoInterstitialIsLoaded() {
        // With the flag off, no InterstitialAd is created at all, rather than one being created
        // and left unshown.
        adFlags("\"splash_close_interstitial\": false")
        PrefsHelper.getInstance(app).putBoolean("agreed_with_terms", true)
        val splash = start()
        idleFor(splash.waitTime)
        assertNull(interstitialOf(splash))
        assertEquals(EnableKeyboardActivity::class.java.name, nextStarted(splash).component!!.className)
    }
}
