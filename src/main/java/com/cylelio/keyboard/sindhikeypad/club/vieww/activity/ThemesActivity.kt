/*
 * Shows fourteen keyboard theme previews in a RecyclerView, lets the user pick one and saves the
 * choice in preferences. onCreate builds one ThemeModel per drawable, marks the saved one as
 * selected, and passes the list and the pro flag to ThemeAdsAdapter along with a selection
 * callback. The observed pro flag hands the same list back to the adapter. An interstitial ad is
 * loaded at start, reloaded after each close, and shown on a pick only if loaded.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.data.prefs.PrefsHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.Modell.ThemeModel
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt.getSelectedThemeKey
import com.cylelio.keyboard.sindhikeypad.club.adapter.ThemeAdsAdapter
import com.cylelio.keyboard.sindhikeypad.club.e.ThemesListViewModel
import kotlinx.android.synthetic.main.fragment_themes.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

class ThemesActivity : AppCompatActivity() {

    var interstitialAd: InterstitialAd? = null
    var isPro = false
    /**
     * The adapter callback and the observer share this list, and entries are changed in place, so
     * flag changes appear after notifyDataSetChanged.
     */
    val themes = ArrayList<ThemeModel>()
    var themesAdapter: ThemeAdsAdapter? = null

    val themesActivityViewModel: ThemesListViewModel by viewModel()
    /**
     * An entry's index becomes its themeId, so reordering changes which image a saved id points
     * to: index 0 is theme1 with id 0.
     */
    private val themeDrawables = intArrayOf(
        R.drawable.theme1, R.drawable.theme2, R.drawable.theme3,
        R.drawable.theme4, R.drawable.theme5, R.drawable.theme6,
        R.drawable.theme7, R.drawable.theme8, R.drawable.theme9,
        R.drawable.theme10, R.drawable.theme11, R.drawable.theme12,
        R.drawable.theme13, R.drawable.theme14
    )
    private var savedThemeId = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_themes)
        setSupportActionBar(toolbar)
        interstitialAd = InterstitialAd(this).apply {
            adUnitId = getString(R.string.intrestitial_ad)
        }
        interstitialAd?.loadAd(AdRequest.Builder().build())
        // Reloading after each close keeps an ad ready for the next theme pick.
        interstitialAd!!.adListener = object : AdListener() {
            override fun onAdClosed() {
                interstitialAd!!.loadAd(AdRequest.Builder().build())
            }
        }
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_white_black_24dp)
        // Rebuild the list whenever the pro state changes
        themesActivityViewModel.themesListNative.observe(this, { viewState ->
            isPro = viewState
            // The same list is reused, so the current selection flags carry over.
            themesAdapter?.setItemsWithAds(isPro, themes)
        })

        // This is read before the loop so the matching entry starts selected.
        savedThemeId = PrefsHelper.getInstance(this).getInt(getSelectedThemeKey())

        for (i in themeDrawables.indices) {
            ThemeModel().let {
                it.themeId = i
                it.setimage_resouce(themeDrawables[i])
                // Only the entry whose index equals the saved id is marked; an id of 14 or more
                // marks none.
                it.boolean_selected = i == savedThemeId
                themes.add(it)
            }
        }
        themesAdapter = ThemeAdsAdapter(
            getString(R.string.native_advance),
            { theme ->

                PrefsHelper.getInstance(this).putInt(getSelectedThemeKey(), theme.themeId)
                Toast.makeText(this, "Theme Selected", Toast.LENGTH_SHORT).show()
                if (interstitialAd!!.isLoaded){
                    interstitialAd!!.show()
                }
                // All flags are cleared before the picked one is set, keeping one selected.
                for (themeModel in themes) {
                    themeModel.boolean_selected = false
                }
                theme.boolean_selected = true
                themesAdapter?.notifyDataSetChanged()
            })
        // This first fill uses isPro as false until the observer reports.
        themesAdapter?.setItemsWithAds(isPro, themes)
        rvThemes.layoutManager = LinearLayoutManager(this)
        rvThemes.adapter = themesAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.setting_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.testKeyboard) {
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is toggled from the root view's window so the user can try the chosen
            // theme.
            inputMethodManager.toggleSoftInputFromWindow(rootTheme.applicationWindowToken, InputMethodManager.SHOW_FORCED, 0)
        }
        if (id == android.R.id.home) {
            onBackPressed()
        }
        // True is returned for every item, including unhandled ones.
        return true
    }
}
