// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws plain pie slices, the hole, the centre text, and each slice's value, label and icon. */
public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected TextPaint mCenterTextPaint;
    protected Paint mEntryLabelsPaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;

        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);

        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setAlpha(105);

        mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));

        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);

        mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEntryLabelsPaint.setColor(Color.WHITE);
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
        mEntryLabelsPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public TextPaint getPaintCenterText() {
        return mCenterTextPaint;
    }

    public Paint getPaintEntryLabels() {
        return mEntryLabelsPaint;
    }

    /** Nothing is buffered: slices are drawn straight from the chart's angles. */
    @Override
    public void initBuffers() {
    }

    /** One wedge per entry, starting at the rotation angle, each slice space narrower. */
    @Override
    public void drawData(Canvas c) {
        IPieDataSet set = mChart.getData().getDataSet();
        float[] drawAngles = mChart.getDrawAngles();
        float radius = mChart.getRadius();
        if (set.getEntryCount() == 0 || radius <= 0f) {
            return;
        }
        int nonZero = 0;
        for (int j = 0; j < set.getEntryCount(); j++) {
            if (Math.abs(set.getEntryForIndex(j).getY()) > Utils.FLOAT_EPSILON) {
                nonZero++;
            }
        }
        // The space is a width in pixels at the outer edge, turned into degrees there.
        float spaceAngle = nonZero <= 1 ? 0f : (float) Math.toDegrees(set.getSliceSpace() / radius);
        float angle = mChart.getRotationAngle();
        for (int j = 0; j < set.getEntryCount(); j++) {
            float sweep = (drawAngles[j] - spaceAngle) * mAnimator.getPhaseY();
            if (sweep > 0f) {
                mRenderPaint.setColor(set.getColor(j));
                // Slices are full wedges to the centre and the hole is painted over them in
                // drawExtras, whereas the library cuts the hole out of each slice, so a
                // transparent hole colour shows the slices through here.
                c.drawArc(mChart.getCircleBox(), angle + spaceAngle / 2f, sweep, true, mRenderPaint);
            }
            angle += drawAngles[j] * mAnimator.getPhaseX();
        }
    }

    /** Highlighted slices are drawn again, larger by the set's selection shift. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        IPieDataSet set = mChart.getData().getDataSet();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        for (Highlight high : indices) {
            int index = (int) high.getX();
            if (index >= drawAngles.length || !set.isHighlightEnabled()) {
                continue;
            }
            RectF box = new RectF(mChart.getCircleBox());
            box.inset(-set.getSelectionShift(), -set.getSelectionShift());
            mRenderPaint.setColor(set.getColor(index));
            // The enlarged slice is also a full wedge, drawn without the slice spacing the library
            // applies.
            c.drawArc(box, mChart.getRotationAngle() + absoluteAngles[index] - drawAngles[index], drawAngles[index], true, mRenderPaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawHole(c);
        drawCenterText(c);
    }

    /** The hole, with the transparent ring around it when that ring is the larger. */
    protected void drawHole(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        if (mChart.getTransparentCircleRadius() > mChart.getHoleRadius()) {
            // The ring keeps a fixed alpha here, while the library scales it by both animation
            // phases.
            c.drawCircle(center.x, center.y, radius * mChart.getTransparentCircleRadius() / 100f, mTransparentCirclePaint);
        }
        c.drawCircle(center.x, center.y, radius * mChart.getHoleRadius() / 100f, mHolePaint);
    }

    /** The centre text, wrapped to the hole's width (or the pie's without a hole), centred. */
    @SuppressWarnings("deprecation")
    protected void drawCenterText(Canvas c) {
        CharSequence text = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || text == null || text.length() == 0) {
            return;
        }
        MPPointF center = mChart.getCenterCircleBox();
        float innerRadius = mChart.isDrawHoleEnabled() ? mChart.getRadius() * mChart.getHoleRadius() / 100f : mChart.getRadius();
        int width = Math.max(1, (int) (innerRadius * 2f));
        StaticLayout layout = new StaticLayout(text, mCenterTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        c.save();
        c.translate(center.x - width / 2f, center.y - layout.getHeight() / 2f);
        layout.draw(c);
        c.restore();
    }

    /**
     * At each slice's middle angle: the value (a percentage when the chart uses percent values),
     * the entry label below it, and the icon, inside the ring or just outside the pie as the set says.
     */
    @Override
    public void drawValues(Canvas c) {
        PieData data = mChart.getData();
        IPieDataSet set = data.getDataSet();
        applyValueTextStyle(set);
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float holeRadius = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);
        float yValueSum = data.getYValueSum();
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        for (int j = 0; j < set.getEntryCount(); j++) {
            PieEntry entry = set.getEntryForIndex(j);
            double middle = Math.toRadians(mChart.getRotationAngle() + (absoluteAngles[j] - drawAngles[j] / 2f) * mAnimator.getPhaseY());
            float insideX = center.x + (holeRadius + radius) / 2f * (float) Math.cos(middle);
            float insideY = center.y + (holeRadius + radius) / 2f * (float) Math.sin(middle);
            // Outside values and labels just sit one line beyond the rim here; the library also
            // draws value lines from the slice to them.
            float outsideX = center.x + (radius + lineHeight) * (float) Math.cos(middle);
            float outsideY = center.y + (radius + lineHeight) * (float) Math.sin(middle);
            boolean valueInside = set.getYValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE;
            boolean labelInside = set.getXValuePosition() == PieDataSet.ValuePosition.INSIDE_SLICE;
            if (set.isDrawValuesEnabled()) {
                float value = mChart.isUsePercentValuesEnabled() ? entry.getY() / yValueSum * 100f : entry.getY();
                drawValue(c, set.getValueFormatter(), value, entry, 0, valueInside ? insideX : outsideX, valueInside ? insideY : outsideY, set.getValueTextColor(j));
            }
            if (mChart.isDrawEntryLabelsEnabled() && entry.getLabel() != null) {
                float below = set.isDrawValuesEnabled() && valueInside == labelInside ? lineHeight : 0f;
                c.drawText(entry.getLabel(), labelInside ? insideX : outsideX, (labelInside ? insideY : outsideY) + below, mEntryLabelsPaint);
            }
            Drawable icon = entry.getIcon();
            if (set.isDrawIconsEnabled() && icon != null) {
                int x = (int) (insideX + Utils.convertDpToPixel(set.getIconsOffset().x));
                int y = (int) (insideY + Utils.convertDpToPixel(set.getIconsOffset().y));
                int halfWidth = icon.getIntrinsicWidth() / 2;
                int halfHeight = icon.getIntrinsicHeight() / 2;
                icon.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
                icon.draw(c);
            }
        }
    }
}
