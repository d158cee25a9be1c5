package com.cylelio.keyboard.sindhikeypad.club.Utilss;

/**
 * Puts dictionary words, which are stored in lower case, into the case of the typed word.
 */
public class WordFormatter {

    /**
     * All capitals when the typed word has two or more letters, all upper case; a first capital
     * when the typed word starts with an upper-case letter; otherwise the word as stored. For
     * example "HE" gives "HELLO", "He" gives "Hello" and "he" gives "hello".
     */
    public static String matchCase(String typed, String word) {
        int letters = 0;
        boolean allUpper = true;
        for (int i = 0; i < typed.length(); i++) {
            char c = typed.charAt(i);
            if (Character.isLetter(c)) {
                letters++;
                allUpper &= Character.isUpperCase(c);
            }
        }
        if (letters >= 2 && allUpper) {
            return word.toUpperCase();
        }
        if (typed.length() > 0 && Character.isUpperCase(typed.charAt(0))) {
            return Character.toUpperCase(word.charAt(0)) + word.substring(1);
        }
        return word;
    }
}
