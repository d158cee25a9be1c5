/*
 * Immutable value holding a sticker's text, shadow and stroke color strings, with equality and
 * hashing over all three, where any of them may be null.
 */
package com.cylelio.keyboard.sindhikeypad.club.textstickerr;

import java.util.Objects;

public final class ColorCombo {


    private final String textColor;

    private final String shadowColor;

    private final String strokeColor;

    public ColorCombo(String textColor, String shadowColor, String strokeColor) {
        this.textColor = textColor;
        this.shadowColor = shadowColor;
        this.strokeColor = strokeColor;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; otherwise another ColorCombo must match on all
        // three colors, with two nulls counting as equal.
        if (this != obj) {
            if (obj instanceof ColorCombo) {
                ColorCombo colorCombo = (ColorCombo) obj;
                if (Objects.equals(this.textColor, colorCombo.textColor)
                        && Objects.equals(this.shadowColor, colorCombo.shadowColor)) {
                    return Objects.equals(this.strokeColor, colorCombo.strokeColor);
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String textColor = this.textColor;
        int i = 0;
        // Combines as 31 * (31 * h(text) + h(shadow)) + h(stroke), with a null field giving 0, so
        // three nulls hash to 0, consistent with equals.
        int hashCode = (textColor != null ? textColor.hashCode() : 0) * 31;
        String shadowColor = this.shadowColor;
        int hashCode2 = (hashCode + (shadowColor != null ? shadowColor.hashCode() : 0)) * 31;
        String strokeColor2 = this.strokeColor;
        if (strokeColor2 != null) {
            i = strokeColor2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // The printed prefix reads ColorComboModel, not the class name.
        String str = "ColorComboModel(";
        return str + "textColor=" + this.textColor + ", shadowColor=" + this.shadowColor + ", strokeColor=" + this.strokeColor + ")";
    }
}
