package com.velvitix.gecoair.view.widgets.challenge;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Pie renderer of the challenge modes chart: plain slices, the hole with the score circle and the
 * centre text over it, and on each slice of at least the min angle either its icon or, while the
 * chart's entry labels are on (chart expanded), its value.
 */
public class ChallengePieRenderer extends PieChartRenderer {

    /**
     * paint for the circle behind the score, transparent until a score colour is set
     */
    protected Paint scoreCirclePaint;

    /**
     * slices narrower than this many degrees show neither icon nor value
     */
    private int minAngleIconDisplay = 0;

    public ChallengePieRenderer(ChallengePieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

        this.scoreCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.scoreCirclePaint.setColor(Color.TRANSPARENT);
    }

    /**
     * The hole, the score circle (its radius in percent of the pie's radius, like the hole's),
     * then the centre text.
     */
    @Override
    public void drawExtras(Canvas c) {
        drawHole(c);
        if (Color.alpha(this.scoreCirclePaint.getColor()) > 0) {
            MPPointF center = this.mChart.getCenterCircleBox();
            float scoreRadius = this.mChart.getRadius() * ((ChallengePieChart) this.mChart).getScoreCircleRadius() / 100f;
            c.drawCircle(center.x, center.y, scoreRadius, this.scoreCirclePaint);
        }
        drawCenterText(c);
    }

    /**
     * At the middle of each wide enough slice, halfway between the hole and the edge: the value
     * (a percentage when the chart uses percent values) with entry labels on, else the icon.
     */
    @Override
    public void drawValues(Canvas c) {
        IPieDataSet dataSet = this.mChart.getData().getDataSet();
        applyValueTextStyle(dataSet);

        MPPointF center = this.mChart.getCenterCircleBox();
        float radius = this.mChart.getRadius();
        float holeRadius = this.mChart.isDrawHoleEnabled() ? radius * this.mChart.getHoleRadius() / 100f : 0f;
        float distance = (holeRadius + radius) / 2f;
        float yValueSum = this.mChart.getData().getYValueSum();
        float[] drawAngles = this.mChart.getDrawAngles();
        float[] absoluteAngles = this.mChart.getAbsoluteAngles();

        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            if (drawAngles[j] < this.minAngleIconDisplay) {
                continue;
            }
            PieEntry entry = dataSet.getEntryForIndex(j);
            double middle = Math.toRadians(this.mChart.getRotationAngle() + (absoluteAngles[j] - drawAngles[j] / 2f) * this.mAnimator.getPhaseY());
            float x = center.x + distance * (float) Math.cos(middle);
            float y = center.y + distance * (float) Math.sin(middle);

            if (this.mChart.isDrawEntryLabelsEnabled()) {
                float value = this.mChart.isUsePercentValuesEnabled() ? entry.getY() / yValueSum * 100f : entry.getY();
                drawValue(c, dataSet.getValueFormatter(), value, entry, 0, x, y + Utils.calcTextHeight(this.mValuePaint, "Q") / 2f, dataSet.getValueTextColor(j));
            } else if (entry.getIcon() != null) {
                Drawable icon = entry.getIcon();
                int halfWidth = icon.getIntrinsicWidth() / 2;
                int halfHeight = icon.getIntrinsicHeight() / 2;
                icon.setBounds((int) x - halfWidth, (int) y - halfHeight, (int) x + halfWidth, (int) y + halfHeight);
                icon.draw(c);
            }
        }
    }

    public TextPaint getCenterTextPaint() {
        return this.mCenterTextPaint;
    }

    public Paint getHolePaint() {
        return this.mHolePaint;
    }

    public Paint getScoreCirclePaint() {
        return this.scoreCirclePaint;
    }

    /**
     * In degrees, applied on the next draw.
     */
    public void setMinAngleIconDisplay(int minAngleIconDisplay) {
        this.minAngleIconDisplay = minAngleIconDisplay;
    }
}
