/*
 * Draws stacked filled sine waves over a solid background and moves them by advancing a shared
 * phase each frame. Each wave is sampled across the width and scaled by a parabolic envelope that
 * is 1 at the center and 0 at both edges. It is then closed down to the bottom edge and filled,
 * with later waves smaller and more transparent. onDraw invalidates itself, so setters take effect
 * on the next frame.
 */
package com.velvitix.gecoair.view.widgets.airquality.animations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velvitix.gecoair.StyleableIds;

import java.util.concurrent.atomic.AtomicBoolean;

public class WaveViewWithAlpha extends View {

    /**
     * Holds the same twelve settings as the view, all of which setUpWithBuilder copies.
     */
    public static class WaveViewBuilder {
        private int numberOfWaves;
        private float frequency;
        private float amplitude;
        private float phase;
        private float phaseShift;
        private float density;
        private float primaryWaveLineWidth;
        private float secondaryWaveLineWidth;
        private int backgroundColor;
        private int waveColor;
        private float waveXAxisPositionMultiplier;
        private float maxAlpha;
    }

    /**
     * Gates the phase advance only, so frames keep being drawn while it is false.
     */
    private volatile AtomicBoolean animating = new AtomicBoolean(true);

    private int backgroundColor;
    private int waveColor;
    /**
     * Fraction of the view height where the wave baseline sits, kept in [0, 1].
     */
    private float waveXAxisPositionMultiplier;
    private float maxAlpha;
    private int numberOfWaves;
    private float primaryWaveLineWidth;
    private float secondaryWaveLineWidth;
    private float frequency;
    private float phase;
    private float phaseShift;
    /**
     * Horizontal step in pixels between sampled points, which must be positive or the sampling
     * loop never ends.
     */
    private float density;
    private float amplitude;

    private Paint paint;
    private Path path;

    public WaveViewWithAlpha(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.waveViewWithAlphaAttrs);

