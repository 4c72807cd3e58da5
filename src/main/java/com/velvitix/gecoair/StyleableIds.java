/*
 * Re-exports the attribute arrays of the app's custom views from R.styleable under static names,
 * so views can read their styled attributes through this class. The private constructor keeps it
 * from being instantiated.
 */
package com.velvitix.gecoair;

/**
 * Attribute arrays of the app's custom views, declared in res/values/attrs.xml in the index order
 * each view reads them in.
 */
public final class StyleableIds {

    public static final int[] AutoFormatButton = R.styleable.AutoFormatButton;
    public static final int[] AutoFormatTextView = R.styleable.AutoFormatTextView;
    /**
     * Each field refers to the same array object as its R.styleable source. The generated index
     * constants for CollapsingLiveView and CollapsingOptionalLayout therefore still index
     * attrIdsGroup37 and attrIdsGroup40.
     */
    public static final int[] attrIdsGroup37 = R.styleable.CollapsingLiveView;
    public static final int[] attrIdsGroup40 = R.styleable.CollapsingOptionalLayout;
    public static final int[] AirQualityGaugeView = R.styleable.AirQualityGaugeView;
    public static final int[] waveViewWithAlphaAttrs = R.styleable.WaveViewWithAlpha;
    public static final int[] lineCloudViewAttrs = R.styleable.LineCloudView;
    public static final int[] SelectionButtonsContainer = R.styleable.SelectionButtonsContainer;
    public static final int[] waterBarAttrs = R.styleable.WaterBar;
    public static final int[] CorneredConstraintLayout = R.styleable.CorneredConstraintLayout;
    public static final int[] TinyGraphView = R.styleable.TinyGraphView;
    public static final int[] WheelProgressView = R.styleable.WheelProgressView;
    public static final int[] TripLineView = R.styleable.TripLineView;

    private StyleableIds() {
    }
}
