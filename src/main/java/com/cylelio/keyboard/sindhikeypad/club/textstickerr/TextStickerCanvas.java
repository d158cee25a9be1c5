/*
 * A ConstraintLayout that inflates text_sticker_canvas_view and holds the styling data for a text
 * sticker: five color combos picked by colorIndex, a 512 canvas size, a 250 text size and a stroke
 * factor read from resources. applyTextStyle derives a paint's stroke width from its text size,
 * and the measuring paint is exposed to callers. The bitmap must be set through setBitmap before
 * getBitmap is read.
 */
package com.cylelio.keyboard.sindhikeypad.club.textstickerr;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cylelio.keyboard.sindhikeypad.R;

import java.util.ArrayList;

public final class TextStickerCanvas extends ConstraintLayout {

    private final ArrayList<ColorCombo> colorCombos;

    private final int canvasSize;

    public Bitmap bitmap;

    private final float strokeFactor ;

    private final float textSize ;

    private int colorIndex ;

    private final Paint measuringPaint;


    public final Bitmap getBitmap() {
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            return bitmap;
        }
        // throw null raises a NullPointerException, so reading before setBitmap fails.
        throw null;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private final ColorCombo getCurrentColorCombo() {
        ArrayList<ColorCombo> arrayList = this.colorCombos;
        // Wraps the index over the five combos: colorIndex 7 gives 7 % 5 = 2, the third combo; a
        // negative index stays negative under % and makes get throw.
        int i = this.colorIndex % arrayList.size();
        return arrayList.get(i);
    }

    private final int getLineMarginVertical() {
        int integer = getResources().getInteger(R.integer.text_sticker_line_spacing);
        return TextStickerUtils.dpToPx(integer);
    }

    public final int getColorIndex() {
        return this.colorIndex;
    }

    public final void setColorIndex(int i) {
        this.colorIndex = i;
    }

    public final Paint getMeasuringPaint(){
        return measuringPaint;
    }

    public TextStickerCanvas(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        inflate(context, R.layout.text_sticker_canvas_view, this);
        ArrayList<ColorCombo> arrayList = new ArrayList<ColorCombo>();


        // All five share white text and #333333 stroke and differ only in shadow color.
        arrayList.add(new ColorCombo("#ffffff", "#5f8c6b", "#333333"));
        arrayList.add(new ColorCombo("#ffffff", "#8E5969", "#333333"));
        arrayList.add(new ColorCombo("#ffffff", "#326A8C", "#333333"));
        arrayList.add(new ColorCombo("#ffffff", "#AE655E", "#333333"));
        arrayList.add(new ColorCombo("#ffffff", "#343F55", "#333333"));
        this.colorCombos = arrayList;
        this.canvasSize = 512;
        Resources resources = getResources();
        resources.getInteger(R.integer.text_sticker_canvas_padding);
        this.strokeFactor = resources.getInteger(R.integer.text_sticker_stroke_factor);
        this.textSize = 250.0f;


        // Measuring paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This paint gets no text size or stroke width here, unlike the three below that pass
        // through applyTextStyle.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        this.measuringPaint = paint;

        // The following paints are configured but not kept
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setStyle(Paint.Style.STROKE);
        applyTextStyle(paint3, this.textSize);

        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setTextAlign(Paint.Align.CENTER);
        paint4.setStyle(Paint.Style.FILL);
        applyTextStyle(paint4, this.textSize);

        Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint5.setTextAlign(Paint.Align.CENTER);
        paint5.setStyle(Paint.Style.FILL);
        applyTextStyle(paint5, this.textSize);
    }


    public final void applyTextStyle(Paint paint, float f) {
        paint.setTextSize(f);

        // Stroke width scales with text size: a factor of 10 on the 250 text size would give 25,
        // and a factor of 0 gives an infinite width, since this is float division.
        paint.setStrokeWidth(f / this.strokeFactor);
    }
}
