package com.cylelio.keyboard.sindhikeypad.club.vieww.emojicon;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.vieww.emojicon.emoji.EmojiTheme;
import com.cylelio.keyboard.sindhikeypad.club.vieww.emojicon.emoji.Emojicon;

/**
 * The emoji panel, a popup over the bottom of the keyboard view: a grid of the emoji_list emoji,
 * a button back to the keys and a delete button. It is coloured after EmojiTheme.theme as it is
 * when the popup is built.
 */
public class EmojiconPopup extends PopupWindow {

    private final View keyboardView;
    private final String[] emojis;
    private final GridView grid;
    private final Button backspaceButton;
    private OnSoftKeyboardOpenCloseListener keyboardListener;

    public EmojiconPopup(View keyboardView, Context context) {
        super(context);
        this.keyboardView = keyboardView;
        View view = LayoutInflater.from(context).inflate(R.layout.emoji_popup, null);
        setContentView(view);
        emojis = context.getResources().getStringArray(R.array.emoji_list);
        grid = view.findViewById(R.id.emoji_grid);
        grid.setAdapter(new ArrayAdapter<>(context, R.layout.emoji_item, emojis));
        backspaceButton = view.findViewById(R.id.emoji_backspace);
        Button keysButton = view.findViewById(R.id.emoji_keys);
        keysButton.setOnClickListener(v -> dismiss());

        // The theme's background colour, and its key background and key text colour for the
        // buttons.
        int theme = EmojiTheme.theme;
        Resources res = context.getResources();
        TypedArray backgrounds = res.obtainTypedArray(R.array.theme_backgrounds);
        TypedArray keys = res.obtainTypedArray(R.array.theme_keys);
        TypedArray keyTextColors = res.obtainTypedArray(R.array.theme_key_text_colors);
        view.setBackgroundColor(backgrounds.getColor(theme, 0));
        for (Button button : new Button[]{keysButton, backspaceButton}) {
            button.setBackground(keys.getDrawable(theme));
            button.setTextColor(keyTextColors.getColor(theme, 0));
        }
        backgrounds.recycle();
        keys.recycle();
        keyTextColors.recycle();

        setOnDismissListener(() -> {
            if (keyboardListener != null) {
                keyboardListener.onKeyboardClose();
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
        if (keyboardListener != null) {
            keyboardListener.onKeyboardOpen(getHeight());
        }
    }

    /**
     * A tap on a grid cell reports that cell's emoji.
     */
    public void setOnEmojiconClickedListener(OnEmojiconClickedListener listener) {
        grid.setOnItemClickListener((parent, view, position, id) ->
                listener.onEmojiconClicked(new Emojicon(emojis[position])));
    }

    public void setOnBackspaceClickListener(OnBackspaceClickListener listener) {
        backspaceButton.setOnClickListener(listener::onBackspaceClick);
    }

    public void setOnSoftKeyboardOpenCloseListener(OnSoftKeyboardOpenCloseListener listener) {
        this.keyboardListener = listener;
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public interface OnBackspaceClickListener {
        void onBackspaceClick(View v);
    }

    /**
     * onKeyboardOpen is reported when the popup shows, onKeyboardClose when it is dismissed.
     */
    public interface OnSoftKeyboardOpenCloseListener {
        void onKeyboardOpen(int keyBoardHeight);

        void onKeyboardClose();
    }
}
