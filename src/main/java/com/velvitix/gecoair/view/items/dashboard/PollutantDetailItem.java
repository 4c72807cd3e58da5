/*
 * View holder for one pollutant row: an HTML formula, a label, a description, a value with its
 * unit and a level icon tinted by pollution band. Each displayXxx method picks the formula markup,
 * strings, unit and colour function for one pollutant and passes them to display or
 * displaySpecial. display prints the value as a plain number, while displaySpecial switches to a
 * power-of-ten form for large values. The colour functions map a value to a Score band by fixed
 * thresholds and return that band's colour resource.
 */
package com.velvitix.gecoair.view.items.dashboard;

import androidx.core.content.ContextCompat;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.TextHelper;
import com.velvitix.gecoair.view.modelviews.Score;

import java.text.DecimalFormat;

public class PollutantDetailItem extends RecyclerView.ViewHolder {

    /**
     * Values above 10^8 get the power-of-ten form, while 100000000 itself is still printed in
     * full.
     */
    private static final int MIN_EXPONENT_TO_DISPLAY_SCIENTIFIC_NOTATION = 8;

    @BindView(R.id.formula_pollutant) /* package */
    TextView mFormula;

    @BindView(R.id.label_pollutant) /* package */
    TextView mLabel;

    @BindView(R.id.desc_pollutant) /* package */
    TextView mDesc;

    @BindView(R.id.value_pollutant) /* package */
    TextView mValue;

    @BindView(R.id.level_pollutant) /* package */
    ImageView mLevel;

    public PollutantDetailItem(View itemView) {
        super(itemView);

        // Fills the five @BindView fields from itemView; they stay null until this runs.
        ButterKnife.bind(this, itemView);
    }

    /**
     * A negative value is shown as "-" but still gets a colour, and every band function puts
     * negatives in its lowest band, VERY_GOOD.
     */
    public void display(String formula, @StringRes int labelRes, @StringRes int descRes, long value, String unit, @ColorRes int colorPollutionRes) {
        TextHelper.setHtmlText(mFormula, formula);
        mLabel.setText(labelRes);
        mDesc.setText(descRes);

        applyValue(value, unit);
        applyColor(colorPollutionRes);
        // The icon is made visible here because the text-only overload hides it, and a reused
        // holder may arrive in that state.
        mLevel.setVisibility(View.VISIBLE);
    }

    public void displayNO2(long no2aqi) {
        display("NO<sub><small>2</small></sub>",
                R.string.azote_dioxyde,
                R.string.azote_dioxyde_description,
                no2aqi,
                "AQI",
                getAQIPollutionLevelColorRes(no2aqi));
    }

    /**
     * Particle counts use the special formatter, so a count of 250000000 appears as 2.5 times 10
     * to the 8, followed by N/km.
     */
    public void displayPN(long pmSize) {
        displaySpecial("PN",
                R.string.particules_nano,
                R.string.particules_description,
                pmSize,
                "N/km",
                getNanoParticulesPollutionLevelColorRes(pmSize));
    }

    public void displayNOx(long noxvalue) {
        display("NO<sub><small>X</small></sub>",
                R.string.azote_oxyde,
                R.string.azote_oxyde_description,
                noxvalue,
                "mg/km",
                getOxydeAzotePollutionLevelColorRes(noxvalue));
    }

    /**
     * PN10 and PN25 also go through displaySpecial, so their AQI values would switch to the
     * power-of-ten form only above 10^8.
     */
    public void displayPN10(long pm10aqi) {
        displaySpecial("PN10",
                R.string.particules_nano,
                R.string.particules_description,
                pm10aqi,
                "AQI",
                getAQIPollutionLevelColorRes(pm10aqi));
    }

    public void displayPN25(long pm25aqi) {
        displaySpecial("PN25",
                R.string.particules_nano,
                R.string.particules_description,
                pm25aqi,
                "AQI",
                getAQIPollutionLevelColorRes(pm25aqi));
    }

