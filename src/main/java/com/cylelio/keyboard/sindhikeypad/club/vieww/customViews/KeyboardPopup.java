package com.cylelio.keyboard.sindhikeypad.club.vieww.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cylelio.keyboard.sindhikeypad.R;

/**
 * A panel shown over the bottom of the keyboard view (the voice and emoji popups), coloured after
 * a keyboard theme index (0 to 13). It reports when it shows and when it is dismissed.
 */
public abstract class KeyboardPopup extends PopupWindow {

    private final View keyboardView;
    private OpenCloseListener openCloseListener;

    /**
     * Inflates the layout as the popup's content; the buttons with the given ids take the theme's
     * key look.
     */
    protected KeyboardPopup(View keyboardView, Context context, int layout, int theme, int... buttonIds) {
        super(context);
        this.keyboardView = keyboardView;
        View content = LayoutInflater.from(context).inflate(layout, null);
        setContentView(content);
        // The theme's background colour, and its key background and key text colour for the
        // buttons.
        TypedArray themes = context.getResources().obtainTypedArray(R.array.input_themes);
        TypedArray colours = context.obtainStyledAttributes(themes.getResourceId(theme, 0), R.styleable.InputTheme);
        content.setBackgroundColor(colours.getColor(R.styleable.InputTheme_inputBackground, 0));
        for (int id : buttonIds) {
            Button button = content.findViewById(id);
            button.setBackground(colours.getDrawable(R.styleable.InputTheme_inputKey));
            button.setTextColor(colours.getColor(R.styleable.InputTheme_inputKeyText, 0));
        }
        themes.recycle();
        colours.recycle();
        setOnDismissListener(() -> {
            onClosed();
            if (openCloseListener != null) {
                openCloseListener.onKeyboardClose();
            }
        });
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
     * Shows the popup at the bottom of the keyboard's window and reports it open.
     */
    public void showAtBottom() {
        showAtLocation(keyboardView.getRootView(), Gravity.BOTTOM, 0, 0);
        onOpened();
        if (openCloseListener != null) {
            openCloseListener.onKeyboardOpen(getHeight());
        }
    }

    protected void setOpenCloseListener(OpenCloseListener listener) {
        this.openCloseListener = listener;
    }

    protected void onOpened() {
    }

    protected void onClosed() {
    }

    /**
     * onKeyboardOpen is reported when the popup shows, onKeyboardClose when it is dismissed.
     */
    public interface OpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }
}
