/*
 * Runs the Sindhi and English keyboard service against a real EditText in a Robolectric activity,
 * with the test playing the system's part between them. open() builds the host and the service,
 * gives the IME window a token, starts input on a new field through focus() and shows the
 * keyboard. Each key then goes through onKey, onKeyDown or a view click, and sync() reports the
 * resulting selection and composing span through the session so the service sees each edit before
 * the next key. Tests read the field's text, the suggestion strip, the page on show compared by
 * key codes, started intents and popups. Preferences are written to PrefsHelper either before
 * open() or while the keyboard is open.
 */
package com.cylelio.keyboard.sindhikeypad.club

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.drawable.ColorDrawable
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.Keyboard
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Vibrator
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.InputType
import android.text.Selection
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.CompletionInfo
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.view.inputmethod.InputMethodSession
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.data.prefs.PrefsHelper
import com.cylelio.keyboard.sindhikeypad.R
import com.cylelio.keyboard.sindhikeypad.club.servicess.KeyboardInputMethodService
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.PermissonActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SettingDashboardActivity
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SpeechPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Counts key clicks, which Robolectric's audio manager does not record. */
@Implements(AudioManager::class)
class KeyClicks : ShadowAudioManager() {
    /**
     * Replaces the shadow's sound-effect call and counts key clicks only; every other effect is
     * ignored.
     */
    @Implementation
    fun playSoundEffect(effectType: Int, volume: Float) {
        if (effectType == AudioManager.FX_KEY_CLICK) count++
    }

    companion object {
        /**
         * Shared by every instance and test, so processStart resets it to 0 before each test.
         */
        var count = 0
    }
}

/**
 * The keyboard, joined to a host editor the way the system joins them: the InputMethodImpl starts
 * input on the field's own connection and shows the window, and every change of selection is
 * reported back through the session.
 */
@Config(shadows = [KeyClicks::class])
class KeyboardInputMethodServiceTest : AppTest() {
    private lateinit var host: ActivityController<Activity>
    private lateinit var service: KeyboardInputMethodService
    private lateinit var ime: InputMethodService.InputMethodImpl
    private lateinit var session: InputMethodSession
    private lateinit var field: EditText
    /**
     * The last reported selection start and end and composing span start and end; 0, 0, -1, -1
     * stands for a new empty field with no composing text.
     */
    private var reported = intArrayOf(0, 0, -1, -1)

    @Before
    fun processStart() {
        // Static: it would otherwise carry an open popup over from an earlier test.
        SpeechPopup.closed = true
        KeyClicks.count = 0
    }

    /** Opens the keyboard on a new field, with the given boolean preferences on. */
    private fun open(inputType: Int = InputType.TYPE_CLASS_TEXT, vararg prefs: String) {
        // The preferences are stored before the service is created, so they are already in place
        // when it starts.
        prefs.forEach { PrefsHelper.getInstance(app).putBoolean(it, true) }
        host = Robolectric.buildActivity(Activity::class.java).setup()
        service = Robolectric.buildService(KeyboardInputMethodService::class.java).create().get()
        // These are the interface and session the system would receive: startInput and
        // showSoftInput go through the first, while selection updates and completions go through
        // the second.
        ime = service.onCreateInputMethodInterface() as InputMethodService.InputMethodImpl
        session = service.onCreateInputMethodSessionInterface() as InputMethodSession
        // The window manager's part: Robolectric has none to hand the IME window its token.
        ReflectionHelpers.callInstanceMethod<Any>(service.window, "setToken", ClassParameter.from(IBinder::class.java, Binder()))
        focus(inputType)
        // The keyboard is shown explicitly with a fresh binder as its token, as when the user
        // opens it.
        ime.showSoftInputWithToken(InputMethod.SHOW_EXPLICIT, null, Binder(), null)
        // The IME window is not focusable; the app keeps the focus its key events need.
        host.windowFocusChanged(true)
        idle()
    }

    /** Focuses a new field in the host; the system starts input on it. */
    private fun focus(inputType: Int, imeOptions: Int = 0, editor: EditText = EditText(host.get())) {
        // Uses a new EditText by default or a subclass supplied by the test, set to the input type
        // and IME options the service reads from EditorInfo.
        field = editor.apply { this.inputType = inputType; this.imeOptions = imeOptions }
        host.get().setContentView(field)
        field.requestFocus()
        // The new field is empty, so the last reported state returns to no selection and no
        // composing span.
        reported = intArrayOf(0, 0, -1, -1)
        val info = EditorInfo()
        // onCreateInputConnection fills EditorInfo from the field, so the service receives the
        // input type and options together with the connection.
        ime.startInput(field.onCreateInputConnection(info), info)
        idle()
    }

