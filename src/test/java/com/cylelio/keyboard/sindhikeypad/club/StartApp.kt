/*
 * Walks the app from its launcher activity through every screen it opens, printing each one. It
 * then starts the input method on a text field and prints the keys it shows. Each next screen is
 * built from the intent the previous one started. The main looper is advanced by hand so that
 * delayed navigation runs. Results are printed, not asserted.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.app.Activity
import android.content.Intent
import android.inputmethodservice.Keyboard
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.cylelio.keyboard.sindhikeypad.club.servicess.KeyboardInputMethodService
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app under Robolectric as the system would (README: `mvn test -Dtest=StartApp`) and
 * prints each screen it reaches with its visible texts, then the input method's keys on a text field.
 * Its name does not end in Test, so `mvn test` leaves it out; `-Dremoteconfig.file=...` reaches it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val looper = shadowOf(Looper.getMainLooper())
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Looks up the launcher activity from the manifest instead of naming it, so a different
        // entry screen is picked up as it stands.
        val launcher = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        launch.setClassName(launcher.packageName, launcher.name)
        var screen: Activity = Robolectric.buildActivity(Class.forName(launcher.name) as Class<Activity>, launch).setup().get()
        printScreen(screen)
        // Assumes the launch screen has an accept button; if findViewById returns null, this line
        // throws.
        screen.findViewById<View>(com.cylelio.keyboard.sindhikeypad.R.id.btnAccept).performClick()
        println("(accepted the terms)")
        // Five seconds of looper time gives the delayed navigation after accepting a chance to
        // run.
        looper.idleFor(Duration.ofSeconds(5))
        // Follows started intents until a screen starts nothing. The loop exits through the elvis
        // break.
        while (true) {
            val next = shadowOf(screen).nextStartedActivity ?: break
            screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            looper.idle()
            printScreen(screen)
        }

        // Creating the text field's input connection fills editorInfo the way a focused field
        // would before a keyboard attaches.
        val field = EditText(screen)
        val editorInfo = EditorInfo().apply { inputType = EditorInfo.TYPE_CLASS_TEXT }
        field.onCreateInputConnection(editorInfo)
        val ime = Robolectric.buildService(KeyboardInputMethodService::class.java).create().get()
        // Calls the service lifecycle in the order the system does: initialise, create and set the
        // input view, start input, then start the input view.
        ime.onInitializeInterface()
        ime.setInputView(ime.onCreateInputView())
        ime.onStartInput(editorInfo, false)
        ime.onStartInputView(editorInfo, false)
        val keyboard: Keyboard = ime.keyboardView.keyboard
        println("== Input method on a text field: ${ime.switchLanguageButton.text} button, keys:")
        // Keys without a label, such as icon keys, print as [icon].
        println(keyboard.keys.joinToString(" ") { it.label?.toString() ?: "[icon]" })
    }

    private fun printScreen(screen: Activity) {
        println("== ${screen.javaClass.simpleName}")
        texts(screen.window.decorView).forEach { println("   $it") }
    }

    /**
     * Collects non-blank texts depth-first. Any view that is not visible is skipped together with
     * everything beneath it.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
