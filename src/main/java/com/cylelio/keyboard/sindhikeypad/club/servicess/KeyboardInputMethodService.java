/*
 * Runs an Android soft keyboard service that swaps among many prebuilt key layouts, keeps the word
 * being typed as composing text with dictionary suggestions, and adds voice input and an emoji
 * popup. onInitializeInterface builds the layouts, onCreateInputView inflates a theme-specific
 * view and wires its buttons, onStartInput reads the editor's input type into the numericInput and
 * emailField flags, and onStartInputView picks the layout and rebuilds the view when the stored
 * theme has changed. Key presses from the view and from hardware keys meet in onKey, which sends
 * letters and digits into the composing buffer and commits it on separators, Enter, suggestion
 * taps or cursor moves. language (0 for the arabic* layouts, 1 for English), the identity of the
 * shown layout and the shift fields are shared state read and written by nearly every handler, so
 * a handler that switches layout must keep them consistent.
 */
package com.cylelio.keyboard.sindhikeypad.club.servicess;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.Modell.DictionaryModel;
import com.cylelio.keyboard.sindhikeypad.club.Utilss.PermissionChecker;
import com.cylelio.keyboard.sindhikeypad.club.Utilss.WordFormatter;
import com.cylelio.keyboard.sindhikeypad.club.dataa.AppConstantsKt;
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.PermissonActivity;
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SettingDashboardActivity;
import com.cylelio.keyboard.sindhikeypad.club.vieww.activity.SpeechPopup;
import com.cylelio.keyboard.sindhikeypad.club.vieww.customViews.CompletionBar;
import com.cylelio.keyboard.sindhikeypad.club.vieww.customViews.MyLatinKeyboardView;
import com.cylelio.keyboard.sindhikeypad.club.vieww.customViews.SindhiKeyboard;
import com.cylelio.keyboard.sindhikeypad.club.vieww.emojicon.EmojiconPopup;
import com.cylelio.keyboard.sindhikeypad.club.vieww.emojicon.emoji.EmojiTheme;
import app.core.data.prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the input method and as the listener for its own keyboard view and for preference
 * changes: onCreateInputView registers this instance with setOnKeyboardActionListener and onCreate
 * registers it on the default SharedPreferences, so key callbacks and settings reloads all run on
 * this one object's fields.
 */
