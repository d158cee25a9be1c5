/*
 * Tests the theme picker. Tapping a row saves its index, moves the tick and shows the loaded
 * interstitial. Native-ad rows are mixed into the list only when their flag is on. The list is
 * laid out before view holders are looked up, because rows that were never laid out have no
 * holder.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.data.prefs.PrefsHelper
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.adapter.ThemeAdsAdapter
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.ThemesActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Choosing a keyboard theme. */
class ThemesActivityTest : AppTest() {

    @Before
    fun picassoProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /**
     * Returns the drawable resource id on a row's tick image, which tells a ticked row from an
     * unticked one.
     */
    private fun tickOf(list: RecyclerView, position: Int) =
        shadowOf(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<ImageView>(R.id.chekboz).drawable).createdFromResId

    @Test
    fun tappingAThemeSavesItTicksOnlyItAndShowsTheLoadedInterstitial() {
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        idle()
        val list = layOut(themes.findViewById<RecyclerView>(R.id.rvThemes))
        assertEquals(R.drawable.ic_tick, tickOf(list, 0))
        assertTrue(themes.interstitialAd!!.isLoaded)

        // Position 1 is a theme row, since the first ad row sits at position 2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, PrefsHelper.getInstance(app).getInt("selected_theme"))
        assertEquals("Theme Selected", ShadowToast.getTextOfLatestToast())
        assertFalse(themes.interstitialAd!!.isLoaded)
        layOut(list)
        assertEquals(R.drawable.ic_tick, tickOf(list, 1))
        assertNotEquals(R.drawable.ic_tick, tickOf(list, 0))
    }

    @Test
    fun nativeAdRowsStandBeforeTheThirdAndEveryFourthThemeWhenFlagged() {
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        val adapter = themes.themesAdapter!!
        // 17 items are 14 themes plus 3 ad rows. The ads sit at 2, 7 and 12: before the third
        // theme, then before every fourth theme after it.
        assertEquals(17, adapter.itemCount)
        val ads = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == ThemeAdsAdapter.AdsViewType.NATIVE_AD.ordinal }
        assertEquals(listOf(2, 7, 12), ads)

        val list = layOut(themes.findViewById<RecyclerView>(R.id.rvThemes))
        idle()
        // Each loaded native ad is stored under the position of its row.
        assertEquals("each loaded ad is kept for its row", setOf(2, 7, 12), adapter.nativeAds.keys)
        val adRow = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals(View.VISIBLE, adRow.findViewById<View>(R.id.nativeAdview).visibility)
        // The spinner is hidden once the ad is shown.
        assertEquals(View.GONE, adRow.findViewById<View>(R.id.progresBar).visibility)
    }

    @Test
    fun withoutTheFlagOnlyThemesAreListed() {
        adFlags("\"themesListNative\": false")
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        idle()
        // 14 is the theme count with no ad rows.
        assertEquals(14, themes.themesAdapter!!.itemCount)
    }

    @Test
    fun upGoesBack() {
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        // android.R.id.home is the toolbar's up arrow.
        shadowOf(themes).clickMenuItem(android.R.id.home)
        assertTrue(themes.isFinishing)
    }
}
