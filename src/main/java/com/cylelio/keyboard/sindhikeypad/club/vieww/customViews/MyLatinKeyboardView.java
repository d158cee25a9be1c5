package com.cylelio.keyboard.sindhikeypad.club.vieww.customViews;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard view of the input layouts. It only ever shows SindhiKeyboard layouts.
 */
public class MyLatinKeyboardView extends KeyboardView {

    public MyLatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLatinKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public SindhiKeyboard getKeyboard() {
        return (SindhiKeyboard) super.getKeyboard();
    }
}
