/*
 * Checks the data behind the screens: remote ad flags handed to view models through Koin, terms
 * agreement in preferences, the memory and keyboard-state helpers on an activity, and the text
 * sticker canvas. Flags are set through adFlags or remoteConfig before the view models are
 * fetched, and they appear only after idle(). The helpers read Robolectric's shadowed activity
 * manager, StatFs, input method manager and secure settings, which each test sets up first.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.app.ActivityManager
import android.content.ComponentName
import android.graphics.Paint
import android.os.Environment
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import app.core.data.prefs.PrefsHelper
import com.cylelio.keyboard.sindhikeypad.club.Utilss.checkIfKeyboardEnabled
import com.cylelio.keyboard.sindhikeypad.club.Utilss.getTotalInternalMemorySize
import com.cylelio.keyboard.sindhikeypad.club.Utilss.getTotalRAM
import com.cylelio.keyboard.sindhikeypad.club.Utilss.isInputMethodEnabled
import com.cylelio.keyboard.sindhikeypad.club.e.InterstitialViewModel
import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardAdViewModel
import com.cylelio.keyboard.sindhikeypad.club.e.KeyboardSetViewModel
import com.cylelio.keyboard.sindhikeypad.club.e.TermsViewModel
import com.cylelio.keyboard.sindhikeypad.club.e.ThemesListViewModel
import com.cylelio.keyboard.sindhikeypad.club.textstickerr.TextStickerCanvas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/** Remote ad flags, terms, the device and keyboard helpers, the sticker canvas. */
class DataLayerTest : AppTest() {

    /**
     * Resolves a T from Koin's global context, using the reified class instead of taking one as an
     * argument.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    @Test
    fun remoteAdFlagsReachEveryViewModelOnceTheFetchCompletes() {
        // The fetched values differ from the defaults checked in the next test for splash (false
        // here, true by default), settings (true here, false by default) and about (false here,
        // true by default). The asserts therefore show that the fetched values won.
        adFlags("\"splash_close_interstitial\": false, \"enableKeyboardNative\": false, \"setKeyboardNative\": false, " +
            "\"exitAppInterstitial\": false, \"themesListNative\": false, \"btnSettingInterstitial\": true, " +
            "\"btnAboutInterstitial\": false, \"btnTestInterstitial\": false")
        val ads = koin<InterstitialViewModel>()
        assertNull("nothing before the fetch completes", ads.themesListNative.value)
        // Values arrive only after idle(), and each view model exposes the flag it needs from the
        // same fetched settings.
        idle()
        assertEquals(false, koin<TermsViewModel>().splashCloseInterstitial.value)
        assertEquals(false, koin<KeyboardAdViewModel>().enableKeyboardNative.value)
        assertEquals(false, koin<KeyboardSetViewModel>().setKeyboardNative.value)
        assertEquals(false, ads.exitAppInterstitial.value)
        assertEquals(false, ads.splashCloseInterstitial.value)
        assertEquals(true, ads.settingInterstitial.value)
        assertEquals(false, ads.aboutInterstitial.value)
        assertEquals(false, ads.testInterstitial.value)
        // ThemesListViewModel holds the very same LiveData object as InterstitialViewModel, not
        // merely one with an equal value.
        assertSame(ads.themesListNative, koin<ThemesListViewModel>().themesListNative)
        assertEquals(false, ads.themesListNative.value)
    }

    @Test
    fun anEmptyFetchLeavesTheDefaultFlags() {
        // The settings key holds an empty string, so there are no flags to read and each LiveData
        // keeps its default: splash and about on, settings off.
        remoteConfig("{\"ads_settings_vc_9\": \"\"}")
        val ads = koin<InterstitialViewModel>()
        idle()
        assertEquals(true, ads.splashCloseInterstitial.value)
        assertEquals(false, ads.settingInterstitial.value)
        assertEquals(true, ads.aboutInterstitial.value)
    }

    @Test
    fun termsAgreementIsStoredInTheSharedPreferences() {
        // Accepting the terms writes agreed_with_terms to PrefsHelper, and a view model fetched
        // afterwards reports the terms as agreed.
        val terms = koin<TermsViewModel>()
        assertFalse(terms.isTermsAgreed)
        terms.acceptTerms()
        assertTrue(PrefsHelper.getInstance(app).getBoolean("agreed_with_terms"))
        assertTrue(koin<TermsViewModel>().isTermsAgreed)
    }

    @Test
    fun memorySizesPickTheLargestUnitWhoseRoundedValueExceedsOne() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        // The helper shows the largest unit whose rounded value exceeds one. 500000 bytes is 488.3
        // KB and shows as 488 KB. 1.4 GB rounds to 1 GB, which does not exceed one, so it falls
        // back to MB and shows 1433.6 rounded to 1434 MB. 4000000000 bytes is 3.73 GB, which
        // rounds to 4 GB.
        for ((bytes, shown) in listOf(
            900L to "900 Bytes", 500_000L to "488 KB", 5L * 1024 * 1024 to "5 MB",
            (1.4 * 1024 * 1024 * 1024).toLong() to "1434 MB", 4_000_000_000L to "4 GB"
        )) {
            activityManager.setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = bytes })
            assertEquals(shown, activity.getTotalRAM())
        }
        // 100 blocks of Robolectric's default 4096-byte block size make 409600 bytes, which is 400
        // KB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 10, 10)
        assertEquals("400 KB", activity.getTotalInternalMemorySize())
    }

    @Test
    fun keyboardStateHelpersTellEnabledFromSelected() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val imm = shadowOf(app.getSystemService(InputMethodManager::class.java))
        // Only another keyboard is enabled, so this app's keyboard is not among the enabled input
        // methods.
        imm.setEnabledInputMethodInfoList(listOf(InputMethodInfo("other.keyboard", "other.keyboard.Ime", "Other", null)))
        assertFalse(activity.checkIfKeyboardEnabled())
        // checkIfKeyboardEnabled asks only whether the keyboard is enabled. isInputMethodEnabled
        // also needs it to be the default input method, so it stays false while the default is
        // unset or points at another keyboard.
        enableKeyboard(selected = false)
        assertTrue(activity.checkIfKeyboardEnabled())
        assertFalse(activity.isInputMethodEnabled())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            ComponentName("other.keyboard", "other.keyboard.Ime").flattenToShortString())
        assertFalse(activity.isInputMethodEnabled())
        enableKeyboard(selected = true)
        assertTrue(activity.isInputMethodEnabled())
    }

    @Test
    fun stickerCanvasInflatesItsViewAndStylesPaints() {
        // Built with a null attribute set; construction inflates the children and gives
        // measuringPaint the stroke style.
        val canvas = TextStickerCanvas(app, null)
        assertTrue(canvas.childCount > 0)
        assertEquals(Paint.Style.STROKE, canvas.measuringPaint.style)
        val paint = Paint()
        // A text size of 250 gives a stroke width of 25 on the same paint.
        canvas.applyTextStyle(paint, 250f)
        assertEquals(250f, paint.textSize, 0f)
        assertEquals(25f, paint.strokeWidth, 0f)
        canvas.colorIndex = 7
        // getCurrentColorCombo is private, so it is reached by reflection after colorIndex is set
        // to 7; the expected value is that combination's data-class toString.
        val combo = TextStickerCanvas::class.java.getDeclaredMethod("getCurrentColorCombo").apply { isAccessible = true }
        assertEquals("ColorComboModel(textColor=#ffffff, shadowColor=#326A8C, strokeColor=#333333)", combo.invoke(canvas).toString())
    }
}
