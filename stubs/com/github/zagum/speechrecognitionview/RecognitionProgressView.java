// Stand-in for the speech-recognition view library's RecognitionProgressView, which no registry
// here serves: one dot per colour while idle, one bar per colour following the voice level while
// playing; no rotation or idle bobbing.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;

public class RecognitionProgressView extends View implements RecognitionListener {
    /** The rms level (in dB) at which a bar reaches its maximum height. */
    private static final float FULL_RMS_DB = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private RecognitionListener recognitionListener = new RecognitionListenerAdapter();
    private int[] colors = new int[0];
    private int[] barMaxHeightsInDp = new int[0];
    private float circleRadius;
    private float spacing;
    private float rmsdB;
    private boolean playing;

    public RecognitionProgressView(Context context) {
        super(context);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes this view the recognizer's listener; it hands each callback on to its own listener. */
    public void setSpeechRecognizer(SpeechRecognizer speechRecognizer) {
        speechRecognizer.setRecognitionListener(this);
    }

    /** The listener that every recognizer callback is handed on to; null hands on nothing. */
    public void setRecognitionListener(RecognitionListener listener) {
        recognitionListener = listener != null ? listener : new RecognitionListenerAdapter();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        barMaxHeightsInDp = heights;
    }

    public void setCircleRadiusInDp(int radius) {
        circleRadius = radius * density;
    }

    public void setSpacingInDp(int spacing) {
        this.spacing = spacing * density;
    }

    /** Kept for callers: the dots here stand still. */
    public void setIdleStateAmplitudeInDp(int amplitude) {
    }

    /** Kept for callers: the dots here do not rotate. */
    public void setRotationRadiusInDp(int radius) {
    }

    public void play() {
        playing = true;
        invalidate();
    }

    public void stop() {
        playing = false;
        rmsdB = 0;
        invalidate();
    }

    /**
     * Draws the dots or bars side by side, centred. A bar is a dot stretched to the latest rms
     * level's share of its maximum height, never shorter than the dot.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float x = (getWidth() - colors.length * 2 * circleRadius - (colors.length - 1) * spacing) / 2 + circleRadius;
        float centerY = getHeight() / 2f;
        float level = Math.max(0f, Math.min(1f, rmsdB / FULL_RMS_DB));
        for (int i = 0; i < colors.length; i++) {
            float halfHeight = playing ? Math.max(circleRadius, level * barMaxHeightsInDp[i] * density / 2) : circleRadius;
            paint.setColor(colors[i]);
            canvas.drawRoundRect(x - circleRadius, centerY - halfHeight, x + circleRadius, centerY + halfHeight,
                    circleRadius, circleRadius, paint);
            x += 2 * circleRadius + spacing;
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        recognitionListener.onReadyForSpeech(params);
    }

    @Override
    public void onBeginningOfSpeech() {
        recognitionListener.onBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        this.rmsdB = rmsdB;
        invalidate();
        recognitionListener.onRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        recognitionListener.onBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        recognitionListener.onEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        recognitionListener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        recognitionListener.onResults(results);
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        recognitionListener.onPartialResults(partialResults);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        recognitionListener.onEvent(eventType, params);
    }
}