        try {
            setUp(a);
        } finally {
            a.recycle();
        }
    }

    private void clampMultiplier() {
        if (waveXAxisPositionMultiplier < 0) {
            waveXAxisPositionMultiplier = 0;
        } else if (waveXAxisPositionMultiplier > 1) {
            waveXAxisPositionMultiplier = 1;
        }
    }

    private void setUpPaint() {
        paint = new Paint();
        paint.setColor(waveColor);
        // The fill covers the area under the wave, and the per-wave stroke width thickens its
        // outline.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        path = new Path();
    }

    private void setUp(TypedArray a) {
        if (a != null) {
            // The defaults here and in the else branch match and are already in range, so only
            // attribute values need the clamp.
            numberOfWaves = a.getInt(6, 3);
            frequency = a.getFloat(4, 2f);
            amplitude = a.getFloat(0, 0.15f);
            phaseShift = a.getFloat(7, -0.05f);
            density = a.getFloat(3, 5f);
            primaryWaveLineWidth = a.getFloat(8, 3f);
            secondaryWaveLineWidth = a.getFloat(9, 1f);
            backgroundColor = a.getColor(1, Color.BLACK);
            waveColor = a.getColor(2, Color.WHITE);
            waveXAxisPositionMultiplier = a.getFloat(10, 0.5f);
            maxAlpha = a.getFloat(5, 1f);
            clampMultiplier();
        } else {
            numberOfWaves = 3;
            frequency = 2f;
            amplitude = 0.15f;
            phaseShift = -0.05f;
            density = 5f;
            primaryWaveLineWidth = 3f;
            secondaryWaveLineWidth = 1f;
            backgroundColor = Color.BLACK;
            waveColor = Color.WHITE;
            waveXAxisPositionMultiplier = 0.5f;
            maxAlpha = 1f;
        }

        setUpPaint();
    }

    /**
     * Copies every builder value, then recreates the paint so the new wave color applies.
     */
    private void setUpWithBuilder(WaveViewBuilder builder) {
        this.numberOfWaves = builder.numberOfWaves;
        this.frequency = builder.frequency;
        this.amplitude = builder.amplitude;
        this.phase = builder.phase;
        this.phaseShift = builder.phaseShift;
        this.density = builder.density;
        this.primaryWaveLineWidth = builder.primaryWaveLineWidth;
        this.secondaryWaveLineWidth = builder.secondaryWaveLineWidth;
        this.backgroundColor = builder.backgroundColor;
        this.waveColor = builder.waveColor;
        this.waveXAxisPositionMultiplier = builder.waveXAxisPositionMultiplier;
        this.maxAlpha = builder.maxAlpha;

        setUpPaint();
    }

    public float getAmplitude() {
        return amplitude;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public float getDensity() {
        return density;
    }

    public float getFrequency() {
        return frequency;
    }

    public float getMaxAlpha() {
        return maxAlpha;
    }

    public int getNumberOfWaves() {
        return numberOfWaves;
    }

    public float getPhase() {
        return phase;
    }

    public float getPhaseShift() {
        return phaseShift;
    }

    public float getPrimaryWaveLineWidth() {
        return primaryWaveLineWidth;
    }

    public float getSecondaryWaveLineWidth() {
        return secondaryWaveLineWidth;
    }

    public int getWaveColor() {
        return waveColor;
    }

    public float getWaveXAxisPositionMultiplier() {
        return waveXAxisPositionMultiplier;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clear canvas
        canvas.drawColor(backgroundColor);

        float yAxisMidPoint = canvas.getHeight() * waveXAxisPositionMultiplier;
        float maxX = canvas.getWidth(), mid = canvas.getWidth() / 2;

        for (int i = 0; i < numberOfWaves; i++) {

            paint.setStrokeWidth(i == 0 ? primaryWaveLineWidth : secondaryWaveLineWidth);
            // With 3 waves progress is 1, 0.67 and 0.33, giving amplitude factors 1, 0.5 and 0, so
            // the third wave is flat.
            float progress = 1f - (float) i / numberOfWaves;
            float normedAmplitude = (1.5f * progress - 0.5f) * amplitude;

            path.reset();

            float x = 0f;

            while (x < density + maxX) {
                // The envelope is 1 - ((x - mid) / mid)^2: with width 800, x = 200 gives 0.75 and
                // x = 0 gives 0.
                float multiplier = (float)(-Math.pow(1f / mid * (x - mid), 2) + 1f);
                // frequency is the count of full cycles across the width. Scaling the phase by
                // index plus one makes each wave drift at its own rate.
                double y = multiplier * canvas.getHeight() * normedAmplitude *
                        Math.sin(2 * Math.PI * ((float) x / maxX ) * frequency + phase * (i + 1));

                float computedY = (float)(yAxisMidPoint + y);
                if (x == 0) {
                    path.moveTo(x, computedY);
                } else {
                    path.lineTo(x, computedY);
                }

                x += density;
            }

            // Closes the shape down the right side and along the bottom so the area under the wave
            // is filled.
            path.lineTo(x, canvas.getHeight());
            path.lineTo(0, canvas.getHeight());
            path.close();

            // The first wave's alpha is maxAlpha times 255, and later waves divide it by index
            // plus one, so maxAlpha 1 gives 255, 127 and 85.
            int alpha = Math.round(maxAlpha * 255);
            if (i != 0) {
                alpha /= i + 1;
            }
            paint.setAlpha(alpha);
            canvas.drawPath(path, this.paint);
        }

        if (animating.get()) {
            phase += phaseShift;
        }
        // Requests the next frame, which keeps the animation continuous.
        invalidate();
    }

    public void setAmplitude(float amplitude) {
        this.amplitude = amplitude;
    }

    /**
     * Stores the color onDraw paints with instead of setting the View background.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public void setMaxAlpha(float maxAlpha) {
        this.maxAlpha = maxAlpha;
    }

    public void setNumberOfWaves(int numberOfWaves) {
        this.numberOfWaves = numberOfWaves;
    }

    public void setPhase(float phase) {
        this.phase = phase;
    }

    public void setPhaseShift(float phaseShift) {
        this.phaseShift = phaseShift;
    }

    public void setPrimaryWaveLineWidth(float primaryWaveLineWidth) {
        this.primaryWaveLineWidth = primaryWaveLineWidth;
    }

    public void setSecondaryWaveLineWidth(float secondaryWaveLineWidth) {
        this.secondaryWaveLineWidth = secondaryWaveLineWidth;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        // The paint color is updated at once because setUpPaint is not rerun here.
        this.paint.setColor(waveColor);
    }

    public void setWaveXAxisPositionMultiplier(float waveXAxisPositionMultiplier) {
        this.waveXAxisPositionMultiplier = waveXAxisPositionMultiplier;
        clampMultiplier();
    }
}
