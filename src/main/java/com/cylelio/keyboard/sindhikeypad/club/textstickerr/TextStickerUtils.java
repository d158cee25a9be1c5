package com.cylelio.keyboard.sindhikeypad.club.textstickerr;

import android.content.res.Resources;

public final class TextStickerUtils {
    private TextStickerUtils() {
    }

    /**
     * Rounds to the nearest pixel for the screen's density.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
