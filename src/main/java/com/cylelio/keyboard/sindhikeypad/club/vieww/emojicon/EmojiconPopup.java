package com.cylelio.keyboard.sindhikeypad.club.vieww.emojicon;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import com.cylelio.keyboard.sindhikeypad.R;
import com.cylelio.keyboard.sindhikeypad.club.vieww.customViews.KeyboardPopup;
import com.cylelio.keyboard.sindhikeypad.club.vieww.emojicon.emoji.EmojiTheme;
import com.cylelio.keyboard.sindhikeypad.club.vieww.emojicon.emoji.Emojicon;

/**
 * The emoji panel, a popup over the bottom of the keyboard view: a grid of the emoji_list emoji,
 * a button back to the keys and a delete button. It is coloured after EmojiTheme.theme as it is
 * when the popup is built.
 */
public class EmojiconPopup extends KeyboardPopup {

    private final String[] emojis;
    private final GridView grid;
    private final Button backspaceButton;

    public EmojiconPopup(View keyboardView, Context context) {
        super(keyboardView, context, R.layout.emoji_popup, EmojiTheme.theme, R.id.emoji_keys, R.id.emoji_backspace);
        View view = getContentView();
        emojis = context.getResources().getStringArray(R.array.emoji_list);
        grid = view.findViewById(R.id.emoji_grid);
        grid.setAdapter(new ArrayAdapter<>(context, R.layout.emoji_item, emojis));
        backspaceButton = view.findViewById(R.id.emoji_backspace);
        view.findViewById(R.id.emoji_keys).setOnClickListener(v -> dismiss());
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
        setOpenCloseListener(listener);
    }

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    public interface OnBackspaceClickListener {
        void onBackspaceClick(View v);
    }

    public interface OnSoftKeyboardOpenCloseListener extends OpenCloseListener {
    }
}
