/*
 * Drives the settings dashboard through Robolectric to check which buttons start their screen
 * straight from the click and which first spend the interstitial and start it only after a later
 * idle(). It also checks that the settings switches write their preferences and that opening the
 * dashboard again leaves those values alone.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.content.Intent
import android.widget.CompoundButton
import app.core.data.prefs.PrefsHelper
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.AboutUsActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.DeviceInfoActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.FeedBackActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SettingDashboardActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SettingsActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.ThemesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The dashboard and the keyboard settings it opens. */
class DashboardTest : AppTest() {

    /**
     * setup() runs create, start and resume, so the views exist before any click; the interstitial
     * reports itself loaded only after the following idle().
     */
    private fun dashboard() = Robolectric.buildActivity(SettingDashboardActivity::class.java).setup().get()

    private fun click(screen: SettingDashboardActivity, id: Int) = screen.findViewById<android.view.View>(id).performClick()

    @Test
    fun flaggedButtonsOpenTheirScreenOnlyAfterTheShownInterstitialCloses() {
        val screen = dashboard()
        idle()
        assertTrue(screen.interstitialAd!!.isLoaded)
        // The click spends the loaded interstitial, so isLoaded turns false and nothing is started
        // yet; ThemesActivity is started only after the next idle().
        click(screen, R.id.btnThemes)
        assertFalse(screen.interstitialAd!!.isLoaded)
        assertNull(nextStarted(screen))
        idle()
        assertEquals(ThemesActivity::class.java.name, nextStarted(screen).component!!.className)

        // About Us is gated the same way, so its screen is checked only after idle() has run.
        click(screen, R.id.btnAboutUs)
        idle()
        assertEquals(AboutUsActivity::class.java.name, nextStarted(screen).component!!.className)
    }

    @Test
    fun unflaggedAndDirectButtonsOpenAtOnce() {
        val screen = dashboard()
        idle()
        // Each of these three is started from its click with no idle() in between.
        for ((button, target) in listOf(
            R.id.btnSettings to SettingsActivity::class.java,
            R.id.btnDeviceInfo to DeviceInfoActivity::class.java,
            R.id.btnFeedBack to FeedBackActivity::class.java
        )) {
            click(screen, button)
            assertEquals(target.name, nextStarted(screen).component!!.className)
        }
        // None of the three clicks spent the interstitial, so it is still loaded.
        assertTrue("no ad was spent", screen.interstitialAd!!.isLoaded)

        // The title opens a web page through ACTION_VIEW with an https address instead of starting
        // another activity.
        click(screen, R.id.aboutUsTitle)
        val web = nextStarted(screen)
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("https", web.data!!.scheme)
    }

    @Test
    fun settingsStoreEachPreferenceAndMarkTheUserChange() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val prefs = PrefsHelper.getInstance(app)
        for ((id, key) in listOf(
            R.id.swKeyPreview to "prefKeyPreview", R.id.swPrediction to "prefPrediction",
            R.id.swVibrate to "prefVibrate", R.id.swSound to "prefSound", R.id.swAutoComplete to "prefAutoComplate"
        )) {
            // Every switch starts unchecked, and one click writes true under its own key, with the
            // key spelled exactly as the screen stores it.
            val switch = settings.findViewById<CompoundButton>(id)
            assertFalse(switch.isChecked)
            switch.performClick()
            assertTrue(key, prefs.getBoolean(key))
        }
        // Changing any switch also sets userChangeSetting.
        assertTrue(prefs.getBoolean("userChangeSetting"))

        // Prediction is turned back off and then a fresh dashboard is built; prefPrediction must
        // still read false afterwards.
        settings.findViewById<CompoundButton>(R.id.swPrediction).performClick()
        dashboard()
        assertFalse("the dashboard no longer writes its defaults", prefs.getBoolean("prefPrediction"))
    }
}
