package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.vieww.customViews.KeyboardPopup;

/**
 * The voice typing panel, a popup over the bottom of the keyboard view: a message, a status line,
 * the recognition animation, the mic button and a row of comma, space, dot and delete buttons.
 * It is coloured after the keyboard theme index (0 to 13).
 */
public class SpeechPopup extends KeyboardPopup {

    /**
     * True while the popup is not open. The service sets it too, for example when it gives up
     * starting recognition.
     */
    public static boolean closed = true;

    public RecognitionProgressView progressView;
    /**
     * False for any language but "English"; the status texts are then the _fa variants.
     */
    private final boolean english;
    private final TextView messageText;
    private final TextView statusText;
    private final ImageView micButton;
    private OnPopupActionListener popupActionListener;

    public SpeechPopup(View keyboardView, Context context, int theme, String language) {
        super(keyboardView, context, R.layout.speech_popup, theme,
                R.id.speech_space, R.id.speech_dot, R.id.speech_comma, R.id.speech_backspace);
        View view = getContentView();
        this.english = "English".equals(language);
        progressView = view.findViewById(R.id.speech_progress);
        messageText = view.findViewById(R.id.speech_message);
        statusText = view.findViewById(R.id.speech_status);
        micButton = view.findViewById(R.id.speech_mic);
        reset();
    }

    @Override
    protected void onOpened() {
        closed = false;
    }

    @Override
    protected void onClosed() {
        closed = true;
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
        getContentView().findViewById(R.id.speech_space).setOnClickListener(listener);
    }

    public void setOnDotClickListener(View.OnClickListener listener) {
        getContentView().findViewById(R.id.speech_dot).setOnClickListener(listener);
    }

    public void setOnCommaClickListener(View.OnClickListener listener) {
        getContentView().findViewById(R.id.speech_comma).setOnClickListener(listener);
    }

    public void setOnBackspaceClickListener(View.OnClickListener listener) {
        getContentView().findViewById(R.id.speech_backspace).setOnClickListener(listener);
    }

    public void setOnMicClickListener(View.OnClickListener listener) {
        micButton.setOnClickListener(listener);
    }

    public void setOnPopupActionListener(OnPopupActionListener listener) {
        this.popupActionListener = listener;
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        setOpenCloseListener(listener);
    }

    /**
     * The popup reports no actions through it; the service only registers one.
     */
    public interface OnPopupActionListener {
    }

    public interface OnSoftKeyboardOpenCloseListener extends OpenCloseListener {
    }
}
