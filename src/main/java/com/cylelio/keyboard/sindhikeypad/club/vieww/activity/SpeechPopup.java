package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.cylelio.keyboard.sindhikeypad.R;

/**
 * The voice typing panel, a popup over the bottom of the keyboard view: a message, a status line,
 * the recognition animation, the mic button and a row of comma, space, dot and delete buttons.
 * It is coloured after the keyboard theme index (0 to 13).
 */
public class SpeechPopup extends PopupWindow {

    /**
     * True while the popup is not open. The service sets it too, for example when it gives up
     * starting recognition.
     */
    public static boolean closed = true;

    public RecognitionProgressView progressView;
    private final View keyboardView;
    /**
     * False for any language but "English"; the status texts are then the _fa variants.
     */
    private final boolean english;
    private final TextView messageText;
    private final TextView statusText;
    private final ImageView micButton;
    private final Button spaceButton;
    private final Button dotButton;
    private final Button commaButton;
    private final Button backspaceButton;
    private OnPopupActionListener popupActionListener;
    private OnSoftKeyboardOpenCloseListener keyboardListener;

    public SpeechPopup(View keyboardView, Context context, int theme, String language) {
        super(context);
        this.keyboardView = keyboardView;
        this.english = "English".equals(language);
        View view = LayoutInflater.from(context).inflate(R.layout.speech_popup, null);
        setContentView(view);
        progressView = view.findViewById(R.id.speech_progress);
        messageText = view.findViewById(R.id.speech_message);
        statusText = view.findViewById(R.id.speech_status);
        micButton = view.findViewById(R.id.speech_mic);
        spaceButton = view.findViewById(R.id.speech_space);
        dotButton = view.findViewById(R.id.speech_dot);
        commaButton = view.findViewById(R.id.speech_comma);
        backspaceButton = view.findViewById(R.id.speech_backspace);

        // The theme's background colour, and its key background and key text colour for the
        // buttons.
        Resources res = context.getResources();
        TypedArray backgrounds = res.obtainTypedArray(R.array.theme_backgrounds);
        TypedArray keys = res.obtainTypedArray(R.array.theme_keys);
        TypedArray keyTextColors = res.obtainTypedArray(R.array.theme_key_text_colors);
        view.setBackgroundColor(backgrounds.getColor(theme, 0));
        for (Button button : new Button[]{spaceButton, dotButton, commaButton, backspaceButton}) {
            button.setBackground(keys.getDrawable(theme));
            button.setTextColor(keyTextColors.getColor(theme, 0));
        }
        backgrounds.recycle();
        keys.recycle();
        keyTextColors.recycle();

        setOnDismissListener(() -> {
            closed = true;
            if (keyboardListener != null) {
                keyboardListener.onKeyboardClose();
            }
        });
        reset();
    }

    /**
     * Sizes the popup to cover the keyboard view.
     */
    public void setSizeForSoftKeyboard() {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, keyboardView.getHeight());
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * Shows the popup at the bottom of the keyboard's window and reports it open. A popup already
     * showing stays as it is.
     */
    public void showAtBottom() {
        showAtLocation(keyboardView.getRootView(), Gravity.BOTTOM, 0, 0);
        closed = false;
        if (keyboardListener != null) {
            keyboardListener.onKeyboardOpen(getHeight());
        }
    }

    /**
     * Back to the idle state: the animation hidden, the mic enabled and the tap-to-speak status.
     */
    public void reset() {
        progressView.setVisibility(View.INVISIBLE);
        setMicEnabled(true);
        setStatus(false, statusText.getResources().getString(english ? R.string.press_listn : R.string.press_listn_fa));
    }

    public void setStatus(boolean isError, String status) {
        statusText.setText(status);
        statusText.setTextColor(ContextCompat.getColor(statusText.getContext(),
                isError ? R.color.kb_status_error : R.color.white));
    }

    public void setMicEnabled(boolean enabled) {
        micButton.setEnabled(enabled);
        micButton.setAlpha(enabled ? 1f : 0.4f);
    }

    public void showListening() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setOnSpaceClickListener(View.OnClickListener listener) {
        spaceButton.setOnClickListener(listener);
    }

    public void setOnDotClickListener(View.OnClickListener listener) {
        dotButton.setOnClickListener(listener);
    }

    public void setOnCommaClickListener(View.OnClickListener listener) {
        commaButton.setOnClickListener(listener);
    }

    public void setOnBackspaceClickListener(View.OnClickListener listener) {
        backspaceButton.setOnClickListener(listener);
    }

    public void setOnMicClickListener(View.OnClickListener listener) {
        micButton.setOnClickListener(listener);
    }

    public void setOnPopupActionListener(OnPopupActionListener listener) {
        this.popupActionListener = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        this.keyboardListener = listener;
    }

    /**
     * The popup reports no actions through it; the service only registers one.
     */
    public interface OnPopupActionListener {
    }

    /**
     * onKeyboardOpen is reported when the popup shows, onKeyboardClose when it is dismissed.
     */
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }
}
