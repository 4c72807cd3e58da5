package com.velvitix.gecoair.view.widgets.challenge;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.utils.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.velvitix.gecoair.R;

public class ChallengePieChart extends PieChart {

    /**
     * Kept only in this field. Setting it does not reach the renderer, unlike the colour setters.
     */
    private float scoreCircleRadius = 50f;

    public ChallengePieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initMinAngleIconDisplay(Context context) {
        // Set up "minimum icon display angle" settings
        int minAngleSlice = context.getResources().getInteger(R.integer.minAngleToDisplayChartValue);
        setMinAngleIconDisplay(minAngleSlice);
    }

    public void setEntryLabelsEnabled(boolean enabled){
        setDrawEntryLabels(enabled);
    }

    public float getScoreCircleRadius() {
        return scoreCircleRadius;
    }

    @Override
    protected void init() {
        super.init();
        // Every override below casts mRenderer to ChallengePieRenderer. They depend on this replacement
        // having run and would throw ClassCastException otherwise.
        setRenderer(new ChallengePieRenderer(this, mAnimator, mViewPortHandler));
    }

    /**
     * sets the color of the text in the center of the hole
     */
    @Override
    public void setCenterTextColor(int color) {
        ((ChallengePieRenderer) mRenderer).getCenterTextPaint().setColor(color);
    }

    /**
     * sets the size of the center text, in dp
     */
    @Override
    public void setCenterTextSize(float sizeDp) {
        ((ChallengePieRenderer) mRenderer).getCenterTextPaint().setTextSize(Utils.convertDpToPixel(sizeDp));
    }

    /**
     * sets the size of the center text in unscaled pixels.
     */
    @Override
    public void setCenterTextSizePixels(float size) {
        ((ChallengePieRenderer) mRenderer).getCenterTextPaint().setTextSize(size);
    }

    /**
     * sets a typeface for the center text paint
     */
    @Override
    public void setCenterTextTypeface(Typeface tf) {
        ((ChallengePieRenderer) mRenderer).getCenterTextPaint().setTypeface(tf);
    }

    /**
     * sets the color of the hole
     */
    @Override
    public void setHoleColor(int color) {
        ((ChallengePieRenderer) mRenderer).getHolePaint().setColor(color);
    }

    public void setMinAngleIconDisplay(int minAngle) {
        ((ChallengePieRenderer) mRenderer).setMinAngleIconDisplay(minAngle);
    }

    public void setScoreCircleColor(int color) {
        ((ChallengePieRenderer) mRenderer).getScoreCirclePaint().setColor(color);
    }

    public void setScoreCircleRadius(float radius) {
        this.scoreCircleRadius = radius;
    }
}
