/*
 * Draws a pie whose slices step outward in radius, with each value's text placed just beyond that
 * slice's own edge. drawData clears an offscreen bitmap sized to the chart and paints every
 * visible set into it through drawDataSet, which also records each slice's radius in sliceRadii.
 * drawHighlighted paints into the same bitmap, and drawExtras adds the hole there before copying
 * the bitmap to the screen canvas. drawValues draws text straight onto the screen canvas and reads
 * sliceRadii by position, so drawDataSet must have run for the same data first. slicePath and
 * holeBox are reused by every slice drawn, plain or highlighted.
 */
package com.velvitix.gecoair.view.widgets.charts;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.charts.PieChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Pie renderer that draws slices as stairs. Each slice's outer radius starts at getLabelRadius()
 * and grows toward getDrawRadius() whenever the entry value changes, and the value text sits
 * outside each slice's own radius. Slices and the hole are painted into an offscreen bitmap that
 * drawExtras() copies to the screen.
 */
public class MobilityPieChartRenderer extends DataRenderer {
    /**
     * Source of the geometry (radius, circle box, draw and absolute angles) and of the data drawn.
     */
    protected PieChart chart;

    /**
     * paint object for the entry labels drawn next to the slices
     */
    private final Paint valuePaint;

    /**
     * paint for the inside hole
     */
    protected Paint holePaint;

    /**
     * paint object for the (transparent) inner-hole
     */
    protected Paint transparentCirclePaint;

    /**
     * bitmap the slices and the hole are drawn into
     */
    protected WeakReference<Bitmap> bitmapRef;
    /**
     * Canvas over the bitmap in bitmapRef; it stays null until drawData first runs with a positive
     * size, and until then drawHole and drawHighlighted draw nothing.
     */
    protected Canvas bitmapCanvas;

    /**
     * share of the chart radius used as the outer radius of the slices
     */
    private float holeRadiusFactor = 0.65f;
    /**
     * Share of getDrawRadius() used as the first slice's radius; with the defaults the stairs
     * start at 0.65 × 0.60 = 0.39 of the chart radius.
     */
    private float labelRadiusFactor = 0.60f;
    /**
     * Pixels added beyond each slice's radius when placing its value text.
     */
    private float labelOffset = 20f;

    /**
     * Reused by drawDataSet and drawHighlighted and reset before each slice.
     */
    private Path slicePath = new Path();
    /**
     * Square around the hole, set for each slice and used for the inner arc.
     */
    private RectF holeBox = new RectF();
    /**
     * Outer radius of each slice in entry order. drawDataSet fills it and drawValues() reads it by
     * position, so drawValues() only matches the data drawn last.
     */
    private final List<Float> sliceRadii = new ArrayList<>();


    /**
     * Holds the two circles of the translucent ring in drawHole.
     */
    private Path transparentCirclePath = new Path();

    /**
     * paint object configured with the data set's value line color and width
     */
    protected Paint linePaint;

    /**
     * Bounds of the highlighted slice, enlarged by its selection shift
     */
    protected RectF spacedCircleBox = new RectF();

    public MobilityPieChartRenderer(PieChart chart, ChartAnimator animator,
                                    com.github.mikephil.charting.utils.ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);

        this.chart = chart;

        this.holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.holePaint.setColor(Color.WHITE);
        this.holePaint.setStyle(Style.FILL);
        this.holePaint.setShadowLayer(20, 0f, 0f, Color.parseColor("#33000000"));

        this.transparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.transparentCirclePaint.setColor(Color.WHITE);
        this.transparentCirclePaint.setStyle(Style.FILL);
        // Alpha 105 of 255; drawHole scales it by the animation phases while drawing.
        this.transparentCirclePaint.setAlpha(105);