    public void displayO3(long o3aqi) {
        display("O<sub><small>3</small></sub>",
                R.string.ozone,
                R.string.ozone_description,
                o3aqi,
                "AQI",
                getAQIPollutionLevelColorRes(o3aqi));
    }

    public void displayCO_AQI(long coaqi) {
        display("CO",
                R.string.carbon_monoxyde,
                R.string.carbon_monoxyde_description,
                coaqi,
                "AQI",
                getAQIPollutionLevelColorRes(coaqi));
    }

    public void displayCO(long avalue) {
        display("CO",
                R.string.carbon_monoxyde,
                R.string.carbon_monoxyde_description,
                avalue,
                "mg/km",
                getMonoxydeCarbonePollutionLevelColorRes(avalue));
    }

    public void displayCO2(long avalue) {
        display("CO<sub><small>2</small></sub>",
                R.string.carbon_dioxyde,
                R.string.carbon_dioxyde_description,
                avalue,
                "g/km",
                getCO2PollutionLevelColorRes(avalue));
    }

    public void displayPM(long avalue) {
        display("PM",
                R.string.particules,
                R.string.particules_description,
                avalue,
                "mg/km",
                getParticulesPollutionLevelColorRes(avalue));
    }

    /**
     * Text-only variant: label and description are plain strings, no colour is applied, and the
     * level icon is hidden with INVISIBLE, so it keeps its space.
     */
    public void display(String formula, String label, String pollutionLevel, long value, String unit) {
        TextHelper.setHtmlText(mFormula, formula);

        mLabel.setText(label);
        mDesc.setText(pollutionLevel);

        applyValue(value, unit);
        mLevel.setVisibility(View.INVISIBLE);
    }

    public void displaySpecial(String formula, @StringRes int labelRes, @StringRes int descRes, long value, String unit, @ColorRes int colorPollutionRes) {
        TextHelper.setHtmlText(mFormula, formula);
        mLabel.setText(labelRes);
        mDesc.setText(descRes);

        // The formatted text may contain superscript markup, so it goes through the HTML setter
        // rather than applyValue.
        applySpecial(getScientificNotation(value, unit));
        applyColor(colorPollutionRes);
        mLevel.setVisibility(View.VISIBLE);
    }

    private void applySpecial(String aText) {
        TextHelper.setHtmlText(mValue, aText);
    }

    @SuppressLint("SetTextI18n")
    private void applyValue(long value, String unit) {
        // Negatives render as a bare "-" with no unit.
        if (value < 0) {
            mValue.setText("-");
        } else {
            mValue.setText(value + " " + unit);
        }
    }

    private void applyColor(@ColorRes int colorPollutionRes) {
        // Without a context the colour cannot be resolved, so the icon keeps whatever tint it had.
        if (mLevel.getContext() == null) {
            return;
        }

        // SRC_ATOP paints the band colour over the icon's opaque pixels while keeping its shape.
        mLevel.setColorFilter(ContextCompat.getColor(mLevel.getContext(), colorPollutionRes), PorterDuff.Mode.SRC_ATOP);
    }

    private String getScientificNotation(long value, String unit) {
        if (value < 0) {
            return "-";
        }

        boolean isSpecial = value > Math.pow(10, MIN_EXPONENT_TO_DISPLAY_SCIENTIFIC_NOTATION);

        String res = null;
        if (isSpecial) {
            // The pattern keeps at most one decimal on the mantissa: 123456789 gives 1.2E8 and
            // 250000000 gives 2.5E8. The E is then replaced by a space, 10 and an opening
            // superscript, and the exponent is closed after.
            DecimalFormat df = new DecimalFormat("0.#E0");
            res = df.format(value);
            res = res.replace("E", " 10<sup><small>") + "</small></sup>";
        } else {
            res = String.valueOf(value);
        }

        return res + " " + unit;
    }

