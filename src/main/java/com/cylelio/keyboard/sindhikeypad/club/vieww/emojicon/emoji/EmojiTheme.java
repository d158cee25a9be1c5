package com.cylelio.keyboard.sindhikeypad.club.vieww.emojicon.emoji;

/**
 * The keyboard theme index (0 to 13) the emoji popup is coloured after. The service sets it when
 * it builds the input view.
 */
public class EmojiTheme {

    public static int theme;
}
