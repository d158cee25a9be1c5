/*
 * Exercises the two setup steps: enabling the keyboard in the system input settings and choosing
 * it as the default input method. It also covers how each step reacts to ad flags, back presses
 * and stored preferences. Each activity is built under Robolectric, then driven through clicks,
 * lifecycle calls and main-looper time. Navigation is judged from the next intent the screen
 * started. Keyboard state and ad flags are set through the AppTest helpers before a screen is
 * built or resumed.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import app.core.data.prefs.PrefsHelper
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.EnableKeyboardActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SelectKeyboardActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SettingDashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The enable and select steps. */
class SetupScreensTest : AppTest() {

    @Test
    fun enableCardOpensInputSettingsThenResumeMovesToSelect() {
        // Keeps the controller so the same instance can be paused and resumed later.
        val controller = Robolectric.buildActivity(EnableKeyboardActivity::class.java).setup()
        val screen = controller.get()
        screen.findViewById<View>(R.id.btnEnableKeyboard).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, nextStarted(screen).action)

        // Marks the keyboard as enabled but not the default, so the resume below should move to
        // the select step rather than the dashboard.
        enableKeyboard(selected = false)
        // Pausing and then resuming mimics the user coming back from the system settings screen.
        controller.pause().resume()
        val next = nextStarted(screen)
        assertEquals(SelectKeyboardActivity::class.java.name, next.component!!.className)
        // With CLEAR_TASK set, the enable step is not left behind on the back stack.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // Once the keyboard is enabled, the same button only shows a toast instead of opening
        // settings again.
        screen.findViewById<View>(R.id.btnEnableKeyboard).performClick()
        assertEquals(app.getString(R.string.enable_mesage), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun setupScreensShowTheNativeAdOnlyWhenItsFlagIsOn() {
        // Uses the default flags, under which both native ads are expected to show; idle() lets
        // the ad loads finish before visibility is read.
        val enable = Robolectric.buildActivity(EnableKeyboardActivity::class.java).setup().get()
        val select = Robolectric.buildActivity(SelectKeyboardActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, enable.findViewById<View>(R.id.crd1).visibility)
        assertEquals("Test ad", enable.findViewById<TextView>(R.id.tvAdTitle).text.toString())
        assertEquals(View.VISIBLE, select.findViewById<View>(R.id.crd2).visibility)
        assertEquals(View.VISIBLE, select.findViewById<View>(R.id.nativeAdview).visibility)
    }

    @Test
    fun setupScreensHideTheNativeAdWhenItsFlagIsOff() {
        // Turns off both setup native-ad flags before either screen is built.
        adFlags("\"enableKeyboardNative\": false, \"setKeyboardNative\": false")
        val enable = Robolectric.buildActivity(EnableKeyboardActivity::class.java).setup().get()
        val select = Robolectric.buildActivity(SelectKeyboardActivity::class.java).setup().get()
        idle()
        assertEquals(View.GONE, enable.findViewById<View>(R.id.crd1).visibility)
        assertEquals(View.GONE, select.findViewById<View>(R.id.crd2).visibility)
    }

    @Test
    fun backShowsTheExitDialogWhoseButtonEndsTheTask() {
        // The same exit dialog is expected on both setup steps.
        for (type in listOf(EnableKeyboardActivity::class.java, SelectKeyboardActivity::class.java)) {
            val screen = Robolectric.buildActivity(type).setup().get()
            screen.onBackPressed()
            // Back alone must not finish the screen; only the dialog's exit button does.
            assertFalse(screen.isFinishing)
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(R.id.exit_btn).performClick()
            assertTrue(screen.isFinishing)
        }
    }

    @Test
    fun selectToastsWhenAlreadyDefaultAndOpensDashboardOnFocus() {
        // The keyboard is both enabled and already the default.
        enableKeyboard(selected = true)
        val select = Robolectric.buildActivity(SelectKeyboardActivity::class.java).setup().get()
        // The first tap shows the loaded interstitial, so no toast appears yet. Only the second
        // tap, with the ad used up, shows the set message.
        select.findViewById<View>(R.id.btnSelectKeyboard).performClick()
        idle()
        assertNull("the loaded ad went first", ShadowToast.getTextOfLatestToast())
        select.findViewById<View>(R.id.btnSelectKeyboard).performClick()
        assertEquals(app.getString(R.string.set_mesage), ShadowToast.getTextOfLatestToast())

        // Regaining window focus, as after the picker closes, triggers the check. 500 ms of looper
        // time lets the move to the dashboard run.
        select.onWindowFocusChanged(true)
        idleFor(500)
        val next = nextStarted(select)
        assertEquals(SettingDashboardActivity::class.java.name, next.component!!.className)
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun selectShowsALoadedInterstitialBeforeThePicker() {
        val select = Robolectric.buildActivity(SelectKeyboardActivity::class.java).setup().get()
        // An interstitial is already loaded by the end of setup.
        assertTrue(select.interstitialAd!!.isLoaded)
        select.findViewById<View>(R.id.btnSelectKeyboard).performClick()
        // The click shows the ad, which leaves it no longer loaded.
        assertFalse(select.interstitialAd!!.isLoaded)
        idle()
        select.onWindowFocusChanged(true)
        idleFor(500)
        // No keyboard state was set in this test, so regaining focus must not advance.
        assertNull("not selected yet: stays on this step", nextStarted(select))
    }

    @Test
    fun setupScreensWriteDefaultsUntilTheUserChangesASetting() {
        // On a fresh install, building a setup screen writes default preferences with key preview
        // and prediction switched on.
        Robolectric.buildActivity(EnableKeyboardActivity::class.java).setup()
        val prefs = PrefsHelper.getInstance(app)
        assertTrue(prefs.getBoolean("prefKeyPreview") && prefs.getBoolean("prefPrediction"))

        // Once userChangeSetting is true, none of the three screens built below may overwrite the
        // user's prefKeyPreview choice.
        prefs.putBoolean("userChangeSetting", true)
        prefs.putBoolean("prefKeyPreview", false)
        Robolectric.buildActivity(EnableKeyboardActivity::class.java).setup()
        Robolectric.buildActivity(SelectKeyboardActivity::class.java).setup()
        Robolectric.buildActivity(SettingDashboardActivity::class.java).setup()
        assertFalse(prefs.getBoolean("prefKeyPreview"))
    }
}