    @ColorRes
    private int getNanoParticulesPollutionLevelColorRes(long pmSize) {
        // Below 6·10^11 is VERY_GOOD, then the limits are 8·10^11, 10^12, 5·10^12 and 10^13. For
        // example, 7·10^11 lands in GOOD, and anything from 10^13 up stays DISASTROUS. The long is
        // compared as a double.
        Score score = Score.DISASTROUS;

        if (pmSize < Math.pow(10.0, 11.0) * 6.0)
            score = Score.VERY_GOOD;
        else if (pmSize < Math.pow(10.0, 11.0) * 8.0)
            score = Score.GOOD;
        else if (pmSize < Math.pow(10.0, 12.0))
            score = Score.AVERAGE;
        else if (pmSize < Math.pow(10.0, 12.0) * 5.0)
            score = Score.BAD;
        else if (pmSize < Math.pow(10.0, 13.0))
            score = Score.VERY_BAD;

        return score.getColorRes();
    }

    @ColorRes
    private int getOxydeAzotePollutionLevelColorRes(long noxvalue) {
        // Each check is strict, so a boundary value moves to the worse band: 160 is AVERAGE, and
        // 1000 or more is DISASTROUS.
        Score score = Score.DISASTROUS;

        if (noxvalue < 80)
            score = Score.VERY_GOOD;
        else if (noxvalue < 160)
            score = Score.GOOD;
        else if (noxvalue < 250)
            score = Score.AVERAGE;
        else if (noxvalue < 500)
            score = Score.BAD;
        else if (noxvalue < 1000)
            score = Score.VERY_BAD;

        return score.getColorRes();
    }

    @ColorRes
    private int getAQIPollutionLevelColorRes(long aqi) {
        // Shared by the NO2, PN10, PN25, O3 and CO AQI rows. 50 is GOOD, 299 is VERY_BAD, and 300
        // or more is DISASTROUS.
        Score score = Score.DISASTROUS;

        if (aqi < 50)
            score = Score.VERY_GOOD;
        else if (aqi < 100)
            score = Score.GOOD;
        else if (aqi < 150)
            score = Score.AVERAGE;
        else if (aqi < 200)
            score = Score.BAD;
        else if (aqi < 300)
            score = Score.VERY_BAD;

        return score.getColorRes();
    }

    @ColorRes
    private int getMonoxydeCarbonePollutionLevelColorRes(long coValue) {
        // For example, 600 is not below 500 but is below 1000, so it is BAD.
        Score score = Score.DISASTROUS;

        if (coValue < 150)
            score = Score.VERY_GOOD;
        else if (coValue < 250)
            score = Score.GOOD;
        else if (coValue < 500)
            score = Score.AVERAGE;
        else if (coValue < 1000)
            score = Score.BAD;
        else if (coValue < 2000)
            score = Score.VERY_BAD;

        return score.getColorRes();
    }

    @ColorRes
    private int getCO2PollutionLevelColorRes(long g) {
        // Bands are 20 wide from 100 to 160, then one band up to 200. So 130 is AVERAGE, and 200
        // or more is DISASTROUS.
        Score score = Score.DISASTROUS;

        if (g < 100)
            score = Score.VERY_GOOD;
        else if (g < 120)
            score = Score.GOOD;
        else if (g < 140)
            score = Score.AVERAGE;
        else if (g < 160)
            score = Score.BAD;
        else if (g < 200)
            score = Score.VERY_BAD;

        return score.getColorRes();
    }

    @ColorRes
    private int getParticulesPollutionLevelColorRes(long mg) {
        // Only 0 or a negative is VERY_GOOD, since 1 already fails mg < 1. A value of 30 is
        // VERY_BAD.
        Score score = Score.DISASTROUS;

        if (mg < 1)
            score = Score.VERY_GOOD;
        else if (mg < 5) {
            score = Score.GOOD;
        }
        else if (mg < 10) {
            score = Score.AVERAGE;
        }
        else if (mg < 25) {
            score = Score.BAD;
        }
        else if (mg < 50) {
            score = Score.VERY_BAD;
        }

        return score.getColorRes();
    }
}
