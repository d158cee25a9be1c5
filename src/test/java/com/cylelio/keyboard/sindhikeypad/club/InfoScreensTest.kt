/*
 * Checks the device-info, about and exit screens through their views and the intents they start.
 * Lists are laid out and read row by row, items are picked from the overflow popup, and
 * chooser-wrapped intents are unwrapped by chosen() before they are checked. Screens with ads are
 * idled before their native ad view is checked, and device info leaves through its loaded
 * interstitial.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.f.DescriptionViewHolder
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.AboutUsActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.DeviceInfoActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.ExitAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Device info, about and exit. */
class InfoScreensTest : AppTest() {

    /**
     * Share items arrive wrapped in a chooser, so this returns the inner intent for checking and
     * returns any other intent as it is.
     */
    private fun chosen(intent: Intent): Intent =
        if (intent.action == Intent.ACTION_CHOOSER) intent.getParcelableExtra(Intent.EXTRA_INTENT)!! else intent

    @Test
    fun deviceInfoListsTheDeviceAndLeavesThroughTheLoadedInterstitial() {
        val screen = Robolectric.buildActivity(DeviceInfoActivity::class.java).setup().get()
        idle()
        // Each row is read as a title-to-description pair; associate keeps insertion order, so the
        // keys give the row order.
        val list = layOut(screen.findViewById<RecyclerView>(R.id.rvDeviceInfo))
        val rows = (0 until list.adapter!!.itemCount).associate {
            val row = (list.findViewHolderForAdapterPosition(it) as DescriptionViewHolder).itemView
            row.findViewById<TextView>(R.id.tvTitle).text.toString() to row.findViewById<TextView>(R.id.tvDescription).text.toString()
        }
        assertEquals(listOf("Resolution", "RAM", "Internal Memory", "Android Version", "Display", "Device Name",
            "Model", "Manufacturer", "Board", "Brand"), rows.keys.toList())
        // Display must be a size in inches with at most one decimal, such as 5.5 inches or 6
        // inches.
        assertTrue(rows["Display"], rows["Display"]!!.matches(Regex("\\d+(\\.\\d)? inches")))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.nativeAdview).visibility)

        // Back first shows the loaded interstitial instead of finishing, and the screen finishes
        // only once idle() has run.
        screen.onBackPressed()
        assertFalse("the ad is showing first", screen.isFinishing)
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun overflowMenuMailsBrowsesAndShares() {
        val screen = Robolectric.buildActivity(DeviceInfoActivity::class.java).setup().get()
        // Each menu title with the action its intent must carry; the loop reopens the menu for
        // every item because picking an item dismisses the popup.
        val menu = mapOf(
            "Feedback" to Intent.ACTION_SENDTO, "More apps" to Intent.ACTION_VIEW,
            "Privacy policy" to Intent.ACTION_VIEW, "Share" to Intent.ACTION_SEND
        )
        for ((title, action) in menu) {
            screen.findViewById<View>(R.id.btnMoreOption).performClick()
            clickPopupItem(title)
            assertEquals(title, action, chosen(nextStarted(screen)).action)
        }
    }

    @Test
    fun aboutShowsVersionAdAndMailsFeedback() {
        val screen = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        idle()
        assertEquals("Current Verion : 1.0", screen.findViewById<TextView>(R.id.tvAppVersion).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.nativeAdview).visibility)
        // Feedback composes a mail addressed to the developer contact, given as the first
        // EXTRA_EMAIL entry.
        screen.findViewById<View>(R.id.tvFeedBack).performClick()
        val mail = nextStarted(screen)
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("contact@sampledeveloper.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        // Privacy policy opens its page address as the intent's data.
        screen.findViewById<View>(R.id.btnMoreOption).performClick()
        clickPopupItem("Privacy policy")
        assertEquals("https://sampledeveloper.example/home", nextStarted(screen).dataString)
    }

    @Test
    fun exitScreenRatesSharesAndFinishes() {
        val controller = Robolectric.buildActivity(ExitAppActivity::class.java).setup()
        val screen = controller.get()
        idle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.nativeAdview).visibility)
        // Rate us opens the store page for the app's own package, and Share sends text that ends
        // with the same package id.
        screen.findViewById<View>(R.id.btnRateUs).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.cylelio.keyboard.sindhikeypad", nextStarted(screen).dataString)
        screen.findViewById<View>(R.id.btnShare).performClick()
        assertTrue(chosen(nextStarted(screen)).getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=com.cylelio.keyboard.sindhikeypad"))
        screen.findViewById<View>(R.id.btnMoreOption).performClick()
        clickPopupItem("More apps")
        assertEquals("https://play.google.com/store/apps/developer?id=sampledeveloper", nextStarted(screen).dataString)

        // Back to app finishes the screen.
        screen.findViewById<View>(R.id.btnBackToApp).performClick()
        assertTrue(screen.isFinishing)
        // Exit is tried on a fresh instance because the first one is already finishing.
        val again = Robolectric.buildActivity(ExitAppActivity::class.java).setup().get()
        again.findViewById<View>(R.id.btnExit).performClick()
        assertTrue(again.isFinishing)
    }
}
