/*
 * A single shared, stateless callback of one argument that does nothing, handed by
 * DeviceInfoActivity to ThemeAdapter.
 */
package com.cylelio.keyboard.sindhikeypad.club.vieww.activity;

import com.cylelio.keyboard.sindhikeypad.club.Modell.ThemeModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class IgnoreThemeAction extends Lambda implements Function1 {
    public static final IgnoreThemeAction instance = new IgnoreThemeAction();

    IgnoreThemeAction() {
        // super(1) records the lambda's arity of one.
        super(1);
    }

    // Theme clicks are ignored on the device info screen
    public final void accept(ThemeModel themeModel) {
    }

    @Override
    public Object invoke(Object o) {
        accept((ThemeModel) o);
        return Unit.INSTANCE;
    }
}
