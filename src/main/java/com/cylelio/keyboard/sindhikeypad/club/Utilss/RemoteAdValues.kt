/*
 * Holds flags that switch individual native and interstitial ads on or off; all default to on
 * except the settings-button interstitial.
 */
package com.cylelio.keyboard.sindhikeypad.club.Utilss

import androidx.annotation.Keep

@Keep
data class RemoteAdValues(
    val splash_screen_native: Boolean = true,
    val splash_close_interstitial: Boolean = true,
    val enableKeyboardNative: Boolean = true,
    val setKeyboardNative: Boolean = true,
    val exitAppInterstitial: Boolean = true,
    val themesListNative: Boolean = true,
    val btnSettingInterstitial: Boolean = false,
    val btnAboutInterstitial: Boolean = true,
    val btnTestInterstitial: Boolean = true
)
