package com.cylelio.keyboard.sindhikeypad.club.vieww.customViews;

import android.content.Context;
import android.widget.LinearLayout;

import com.cylelio.keyboard.sindhikeypad.club.servicess.KeyboardInputMethodService;

/**
 * The row the service puts in the framework's candidates area. The suggestions themselves are
 * shown in the input view's prediction strip.
 */
public class CompletionBar extends LinearLayout {

    private KeyboardInputMethodService service;

    public CompletionBar(Context context) {
        super(context);
    }

    public void setService(KeyboardInputMethodService service) {
        this.service = service;
    }

    public void clear() {
        removeAllViews();
    }
}
