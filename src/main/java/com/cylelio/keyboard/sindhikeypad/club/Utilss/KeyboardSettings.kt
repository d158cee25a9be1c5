/*
 * Two checks of this app's keyboard: whether it is among the enabled input methods, and whether it
 * is the one currently chosen as default.
 */
package com.cylelio.keyboard.sindhikeypad.club.Utilss

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.cylelio.keyboard.sindhikeypad.club.servicess.KeyboardInputMethodService

/**
 * True when any enabled input method belongs to this app's package, whichever service class it
 * uses.
 */
fun Activity.checkIfKeyboardEnabled(): Boolean {
    val packageName = this.packageName
    val imeManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val enabledInputMethods = imeManager.enabledInputMethodList
    for (inputMethod in enabledInputMethods) {
        if (inputMethod.packageName == packageName) {
            // Our keyboard is enabled
            return true
        }
    }
    // Our keyboard isn't enabled
    return false
}
/**
 * True only when the default input method in secure settings names exactly this app's
 * KeyboardInputMethodService component.
 */
fun Activity.isInputMethodEnabled(): Boolean {
    val myInputMethodComponent = ComponentName(this, KeyboardInputMethodService::class.java)
    val enabledInputMethodComponent = ComponentName.unflattenFromString(
        Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
    )
    return myInputMethodComponent == enabledInputMethodComponent
}
