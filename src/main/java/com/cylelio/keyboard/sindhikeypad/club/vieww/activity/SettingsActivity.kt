/*
 * Shows one switch per keyboard preference, starts each at its stored value (false when never set)
 * and writes every toggle straight back, together with the user-change flag.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity

import android.os.Bundle
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import app.core.data.prefs.PrefsHelper
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt.getUserChangeSettingKey

/**
 * On/off switches for the keyboard preferences that the input method reads. Any change also marks
 * userChangeSetting, so the setup screens stop writing their defaults.
 */
class SettingsActivity : AppCompatActivity() {

    /**
     * Maps each switch id to its preference key; every pair gets the same load-and-save wiring in
     * onCreate, so a new switch needs only a new entry.
     */
    private val switches = mapOf(
        R.id.swKeyPreview to "prefKeyPreview",
        R.id.swPrediction to "prefPrediction",
        R.id.swVibrate to "prefVibrate",
        R.id.swSound to "prefSound",
        R.id.swAutoComplete to "prefAutoComplate"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the views inflated afterwards.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        val prefs = PrefsHelper.getInstance(this)
        for ((id, key) in switches) {
            findViewById<CompoundButton>(id).apply {
                // The stored value is set before the listener is attached, so loading it neither
                // writes the preference nor marks a user change.
                isChecked = prefs.getBoolean(key)
                setOnCheckedChangeListener { _, checked ->
                    prefs.putBoolean(key, checked)
                    prefs.putBoolean(getUserChangeSettingKey(), true)
                }
            }
        }
    }
}