@SuppressLint("NewApi")
public class KeyboardInputMethodService extends InputMethodService implements KeyboardView.OnKeyboardActionListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Thirteen short English words are appended here in onCreate; the list is static, so it is
     * shared by every instance of the service.
     */
    private static final List<String> commonWords = new ArrayList<>();
    /**
     * Set to the service itself in onCreate; being static, it refers to the most recently created
     * instance.
     */
    public static Context appContext;
    /**
     * Editor-supplied completions, stored by onDisplayCompletions only while fullscreenInput is
     * true and read back by index when a suggestion is picked.
     */
    private CompletionInfo[] completions;
    /**
     * When true, a non-word key or Done commits the first candidate in place of the raw composing
     * text; reloaded from preferences whenever any preference changes.
     */
    private boolean autoCompleteEnabled;
    /**
     * Computed by updateShiftForInput from the cursor's caps mode and set by the shift handlers;
     * onKey reads it to decide whether a typed capital returns to the lower English layout.
     */
    private boolean capsEnabled;
    /**
     * Gates the composing path: when false, characters are committed at once and hardware keys
     * skip handleHardwareKey. onStartInput resets it to true for every field, and text fields then
     * reload the stored preference.
     */
    private boolean predictionEnabled;
    private boolean keyPreviewEnabled;
    /**
     * ORed first into capsEnabled, so while it is true caps count as on regardless of the cursor's
     * caps mode.
     */
    private boolean autoCapsPref;
    /**
     * True for e-mail address fields; selects the email layout variants, keeps the prediction row
     * hidden and makes the shift logic leave the view alone. Only the text-class branch of
     * onStartInput sets it back to false.
     */
    boolean emailField = false;
    /**
     * Loaded from string resources in onCreate; isWordSeparator and isSpecialSeparator test a
     * key's character against these strings, so onCreate must have run before any key arrives.
     */
    private String wordSeparators;
    private String specialSeparators;
    /**
     * Text variation bits of the current field's inputType, stored by onStartInput.
     */
    int variation = 0;
    /**
     * 0 selects the arabic* layouts and 1 the English qwertyEng family; saveInputLanguage persists
     * it under INPUT_LANGUAGE and onCreate reads it back, with 1 as the fallback on first run.
     */
    public int language = 1;
    private Vibrator vibrator;
    public boolean vibrateEnabled;
    public boolean soundEnabled;
    /**
     * Mirrors the shift state set on keyboardView for the English layouts; updateShiftForInput and
     * handleEnglishShift read it to decide which way to flip the view.
     */
    private boolean shifted;
    /**
     * Theme index from preferences, expected in the range 0 to 13; onCreateInputView and
     * onCreateCandidatesView both branch on it.
     */
    int keyboardTheme;
    /**
     * Theme the current view was built with; the start value -1 makes onStartInputView build the
     * view on first use.
     */
    int lastKeyboardTheme = -1;
    /**
     * Width the layouts were last built for; onInitializeInterface rebuilds them only when
     * getMaxWidth returns a different value.
     */
    private int lastMaxWidth;
    /**
     * Meta-key state for hardware keys, advanced by MetaKeyKeyListener in handleHardwareKey and
     * onKeyUp and reset to 0 when a new field starts without restarting.
     */
    private long metaState;
    public MyLatinKeyboardView keyboardView;
    RecyclerView predictionView;
    private SindhiKeyboard defaultKeyboard;
    private SindhiKeyboard arabicKeyboard;
    private SindhiKeyboard arabicShiftedKeyboard;
    private SindhiKeyboard arabicSymbols;
    private SindhiKeyboard arabicSymbols2;
    private SindhiKeyboard arabicSymbols2Alt;
    private SindhiKeyboard urduSymbols;
    private SindhiKeyboard arabicEmail;
    private SindhiKeyboard arabicEmailShifted;
    private SindhiKeyboard numericKeyboard;
    private SindhiKeyboard qwertyEng;

    private SindhiKeyboard qwertyEngShift;
    private SindhiKeyboard symbolsEng;
    private SindhiKeyboard symbolsEng2;
    private SindhiKeyboard engEmail;
    public LinearLayout mainLayout;
    public LinearLayout rootLayout;
    private SindhiKeyboard qwertyEngC;
    private SindhiKeyboard engCEmail;
    private SindhiKeyboard engShiftEmail;
    private SindhiKeyboard emojiKeyboard;
    private SindhiKeyboard extraSymbols;
    private SindhiKeyboard extraSymbolsNext;

    private DictionaryModel dictionary;
    private CompletionBar completionBar;
    /**
     * True after a shift press switched to the shifted arabic layout; onKey then restores the base
     * arabic layout after the next character, which makes that shift last for one key only.
     */
    private boolean shiftLayerActive;
    /**
     * True only when the field asks for auto-complete and the service is in fullscreen mode; then
     * the editor's own completions drive the candidate list and the picks.
     */
    private boolean fullscreenInput;
    public Button switchLanguageButton;
    private ImageView settingsButton;
    private ImageView themeButton;
    private ImageView micButton;
    private ImageView emojiButton;
    /**
     * Words offered for the composing word; index 0 is what commitComposing commits, and tapping a
     * row commits the entry at that row's position.
     */
    List<String> candidates;
    private SpeechRecognizer pendingRecognizer;
    public SpeechRecognizer speechRecognizer;
    /**
     * Copied ahead of the composing word into candidates by updateCompletions and updateCandidates
     * whenever it is non-empty.
     */
    private List<String> suggestions;
    private String[][] wordChoices;

    RelativeLayout menuLayout;
    RelativeLayout topButtonsLayout;
    RecognitionProgressView recognitionView;
    UnifiedNativeAdView adView;
    /**
     * Set and cleared by the recognition callbacks; the mic button starts recognition only while
     * it is false.
     */
    public boolean isListening = false;
    SpeechPopup speechPopup;
    EmojiconPopup emojiPopup;
    Context context;
    private Intent recognizerIntent;
    boolean languageEnglish;
    SharedPreferences prefs;
    long lastKeyTime = 0;

    /**
     * Holds ADD_SPACE between a suggestion pick and commitCandidate, which then appends a space
     * after the chosen word and empties the field again.
     */
    private String pendingAction = "";
    /**
     * Word being typed; it is shown in the editor as composing text and only becomes plain text
     * when committed, so every commit path must clear it or the same letters are offered again.
     */
    public StringBuilder composing = new StringBuilder();
    /**
     * Set to true when a suggestion row is tapped.
     */
    public boolean suggestionSelected = false;
    /**
     * Set per theme in onCreateCandidatesView, together with suggestionTextColor, and handed to
     * each new SuggestionAdapter and to the language button.
     */
    Drawable suggestionDrawable;
    SuggestionAdapter suggestionAdapter;
    int suggestionTextColor;

    /**
     * True for number, phone and date or time fields; the layout switches then fall back to
     * numericKeyboard and characters skip the composing buffer.
     */
    Boolean numericInput = false;

    /**
     * Result of SpeechRecognizer.isRecognitionAvailable in onCreate; when false the mic button
     * shows a not-supported toast instead of listening.
     */
    boolean recognitionAvailable;
    /**
     * Last EditorInfo passed to onStartInput or onStartInputView.
     */
    EditorInfo editorInfo;
    TextView adTextLabel;

    /**
     * Types ".net" for key code -53; going through onText commits any composing word before the
     * suffix is added.
     */
    private void typeDotNet(int primaryCode) {

        onText(".net");
    }

    /**
     * Types ".org" for key code -51, through the same onText path as the other suffix keys.
     */
    private void typeDotOrg(int primaryCode) {

        onText(".org");
    }

    /**
     * Types ".or.us" for key code -50 via onText.
     */
    private void typeDotOrUs(int primaryCode) {

        onText(".or.us");
    }

    /**
     * Types ".us" for key code -54 via onText.
     */
    private void typeDotUs(int primaryCode) {

        onText(".us");
    }

    /**
     * Types ".edu" for key code -49 via onText.
     */
    private void typeDotEdu(int primaryCode) {

        onText(".edu");
    }

    /**
     * The prediction row and the top button row share one slot, so hiding one shows the other.
     * Before onCreateInputView has run, predictionView is null and nothing changes; any exception
     * is printed and swallowed.
     */
    private void hidePredictions() {
        try {
            if (predictionView != null && !predictionView.equals(null)) {
                predictionView.setVisibility(View.INVISIBLE);
                topButtonsLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tested on the int code point, so letters and digits of any script, Arabic-script letters
     * included, count as word characters; every other character ends the composing word.
     */
    private boolean isWordCharacter(int primaryCode) {

        return Character.isLetter(primaryCode) || Character.isDigit(primaryCode);

    }

    /**
     * Used to gate language 0 voice input; a missing service or any other exception counts as no
     * network.
     */
    private boolean isNetworkAvailable() {

        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(
                            Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Sends a full press as a down event followed by an up event, so the editor sees one complete
     * key stroke.
     */
    private void sendKeyCode(int keyCode) {
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Read when the input view is built and again on every preference change.
     */
    private void loadAutoCompletePref() {

        autoCompleteEnabled = PrefsHelper.getInstance(context).getBoolean("prefAutoComplate");

    }

    /**
     * Turning predictions off hides the row at once, so suggestions from before the change do not
     * stay on screen.
     */
    private void loadPredictionPref() {

        predictionEnabled = PrefsHelper.getInstance(context).getBoolean("prefPrediction");
        if (!predictionEnabled) {
            hidePredictions();
        }


    }

    /**
     * Used by onKey for separator keys. Code 10 becomes an Enter key event, and the digits '0' to
     * '9' (48 to 57) become KEYCODE_0 to KEYCODE_9, since KEYCODE_0 is 7: for '5' (53) the key
     * code is 7 + 53 - 48 = 12, which is KEYCODE_5. Any other code is committed as one char.
     */
    private void commitKeyCode(int primaryCode) {

        if (primaryCode == 10) {
            sendKeyCode(KeyEvent.KEYCODE_ENTER);
        } else if (primaryCode >= 48 && primaryCode <= 57) {
            sendKeyCode(7 + primaryCode - 48);
        } else {
            getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    private void updateKeyboardForLanguage() {

        // If the field text cannot be read, the length stays 0 and an English field starts shifted
        // exactly as an empty field would.
        int inputLength = 0;
        try {
            inputLength =
                    getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString().length();
        } catch (Exception exception) {
        }

        // Numeric fields show numericKeyboard whatever the language; only the button label follows
        // it. The label names the other language, the one a press of the button switches to.
        if (!numericInput) {
            if (this.language == 0) {
                this.switchLanguageButton.setText(R.string.eng_ime);
                if (this.emailField) {
                    this.keyboardView.setKeyboard(this.arabicEmail);
                    this.hidePredictions();
                } else {
                    this.keyboardView.setKeyboard(this.arabicKeyboard);
                }
            } else {
                this.switchLanguageButton.setText(R.string.label_arabic);
                if (this.emailField) {
                    this.hidePredictions();
                    this.keyboardView.setKeyboard(this.engEmail);
                    this.keyboardView.setShifted(false);
                    this.shifted = false;
                } else if (inputLength <= 0) {
                    // An empty English field starts shifted so the first letter is a capital; with
                    // text already present, shift starts off.
                    this.keyboardView.setKeyboard(this.qwertyEng);
                    this.keyboardView.setShifted(true);
                    this.shifted = true;
                } else {
                    this.keyboardView.setKeyboard(this.qwertyEng);
                    this.keyboardView.setShifted(false);
                    this.shifted = false;
                }
            }
        } else if (this.language == 0) {
            this.switchLanguageButton.setText(R.string.eng_ime);
            this.keyboardView.setKeyboard(this.numericKeyboard);
        } else {
            this.switchLanguageButton.setText(R.string.label_arabic);
            this.keyboardView.setKeyboard(this.numericKeyboard);
        }
    }

    private void showPredictions() {
        try {

            if (predictionView != null && !predictionView.equals(null)) {
                predictionView.setVisibility(View.VISIBLE);
                topButtonsLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after the view is laid out, as it sizes the popup from measured heights: main layout
     * minus the ad and menu rows, e.g. 800 - (120 + 100) = 580 pixels, so the popup covers only
     * the key area.
     */
    private void setupSpeechPopup() {
        speechPopup.setSizeForSoftKeyboard();
        speechPopup.setBackgroundDrawable(null);
        speechPopup.setSize(this.mainLayout.getWidth(), this.mainLayout.getHeight() -
                (this.adView.getHeight() + this.menuLayout.getHeight()));
        speechPopup.showAtBottom();

        // Space (32), full stop (46) and comma are routed through handleCharacterKey, so they
        // commit or extend the composing word exactly as the same keys on the keyboard would.
        speechPopup.setOnSpaceClickListener(view -> {
            if (view != null) {
                handleCharacterKey(32);

            }
        });


        speechPopup.setOnDotClickListener(view -> {
            if (view != null) {
                handleCharacterKey(46);

            }

        });


        speechPopup.setOnCommaClickListener(view -> {
            if (view != null) {
                handleCharacterKey(',');

            }

        });


        // For English non-e-mail fields the shift is set from the field length before deleting, on
        // when empty and off otherwise; handleBackspace then recomputes it. Nothing is deleted
        // when the field is already empty, and if the field text cannot be read the delete is sent
        // anyway.
        speechPopup.setOnBackspaceClickListener(view -> {

            try {

                String text =
                        getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                int textLength = text.length();

                if (language == 1 && !emailField) {
                    try {

                        if (textLength > 0) {
                            keyboardView.setShifted(false);

                        } else {
                            keyboardView.setShifted(true);

                        }
                    } catch (NullPointerException e) {
                        keyboardView.setShifted(true);

                    } catch (Exception e) {
                        keyboardView.setShifted(true);
                    }

                }
                if (!text.equals("")) {
                    handleBackspace(-5);

                }

            } catch (Exception e) {
                handleBackspace(-5);
            }
        });

        speechPopup.setOnMicClickListener(view -> {
            startSpeechRecognition();
        });


        speechPopup.setOnPopupActionListener(new SpeechPopup.OnPopupActionListener() {
        });

        // SpeechPopup.closed is the static flag the toolbar buttons test to know whether the popup
        // is open; closing it also stops the recognizer and the bar animation.
        speechPopup.setOnSoftKeyboardOpenCloseListener(new SpeechPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardOpen(int i) {
                SpeechPopup.closed = false;
            }

            @Override
            public void onKeyboardClose() {
                speechRecognizer.stopListening();
                recognitionView.stop();
                SpeechPopup.closed = true;
            }

        });
    }

    /**
     * Character.toChars turns a code point above 0xFFFF into a surrogate pair, so the whole
     * character is committed.
     */
    private void commitCodePoint(int primaryCode) {
        getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);

    }

    /**
     * Hardware key path, used while predictions are on. The meta state is updated before the char
     * is read so Shift and Alt apply to it, then adjusted so one-shot modifiers expire. A zero
     * char, from a non-printing key, or a missing connection returns false and leaves the key to
     * the framework.
     */
    private boolean handleHardwareKey(int keyCode, KeyEvent event) {
        try {
            this.metaState = MetaKeyKeyListener.handleKeyDown(this.metaState, keyCode, event);
            int charCode = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(this.metaState));
            this.metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(this.metaState);
            InputConnection inputConnection = getCurrentInputConnection();
            if (charCode == 0 || inputConnection == null) {
                return false;
            }
            // The top bit marks a combining accent from the key character map; clearing it leaves
            // the accent character itself.
            if ((Integer.MIN_VALUE & charCode) != 0) {
                charCode &= Integer.MAX_VALUE;
            }
            if (this.composing.length() > 0 && !this.emailField) {
                showPredictions();

                // The last composing char is treated as the accent. When the pair combines, that
                // char is dropped and the combined char is typed in its place. A doubled char or a
                // space gives the accent itself back, which is no combination.
                int dead = KeyEvent.getDeadChar(this.composing.charAt(this.composing.length() - 1), charCode);
                if (dead != 0 && dead != this.composing.charAt(this.composing.length() - 1)) {
                    this.composing.setLength(this.composing.length() - 1);
                    charCode = dead;
                }
            } else {
                hidePredictions();

            }
            // Feeds the char into onKey so hardware and soft keys share one path from here on.
            onKey(charCode, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Commits candidate 0 of the current list; when the list is null or empty the raw composing
     * text is committed instead.
     */
    private void commitComposing(InputConnection inputConnection) {

        commitCandidate(inputConnection, 0);

    }

    /**
     * Builds the list as the suggestions followed by the composing word itself, so the typed word
     * is offered last; e.g. suggestions ["hello"] and composing "helo" give ["hello", "helo"].
     * Nothing happens in fullscreen mode, where the editor supplies completions.
     */
    private void updateCompletions() {
        try {

            if (!fullscreenInput) {
                if (this.composing.length() <= 0) {
                    hidePredictions();
                    showCompletionList(null, null, false, false);
                } else if (!this.emailField) {
                    showPredictions();
                    this.candidates = new ArrayList<>();
                    if (this.suggestions != null && this.suggestions.size() > 0) {
                        for (int i = 0; i < this.suggestions.size(); i++) {
                            this.candidates.add(this.suggestions.get(i));
                        }
                        showCompletionList(this.candidates, this.wordChoices, true, true);
                    }
                    this.candidates.add(this.composing.toString());
                    showCompletionList(this.candidates, this.wordChoices, true, true);
                } else {
                    hidePredictions();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing unless there is a composing word and the field is not e-mail. Example:
     * composing "wor", candidates ["word", "work"], index 1 with ADD_SPACE pending commits "work "
     * over the composing region; an index past the end of the list commits "wor" as typed.
     */
    private void commitCandidate(InputConnection inputConnection, int index) {
        CharSequence str;
        if (this.composing.length() <= 0 || this.emailField) {
            hidePredictions();
        } else {
            showPredictions();
            if (this.candidates != null && this.candidates.size() > index) {
                str = this.candidates.get(index);

                // The flag is compared with the same literal the pick methods assign, and it is
                // cleared only on this branch after the space is added.
                if (pendingAction == "ADD_SPACE") {
                    inputConnection.commitText(str + " ", 1);
                    pendingAction = "";
                } else {
                    inputConnection.commitText(str, 1);
                }

            } else {
                str = this.composing;
                inputConnection.commitText(str, 1);
            }
            // Clearing the buffer before updateCandidates makes that call hide the candidates
            // view.
            this.composing.setLength(0);
            updateCandidates();
        }
    }

    /**
     * Writes the buffer as composing text, then looks it up in the dictionary in lowercase, so
     * "Wor" and "wor" query alike; each result is passed through WordFormatter.matchCase with the
     * typed word before the row shows it.
     */
    private void updateComposingCompletions() {
        this.candidates = new ArrayList<>();
        getCurrentInputConnection().setComposingText(this.composing, 1);
        this.candidates = (List<String>) this.dictionary.complete(this.composing.toString().toLowerCase());
        for (int i = 0; i < this.candidates.size(); i++) {
            this.candidates.set(i, WordFormatter.matchCase(this.composing.toString(), this.candidates.get(i)));
        }
        showCompletionList(this.candidates, null, true, true);
    }

    /**
     * Unlike updateCompletions, this drives the framework candidates view through showCandidates
     * and leaves the inline prediction row untouched.
     */
    private void updateCandidates() {
        try {

            if (!fullscreenInput) {
                if (composing.length() > 0) {
                    this.setCandidatesViewShown(true);
                    this.candidates = new ArrayList<>();
                    if (this.suggestions != null && this.suggestions.size() > 0) {
                        for (int i = 0; i < this.suggestions.size(); i++) {
                            this.candidates.add(this.suggestions.get(i));
                        }
                        showCandidates(this.candidates, this.wordChoices, true, true);

                    } else {
                        this.candidates.add(this.composing.toString());

                        showCandidates(this.candidates, this.wordChoices, true, true);
                    }
                } else {
                    this.setCandidatesViewShown(false);
                    showCandidates(null, null, false, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached by codes -402 and -301. arabicSymbols2Alt is built from the same XML as
     * arabicSymbols2 but as its own instance, so handleArabicCapsToggle can tell by identity that
     * this page was opened here and return to the shifted arabic layout.
     */
    private void switchToSymbols() {
        if (this.keyboardView != null) {
            this.keyboardView.setKeyboard(this.arabicSymbols2Alt);
        }
    }

    /**
     * The arguments are printed to standard output; only list affects the view. Each call replaces
     * the adapter with a new SuggestionAdapter styled with the current theme's drawable and text
     * colour.
     */
    public void showCompletionList(List<String> list, String[][] wordChoices, boolean completions, boolean typedWordValid) {
        System.out.println("completions>> " + list);
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + completions);
        System.out.println("typedWordValid>> " + typedWordValid);
        if (list == null || list.size() <= 0) {
            try {
                hidePredictions();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (this.emailField) {
            hidePredictions();

        } else {
            showPredictions();
            if (suggestionAdapter != null) {
                suggestionAdapter.clearItems();
            }

            suggestionAdapter = new SuggestionAdapter(list, this, suggestionDrawable, suggestionTextColor);

            try {
                predictionView.setAdapter(suggestionAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Only prints its arguments and shows the candidates view when the list has entries, hiding it
     * otherwise.
     */
    public void showCandidates(List<String> list, String[][] wordChoices, boolean completions, boolean typedWordValid) {
        System.out.println("completions>> " + list);
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + completions);
        System.out.println("typedWordValid>> " + typedWordValid);
        setCandidatesViewShown(list != null && list.size() > 0);
    }

    /**
     * Same lookup and case matching as updateComposingCompletions, but the result goes to
     * showCandidates; used by handleEnter.
     */
    private void updateComposingText() {
        getCurrentInputConnection().setComposingText(this.composing, 1);
        this.candidates = (List<String>) this.dictionary.complete(this.composing.toString().toLowerCase());
        for (int i = 0; i < this.candidates.size(); i++) {
            this.candidates.set(i, WordFormatter.matchCase(this.composing.toString(), this.candidates.get(i)));
        }
        showCandidates(this.candidates, null, true, true);
    }

    /**
     * Called from a tapped suggestion row with its adapter position. In fullscreen mode the
     * editor's completion at that index is committed first. Then, whatever the composing length,
     * ADD_SPACE is set and commitCandidate runs, and that call does nothing when the buffer is
     * empty.
     */
    public void pickCompletionFromBar(int i) {

        if (this.fullscreenInput && this.completions != null && i >= 0 && i < this.completions.length) {
            CompletionInfo completionInfo = this.completions[i];
            System.out.println("ci ->->->> " + completionInfo);
            getCurrentInputConnection().commitCompletion(completionInfo);
            if (this.completionBar != null) {
                this.completionBar.clear();
            }
            updateShiftForInput(getCurrentInputEditorInfo());
        }
        if (this.composing.length() > 0) {
            System.out.println("index " + i);
            pendingAction = "ADD_SPACE";
            commitCandidate(getCurrentInputConnection(), i);
        } else if (this.composing.length() == 0) {
            System.out.println("index " + i);
            pendingAction = "ADD_SPACE";
            commitCandidate(getCurrentInputConnection(), i);
        }
    }

    /**
     * Like pickCompletionFromBar, but in fullscreen mode it returns right after committing the
     * editor's completion and rebuilding the row from candidates, so the composing buffer is not
     * committed as well.
     */
    public void pickSuggestion(int i) {

        if (this.fullscreenInput && this.completions != null && i >= 0 && i < this.completions.length) {
            CompletionInfo completionInfo = this.completions[i];
            System.out.println("ci ->->->> " + completionInfo);
            getCurrentInputConnection().commitCompletion(completionInfo);
            if (suggestionAdapter != null) {
                suggestionAdapter.clearItems();
            }
            suggestionAdapter = new SuggestionAdapter(candidates, this, suggestionDrawable, suggestionTextColor);
            predictionView.setAdapter(suggestionAdapter);
            updateShiftForInput(getCurrentInputEditorInfo());
            return;
        }
        if (this.composing.length() > 0) {
            System.out.println("index " + i);
            pendingAction = "ADD_SPACE";
            commitCandidate(getCurrentInputConnection(), i);
        } else if (this.composing.length() == 0) {
            System.out.println("index " + i);
            pendingAction = "ADD_SPACE";
            commitCandidate(getCurrentInputConnection(), i);
        }
    }

    /**
     * Reached from swipeRight, and only while fullscreenInput is set.
     */
    public void pickFirstSuggestion() {
        pickSuggestion(0);

    }

    /**
     * Acts only for English while qwertyEng is shown; other layouts keep their own shift.
     * capsEnabled is autoCapsPref, or else a non-zero inputType together with a non-zero caps mode
     * at the cursor.
     */
    private void updateShiftForInput(EditorInfo editorInfo) {
        if (this.language == 1 && editorInfo != null && this.keyboardView != null) {
            if (this.qwertyEng == this.keyboardView.getKeyboard()) {

                EditorInfo currentEditorInfo = getCurrentInputEditorInfo();
                this.capsEnabled = this.autoCapsPref ||
                        !(currentEditorInfo == null || currentEditorInfo.inputType == 0)
                                && getCurrentInputConnection().getCursorCapsMode(editorInfo.inputType) != 0;
                // Without caps, e-mail fields are left alone, a non-empty field unshifts, and an
                // empty field flips the current state, e.g. shifted false becomes true. If the
                // field text cannot be read, the same flip is applied.
                if (!this.capsEnabled) {
                    try {
                        if (this.emailField) {
                            return;
                        }
                        if (getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(),
                                0).text.toString().length() > 0) {
                            this.keyboardView.setShifted(false);
                            this.shifted = false;
                        } else if (this.shifted || this.emailField) {
                            this.keyboardView.setShifted(false);
                            this.shifted = false;
                        } else {
                            this.keyboardView.setShifted(true);
                            this.shifted = true;
                        }
                    } catch (NullPointerException e) {
                        if (this.shifted || this.emailField) {
                            this.keyboardView.setShifted(false);
                            this.shifted = false;
                        } else {
                            this.keyboardView.setShifted(true);
                            this.shifted = true;
                        }
                    } catch (Exception e) {
                        if (this.shifted || this.emailField) {
                            this.keyboardView.setShifted(false);
                            this.shifted = false;
                        } else {
                            this.keyboardView.setShifted(true);
                            this.shifted = true;
                        }
                    }
                } else if (!this.shifted && !this.emailField) {
                    // With caps on the view is shifted only if it was not already, so repeated
                    // calls do not toggle it back and forth.
                    this.keyboardView.setShifted(true);
                    this.shifted = this.capsEnabled;
                }
            }
        }

    }

    /**
     * Used for web edit text fields with sc set to false. It applies sc directly to the view,
     * except in e-mail fields, and leaves the shifted field unchanged.
     */
    private void updateShiftForInputWithCaps(EditorInfo editorInfo, Boolean sc) {
        if (editorInfo != null && this.keyboardView != null && this.qwertyEng == this.keyboardView.getKeyboard()) {
            EditorInfo currentEditorInfo = getCurrentInputEditorInfo();
            this.capsEnabled = this.autoCapsPref ||
                    !(currentEditorInfo == null || currentEditorInfo.inputType == 0)
                            && getCurrentInputConnection().getCursorCapsMode(editorInfo.inputType) != 0;
            if (editorInfo.inputType == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                this.capsEnabled = false;
            }
            if (!this.emailField) {
                this.keyboardView.setShifted(sc);
            }
        }

    }

    /**
     * The composing word is committed before hiding so it is not lost; closing then dismisses the
     * view's key preview and popups. Reached from KEYCODE_CANCEL and swipeDown.
     */
    private void closeKeyboard() {
        InputConnection ic = getCurrentInputConnection();
        commitComposing(ic);
        requestHideSelf(0);
        this.keyboardView.closing();
    }

    /**
     * Code -800; numeric fields stay on numericKeyboard.
     */
    private void switchToUrduSymbols(int primaryCode) {

        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (this.keyboardView != null) {
            if (this.numericInput) {
                this.keyboardView.setKeyboard(this.numericKeyboard);
            } else {
                this.keyboardView.setKeyboard(this.urduSymbols);
            }
        }
    }

    /**
     * Persists language 1 and clears shiftLayerActive, so onKey does not later force the arabic
     * base layout back. onStartInput calls this for e-mail fields, so opening one stores English
     * as the language.
     */
    public void switchToEnglishKeyboard(int primaryCode) {

        if (this.keyboardView != null) {
            if (!this.emailField) {
                this.keyboardView.setKeyboard(this.qwertyEng);
            } else {
                this.keyboardView.setKeyboard(this.engEmail);
            }
            saveInputLanguage(1);
            this.language = 1;
            this.shiftLayerActive = false;
        }
    }

    /**
     * onCreate reads INPUT_LANGUAGE back into language on the next start.
     */
    public void saveInputLanguage(int i) {
        PrefsHelper.getInstance(context).putInt("INPUT_LANGUAGE", i);
    }

    /**
     * The code is cast to char before the lookup, so only its low 16 bits are tested against the
     * separator string.
     */
    public boolean isWordSeparator(int i) {
        String separators = this.wordSeparators;
        return separators.contains(String.valueOf((char) i));
    }

    public boolean isSpecialSeparator(int i) {
        String ss = this.specialSeparators;
        return ss.contains(String.valueOf((char) i));
    }

    /**
     * Code -300.
     */
    private void handleEmojiKeyboard(int primaryCode) {
        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (this.keyboardView != null) {
            this.keyboardView.setKeyboard(this.emojiKeyboard);
        }
    }

    /**
     * Reached from key -12 and from onKey after a capital letter. Feedback is given only for -12,
     * because the letter path already gets its feedback from handleCharacterKey. Numeric fields
     * keep their layout.
     */
    private void handleShiftKey(int primaryCode) {
        if (!this.numericInput) {
            if (primaryCode == -12) {
                if (this.vibrateEnabled) {
                    vibrateKey();
                }
                if (this.soundEnabled) {
                    playKeySound((char) primaryCode);
                }
            }
            if (!this.emailField) {
                this.keyboardView.setKeyboard(this.qwertyEng);
                this.shiftLayerActive = false;

            } else {
                this.keyboardView.setKeyboard(this.engEmail);
                this.shiftLayerActive = false;
            }
        }
    }


    /**
     * A 70 ms buzz; VibrationEffect is used from API 26 on, the older long overload below it.
     */
    @SuppressLint("MissingPermission")
    public void vibrateKey() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(70);
        }
    }

    /**
     * Code -200; numeric fields stay on the keypad, others open the first English symbol page.
     */
    private void cycleNumericOrSymbols(int primaryCode) {
        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (this.keyboardView != null) {

            if (this.numericInput) {

                this.keyboardView.setKeyboard(this.numericKeyboard);
            } else {
                this.keyboardView.setKeyboard(this.symbolsEng);

            }
        }
    }

    /**
     * Called by onCreateInputView after the language button is found, so the button picks up the
     * theme's background and text colour here. The same switch sets the drawable and colour every
     * later SuggestionAdapter uses and passes the theme to EmojiTheme. The view returned is the
     * wordsbar child, holding a new CompletionBar.
     */
    @Override
    public View onCreateCandidatesView() {
        View completionLayout =
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.mylayout,
                        null);
        LinearLayout horizontal = completionLayout.findViewById(R.id.wordsbar);

        completionBar = new CompletionBar(this);
        completionBar.setService(this);
        if (this.composing.length() <= 0 || this.emailField) {
            hidePredictions();

        } else {
            showPredictions();

        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 0.5F;

        int keyboardThemeCopy = this.keyboardTheme;
        switch (keyboardThemeCopy) {
            case 0: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn1);
                suggestionTextColor = getResources().getColor(R.color.bg_color1);
                EmojiTheme.theme = keyboardTheme;
                break;
            }
            case 1: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn2);
                suggestionTextColor = getResources().getColor(R.color.black);
                EmojiTheme.theme = keyboardTheme;
                break;
            }
            case 2: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn3);
                suggestionTextColor = getResources().getColor(R.color.white);
                EmojiTheme.theme = keyboardTheme;
                break;
            }
            case 3: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn4);
                suggestionTextColor = getResources().getColor(R.color.white);
                EmojiTheme.theme = keyboardTheme;
                break;
            }
            case 4: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn5);
                suggestionTextColor = getResources().getColor(R.color.black);
                EmojiTheme.theme = keyboardTheme;
                break;
            }
            case 5: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn6);
                suggestionTextColor = getResources().getColor(R.color.white);
                EmojiTheme.theme = keyboardTheme;
                break;
            }
            case 6: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn7);
                suggestionTextColor = getResources().getColor(R.color.white);
                EmojiTheme.theme = keyboardTheme;
                break;
            }
            case 7: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn8);
                suggestionTextColor = getResources().getColor(R.color.White);
                EmojiTheme.theme = keyboardTheme;
                break;
            }
            case 8: {

                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn9);
                EmojiTheme.theme = keyboardTheme;
                suggestionTextColor = getResources().getColor(R.color.white);
                break;
            }
            case 9: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn_10);
                EmojiTheme.theme = keyboardTheme;
                suggestionTextColor = getResources().getColor(R.color.white);
                break;
            }
            case 10: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn11);
                EmojiTheme.theme = keyboardTheme;
                suggestionTextColor = getResources().getColor(R.color.golden);
                break;
            }
            case 11: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn_12);
                EmojiTheme.theme = keyboardTheme;
                suggestionTextColor = getResources().getColor(R.color.black);
                break;
            }
            case 12: {
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn_13);
                EmojiTheme.theme = keyboardTheme;
                suggestionTextColor = getResources().getColor(R.color.black);
                break;
            }
            case 13: {
                EmojiTheme.theme = keyboardTheme;
                suggestionDrawable = getResources().getDrawable(R.drawable.keyboard_btn_14);
                suggestionTextColor = getResources().getColor(R.color.black);
                break;
            }

            // Themes outside 0 to 13 stop here with an exception.
            default: {
                keyboardThemeCopy = this.keyboardTheme;
                throw new IllegalStateException("Unexpected value: " + keyboardThemeCopy);
            }
        }
        if (switchLanguageButton != null) {

            switchLanguageButton.setBackground(suggestionDrawable);
            switchLanguageButton.setTextColor(suggestionTextColor);
        }
        horizontal.setLayoutParams(lp);
        horizontal.addView(completionBar);
        return horizontal;

    }

    /**
     * Both flags are checked before every buzz and click in the key handlers.
     */
    private void loadVibrateSoundPrefs() {
        vibrateEnabled = PrefsHelper.getInstance(this.context).getBoolean("prefVibrate");
        soundEnabled = PrefsHelper.getInstance(this.context).getBoolean("prefSound");
    }

    private void loadKeyPreviewPref() {
        keyPreviewEnabled = PrefsHelper.getInstance(this.context).getBoolean("prefKeyPreview");
    }

    /**
     * A change to any key reloads all four toggles; the name of the changed key is not checked.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        loadVibrateSoundPrefs();
        loadKeyPreviewPref();
        loadAutoCompletePref();
        loadPredictionPref();
    }


    /**
     * Outside fullscreen the content top is moved to the visible top, so the app is resized to end
     * where the visible keyboard area begins.
     */
    @Override
    public void onComputeInsets(Insets insets) {
        if (!isFullscreenMode()) {
            insets.contentTopInsets = insets.visibleTopInsets;
        }
        super.onComputeInsets(insets);
    }


    /**
     * Popups are dismissed because their size was set for the old configuration; a
     * NullPointerException here means a popup was never created and is ignored. A pending word in
     * a non-e-mail field is then committed before the framework handles the change.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        try {
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
            }
            if (speechPopup.isShowing()) {
                speechPopup.dismiss();
            }
        } catch (NullPointerException npe) {


        } catch (Exception e) {
            e.printStackTrace();
        }


        InputConnection inputconnection = getCurrentInputConnection();

        if (this.composing.length() <= 0) {
            try {
                hidePredictions();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (!this.emailField) {
            showPredictions();

            if (inputconnection != null) {
                inputconnection.commitText(composing, 1);
            }
        } else {
            hidePredictions();

        }
        super.onConfigurationChanged(configuration);
    }


    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();
        Context t = this;

        // Registering here makes onSharedPreferenceChanged reload the toggles for every later
        // change.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        // The language saved by saveInputLanguage wins; 1 (English) applies on first run.
        language = prefs.getInt("INPUT_LANGUAGE", language);
        languageEnglish = prefs.getBoolean(getResources().getString(R.string.language_en), false);

        context = this.getApplicationContext();
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        recognitionAvailable = SpeechRecognizer.isRecognitionAvailable(this);
        SpeechRecognizer.createSpeechRecognizer(this);
        // RecognitionHandler receives the callbacks of this recognizer.
        this.speechRecognizer.setRecognitionListener(new RecognitionHandler());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        InputMethodManager imManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The separator strings must be loaded before onKey first runs.
        wordSeparators = t.getResources().getString(R.string.word_separators);
        specialSeparators = t.getResources().getString(R.string.special_separators);
        appContext = this;


        // The dictionary comes from the raw dict resource, passed as a stream to
        // DictionaryModel.getInstance.
        dictionary = DictionaryModel.getInstance(getResources().openRawResource(R.raw.dict));

        commonWords.add("the");
        commonWords.add("of");
        commonWords.add("and");
        commonWords.add("to");
        commonWords.add("in");
        commonWords.add("for");
        commonWords.add("is");
        commonWords.add("on");
        commonWords.add("that");
        commonWords.add("by");
        commonWords.add("with");
        commonWords.add("this");
        commonWords.add("i");
    }


    /**
     * Inflates the layout for the current theme, then finds the keyboard view, prediction row and
     * toolbar buttons and wires their listeners. lastKeyboardTheme is set first so
     * onStartInputView can later tell whether a rebuild is needed.
     */
    @Override
    @SuppressLint("InflateParams")
    public View onCreateInputView() {
        this.keyboardView = null;
        this.lastKeyboardTheme = this.keyboardTheme;
        // Each theme 0 to 13 has its own input layout and ad label colour; the rest of the method
        // needs keyboardView to have been set by one of these cases.
        switch (this.lastKeyboardTheme) {
            case 0: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.bg_color1));
                break;
            }
            case 1: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_1, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            }
            case 2: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_2, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            }
            case 3: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_3, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            }
            case 4: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_4, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            }
            case 5: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_5, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            }
            case 6: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_6, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            }
            case 7: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_7, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            }
            case 8: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_8, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.bg_color9));
                break;
            }
            case 9: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_9, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            }
            case 10: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_10, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            }
            case 11: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_11, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            }
            case 12: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_12, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            }
            case 13: {
                this.rootLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.input_13, null);
                this.mainLayout = (LinearLayout) rootLayout.findViewById(R.id.mainLayout);
                this.keyboardView = this.mainLayout.findViewById(R.id.urduSimple);
                this.adTextLabel = rootLayout.findViewById(R.id.tvAdLabel);
                this.adTextLabel.setTextColor(ContextCompat.getColor(this, R.color.bg_color14));
                break;
            }
        }

        this.keyboardView.setOnKeyboardActionListener(this);
        loadVibrateSoundPrefs();
        loadKeyPreviewPref();
        loadAutoCompletePref();
        loadPredictionPref();

        this.switchLanguageButton = this.mainLayout.findViewById(R.id.btn_switch_language);
        predictionView = mainLayout.findViewById(R.id.prediction);
        predictionView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        candidates = new ArrayList<>();
        topButtonsLayout = mainLayout.findViewById(R.id.buttons_top);
        // Needs keyboardView and switchLanguageButton found first, as it sets both.
        updateKeyboardForLanguage();

        // Runs after the button lookup so onCreateCandidatesView can style the button.
        setCandidatesView(onCreateCandidatesView());

        this.keyboardView.setPreviewEnabled(false);

        this.adView = (UnifiedNativeAdView) this.getLayoutInflater().inflate(R.layout.ad_unified_above_kb, null);

        // The popup is given the language name, which differs between language 0 and 1.
        if (language == 0) {
            this.speechPopup = new SpeechPopup(this.keyboardView, this, keyboardTheme, "Urdu");
        } else {
            this.speechPopup = new SpeechPopup(this.keyboardView, this, keyboardTheme, "English");
        }

        speechPopup.setSizeForSoftKeyboard();
        // Initial sizes only; setupSpeechPopup and showEmojiPopup size the popups again from the
        // laid-out view every time they open.
        speechPopup.setSize(-1, this.keyboardView.getKeyboard().getHeight());
        this.emojiPopup = new EmojiconPopup(this.keyboardView, this);
        emojiPopup.setSizeForSoftKeyboard();
        emojiPopup.setSize(-1, this.mainLayout.getHeight());

        this.settingsButton = mainLayout.findViewById(R.id.btn_settings);
        menuLayout = mainLayout.findViewById(R.id.menuee);


        // The settings, theme and emoji buttons each close an open speech popup before acting, so
        // it does not stay over another screen.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettingsDashboard();
                if (!SpeechPopup.closed) {
                    speechPopup.reset();
                    isListening = false;
                    speechPopup.dismiss();
                    SpeechPopup.closed = true;
                }
            }
        });

        micButton = mainLayout.findViewById(R.id.mic);
        micButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {

                // The mic button toggles: with the popup open it closes it; otherwise it asks for
                // RECORD_AUDIO through PermissonActivity, or starts listening when recognition is
                // available and not already running. FLAG_ACTIVITY_NEW_TASK is needed to start an
                // activity from a service.
                if (!SpeechPopup.closed) {
                    speechPopup.dismiss();
                    SpeechPopup.closed = true;
                } else {
                    Context context = KeyboardInputMethodService.this.context;
                    if (!PermissionChecker.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                        Intent intent = new Intent(KeyboardInputMethodService.this, PermissonActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The extra "call" with the value "service" is passed to the permission
                        // screen.
                        intent.putExtra("call", "service");
                        startActivity(intent);
                    } else if (!isListening) {

                        try {

                            if (recognitionAvailable) {
                                SpeechPopup.closed = false;
                                startSpeechRecognition();
                            } else {
                                Toast t = Toast.makeText(KeyboardInputMethodService.this.context, R.string.not_supported, Toast.LENGTH_SHORT);
                                // languageEnglish selects the alternate message string, here and
                                // for the other toasts.
                                if (languageEnglish) {
                                    t = Toast.makeText(KeyboardInputMethodService.this.context, R.string.not_supported_fa, Toast.LENGTH_SHORT);
                                }
                                t.show();

                            }

                        } catch (ActivityNotFoundException e) {

                            Toast t = Toast.makeText(KeyboardInputMethodService.this.getApplicationContext(), R.string.not_supported, Toast.LENGTH_SHORT);
                            if (languageEnglish) {
                                t = Toast.makeText(KeyboardInputMethodService.this.getApplicationContext(), R.string.not_supported_fa, Toast.LENGTH_SHORT);
                            }
                            t.show();
                        }
                    }
                }
            }
        });

        emojiButton = mainLayout.findViewById(R.id.btn_insert_emoticon);
        emojiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SpeechPopup.closed) {
                    speechPopup.reset();
                    isListening = false;
                    speechRecognizer.stopListening();
                    recognitionView.stop();
                    SpeechPopup.closed = true;
                }
                showEmojiPopup();
            }
        });

        themeButton = mainLayout.findViewById(R.id.btn_theme);
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SpeechPopup.closed) {
                    speechPopup.reset();
                    isListening = false;
                    speechPopup.dismiss();
                    SpeechPopup.closed = true;
                }
                Intent intent = new Intent(getApplicationContext(), SettingDashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Ignored in numeric and e-mail fields. With the speech popup open the first press only
        // closes it; otherwise it toggles between language 0 and 1 and relabels itself with the
        // other language.
        this.switchLanguageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!numericInput && !emailField) {
                    if (!SpeechPopup.closed) {
                        speechPopup.reset();
                        isListening = false;
                        speechPopup.dismiss();
                        SpeechPopup.closed = true;
                    } else if (language == 1) {
                        switchToArabicKeyboard(-14);
                        switchLanguageButton.setText(R.string.eng_ime);
                    } else {
                        if (vibrateEnabled) {
                            vibrateKey();
                        }
                        if (soundEnabled) {
                            playKeySound((char) -15);
                        }
                        switchToEnglishKeyboard(-15);
                        switchLanguageButton.setText(R.string.label_arabic);
                    }
                }
            }
        });

        return rootLayout;

    }

    /**
     * A null string is ignored; the composing buffer itself is not changed either way.
     */
    public void setComposingString(String composing) {
        if (composing != null) {
            String composingString = composing;
            getCurrentInputConnection().setComposingText(composingString, 1);
        }
    }

    /**
     * Feedback is skipped when the previous backspace came within 80 ms, e.g. auto-repeats 50 ms
     * apart give feedback only on the first press. lastKeyTime is updated only here.
     */
    public void handleBackspace(int i) {
        if (System.currentTimeMillis() - lastKeyTime > 80) {
            if (vibrateEnabled) {
                vibrateKey();
            }
            if (soundEnabled) {
                playKeySound((char) i);
            }
        }

        int length = this.composing.length();
        // With two or more composing chars the last one is dropped and suggestions refresh: "word"
        // becomes "wor".
        if (length > 1) {
            if (!emailField) {
                showPredictions();

            } else {
                hidePredictions();
            }
            this.composing.delete(length - 1, length);
            updateComposingCompletions();
        } else if (length > 0) {
            // With one char left the buffer is cleared and an empty commit replaces the composing
            // region, removing that char from the editor.
            this.composing.setLength(0);
            hidePredictions();
            getCurrentInputConnection().commitText("", 0);
            updateCompletions();
        } else {
            // With no composing word a DEL key event lets the editor delete on its own.
            sendKeyCode(KeyEvent.KEYCODE_DEL);
        }
        // The shift is recomputed because deleting can leave the field empty.
        if (!emailField) {
            this.updateShiftForInput(getCurrentInputEditorInfo());

        }
        lastKeyTime = System.currentTimeMillis();
    }

    /**
     * Every call plays the standard key click at volume 0.5, whatever argument is passed.
     */
    public void playKeySound(Object o) {
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK,
                0.5F);
    }

    /**
     * Main path for characters. The code is upper-cased when the visible view is shifted, e.g. 'a'
     * (97) becomes 'A' (65).
     */
    public void handleCharacterKey(int primaryCode) {
        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (isInputViewShown() && this.keyboardView.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
        }

        // Without predictions every char is committed at once and no composing word is kept.
        if (!predictionEnabled) {
            commitCodePoint(primaryCode);
        } else {
            try {

                if (!numericInput && !emailField) {
                    if (this.composing.length() <= 0 || this.emailField) {
                        hidePredictions();
                    } else {
                        showPredictions();

                    }

                    // Letters and digits extend the composing word and refresh the row. Any other
                    // char ends it: with auto-complete the first candidate is committed, so
                    // composing "hel" with candidates ["hello", "help"] and a comma gives
                    // "hello,"; without it "hel," is committed as typed.
                    if (isWordCharacter(primaryCode)) {
                        this.composing.append((char) primaryCode);
                        try {

                            this.updateComposingCompletions();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (autoCompleteEnabled) {
                            commitCandidate(getCurrentInputConnection(), 0);
                        } else {
                            getCurrentInputConnection().commitText(composing, 1);
                        }
                        commitCodePoint(primaryCode);
                    }
                } else {
                    // Numeric and e-mail fields commit chars directly.
                    commitCodePoint(primaryCode);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!emailField) {
            updateShiftForInput(getCurrentInputEditorInfo());
        }
    }


    /**
     * Code -100. The layout is read once before switching, so at most one case below acts. From
     * arabicKeyboard the shifted layout is marked one-shot; from arabicSymbols2Alt the shifted
     * layout is shown but not marked, so it stays until changed. The emoji layout stays as it is.
     */
    private void handleArabicCapsToggle(int primaryCode) {

        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (this.keyboardView != null) {
            SindhiKeyboard currentKeyboard = this.keyboardView.getKeyboard();
            if (currentKeyboard == this.arabicKeyboard) {
                this.keyboardView.setKeyboard(this.arabicShiftedKeyboard);
                this.shiftLayerActive = true;
            }

            if (currentKeyboard == this.arabicEmail) {
                this.keyboardView.setKeyboard(this.arabicEmailShifted);
                this.shiftLayerActive = true;
            } else if (currentKeyboard == emojiKeyboard) {
                this.keyboardView.setKeyboard(this.emojiKeyboard);
            } else if (currentKeyboard == this.arabicSymbols2Alt) {
                if (emailField) {
                    this.keyboardView.setKeyboard(this.arabicEmailShifted);
                } else {
                    this.keyboardView.setKeyboard(this.arabicShiftedKeyboard);
                }
                this.shiftLayerActive = false;
            }
        }
    }

    /**
     * Called by onKey after one char typed on a one-shot shifted arabic layout.
     */
    private void resetArabicKeyboard() {

        if (!emailField) {
            this.keyboardView.setKeyboard(this.arabicKeyboard);
        } else {
            this.keyboardView.setKeyboard(this.arabicEmail);
        }
        this.shiftLayerActive = false;
    }

    /**
     * Reached by code -14 and the language button; persists language 0. shiftLayerActive is left
     * as it is.
     */
    public void switchToArabicKeyboard(int primaryCode) {
        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (this.keyboardView != null) {
            if (!emailField) {
                this.keyboardView.setKeyboard(this.arabicKeyboard);
            } else {
                this.keyboardView.setKeyboard(this.arabicEmail);
            }
            saveInputLanguage(0);
            this.language = 0;

        }
    }

    /**
     * Shift (KEYCODE_SHIFT) acts by current layout. On qwertyEng a shifted view unshifts;
     * otherwise the capital layout qwertyEngC opens with capsEnabled false, so onKey leaves it
     * after one capital. Symbol pages flip between their two pages, or fall back to the keypad in
     * numeric fields; arabic and arabic e-mail layouts flip with their shifted forms. Other
     * layouts are left as they are.
     */
    private void handleEnglishShift(int primaryCode) {

        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (this.keyboardView != null) {
            SindhiKeyboard currentKeyboard = this.keyboardView.getKeyboard();
            if (currentKeyboard == this.qwertyEng) {

                if (this.shifted) {
                    this.keyboardView.setKeyboard(this.qwertyEng);
                    this.keyboardView.setShifted(false);
                    this.capsEnabled = false;
                    this.shifted = false;
                } else if (!emailField) {
                    this.keyboardView.setKeyboard(this.qwertyEngC);
                    this.capsEnabled = false;
                } else {
                    this.keyboardView.setKeyboard(this.engCEmail);
                    this.capsEnabled = false;
                }
            } else if (currentKeyboard == this.qwertyEngC) {
                this.keyboardView.setKeyboard(this.qwertyEng);
                this.capsEnabled = false;
            } else if (currentKeyboard == this.symbolsEng) {
                if (this.numericInput) {
                    this.keyboardView.setKeyboard(this.numericKeyboard);
                } else {
                    this.keyboardView.setKeyboard(this.symbolsEng2);
                }

            } else if (currentKeyboard == this.engEmail) {
                if (this.shifted) {
                    this.keyboardView.setKeyboard(this.engEmail);
                    this.keyboardView.setShifted(false);
                    this.capsEnabled = false;
                    this.shifted = false;
                } else {
                    this.keyboardView.setKeyboard(this.engCEmail);
                    this.capsEnabled = false;
                }
            } else if (currentKeyboard == this.engCEmail) {
                this.keyboardView.setKeyboard(this.engEmail);
                this.capsEnabled = false;
            } else if (currentKeyboard == extraSymbols) {
                if (!this.numericInput) {
                    this.keyboardView.setKeyboard(this.extraSymbolsNext);
                } else {
                    this.keyboardView.setKeyboard(this.numericKeyboard);
                }
            } else if (currentKeyboard == this.symbolsEng2) {
                if (!this.numericInput) {
                    this.keyboardView.setKeyboard(this.symbolsEng);
                } else {
                    this.keyboardView.setKeyboard(this.numericKeyboard);
                }

            } else if (currentKeyboard == this.arabicSymbols) {
                if (!this.numericInput) {
                    this.keyboardView.setKeyboard(this.arabicSymbols2);
                } else {
                    this.keyboardView.setKeyboard(this.numericKeyboard);
                }

            } else if (currentKeyboard == this.arabicSymbols2) {
                if (!this.numericInput) {
                    this.keyboardView.setKeyboard(this.arabicSymbols);
                } else {
                    this.keyboardView.setKeyboard(this.numericKeyboard);
                }

            } else if (currentKeyboard == this.arabicKeyboard) {
                this.keyboardView.setKeyboard(this.arabicShiftedKeyboard);
                this.shiftLayerActive = true;
            } else if (currentKeyboard == this.arabicShiftedKeyboard) {
                this.keyboardView.setKeyboard(this.arabicKeyboard);
                this.shiftLayerActive = false;
            } else if (currentKeyboard == this.arabicEmail) {
                this.keyboardView.setKeyboard(this.arabicEmailShifted);
            } else if (currentKeyboard != this.arabicEmailShifted) {

            } else {
                this.keyboardView.setKeyboard(this.arabicEmail);
            }
        }
    }

    /**
     * Enter, code 10. The options are masked with the action bits and the no-enter-action flag, so
     * a field with IME_FLAG_NO_ENTER_ACTION matches no action case and gets a newline:
     * IME_ACTION_SEARCH alone reaches the search case, but IME_ACTION_DONE together with that flag
     * reaches default.
     */
    private void handleEnter(int primaryCode) {
        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        InputConnection ic = getCurrentInputConnection();
        int options = this.getCurrentInputEditorInfo().imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        switch (options) {

            // As primaryCode is 10 here, isWordCharacter is false, so each action case commits the
            // composing word before performing the action.
            case EditorInfo.IME_ACTION_GO:
                if (predictionEnabled) {
                    if (!isWordCharacter(primaryCode)) {
                        getCurrentInputConnection().commitText(composing, 1);
                    } else {
                        this.composing.append((char) primaryCode);
                        updateComposingText();
                    }
                }
                ic.performEditorAction(EditorInfo.IME_ACTION_GO);
                break;
            case EditorInfo.IME_ACTION_NEXT:
                if (predictionEnabled) {
                    if (!isWordCharacter(primaryCode)) {
                        getCurrentInputConnection().commitText(composing, 1);
                    } else {
                        this.composing.append((char) primaryCode);
                        updateComposingText();
                    }
                }
                ic.performEditorAction(EditorInfo.IME_ACTION_NEXT);
                break;
            case EditorInfo.IME_ACTION_SEND:
                if (predictionEnabled) {
                    if (!isWordCharacter(primaryCode)) {
                        getCurrentInputConnection().commitText(composing, 1);
                    } else {
                        this.composing.append((char) primaryCode);
                        updateComposingText();
                    }
                }
                ic.performEditorAction(EditorInfo.IME_ACTION_SEND);
                break;
            // Done honours auto-complete: candidate 0 is committed instead of the raw word.
            case EditorInfo.IME_ACTION_DONE:
                if (predictionEnabled) {
                    try {
                        if (isWordCharacter(primaryCode)) {

                            this.composing.append((char) primaryCode);
                            this.updateComposingText();

                        } else if (autoCompleteEnabled) {
                            commitComposing(getCurrentInputConnection());
                        } else {
                            getCurrentInputConnection().commitText(composing, 1);
                        }
                        ic.performEditorAction(EditorInfo.IME_ACTION_DONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ic.performEditorAction(EditorInfo.IME_ACTION_DONE);
                }
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                if (predictionEnabled) {
                    if (!isWordCharacter(primaryCode)) {
                        getCurrentInputConnection().commitText(composing, 1);
                    } else {
                        this.composing.append((char) primaryCode);
                        updateComposingText();
                    }
                }
                ic.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
                break;
            // With no action the composing word is committed and a newline is typed into the
            // field.
            default:
                if (!predictionEnabled) {
                    getCurrentInputConnection().commitText(composing, 1);
                    commitCodePoint(primaryCode);
                } else {
                    try {
                        if (isWordCharacter(primaryCode)) {

                            this.composing.append((char) primaryCode);
                            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                            this.updateComposingText();

                        } else {

                            if (autoCompleteEnabled) {
                                getCurrentInputConnection().commitText(composing, 1);
                            } else {
                                getCurrentInputConnection().commitText(composing, 1);
                            }
                            commitCodePoint(primaryCode);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Code -101 returns from the shifted arabic layout to the base one; on any other layout it
     * only gives feedback.
     */
    private void handleArabicShift(int primaryCode) {
        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (this.keyboardView != null) {
            SindhiKeyboard currentKeyboard = this.keyboardView.getKeyboard();
            if (currentKeyboard == this.arabicShiftedKeyboard) {
                this.keyboardView.setKeyboard(this.arabicKeyboard);
                this.shiftLayerActive = false;
            }
        }
    }

    /**
     * KEYCODE_MODE_CHANGE. From any arabic or urdu symbol page it goes back to the arabic layout,
     * the e-mail variant in e-mail fields; from anything else it opens arabicSymbols unshifted, or
     * the keypad in numeric fields, so English layouts also land on arabicSymbols.
     */
    private void cycleSymbolKeyboard(int primaryCode) {

        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (this.keyboardView != null) {
            SindhiKeyboard currentKeyboard = this.keyboardView.getKeyboard();
            Keyboard nextKeyboard;
            if (currentKeyboard == this.arabicSymbols
                    || currentKeyboard == this.arabicSymbols2
                    || currentKeyboard == this.arabicSymbols2Alt
                    || currentKeyboard == this.urduSymbols) {
                if (!emailField) {
                    nextKeyboard = this.arabicKeyboard;
                } else {
                    nextKeyboard = this.arabicEmail;
                }
            } else if (this.numericInput) {
                nextKeyboard = this.numericKeyboard;
            } else {
                nextKeyboard = this.arabicSymbols;
            }
            if (nextKeyboard == this.arabicSymbols) {
                nextKeyboard.setShifted(false);
            }

            this.keyboardView.setKeyboard(nextKeyboard);
            if (this.shiftLayerActive) {
                this.shiftLayerActive = false;
            }
        }
    }

    /**
     * Code -11. capsEnabled is set true here, so typed capitals do not drop back to the lower
     * layout: this shift lasts until another key changes layout.
     */
    private void switchToEnglishShift(int primaryCode) {
        if (this.vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) primaryCode);
        }
        if (!this.emailField) {
            this.keyboardView.setKeyboard(this.qwertyEngShift);

        } else {
            this.keyboardView.setKeyboard(this.engShiftEmail);

        }
        this.capsEnabled = true;
    }

    /**
     * Types ".co.us" for key code -52 via onText.
     */
    private void typeDotCoUs(int primaryCode) {

        onText(".co.us");
    }

    /**
     * Types ".com" for key code -46 via onText.
     */
    private void typeDotCom(int primaryCode) {

        onText(".com");
    }

    /**
     * Types ".gov" for key code -47 via onText.
     */
    private void typeDotGov(int primaryCode) {

        onText(".gov");
    }

    /**
     * Types ".go.us" for key code -48 via onText.
     */
    private void typeDotGoUs(int primaryCode) {

        onText(".go.us");
    }

    /**
     * Opens settings as a new task, which a service needs to start an activity, with the mainAct
     * extra set to false. Reached from key -16 and the settings button.
     */
    public void openSettingsDashboard() {
        Intent intent = new Intent(KeyboardInputMethodService.this, SettingDashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(getResources().getString(R.string.mainAct), false);
        startActivity(intent);

    }

    /**
     * Releases the recognizer created in onCreate before the service goes away.
     */
    @Override
    public void onDestroy() {
        if (this.speechRecognizer != null) {
            this.speechRecognizer.destroy();
        }
        super.onDestroy();
    }

    /**
     * Used only in fullscreen mode. The array is kept so picks can index into it; null entries are
     * left out of the displayed list, and a null array hides the candidates view.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] pCompletions) {
        if (this.fullscreenInput) {
            this.completions = pCompletions;
            if (pCompletions == null) {
                showCandidates(null, null, false, false);
                return;
            }
            ArrayList<String> list = new ArrayList<>();
            for (CompletionInfo ci : pCompletions) {
                if (ci != null) {
                    list.add(ci.getText().toString());
                }
            }
            showCandidates(list, null, true, true);

        }
    }

    /**
     * When the field loses focus the composing buffer is cleared and the candidates view hidden;
     * closing dismisses any open key preview.
     */
    @Override
    public void onFinishInput() {
        super.onFinishInput();
        this.composing.setLength(0);
        this.updateCandidates();
        if (this.composing.length() > 0) {
            this.setCandidatesViewShown(true);
            this.numericInput = false;

        } else {
            this.setCandidatesViewShown(false);
            this.numericInput = true;
        }
        defaultKeyboard = arabicKeyboard;
        if (this.keyboardView != null) {
            this.keyboardView.closing();
        }
    }

    /**
     * Builds every layout on the first call, and again only when the maximum width has changed, so
     * the layouts match the current width.
     */
    @Override
    public void onInitializeInterface() {
        if (this.arabicKeyboard != null) {
            int displayWidth = this.getMaxWidth();
            if (displayWidth == lastMaxWidth) {
                return;
            }
            lastMaxWidth = displayWidth;
        }
        this.arabicKeyboard = new SindhiKeyboard(this, R.xml.qwerty_arb);
        this.arabicEmail = new SindhiKeyboard(this, R.xml.arabic_email);
        this.arabicShiftedKeyboard = new SindhiKeyboard(this, R.xml.qwerty_arb_c);
        this.arabicEmailShifted = new SindhiKeyboard(this, R.xml.arabic_email2);
        this.arabicSymbols = new SindhiKeyboard(this, R.xml.symbols_arabic);
        this.arabicSymbols2 = new SindhiKeyboard(this, R.xml.symbols_arabic2);
        this.urduSymbols = new SindhiKeyboard(this, R.xml.urdu_symbols);
        this.symbolsEng = new SindhiKeyboard(this, R.xml.symbols_eng);
        this.symbolsEng2 = new SindhiKeyboard(this, R.xml.symbols_eng2);
        this.numericKeyboard = new SindhiKeyboard(this, R.xml.keypad_num);
        this.qwertyEng = new SindhiKeyboard(this, R.xml.qwerty_eng);
        this.engEmail = new SindhiKeyboard(this, R.xml.eng_email);
        this.qwertyEngC = new SindhiKeyboard(this, R.xml.qwerty_eng_c);
        this.engCEmail = new SindhiKeyboard(this, R.xml.eng_c_email);
        this.qwertyEngShift = new SindhiKeyboard(this, R.xml.qwerty_eng_shift);
        this.engShiftEmail = new SindhiKeyboard(this, R.xml.eng_shift_email);
        this.emojiKeyboard = new SindhiKeyboard(this, R.xml.qwerty_emoji);
        // A second instance from the same XML as arabicSymbols2, so the two pages can be told
        // apart by identity.
        arabicSymbols2Alt = new SindhiKeyboard(this, R.xml.symbols_arabic2);
    }

    /**
     * Central dispatch for the keyboard view and for hardware chars from handleHardwareKey.
     * Separators, Enter and Delete are checked first, then the negative function codes; any other
     * code is treated as a character.
     */
    @Override
    public void onKey(int primaryCode, int[] iArr) {

        // Special separators go through handleCharacterKey, which applies the auto-complete
        // setting; other separators commit candidate 0 and then the key through commitKeyCode.
        // With composing "hel" and candidates ["hello"], such a separator commits "hello" followed
        // by itself.
        if (isWordSeparator(primaryCode)) {
            if (isSpecialSeparator(primaryCode)) {
                this.handleCharacterKey(primaryCode);
                this.keyboardView.getKeyboard();

            } else {
                if (this.vibrateEnabled) {
                    vibrateKey();
                }
                if (this.soundEnabled) {
                    playKeySound((char) primaryCode);
                }
                InputConnection ic = getCurrentInputConnection();
                commitComposing(ic);
                commitKeyCode(primaryCode);

                updateShiftForInput(getCurrentInputEditorInfo());
            }
        } else if (primaryCode == 10) {
            // Enter takes the editor-action path in handleEnter rather than the separator path.
            this.handleEnter(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Delete (-5): in English non-e-mail fields the shift follows whether the field had
            // text, then handleBackspace runs only if it had. If the field text cannot be read,
            // the backspace runs anyway.
            try {
                String text =
                        getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                int textLength = text.length();


                if (language == 1 && !emailField) {
                    try {
                        if (textLength > 0) {
                            keyboardView.setShifted(false);

                        } else {
                            keyboardView.setShifted(true);

                        }
                    } catch (Exception e) {
                        keyboardView.setShifted(true);
                    }

                }
                if (!text.equals("")) {
                    this.handleBackspace(primaryCode);
                } else if (emailField) {
                    this.keyboardView.setShifted(false);
                }
            } catch (Exception e) {
                this.handleBackspace(primaryCode);
            }
        } else if (primaryCode == -46) {
            // Codes -46 to -54 type domain suffixes, each through onText.
            typeDotCom(primaryCode);
        } else if (primaryCode == -47) {
            typeDotGov(primaryCode);
        } else if (primaryCode == -48) {
            typeDotGoUs(primaryCode);
        } else if (primaryCode == -49) {
            typeDotEdu(primaryCode);
        } else if (primaryCode == -50) {
            typeDotOrUs(primaryCode);
        } else if (primaryCode == -51) {
            typeDotOrg(primaryCode);
        } else if (primaryCode == -52) {
            typeDotCoUs(primaryCode);
        } else if (primaryCode == -53) {
            typeDotNet(primaryCode);
        } else if (primaryCode == -54) {
            typeDotUs(primaryCode);
        } else if (primaryCode == -101) {
            handleArabicShift(primaryCode);

        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleEnglishShift(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            closeKeyboard();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            cycleSymbolKeyboard(primaryCode);
        } else if (primaryCode == -11) {
            switchToEnglishShift(primaryCode);
        } else if (primaryCode == -12) {
            handleShiftKey(primaryCode);
        } else if (primaryCode == -15) {
            if (this.vibrateEnabled) {
                vibrateKey();
            }
            if (this.soundEnabled) {
                playKeySound((char) primaryCode);
            }
            switchToEnglishKeyboard(-15);

        } else if (primaryCode == -14) {

            switchToArabicKeyboard(primaryCode);
        } else if (primaryCode == -100) {
            handleArabicCapsToggle(primaryCode);
        } else if (primaryCode == -200) {
            cycleNumericOrSymbols(primaryCode);
        } else if (primaryCode == -800) {
            switchToUrduSymbols(primaryCode);
        } else if (primaryCode == -300) {
            handleEmojiKeyboard(primaryCode);
        } else if (primaryCode == -402 || primaryCode == -301) {
            switchToSymbols();
        } else if (primaryCode == -16) {
            openSettingsDashboard();
        } else if (primaryCode == -999) {
            showEmojiPopup();
        } else if (primaryCode == -17) {
            // Code -17 opens the same settings activity as -16, but without the mainAct extra.
            Intent intent = new Intent(getApplicationContext(), SettingDashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {

            // An uppercase ASCII letter while caps is off returns to the lower English layout,
            // which makes the caps layout one-shot. The arabic layouts stay, as one typed from a
            // hardware keyboard does not change the language. The feedback for this key comes
            // from handleCharacterKey.
            if (primaryCode >= 65 && primaryCode <= 90 && !this.capsEnabled && language == 1) {
                handleShiftKey(primaryCode);
            }
            // The base arabic layout returns before the char is handled, after one char on the
            // one-shot shifted layout.
            if (shiftLayerActive) {
                resetArabicKeyboard();
            }
            handleCharacterKey(primaryCode);

        }
    }

    /**
     * Function keys, Enter (10) and space (32) never show a key preview; other keys show one only
     * when the preference is on. onRelease turns it off again after each key.
     */
    @Override
    public void onPress(int primaryCode) {
        if (primaryCode == Keyboard.KEYCODE_SHIFT ||
                primaryCode == Keyboard.KEYCODE_MODE_CHANGE ||
                primaryCode == -11 ||
                primaryCode == -12 ||
                primaryCode == -14 ||
                primaryCode == -17 ||
                primaryCode == -15 ||
                primaryCode == 10 ||
                primaryCode == 32 ||
                primaryCode == -100 ||
                primaryCode == -200 ||
                primaryCode == -16) {
            this.keyboardView.setPreviewEnabled(false);

        } else {
            try {

                if (keyPreviewEnabled) {
                    this.keyboardView.setPreviewEnabled(true);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        this.keyboardView.setPreviewEnabled(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        boolean isBackKey = keyCode == KeyEvent.KEYCODE_BACK;
        if (isBackKey) {
            // Back first lets the keyboard view close its own popup; only the first press, not a
            // repeat, does this.
            if (event.getRepeatCount() == 0 && this.keyboardView != null && this.keyboardView.handleBack()) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete with a composing word goes to the soft delete path so the buffer shrinks with
            // the editor; otherwise the framework deletes.
            if (this.composing.length() <= 0 || this.emailField) {

                hidePredictions();

            } else {

                showPredictions();

                onKey(Keyboard.KEYCODE_DELETE, null);
                return true;
            }
        } else {
            // Alt+Space types the word "android"
            if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                InputConnection ic = getCurrentInputConnection();
                if (ic != null) {
                    ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                    sendKeyCode(KeyEvent.KEYCODE_A);
                    sendKeyCode(KeyEvent.KEYCODE_N);
                    sendKeyCode(KeyEvent.KEYCODE_D);
                    sendKeyCode(KeyEvent.KEYCODE_R);
                    sendKeyCode(KeyEvent.KEYCODE_O);
                    sendKeyCode(KeyEvent.KEYCODE_I);
                    sendKeyCode(KeyEvent.KEYCODE_D);
                    return true;
                }
            }
            // Other keys go through handleHardwareKey only while predictions are on; if it
            // declines the key, the framework handles it.
            if (!this.predictionEnabled || !handleHardwareKey(keyCode, event)) {
                handled = false;
            }
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps metaState in step with handleHardwareKey, which only runs while predictions are on.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.predictionEnabled) {
            this.metaState = MetaKeyKeyListener.handleKeyUp(this.metaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Long presses take the same path as onKeyDown, key for key.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        boolean handled = true;
        boolean isBackKey = keyCode == KeyEvent.KEYCODE_BACK;
        if (isBackKey) {
            if (event.getRepeatCount() == 0 && this.keyboardView != null && this.keyboardView.handleBack()) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {

            if (this.composing.length() <= 0 || this.emailField) {

                hidePredictions();

            } else {

                showPredictions();

                onKey(Keyboard.KEYCODE_DELETE, null);
                return true;
            }
        } else {
            // Alt+Space types the word "android"
            if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                InputConnection ic = getCurrentInputConnection();
                if (ic != null) {
                    ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                    sendKeyCode(KeyEvent.KEYCODE_A);
                    sendKeyCode(KeyEvent.KEYCODE_N);
                    sendKeyCode(KeyEvent.KEYCODE_D);
                    sendKeyCode(KeyEvent.KEYCODE_R);
                    sendKeyCode(KeyEvent.KEYCODE_O);
                    sendKeyCode(KeyEvent.KEYCODE_I);
                    sendKeyCode(KeyEvent.KEYCODE_D);
                    return true;
                }
            }
            if (!this.predictionEnabled || !handleHardwareKey(keyCode, event)) {
                handled = false;
            }
            if (handled) {
                return true;
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        editorInfo = attribute;
        // A new field starts with an empty buffer and a hidden candidates view.
        this.composing.setLength(0);
        updateCandidates();
        // metaState survives a restart of the same field, so a pressed Shift still applies.
        if (!restarting) {
            this.metaState = 0;
        }
        // Reset for every field; only text fields reload the stored preference below.
        predictionEnabled = true;
        fullscreenInput = false;
        completions = null;
        // input class (inputType & TYPE_MASK_CLASS)
        int inputClass = editorInfo.inputType & InputType.TYPE_MASK_CLASS;
        if (inputClass == InputType.TYPE_CLASS_TEXT) {
            // text field
            numericInput = false;
            hidePredictions();
            // defaultKeyboard is chosen per field type; the layout actually shown is set later by
            // updateKeyboardForLanguage in onStartInputView.
            defaultKeyboard = language == 0 ? arabicKeyboard : qwertyEng;
            loadPredictionPref();
            // Bits 4 to 11 hold the text variation (TYPE_MASK_VARIATION). 32 (0x20) is an e-mail
            // address field, 208 (0xd0) a web e-mail address field and 160 (0xa0) a web edit text
            // field. For inputType 0x21 the variation is 0x20.
            variation = editorInfo.inputType & InputType.TYPE_MASK_VARIATION;
            if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS) {
                // e-mail address field
                switchToEnglishKeyboard(-15);
                // Set after the switch, so the layout chosen there follows the previous field's
                // flag; onStartInputView then shows engEmail through updateKeyboardForLanguage.
                this.emailField = true;
                defaultKeyboard = engEmail;
            } else {
                this.emailField = false;
            }
            // Fullscreen completions are used only for auto-complete fields shown in fullscreen
            // mode.
            if ((editorInfo.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                fullscreenInput = isFullscreenMode();
            }
            // Web edit text fields start with shift off; other text fields get the caps-mode
            // logic.
            if (variation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                updateShiftForInputWithCaps(editorInfo, false);
            } else {
                updateShiftForInput(editorInfo);
            }
        } else if (inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE || inputClass == InputType.TYPE_CLASS_DATETIME) {
            // number, phone and date/time fields
            numericInput = true;
            defaultKeyboard = numericKeyboard;
        } else if (inputClass == 33 || inputClass == 209) {
            defaultKeyboard = language == 0 ? arabicEmail : engEmail;
            this.emailField = true;
        } else {
            // Fields of other classes keep emailField from the previous field.
            numericInput = false;
            hidePredictions();
            if (language == 0) {
                defaultKeyboard = this.emailField ? arabicEmail : arabicKeyboard;
            } else {
                defaultKeyboard = this.emailField ? engEmail : qwertyEng;
            }
            try {
                updateShiftForInput(editorInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The options reach the view only when defaultKeyboard is the instance
        // updateKeyboardForLanguage later shows, as with qwertyEng for an English text field.
        defaultKeyboard.setImeOptions(getResources(), editorInfo.imeOptions);
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        editorInfo = attribute;
        // Popups opened for the previous field are closed.
        if (emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        }
        if (speechPopup.isShowing()) {
            speechPopup.dismiss();
        }

        // Uses the flags set by onStartInput to choose the layout.
        updateKeyboardForLanguage();

        this.keyboardTheme = PrefsHelper.getInstance(this.context).getInt(AppConstantsKt.getSelectedThemeKey());

        // A changed theme, or the first start, rebuilds the whole view, and onCreateInputView
        // picks the layout again.
        if (this.lastKeyboardTheme != this.keyboardTheme || this.lastKeyboardTheme == -1) {
            setInputView(onCreateInputView());
        }

        // closing dismisses previews left over from the previous field.
        this.keyboardView.closing();
    }

    /**
     * Used for the suffix keys. A missing connection returns after the feedback without typing
     * anything.
     */
    @Override
    public void onText(CharSequence text) {

        if (vibrateEnabled) {
            vibrateKey();
        }
        if (this.soundEnabled) {
            playKeySound((char) 1);
        }
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // The batch makes the composing commit and the new text reach the editor as one change.
        ic.beginBatchEdit();
        commitComposing(ic);
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftForInput(getCurrentInputEditorInfo());
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);

        try {
            if (predictionEnabled || autoCompleteEnabled) {
                // A cursor move away from the end of the composing region drops the word: with
                // composing "wor" at 10 to 13, typing leaves the selection at 13 and keeps it,
                // while a tap at 5 gives newSelStart 5, which differs from 13, so the buffer is
                // cleared and finishComposingText keeps "wor" as plain text.
                if (this.composing.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
                    if (!this.emailField) {
                        showPredictions();
                        this.composing.setLength(0);
                        this.updateCompletions();
                        InputConnection ic = getCurrentInputConnection();
                        if (ic != null) {
                            ic.finishComposingText();
                        }
                    } else {
                        hidePredictions();
                    }
                } else if (this.composing.length() == 0) {
                    hidePredictions();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swipe down hides the keyboard after committing the composing word.
     */
    @Override
    public void swipeDown() {
        closeKeyboard();
    }

    @Override
    public void swipeUp() {
    }

    /**
     * Swipe left deletes one char, as the backspace key does.
     */
    @Override
    public void swipeLeft() {
        handleBackspace(-5);
    }

    /**
     * Swipe right picks the first editor completion, and only in fullscreen mode.
     */
    @Override
    public void swipeRight() {
        if (this.fullscreenInput) {
            pickFirstSuggestion();
        }
    }

    /**
     * Expects at least one recognition result; the first one is used.
     */
    public void handleSpeechResults(Bundle bundle) {
        ArrayList<String> texts = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        InputConnection ic = getCurrentInputConnection();

        // The composing text goes first and a space follows, e.g. composing "" and result "good
        // morning" give "good morning "; the composing buffer itself is not cleared.
        String text = composing + texts.get(0) + " ";
        ic.commitText(text, 1);
        isListening = false;

    }

    /**
     * The popup is sized from the laid-out main layout, and its listeners are set again, on every
     * open.
     */
    public void showEmojiPopup() {

        emojiPopup.setSizeForSoftKeyboard();
        emojiPopup.setBackgroundDrawable(null);
        emojiPopup.setSize(this.mainLayout.getWidth(), this.mainLayout.getHeight());
        emojiPopup.showAtBottom();

        // The composing buffer text is committed ahead of the emoji.
        emojiPopup.setOnEmojiconClickedListener(emoji -> {
            if (emoji != null) {
                if (vibrateEnabled) {
                    vibrateKey();
                }
                if (soundEnabled) {
                    playKeySound((char) 1);
                }
                InputConnection ic = getCurrentInputConnection();
                String text = composing + emoji.getEmoji();
                ic.commitText(text, 1);
            }
        });

        // Backspace follows the same rules as the speech popup's: shift from the field length for
        // English non-e-mail fields, no delete in an empty field, and a delete anyway if the field
        // text cannot be read.
        emojiPopup.setOnBackspaceClickListener(new EmojiconPopup.OnBackspaceClickListener() {
            @Override
            public void onBackspaceClick(View v) {

                try {
                    String text =
                            getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                    int textLength = text.length();

                    if (language == 1 && !emailField) {
                        try {
                            if (textLength > 0) {
                                keyboardView.setShifted(false);

                            } else {
                                keyboardView.setShifted(true);

                            }
                        } catch (NullPointerException e) {
                            keyboardView.setShifted(true);

                        } catch (Exception e) {
                            keyboardView.setShifted(true);
                        }

                    }
                    if (!text.equals("")) {
                        handleBackspace(-5);

                    }

                } catch (Exception e) {
                    handleBackspace(-5);
                }
            }
        });


        emojiPopup.setOnSoftKeyboardOpenCloseListener(new EmojiconPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardOpen(int i) {

            }

            @Override
            public void onKeyboardClose() {

            }

        });
    }

    /**
     * Binds the popup's progress view to the recognizer, builds the recognition intent and opens
     * the popup before listening starts.
     */
    public void startSpeechRecognition() {
        recognitionView = speechPopup.progressView;
        recognitionView.setSpeechRecognizer(this.speechRecognizer);
        // On results the text is committed and the popup shows its ready message again; on error
        // the mic is disabled with an error message.
        recognitionView.setRecognitionListener(new RecognitionListenerAdapter() {
            public void onResults(Bundle results) {

                handleSpeechResults(results);
                recognitionView.setRecognitionListener(null);
                if (language == 0) {
                    speechPopup.setStatus(false, getResources().getString(R.string.press_listn_fa));
                } else {
                    speechPopup.setStatus(false, getResources().getString(R.string.press_listn));
                }
                speechPopup.setMicEnabled(true);
            }

            public void onError(int error) {
                speechPopup.setMicEnabled(false);
                if (language == 0) {
                    speechPopup.setStatus(true, getResources().getString(R.string.error_recogniz_fa));
                } else {
                    speechPopup.setStatus(true, getResources().getString(R.string.error_recogniz));
                }
            }

            public void onReadyForSpeech(Bundle bundle) {
                speechPopup.showListening();
                if (language == 0) {
                    speechPopup.setStatus(false, getResources().getString(R.string.listn_fa));
                } else {
                    speechPopup.setStatus(false, getResources().getString(R.string.listn));
                }
                isListening = false;
            }
        });
        // Five colours and five maximum bar heights, one pair per bar of the progress view.
        int[] it = new int[]{ContextCompat.getColor(this, R.color.bg_color2),
                ContextCompat.getColor(this, R.color.bg_color4),
                ContextCompat.getColor(this, R.color.bg_color5),
                ContextCompat.getColor(this, R.color.bg_color8),
                ContextCompat.getColor(this, R.color.bg_color10)};
        this.recognitionView.setColors(it);
        this.recognitionView.setBarMaxHeightsInDp(new int[]{20, 24, 18, 23, 16});
        this.recognitionView.setCircleRadiusInDp(4);
        this.recognitionView.setSpacingInDp(5);
        this.recognitionView.setIdleStateAmplitudeInDp(4);
        this.recognitionView.setRotationRadiusInDp(10);
        // Free-form speech with up to three results.
        recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getApplicationContext().getPackageName());
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);

        // Language 0 requests the sd-PK locale and needs a network connection; without one a toast
        // is shown and the method returns before the popup opens, with closed set so the mic
        // button starts over.
        if (language == 0) {
            if (isNetworkAvailable()) {
                recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "sd-PK");
                this.speechPopup.setMessage(getResources().getString(R.string.farsi_message));
            } else {
                Toast t = Toast.makeText(context, R.string.net_required, Toast.LENGTH_SHORT);
                if (languageEnglish) {
                    t = Toast.makeText(context, R.string.net_required_fa, Toast.LENGTH_SHORT);

                }
                t.show();
                SpeechPopup.closed = true;
                return;
            }
        } else {
            recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
            this.speechPopup.setMessage(getResources().getString(R.string.Eng_message));
        }

        // The popup is shown before listening starts; stop followed by play restarts the bar
        // animation.
        setupSpeechPopup();
        speechRecognizer.startListening(recognizerIntent);
        recognitionView.stop();
        recognitionView.play();
    }

    /**
     * Adapter for the inline prediction row. It keeps the caller's list by reference, so
     * clearItems empties that same list. textColor is applied to every row.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter {
        private List<String> items;
        private int textColor;

        SuggestionAdapter(List<String> items, Context cont, Drawable back, int textColor) {
            this.items = items;
            this.textColor = textColor;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof KeyboardInputMethodService.SuggestionAdapter.SuggestionViewHolder) {
                SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;
                viewHolder.wordText.setTextColor(textColor);
                viewHolder.wordText.setText(items.get(position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SuggestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country,
                    parent, false));
        }

        /**
         * Empties the backing list and redraws, so the row shows nothing until a new adapter is
         * set.
         */
        public void clearItems() {
            this.items.clear();
            notifyDataSetChanged();
        }

        /**
         * A tap on a row reports its adapter position to pickCompletionFromBar, which commits the
         * candidate at that index.
         */
        class SuggestionViewHolder extends RecyclerView.ViewHolder {
            TextView wordText;

            SuggestionViewHolder(View itemView) {
                super(itemView);
                wordText = itemView.findViewById(R.id.words);
                wordText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardInputMethodService keyboardInputMethodService = outerAdapter().outerService();
                        keyboardInputMethodService.suggestionSelected = true;
                        keyboardInputMethodService.pickCompletionFromBar(getAdapterPosition());
                    }
                });
            }
            private SuggestionAdapter outerAdapter() {
                return SuggestionAdapter.this;
            }
        }

        private KeyboardInputMethodService outerService() {
            return KeyboardInputMethodService.this;

        }
    }

    /**
     * Listener set on the recognizer in onCreate. It tracks isListening across the start and end
     * of speech, closes the popup on error and commits the top match on results.
     */
    protected class RecognitionHandler implements RecognitionListener {
        public void onReadyForSpeech(Bundle params) {
            Log.d("Recognition", "onReadyForSpeech");

        }

        /**
         * Shows the listening status in the language of the current layout.
         */
        public void onBeginningOfSpeech() {
            if (language == 0) {
                speechPopup.setStatus(false, getResources().getString(R.string.listn_fa));
            } else {
                speechPopup.setStatus(false, getResources().getString(R.string.listn));
            }
            isListening = true;
        }

        public void onRmsChanged(float rmsdB) {
        }

        public void onBufferReceived(byte[] buffer) {
        }

        public void onEndOfSpeech() {
            isListening = false;
        }

        /**
         * Stops the animation and closes the popup, so a failed recognition leaves no popup open.
         */
        public void onError(int error) {
            recognitionView.stop();
            speechPopup.dismiss();
        }

        /**
         * Commits the first match with a trailing space; unlike handleSpeechResults, the composing
         * buffer is not put in front of it.
         */
        public void onResults(Bundle results) {
            ArrayList<String> matches = results
                    .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

            InputConnection ic = getCurrentInputConnection();

            String text = matches.get(0) + " ";
            ic.commitText(text, 1);
            isListening = false;


        }

        public void onPartialResults(Bundle partialResults) {
        }

        public void onEvent(int eventType, Bundle params) {
        }
    }


}
