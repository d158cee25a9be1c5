package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import com.cylelio.keyboard.sindhikeypad.club.Modell.ThemeModel;

import h.c0.c.l_2;
import h.c0.d.k_2;
import h.v;

/**
 * Stateless shared instance used as a ThemeAdapter click callback that does nothing.
 */
final class IgnoreThemeAction extends k_2 implements l_2 {
    public static final IgnoreThemeAction instance = new IgnoreThemeAction();

    IgnoreThemeAction() {
        super(1);
    }

    // Theme clicks are ignored on the device info screen
    public final void accept(ThemeModel themeModel) {
    }

    @Override
    public Object s(Object o) {
        // Input that is not a ThemeModel throws ClassCastException, while null passes through.
        accept((ThemeModel) o);
        return v.a;
    }
}