    /** Reports a changed selection or composing span to the IME, as the system does after an edit. */
    private fun sync() {
        idle()
        val t = field.text
        val now = intArrayOf(Selection.getSelectionStart(t), Selection.getSelectionEnd(t),
            BaseInputConnection.getComposingSpanStart(t), BaseInputConnection.getComposingSpanEnd(t))
        // As the system does, only a change is reported, old values first and then new. Typing h
        // into an empty field that composes it moves from 0, 0, -1, -1 to 1, 1, 0, 1.
        if (!now.contentEquals(reported)) session.updateSelection(reported[0], reported[1], now[0], now[1], now[2], now[3])
        reported = now
    }

    /**
     * No alternative codes are passed, and sync() runs after every key so the next key sees the
     * updated selection.
     */
    private fun press(vararg codes: Int) = codes.forEach { service.onKey(it, null); sync() }

    /**
     * The string goes in by code points rather than chars, so a character outside the basic plane
     * arrives as a single key.
     */
    private fun type(s: String) = press(*s.codePoints().toArray())

    private fun click(id: Int) = service.mainLayout.findViewById<View>(id).performClick().also { sync() }

    /**
     * Sends a down event and then an up event with the given meta state, and returns whether
     * onKeyDown handled the key.
     */
    private fun hardKey(code: Int, meta: Int = 0) =
        service.onKeyDown(code, KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta)).also {
            service.onKeyUp(code, KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, meta)); sync()
        }

    private val text get() = field.text.toString()

    /** The strip, laid out wide enough to bind every row. */
    private val predictionStrip get() = layOut(service.mainLayout.findViewById<RecyclerView>(R.id.prediction), width = 4000)

    /** The suggestions on show, none while the strip is hidden. */
    private fun suggestions() = predictionStrip.run {
        // Reads the bound child views, which after the wide layout cover every row.
        if (visibility != View.VISIBLE) emptyList() else (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }
    }

    /**
     * Only the first code of each key is taken, which is enough to tell one page from another.
     */
    private fun codes(keyboard: Keyboard) = keyboard.keys.map { it.codes[0] }

    /**
     * The page's XML is parsed afresh and its key codes are compared with the keyboard on show,
     * because the shown Keyboard is a different object.
     */
    private fun assertPage(xml: Int) = assertEquals(codes(Keyboard(app, xml)), codes(service.keyboardView.keyboard))

    /**
     * The key with code 10, the newline character, carries the label of the field's enter action.
     */
    private val enterLabel get() = service.keyboardView.keyboard.keys.first { it.codes[0] == 10 }.label.toString()

    private val popup get() = shadowOf(app).latestPopupWindow.contentView

    /**
     * Registers a recognition service so that SpeechRecognizer can find one to bind to.
     */
    private fun installSpeechService() = shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognitionService.SERVICE_INTERFACE),
        ResolveInfo().apply { serviceInfo = ServiceInfo().apply { packageName = "com.example.speech"; name = "Recognizer" } })

    private val vibrating get() = shadowOf(service.getSystemService(Vibrator::class.java)).isVibrating

    // Typing
    @Test
    fun typingComposesCompletesFromTheDictionaryAndCommitsEnglishAndSindhi() {
        // With prediction on, the first letter at the start of the field is capitalised and the
        // strip offers completions in the typed word's case.
        open(InputType.TYPE_CLASS_TEXT, "prefPrediction")
        type("he")
        assertEquals("He", text)
        assertEquals(listOf("He", "Her", "Help", "Here", "Head"), suggestions())
        // Picking the second suggestion commits it followed by a space and empties the strip.
        predictionStrip.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sync()
        assertEquals("Her ", text)
        assertEquals(emptyList<String>(), suggestions())

        // After switching to Sindhi, space commits the first Sindhi candidate, followed by a
        // space, after the English word.
        click(R.id.btn_switch_language)
        type("ه")
        assertEquals(listOf("هن", "هو", "هڪ", "هئي", "هئا"), suggestions())
        press(32)
        assertEquals("Her هن ", text)
    }

    // Layouts
    @Test
    fun everyPageIsReachedAndLeadsBack() {
        // The path starts from the English letters. -1 on a symbols page leads to the second
        // symbols page, -300 opens emoji from either language, and -15 returns to the English
        // letters from the second English symbols page and from emoji, even when emoji was opened
        // from Sindhi.
        open()
        press(-200); assertPage(R.xml.symbols_eng)
        press(-1); assertPage(R.xml.symbols_eng2)
        press(-15); assertPage(R.xml.qwerty_eng)
        press(-300); assertPage(R.xml.qwerty_emoji)
        press(-14); assertPage(R.xml.qwerty_arb)
        press(-2); assertPage(R.xml.symbols_arabic)
        press(-1); assertPage(R.xml.symbols_arabic2)
        press(-800); assertPage(R.xml.urdu_symbols)
        press(-2); assertPage(R.xml.qwerty_arb)
        press(-300); assertPage(R.xml.qwerty_emoji)
        press(-15); assertPage(R.xml.qwerty_eng)
    }

    // Enter
    @Test
    fun enterPerformsTheFieldsActionOrTypesANewline() {
        open()
        var action = -1
        // An action in imeOptions puts its name on the enter key, and enter then performs that
        // action without typing anything.
        focus(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEND)
        field.setOnEditorActionListener { _, id, _ -> action = id; true }
        assertEquals("Send", enterLabel)
        press(10)
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
        assertEquals("", text)

        // A multi-line field shows the return arrow, and enter types a newline after the
        // capitalised letter.
        focus(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        assertEquals("↵", enterLabel)
        type("a")
        press(10)
        assertEquals("A\n", text)
    }

    // Hardware keys; no dead key can be sent, Robolectric's key map has none
    @Test
    fun hardwareKeysComposeDeleteAndAltSpaceTypesAndroid() {
        open(InputType.TYPE_CLASS_TEXT, "prefPrediction")
        // Each letter key is handled and returns true, and the word is capitalised at the start of
        // the field.
        assertTrue(listOf(KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_T).all { hardKey(it) })
        assertEquals("Cat", text)
        assertTrue(hardKey(KeyEvent.KEYCODE_DEL))
        assertEquals("Ca", text)
        // The suggestions follow the composing text that remains after the hardware delete.
        assertEquals(listOf("Can", "Call", "Came", "Cause", "Car"), suggestions())
        press(32)
        // Space committed Can with its space, and Alt with space then types android.
        assertTrue(hardKey(KeyEvent.KEYCODE_SPACE, KeyEvent.META_ALT_ON))
        assertEquals("Can android", text)
        // The service does not consume this last delete, so onKeyDown returns false.
        assertFalse(hardKey(KeyEvent.KEYCODE_DEL))
    }

    @Test
    fun aDoubledLetterOrASpaceIsNoDeadKeyCombination() {
        open(InputType.TYPE_CLASS_TEXT, "prefPrediction")
        // Neither the second O nor the space combines with the key before it, so the word and the
        // space come out exactly as pressed.
        listOf(KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_K, KeyEvent.KEYCODE_SPACE).forEach { hardKey(it) }
        assertEquals("Look ", text)
    }

    // Emoji popup
    @Test
    fun emojiPopupCommitsAfterTheComposingWordAndDeletes() {
        open(InputType.TYPE_CLASS_TEXT, "prefPrediction")
        type("he")
        // The emoji is placed after the composing word instead of replacing it.
        click(R.id.btn_insert_emoticon)
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
        val grid = popup.findViewById<GridView>(R.id.emoji_grid)
        // performItemClick needs a view, so the first cell is built from the grid's adapter.
        grid.performItemClick(grid.adapter.getView(0, null, grid), 0, 0)
        sync()
        assertEquals("He😀", text)
        // The popup's backspace removes the whole emoji, both of its UTF-16 units, and leaves the
        // word.
        popup.findViewById<View>(R.id.emoji_backspace).performClick()
        sync()
        assertEquals("He", text)
    }

    // Voice popup
    @Test
    fun voicePopupCommitsWhatWasSaidAndItsButtonsType() {
        installSpeechService()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        open()
        click(R.id.mic)
        assertTrue(shadowOf(app).latestPopupWindow.isShowing)
        // The recognizer is asked for English, the language currently on.
        val asked = shadowOf(service.speechRecognizer).lastRecognizerIntent
        assertEquals("en-US", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // The recognised phrase is committed followed by a space.
        shadowOf(service.speechRecognizer).triggerOnResults(
            Bundle().apply { putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("hello world")) })
        sync()
        assertEquals("hello world ", text)
        // Starting from "hello world ", the comma gives "hello world ," and the space adds a
        // blank. The dot then adds ".", the backspace removes it and the second dot puts it back,
        // ending at "hello world , .".
        for (id in listOf(R.id.speech_comma, R.id.speech_space, R.id.speech_dot, R.id.speech_backspace, R.id.speech_dot)) {
            popup.findViewById<View>(id).performClick(); sync()
        }
        assertEquals("hello world , .", text)
        // The popup's mic starts listening again with a new recognizer intent.
        popup.findViewById<View>(R.id.speech_mic).performClick()
        assertNotSame(asked, shadowOf(service.speechRecognizer).lastRecognizerIntent)
    }

    // Settings, theme
    @Test
    fun settingsAndThemeButtonsOpenTheDashboardAndTheSavedThemeRestylesTheKeyboard() {
        open(InputType.TYPE_CLASS_TEXT, "prefPrediction")
        click(R.id.btn_settings)
        // The dashboard is started from the service with FLAG_ACTIVITY_NEW_TASK alone, which
        // Android requires to start an activity from outside an activity, and with mainAct set to
        // false.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(SettingDashboardActivity::class.java.name, settings.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.flags)
        assertFalse(settings.getBooleanExtra("mainAct", true))
        click(R.id.btn_theme)
        assertEquals(SettingDashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Theme 10, once saved, takes effect on the next startInput. It restyles the background,
        // the language button and the suggestion text.
        PrefsHelper.getInstance(app).putInt("selected_theme", 10)
        focus(InputType.TYPE_CLASS_TEXT)
        val golden = app.getColor(R.color.golden)
        assertEquals(app.getColor(R.color.bg_color11), (service.mainLayout.background as ColorDrawable).color)
        assertEquals(golden, service.switchLanguageButton.currentTextColor)
        type("he")
        assertEquals(golden, (predictionStrip.getChildAt(0) as TextView).currentTextColor)
    }

    // Feedback
    @Test
    fun keysVibrateClickAndPreviewWhenTheirPreferencesAreOn() {
        open(InputType.TYPE_CLASS_TEXT, "prefVibrate", "prefSound", "prefKeyPreview")
        // Preview is on while a letter is pressed and is turned off on release; pressing space
        // leaves it off.
        service.onPress('a'.code)
        assertTrue(service.keyboardView.isPreviewEnabled)
        press('a'.code)
        service.onRelease('a'.code)
        assertFalse(service.keyboardView.isPreviewEnabled)
        // One typed letter gives one vibration and exactly one key click, counted by KeyClicks.
        assertTrue(vibrating)
        assertEquals(1, KeyClicks.count)
        service.onPress(32)
        assertFalse(service.keyboardView.isPreviewEnabled)
    }

    // App completions; landscape makes the IME fullscreen
    @Test
    @Config(qualifiers = "land")
    fun appCompletionsInFullscreenModeAndSwipeRightPicksTheFirst() {
        val autoComplete = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
        open(autoComplete)
        assertTrue(service.isFullscreenMode)
        var picked: CompletionInfo? = null
        // A field that records the completion committed to it, so the pick can be checked by
        // identity.
        focus(autoComplete, editor = object : EditText(host.get()) {
            override fun onCommitCompletion(completion: CompletionInfo) { picked = completion }
        })
        val first = CompletionInfo(7, 0, "hello")
        // Completions arrive through the session as the system delivers them, and swipeRight
        // commits the first one, the very same object.
        session.displayCompletions(arrayOf(first, CompletionInfo(8, 1, "help")))
        service.swipeRight()
        assertSame(first, picked)
    }

    // The rules these rest on

    @Test
    fun completionsTakeTheTypedWordsCase() {
        open(InputType.TYPE_CLASS_TEXT, "prefPrediction")
        // -1 at the start of the field cancels the automatic capital, so both the word and its
        // suggestions stay lowercase.
        press(-1)
        type("he")
        assertEquals(listOf("he", "her", "help", "here", "head"), suggestions())
        // Space commits the word, then -1 followed by -11 locks capitals, and upper-case input
        // gives upper-case suggestions.
        press(32, -1, -11)
        type("HE")
        assertEquals(listOf("HE", "HER", "HELP", "HERE", "HEAD"), suggestions())
    }

    @Test
    fun aSeparatorCommitsTheFirstCandidate() {
        open(InputType.TYPE_CLASS_TEXT, "prefPrediction", "prefAutoComplate")
        // With prefAutoComplate on, the space and the full stop act as separators: th becomes The
        // and wor becomes word.
        type("th wor.")
        assertEquals("The word.", text)
    }

    @Test
    fun enterCommitsThePendingWordThenPerformsTheActionOfImeOptions() {
        open(InputType.TYPE_CLASS_TEXT, "prefPrediction")
        // Every action puts its label on the enter key. The composing He is committed before the
        // action runs, and no newline is added.
        val labels = mapOf(EditorInfo.IME_ACTION_GO to "Go", EditorInfo.IME_ACTION_NEXT to "Next",
            EditorInfo.IME_ACTION_SEARCH to "Search", EditorInfo.IME_ACTION_DONE to "Done")
        for ((option, label) in labels) {
            var action = -1
            focus(InputType.TYPE_CLASS_TEXT, option)
            field.setOnEditorActionListener { _, id, _ -> action = id; true }
            assertEquals(label, enterLabel)
            type("he")
            press(10)
            assertEquals(option, action)
            assertEquals("He", text)
        }
        // IME_FLAG_NO_ENTER_ACTION overrides the action, so the arrow label returns and enter
        // types a newline.
        focus(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_GO or EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        assertEquals("↵", enterLabel)
        type("he")
        press(10)
        assertEquals("He\n", text)
    }

    @Test
    fun backspaceTrimsTheComposingWordThenDeletesText() {
        open(InputType.TYPE_CLASS_TEXT, "prefPrediction")
        type("it hel")
        // -5 first shortens the composing hel to he, whose suggestions are lowercase because the
        // composing text is lowercase.
        press(-5)
        assertEquals("It he", text)
        assertEquals(listOf("he", "her", "help", "here", "head"), suggestions())
        // Two more presses remove the composing word and hide the strip, and the next two delete
        // committed text: the space, then the t.
        press(-5, -5)
        assertEquals("It ", text)
        assertEquals(emptyList<String>(), suggestions())
        press(-5, -5)
        assertEquals("I", text)
    }

    @Test
    fun shiftCapitalisesOnceCapsLocksAndSindhiShiftLastsOneLetter() {
        open()
        // The first letter is capitalised automatically, and -1 then shows the capital page for
        // one letter only.
        type("a")
        assertEquals("A", text)
        press(-1)
        assertPage(R.xml.qwerty_eng_c)
        press('B'.code)
        assertPage(R.xml.qwerty_eng)
        // -1 followed by -11 locks capitals on qwerty_eng_shift, which stays for C and D; -12
        // unlocks it, so e comes out lowercase.
        press(-1, -11, 'C'.code, 'D'.code)
        assertPage(R.xml.qwerty_eng_shift)
        press(-12, 'e'.code)
        assertEquals("ABCDe", text)

        // In Sindhi, -100 shows qwerty_arb_c for a single letter, while -100 followed by -101
        // returns to qwerty_arb with nothing typed.
        press(-14, -100)
        assertPage(R.xml.qwerty_arb_c)
        press('ص'.code)
        assertPage(R.xml.qwerty_arb)
        press(-100, -101)
        assertPage(R.xml.qwerty_arb)
        assertEquals("ABCDeص", text)
    }

    @Test
    fun emailFieldsGetTheDomainKeysAndNumberFieldsTheNumberPad() {
        open(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        // An email field opens on eng_email with no capital at the start, and -51 inserts .org
        // where the cursor is.
        assertPage(R.xml.eng_email)
        type("me@x")
        press(-51)
        type("y")
        assertEquals("me@x.orgy", text)
        // Shift, caps lock and unlock each use the email version of their page, and the language
        // button keeps the email page.
        press(-1)
        assertPage(R.xml.eng_c_email)
        press(-11)
        assertPage(R.xml.eng_shift_email)
        press(-12)
        assertPage(R.xml.eng_email)
        click(R.id.btn_switch_language)
        assertPage(R.xml.eng_email)
        focus(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, EditorInfo.IME_ACTION_NEXT)
        assertEquals("Next", enterLabel)
        // A plain text field in between shows that the web email page is chosen anew for its field
        // rather than left over.
        focus(InputType.TYPE_CLASS_TEXT)
        focus(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS)
        assertPage(R.xml.eng_email)

        // The number, phone and date-time classes all get keypad_num. Neither -200 nor the
        // language button leaves it, and the typed digits stay.
        for (kind in listOf(InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_DATETIME)) {
            focus(kind)
            assertPage(R.xml.keypad_num)
        }
        type("12")
        press(-200)
        assertPage(R.xml.keypad_num)
        click(R.id.btn_switch_language)
        assertPage(R.xml.keypad_num)
        assertEquals("12", text)
    }

    @Test
    fun theLanguageButtonSwitchesStoresAndKeepsTheLanguage() {
        open()
        // The button names the other language. Switching to Sindhi changes its text to ENG and
        // stores 0.
        assertEquals("سنڌي", service.switchLanguageButton.text)
        click(R.id.btn_switch_language)
        assertPage(R.xml.qwerty_arb)
        assertEquals("ENG", service.switchLanguageButton.text)
        assertEquals(0, PrefsHelper.getInstance(app).getInt("INPUT_LANGUAGE"))
        // The choice outlives a new field and a new service, which reads it back from
        // INPUT_LANGUAGE; switching to English stores 1.
        focus(InputType.TYPE_CLASS_TEXT)
        assertPage(R.xml.qwerty_arb)
        open()
        assertPage(R.xml.qwerty_arb)
        click(R.id.btn_switch_language)
        assertPage(R.xml.qwerty_eng)
        assertEquals("سنڌي", service.switchLanguageButton.text)
        assertEquals(1, PrefsHelper.getInstance(app).getInt("INPUT_LANGUAGE"))
    }

    @Test
    fun theMicAsksForTheMicrophoneAndSindhiNeedsANetwork() {
        installSpeechService()
        open()
        // Without RECORD_AUDIO, the mic starts PermissonActivity as a new task instead of
        // listening.
        click(R.id.mic)
        val ask = shadowOf(app).nextStartedActivity
        assertEquals(PermissonActivity::class.java.name, ask.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, ask.flags)

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // With Sindhi on, the recognizer is asked for sd-PK, and a second click closes the popup.
        click(R.id.btn_switch_language)
        click(R.id.mic)
        assertEquals("sd-PK", shadowOf(service.speechRecognizer).lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        click(R.id.mic)
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)

        // With no active network, the mic shows net_required and opens no popup.
        shadowOf(service.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        click(R.id.mic)
        assertEquals(app.getString(R.string.net_required), ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(app).latestPopupWindow.isShowing)
    }

    @Test
    fun eachSavedThemeRebuildsTheViewInItsColoursOnlyWhenItChanges() {
        // Theme 0 is the one in use after open(), so only its pass keeps the same mainLayout.
        // Every other saved theme differs from the previous pass and rebuilds the view.
        open()
        val themes = app.resources.obtainTypedArray(R.array.input_themes)
        for (theme in 0..13) {
            // The expected colours come from the InputTheme attributes of each input_themes entry,
            // read for indexes 0 to 13.
            val colours = app.obtainStyledAttributes(themes.getResourceId(theme, 0), R.styleable.InputTheme)
            val before = service.mainLayout
            PrefsHelper.getInstance(app).putInt("selected_theme", theme)
            focus(InputType.TYPE_CLASS_TEXT)
            assertEquals(theme == 0, before === service.mainLayout)
            assertEquals(colours.getColor(R.styleable.InputTheme_inputBackground, 0), (service.mainLayout.background as ColorDrawable).color)
            // The key background is compared by the resource id its drawable was created from.
            assertEquals(colours.getResourceId(R.styleable.InputTheme_inputKey, 0), shadowOf(service.switchLanguageButton.background).createdFromResId)
            assertEquals(colours.getColor(R.styleable.InputTheme_inputKeyText, 0), service.switchLanguageButton.currentTextColor)
        }
    }

    @Test
    fun vibrationAndClickEachFollowTheirOwnPreference() {
        // With only prefSound on, two letters give two clicks and no vibration.
        open(InputType.TYPE_CLASS_TEXT, "prefSound")
        type("ab")
        assertFalse(vibrating)
        assertEquals(2, KeyClicks.count)

        // A change made in the settings screen reaches the open keyboard.
        PrefsHelper.getInstance(app).putBoolean("prefSound", false)
        PrefsHelper.getInstance(app).putBoolean("prefVibrate", true)
        // The next key follows the changed preferences: it vibrates and adds no click, so the
        // count stays at 2.
        type("a")
        assertTrue(vibrating)
        assertEquals(2, KeyClicks.count)
    }
}