        // mValuePaint is the base renderer's paint used by drawValue, while valuePaint below draws
        // the labels; both start at 13dp, black and centred.
        this.mValuePaint.setTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(13f));
        this.mValuePaint.setColor(Color.BLACK);
        this.mValuePaint.setTextAlign(Align.CENTER);

        this.valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.valuePaint.setColor(Color.BLACK);
        this.valuePaint.setTextAlign(Align.CENTER);
        this.valuePaint.setTextSize(com.github.mikephil.charting.utils.Utils.convertDpToPixel(13f));

        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStyle(Style.STROKE);
    }

    /**
     * No buffers are needed, because every path is rebuilt on each draw.
     */
    @Override
    public void initBuffers() {

    }

    @Override
    public void drawData(Canvas c) {

        int width = (int) this.mViewPortHandler.getChartWidth();
        int height = (int) this.mViewPortHandler.getChartHeight();

        // A new bitmap is made only when none exists or the chart size has changed; otherwise the
        // existing one is reused.
        if (this.bitmapRef == null || this.bitmapRef.get().getWidth() != width
                || this.bitmapRef.get().getHeight() != height) {

            // A zero-sized chart draws nothing here; an earlier bitmap, if any, is left as it was
            // and still copied by drawExtras.
            if (width <= 0 || height <= 0) {
                return;
            }

            // ARGB_4444 stores 2 bytes per pixel.
            this.bitmapRef = new WeakReference<>(Bitmap.createBitmap(width, height, Config.ARGB_4444));
            this.bitmapCanvas = new Canvas(this.bitmapRef.get());
        }

        // Clears the previous frame so slices that shrank leave no trace.
        this.bitmapRef.get().eraseColor(Color.TRANSPARENT);

        for (com.github.mikephil.charting.interfaces.datasets.IPieDataSet set : ((PieData) this.chart.getData()).getDataSets()) {

            // Hidden or empty sets are skipped, so they add nothing to sliceRadii.
            if (set.isVisible() && set.getEntryCount() > 0)
                drawDataSet(set);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        // the hole goes into the bitmap before the bitmap is copied to the canvas
        drawHole(c);
        if (this.bitmapRef == null)
            return;
        // Copies the slices, highlights and hole in one pass on top of what the chart has already
        // drawn.
        c.drawBitmap(this.bitmapRef.get(), 0f, 0f, null);
    }

    protected void drawDataSet(com.github.mikephil.charting.interfaces.datasets.IPieDataSet dataSet) {

        float angle = this.chart.getRotationAngle();

        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();

        RectF circleBox = this.chart.getCircleBox();

        int entryCount = dataSet.getEntryCount();
        float[] drawAngles = this.chart.getDrawAngles();

        MPPointF center = this.chart.getCenterCircleBox();
        float radius = this.getDrawRadius();

        // Slices keep an inner cutout only when the hole is on and slices are not drawn beneath
        // it.
        boolean drawAngleSlices = this.chart.isDrawHoleEnabled() && !this.chart.isDrawSlicesUnderHoleEnabled();

        float holeRadiusPercent = this.chart.getHoleRadius() / 100.f;
        // E.g. draw radius 130 and hole radius 20 put the inner edge at 26px; 0 makes the slices
        // run to the centre.
        float drawAngleSliceRadius = drawAngleSlices ? radius * holeRadiusPercent : 0.f;

        // count the entries that are not zero
        int nonZeroEntryCount = 0;
        for (int j = 0; j < entryCount; j++) {
            com.github.mikephil.charting.data.PieEntry pe = dataSet.getEntryForIndex(j);
            float val = pe.getY();
            if (Math.abs(val) > com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON)
                nonZeroEntryCount++;
        }
        // With at most one non-zero slice there is no neighbour to separate, so the space is
        // dropped.
        float sliceSpace = nonZeroEntryCount <= 1 ? 0.f : this.getSliceSpace(dataSet);

        float currentRadius = getLabelRadius();
        // Radius gained at each step between slices. With chart radius 200 the draw radius is 130
        // and the label radius 78, so for 3 entries the step is (130 − 78) / 2 = 26.
        float sliceRadiusStep = (radius - currentRadius) / (entryCount - 1);

        // Refilled for this set with one radius per entry, in the order in which drawValues walks
        // them.
        sliceRadii.clear();

        float position = 0f;
        // sliceBox starts shrunk inside the circle box and grows by dxStep and dyStep per step,
        // reaching getDrawRadius() after entryCount − 1 steps. Example with a 400×400 circle box
        // and chart radius 200: horizontalMargin = 0.35 × 400 + 130 × 0.4 = 192, so the box starts
        // 208 wide (half-width 104), and dxStep = (96 − 70) / 2 = 13 gives 117 and then 130.
        RectF sliceBox = new RectF(chart.getCircleBox());
        float sliceWidthFactor = (1f - holeRadiusFactor);
        float horizontalMargin =  sliceWidthFactor * sliceBox.width() + radius * (1 - labelRadiusFactor);
        float dxStep = (horizontalMargin * 0.5f - sliceBox.width() * sliceWidthFactor * 0.5f) / (entryCount - 1);
        float verticalMargin =  sliceWidthFactor * sliceBox.height() + radius * (1 - labelRadiusFactor);
        float dyStep = (verticalMargin * 0.5f - sliceBox.height() * sliceWidthFactor * 0.5f) / (entryCount - 1);
        sliceBox.left += horizontalMargin * 0.5f;
        sliceBox.right -= horizontalMargin * 0.5f;
        sliceBox.top += verticalMargin * 0.5f;
        sliceBox.bottom -= verticalMargin * 0.5f;

        for (int j = 0; j < entryCount; j++) {

            float sliceAngle = drawAngles[j];


            // draw the slice
            this.mRenderPaint.setColor(dataSet.getColor(j));

            // Converts the spacing from pixels to degrees at this slice's radius, as arc length /
            // (r × π/180). A 2px space at radius 78 takes 2 / (78 × 0.01745) ≈ 1.47°, split half
            // on each side of the slice.
            float sliceSpaceAngleOuter = nonZeroEntryCount == 1 ?
                    0.f :
                    sliceSpace / (currentRadius * 0.017453292f);
            // position is the sum of the earlier draw angles, and phaseY scales the angles during
            // the animation.
            float startAngleOuter = angle + (position + sliceSpaceAngleOuter / 2.f) * phaseY;
            float sweepAngleOuter = (sliceAngle - sliceSpaceAngleOuter) * phaseY;
            // A slice narrower than its spacing gets no arc rather than a reversed one.
            if (sweepAngleOuter < 0.f) {
                sweepAngleOuter = 0.f;
            }


            slicePath.reset();

            if (sweepAngleOuter >= 360.f && sweepAngleOuter % 360f <= com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON) {
                // Android is doing "mod 360"
                slicePath.addCircle(center.x, center.y, currentRadius, Path.Direction.CW);
            } else {
                // Starts the outline at this slice's start angle on currentRadius; arcTo then
                // joins it to the arc of sliceBox, which forms the outer edge.
                slicePath.moveTo(
                        center.x + currentRadius * (float) Math.cos(startAngleOuter * 0.017453292f),
                        center.y + currentRadius * (float) Math.sin(startAngleOuter * 0.017453292f));
                slicePath.arcTo(sliceBox, startAngleOuter, sweepAngleOuter);
            }

            // Depends only on the hole radius, so it is the same for every slice.
            holeBox.set(
                    center.x - drawAngleSliceRadius,
                    center.y - drawAngleSliceRadius,
                    center.x + drawAngleSliceRadius,
                    center.y + drawAngleSliceRadius);

            // Spacing at the inner edge is converted at the hole radius, so the gap keeps the same
            // pixel width at both edges.
            float sliceSpaceAngleInner = nonZeroEntryCount == 1 || drawAngleSliceRadius == 0.f ?
                    0.f :
                    sliceSpace / (drawAngleSliceRadius * 0.017453292f);
            float startAngleInner = angle + (position + sliceSpaceAngleInner / 2.f) * phaseY;
            float sweepAngleInner = (sliceAngle - sliceSpaceAngleInner) * phaseY;
            if (sweepAngleInner < 0.f) {
                sweepAngleInner = 0.f;
            }
            float endAngleInner = startAngleInner + sweepAngleInner;

            // A full-circle slice becomes a ring: the inner circle runs opposite to the outer one,
            // so it is cut out.
            if (sweepAngleOuter >= 360.f && sweepAngleOuter % 360f <= com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON) {
                // Android is doing "mod 360"
                slicePath.addCircle(center.x, center.y, drawAngleSliceRadius, Path.Direction.CCW);
            } else {
                // Otherwise the outline goes in to the inner edge at the end angle and runs back
                // along the hole arc, closing into a ring segment.
                slicePath.lineTo(
                        center.x + drawAngleSliceRadius * (float) Math.cos(endAngleInner * 0.017453292f),
                        center.y + drawAngleSliceRadius * (float) Math.sin(endAngleInner * 0.017453292f));
                slicePath.arcTo(holeBox, endAngleInner, -sweepAngleInner);
            }

            slicePath.close();

            bitmapCanvas.drawPath(slicePath, mRenderPaint);

            // Stored before any growth, so this is the radius the slice was drawn with; drawValues
            // places the text from it.
            sliceRadii.add(0.5f * Math.min(sliceBox.width(), sliceBox.height()));

            // the next slices get a larger radius when the next entry's value differs
            if (j < entryCount - 1 && dataSet.getEntryForIndex(j).getValue() != dataSet.getEntryForIndex(j+1).getValue()) {
                // Equal neighbours share a radius. For example, values 5, 5, 8 give the first two
                // slices the same radius and only the third a larger one, so the outermost radius
                // is reached only when every neighbouring pair differs. The clamps keep the radius
                // within getDrawRadius() and the box within the circle box.
                currentRadius = Math.min(currentRadius + sliceRadiusStep, radius);
                sliceBox.left = Math.max(sliceBox.left - dxStep, circleBox.left);
                sliceBox.right = Math.min(sliceBox.right + dxStep, circleBox.right);
                sliceBox.top = Math.max(sliceBox.top - dyStep, circleBox.top);
                sliceBox.bottom = Math.min(sliceBox.bottom + dyStep, circleBox.bottom);
            }

            // phaseX scales where the following slice starts while animating.
            position += sliceAngle * phaseX;
        }

        // Returns the pooled point obtained from getCenterCircleBox().
        MPPointF.recycleInstance(center);
    }

    /**
     * Calculates the sliceSpace to use based on visible values and their size compared to the set sliceSpace.
     */
    protected float getSliceSpace(com.github.mikephil.charting.interfaces.datasets.IPieDataSet dataSet) {
        // Without isAutomaticallyDisableSliceSpacingEnabled() the set's space is always used. With it, the space is dropped when its
        // share of getSmallestContentExtension() exceeds twice the set's share getYMin() / getYValueSum() of the data total.
        if (!dataSet.isAutomaticallyDisableSliceSpacingEnabled()) {
            return dataSet.getSliceSpace();
        } else {
            // the slice space is dropped when it is too wide compared to the slices
            if (dataSet.getSliceSpace() / this.mViewPortHandler.getSmallestContentExtension() > (dataSet.getYMin() / this.chart.getData().getYValueSum()) * 2) {
                return 0.f;
            } else {
                return dataSet.getSliceSpace();
            }
        }
    }

    /**
     * Draws highlighted slices into the offscreen bitmap, pushed outward by the set's getSelectionShift() offset.
     * They reach the screen only when drawExtras() copies the bitmap.
     */
    @Override
    public void drawHighlighted(Canvas c, com.github.mikephil.charting.highlight.Highlight[] indices) {
        // Nothing is drawn until drawData has created the offscreen canvas.
        if (this.bitmapCanvas == null)
            return;

        float rotationAngle = this.chart.getRotationAngle();

        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();

        float[] drawAngles = this.chart.getDrawAngles();
        float[] absoluteAngles = this.chart.getAbsoluteAngles();

        MPPointF center = this.chart.getCenterCircleBox();
        float radius = getDrawRadius();

        boolean drawAngleSlices = this.chart.isDrawHoleEnabled() && !this.chart.isDrawSlicesUnderHoleEnabled();

        float holeRadiusPercent = this.chart.getHoleRadius() / 100.f;
        float drawAngleSliceRadius = drawAngleSlices ? radius * holeRadiusPercent : 0.f;

        // Reused rectangle, cleared so that no bounds from an earlier call remain.
        RectF circleBox = spacedCircleBox;
        circleBox.set(0f, 0f, 0f, 0f);

        for (int i = 0; i < indices.length; i++) {

            // get the index to highlight
            int index = (int) indices[i].getX();

            // A highlight past the drawn slices is ignored.
            if (index >= drawAngles.length)
                continue;

            com.github.mikephil.charting.interfaces.datasets.IPieDataSet set = this.chart.getData().getDataSetByIndex(indices[i].getDataSetIndex());

            if (set == null || !set.isHighlightEnabled())
                continue;

            int entryCount = set.getEntryCount();

            int nonZeroEntryCount = 0;

            for (int j = 0; j < entryCount; j++) {
                com.github.mikephil.charting.data.PieEntry pe = set.getEntryForIndex(j);
                float val = pe.getY();
                if (Math.abs(val) > com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON)
                    nonZeroEntryCount++;
            }

            // Start angle of the slice: the absolute angle where the previous slice ends, or 0 for
            // the first.
            float sliceAngle;
            if (index == 0)
                sliceAngle = 0.f;
            else
                sliceAngle = absoluteAngles[index - 1] * phaseX;

            // Here the set's space is used as it is, without the automatic drop in
            // getSliceSpace().
            float sliceSpace = nonZeroEntryCount <= 1 ? 0.f : set.getSliceSpace();

            float sliceSweep = drawAngles[index];
            float selectedOffset = set.getSelectionShift();
            // Highlighted slices use the full draw radius, not drawDataSet's stair radius, pushed
            // out by the selection shift; radius 130 with a shift of 5 gives an arc on radius 135.
            float origRadius = radius + selectedOffset;
            circleBox.set(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
            circleBox.inset(-selectedOffset, -selectedOffset);

            // Spacing changes the inner point only for slices of at most 180°.
            boolean accountForSliceSpacing = sliceSpace > 0.f && sliceSweep <= 180.f;

            this.mRenderPaint.setColor(set.getColor(index));

            float sliceSpaceAngleOuter = nonZeroEntryCount == 1 ?
                    0.f :
                    sliceSpace / (radius * 0.017453292f);
            // The spacing angle is taken at the shifted radius for the visible outer arc, and at
            // the unshifted radius for the inner geometry.
            float sliceSpaceAngleShifted = nonZeroEntryCount == 1 ?
                    0.f :
                    sliceSpace / (origRadius * 0.017453292f);

            float startAngleOuter = rotationAngle + (sliceAngle + sliceSpaceAngleOuter / 2.f) * phaseY;
            float sweepAngleOuter = (sliceSweep - sliceSpaceAngleOuter) * phaseY;
            if (sweepAngleOuter < 0.f) {
                sweepAngleOuter = 0.f;
            }

            float startAngleShifted = rotationAngle + (sliceAngle + sliceSpaceAngleShifted / 2.f) * phaseY;
            float sweepAngleShifted = (sliceSweep - sliceSpaceAngleShifted) * phaseY;
            if (sweepAngleShifted < 0.f) {
                sweepAngleShifted = 0.f;
            }

            this.slicePath.reset();

            if (sweepAngleOuter >= 360.f && sweepAngleOuter % 360f <= com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON) {
                // Android is doing "mod 360"
                this.slicePath.addCircle(center.x, center.y, origRadius, Path.Direction.CW);
            } else {

                this.slicePath.moveTo(
                        center.x + origRadius * (float) Math.cos(startAngleShifted * 0.017453292f),
                        center.y + origRadius * (float) Math.sin(startAngleShifted * 0.017453292f));

                this.slicePath.arcTo(circleBox, startAngleShifted, sweepAngleShifted);
            }

            float sliceSpaceRadius = 0.f;
            if (accountForSliceSpacing) {
                // Finds where the spaced edges of this slice would meet, used as the apex when
                // there is no hole.
                sliceSpaceRadius = calculateSpacedSliceRadius(
                        center,
                        radius,
                        sliceSweep * phaseY,
                        center.x + radius * (float) Math.cos(startAngleOuter * 0.017453292f),
                        center.y + radius * (float) Math.sin(startAngleOuter * 0.017453292f),
                        startAngleOuter,
                        sweepAngleOuter);
            }

            this.holeBox.set(
                    center.x - drawAngleSliceRadius,
                    center.y - drawAngleSliceRadius,
                    center.x + drawAngleSliceRadius,
                    center.y + drawAngleSliceRadius);

            // With an inner cutout, the inner edge sits on the larger of the hole radius and the
            // absolute spaced radius.
            if (drawAngleSlices && (drawAngleSliceRadius > 0.f || accountForSliceSpacing)) {

                float minSpacedRadius = drawAngleSliceRadius;
                if (accountForSliceSpacing) {
                    minSpacedRadius = sliceSpaceRadius;
                    if (minSpacedRadius < 0.f) {
                        minSpacedRadius = -minSpacedRadius;
                    }
                    minSpacedRadius = Math.max(drawAngleSliceRadius, minSpacedRadius);
                }

                float sliceSpaceAngleInner = nonZeroEntryCount == 1 || minSpacedRadius == 0.f ?
                        0.f :
                        sliceSpace / (minSpacedRadius * 0.017453292f);

                float startAngleInner = rotationAngle + (sliceAngle + sliceSpaceAngleInner / 2.f) * phaseY;
                float sweepAngleInner = (sliceSweep - sliceSpaceAngleInner) * phaseY;
                if (sweepAngleInner < 0.f) {
                    sweepAngleInner = 0.f;
                }

                float endAngleInner = startAngleInner + sweepAngleInner;

                if (sweepAngleOuter >= 360.f && sweepAngleOuter % 360f <= com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON) {
                    // Android is doing "mod 360"
                    this.slicePath.addCircle(center.x, center.y, minSpacedRadius, Path.Direction.CCW);
                } else {

                    this.slicePath.lineTo(
                            center.x + minSpacedRadius * (float) Math.cos(endAngleInner * 0.017453292f),
                            center.y + minSpacedRadius * (float) Math.sin(endAngleInner * 0.017453292f));

                    this.slicePath.arcTo(
                            holeBox,
                            endAngleInner,
                            -sweepAngleInner);
                }
            } else {

                // Without a cutout, a partial slice closes at a point: at sliceSpaceRadius along
                // the middle angle when spacing applies, or else at the centre; a full circle
                // needs no extra line.
                if (sweepAngleOuter % 360f > com.github.mikephil.charting.utils.Utils.FLOAT_EPSILON) {
                    if (accountForSliceSpacing) {

                        float angleMiddle = startAngleOuter + sweepAngleOuter / 2.f;

                        float arcEndPointX = center.x + sliceSpaceRadius * (float) Math.cos(angleMiddle * 0.017453292f);
                        float arcEndPointY = center.y + sliceSpaceRadius * (float) Math.sin(angleMiddle * 0.017453292f);

                        this.slicePath.lineTo(arcEndPointX, arcEndPointY);
                    } else {
                        this.slicePath.lineTo(center.x, center.y);
                    }
                }
            }

            this.slicePath.close();

            // Drawn into the bitmap over the plain slice; it reaches the screen only when
            // drawExtras copies the bitmap.
            this.bitmapCanvas.drawPath(slicePath, this.mRenderPaint);
        }

        MPPointF.recycleInstance(center);
    }

    /**
     * Calculates the inner radius at which the edges of a spaced slice meet.
     *
     * @param center The center circle of the pie-chart.
     * @param radius The radius of the circle that defines the outer bounds of the pie-chart
     * @param sweepAngle The angle to sweep
     * @param arcStartPointX The X start point of the arc
     * @param arcStartPointY The Y start point of the arc
     * @param startAngle The angle to start sweeping in
     * @param sweepAngleOuter The sweep angle of the outer arc
     */
    protected float calculateSpacedSliceRadius(
            MPPointF center,
            float radius,
            float sweepAngle,
            float arcStartPointX,
            float arcStartPointY,
            float startAngle,
            float sweepAngleOuter) {

        // Calculate the end point of the outer arc
        float angleMiddle = startAngle + sweepAngleOuter;

        float arcEndPointX = center.x + radius * (float) Math.cos(angleMiddle * 0.017453292f);
        float arcEndPointY = center.y + radius * (float) Math.sin(angleMiddle * 0.017453292f);

        // Point on the arc halfway through the outer sweep.
        float arcMidPointX = center.x + radius * (float) Math.cos(((startAngle + sweepAngleOuter / 2.f) * 0.017453292f));
        float arcMidPointY = center.y + radius * (float) Math.sin(((startAngle + sweepAngleOuter / 2.f) * 0.017453292f));

        // Calculate the magnitude of half of the width of the slice on the outside
        double magnitudeOuterWidth = Math.sqrt(Math.pow((arcEndPointX - arcStartPointX), 2.0)
                + Math.pow((arcEndPointY - arcStartPointY), 2.0));
        double magnitudeOuterWidthHalf = magnitudeOuterWidth / 2.0;

        // The result simplifies to radius × sin((sweepAngle − sweepAngleOuter) / 2) /
        // sin(sweepAngle / 2). Example: radius 100 with both sweeps at 90° gives a half chord of
        // 70.71 and tan 45° = 1, so radiusWeight is 29.29; the chord-to-arc distance is also
        // 29.29, so the method returns 0. The result is non-zero only when the spaced outer sweep
        // is narrower than the full sweep.
        float radiusWeight = radius - (float) (magnitudeOuterWidthHalf *
            Math.tan((180.0 - sweepAngle) / 2.0 * 0.017453292519943295));

        // Midpoint of the chord; its distance to the arc midpoint is the arc's sagitta.
        float arcCenterPointX = (arcEndPointX + arcStartPointX) / 2.f;
        float arcCenterPointY = (arcEndPointY + arcStartPointY) / 2.f;

        double magnitudeMiddle = Math.sqrt(Math.pow((arcMidPointX - arcCenterPointX), 2) +
                Math.pow((arcMidPointY - arcCenterPointY), 2));

        return (float) (radiusWeight - magnitudeMiddle);
    }

    @Override
    public void drawValues(Canvas c) {

        MPPointF center = this.chart.getCenterCircleBox();

        float rotationAngle = this.chart.getRotationAngle();

        float[] drawAngles = this.chart.getDrawAngles();
        float[] absoluteAngles = this.chart.getAbsoluteAngles();

        float phaseX = this.mAnimator.getPhaseX();
        float phaseY = this.mAnimator.getPhaseY();

        PieData data = this.chart.getData();
        List<com.github.mikephil.charting.interfaces.datasets.IPieDataSet> dataSets = data.getDataSets();
        float yValueSum = data.getYValueSum();

        c.save();

        // Counts entries across all drawn sets and indexes drawAngles, absoluteAngles and
        // sliceRadii.
        int valueCnt = 0;
        for (int i = 0; i < dataSets.size(); i++) {
            com.github.mikephil.charting.interfaces.datasets.IPieDataSet dataSet = dataSets.get(i);
            if (!dataSet.isVisible() || !dataSet.isDrawValuesEnabled())
                continue;

            // Applies the set's text style to mValuePaint; its colour is replaced for each entry
            // below.
            applyValueTextStyle(dataSet);

            int entryCount = dataSet.getEntryCount();
            this.linePaint.setColor(dataSet.getValueLineColor());
            this.linePaint.setStrokeWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            float sliceSpace = this.getSliceSpace(dataSet);

            com.github.mikephil.charting.formatter.IValueFormatter formatter = dataSet.getValueFormatter();

            // Height of "Q" in mValuePaint, used to put the label one line below the value.
            float textAngleRad = com.github.mikephil.charting.utils.Utils.calcTextHeight(this.mValuePaint, "Q");
            float betweenTextLineOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(4f);

            for (int j = 0; j < entryCount; j++) {
                com.github.mikephil.charting.data.PieEntry entry = dataSet.getEntryForIndex(j);

                int color = dataSet.getColor(j);
                // Both the value and the label take the colour of their slice.
                mValuePaint.setColor(color);
                valuePaint.setColor(color);

                float newAngle;
                // Start angle of this slice, with the first at 0.
                if (valueCnt == 0) {
                    newAngle = 0f;
                }
                else {
                    newAngle = absoluteAngles[valueCnt - 1] * phaseX;
                }
                // No slice was drawn for this entry, as on a frame skipped before layout.
                if (valueCnt >= sliceRadii.size())
                    break;
                // The text radius is the slice radius plus labelOffset plus half the gap between
                // the chart radius and the draw radius. Example: chart radius 200, draw radius 130
                // and slice radius 104 give 20 + 104 + 35 = 159px from the centre.
                float distance = labelOffset + sliceRadii.get(valueCnt) + 0.5f * (this.chart.getRadius() - getDrawRadius());
                // The angle is the slice start plus half of (draw angle − half the spacing angle
                // at that distance), so with no spacing the text sits on the slice's bisector.
                float sliceXBase = (float) Math.cos((rotationAngle + (newAngle + (drawAngles[valueCnt] - sliceSpace/(distance*0.017453292f)/2)/2)* phaseY)*0.017453292f);
                float sliceYBase = (float) Math.sin((rotationAngle + (newAngle + (drawAngles[valueCnt] - sliceSpace/(distance*0.017453292f)/2)/2)* phaseY)*0.017453292f);

                float xPos = center.x + distance * sliceXBase;
                float yPos = center.y + distance * sliceYBase;

                mValuePaint.setTextAlign(Align.CENTER);
                valuePaint.setTextAlign(Align.CENTER);

                // Percent mode shows each value's share of the data total, e.g. 25 of 200 shows
                // 12.5.
                float value = this.chart.isUsePercentValuesEnabled() ?
                        (entry.getY() / yValueSum) * 100f :
                        entry.getY();

                String label = entry.getLabel();

                // Zero values, such as negatives clamped by the helper, get neither a value nor a
                // label.
                if (value > 0) {
                    // draw the value
                    drawValue(c, formatter, value, entry, 0, xPos, yPos, color);

                    if (j < data.getEntryCount() && label != null) {
                        // draw the label text
                        drawValueLabel(c, label, xPos, yPos
                                + (textAngleRad + betweenTextLineOffset));
                    }
                }

                // Counted even for skipped values, so positions stay aligned with the slices.
                valueCnt++;
            }
        }

        MPPointF.recycleInstance(center);
        // Restores the canvas state saved before the loop.
        c.restore();
    }

    /**
     * Draws an entry label at the specified position.
     */
    protected void drawValueLabel(Canvas c, String label, float x, float y) {
        c.drawText(label, x, y, this.valuePaint);
    }

    /**
     * draws the hole in the center of the chart and the transparent circle /
     * hole
     */
    protected void drawHole(Canvas c) {

        // Paints into the bitmap, so it must run before drawExtras() copies it. Without the offscreen
        // canvas nothing is drawn.
        if (this.chart.isDrawHoleEnabled() && this.bitmapCanvas != null) {

            float radius = getDrawRadius();
            // Same radius as the inner edge of the slices in drawDataSet, so the hole covers
            // exactly that cutout; e.g. 130 × 20 / 100 = 26px.
            float holeRadius = (radius * (this.chart.getHoleRadius() / 100));

            MPPointF center = this.chart.getCenterCircleBox();

            // A fully transparent hole paint draws nothing.
            if (Color.alpha(holePaint.getColor()) > 0) {
                // draw the hole-circle
                this.bitmapCanvas.drawCircle(
                        center.x, center.y,
                        holeRadius, this.holePaint);
            }

            // only draw the circle if it can be seen (not covered by the hole)
            if (Color.alpha(transparentCirclePaint.getColor()) > 0 &&
                    this.chart.getTransparentCircleRadius() > this.chart.getHoleRadius()) {

                int alpha = transparentCirclePaint.getAlpha();
                float secondHoleRadius = radius * (this.chart.getTransparentCircleRadius() / 100);

                // Fades the ring in with the animation; the saved alpha is put back after drawing.
                transparentCirclePaint.setAlpha((int) (alpha * mAnimator.getPhaseX() * mAnimator.getPhaseY()));

                // draw the transparent-circle
                transparentCirclePath.reset();
                // The outer circle runs clockwise and the inner one counter-clockwise, so only the
                // band between them is filled.
                transparentCirclePath.addCircle(center.x, center.y, secondHoleRadius,
                        Path.Direction.CW);
                transparentCirclePath.addCircle(center.x, center.y, holeRadius,
                        Path.Direction.CCW);

                this.bitmapCanvas.drawPath(transparentCirclePath, this.transparentCirclePaint);

                // reset alpha
                transparentCirclePaint.setAlpha(alpha);
            }
            MPPointF.recycleInstance(center);
        }
    }

    /**
     * Returns the outer radius of the slices in pixels, a share of the chart radius.
     *
     * @return Disk radius.
     */
    protected float getDrawRadius() {
        // Chart radius × holeRadiusFactor, e.g. 200 × 0.65 = 130 with the default.
        return this.chart.getRadius()*holeRadiusFactor;
    }

    protected float getLabelRadius() {
        // The first stair's radius, 130 × 0.60 = 78 by default.
        return getDrawRadius()*labelRadiusFactor;
    }

    /**
     * returns the paint object used for drawing the entry labels next to the
     * slices.
     */
    public Paint getValuePaint() {
        return this.valuePaint;
    }

    /**
     * returns the paint object used for drawing the hole in the center of the
     * pie chart.
     */
    public Paint getHolePaint() {
        return this.holePaint;
    }

    /**
     * Takes effect on the next draw, where it sets the first slice's radius and the starting size
     * of sliceBox.
     */
    public void setLabelRadiusFactor(float labelRadiusFactor) {
        this.labelRadiusFactor = labelRadiusFactor;
    }

    /**
     * Pixels; drawValues uses it on the next draw.
     */
    public void setLabelOffset(float labelOffset) {
        this.labelOffset = labelOffset;
    }
}
