/*
 * Shows a detail screen for the user's CO2 emissions, with a week view and an all-time view. Once
 * the fragment is ready it wires the two period buttons and draws the current period, even before
 * any data exists. It then registers LiveData observers on PollutantViewModel and asks it to
 * refresh both summaries. Each summary that arrives is cached in its own field and drawn only if
 * its period is the one on screen. Switching period redraws from the cached value without
 * reloading: a scale with an animal icon, a country comparator with a sentence, and per-country
 * values with colored dots.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.Co2PollutantBinding;
import com.velvitix.gecoair.util.AnimalIcons;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.view.activity.AppActivity;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.view.modelviews.Score;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;
import com.velvitix.gecoair.view.widgets.comparator.CountryComparatorView;
import com.velvitix.gecoair.viewmodels.PollutantViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

public class PollutantFragment extends WidgetFragment<Co2PollutantBinding> {
    /**
     * Country keys matched against CO2EmissionMean.countryName. The "gecoair" entry holds the app
     * users' mean rather than a country's.
     */
    private static final String COUNTRY_CODE_US = "en-us";
    private static final String COUNTRY_CODE_SWEDEN = "se";
    private static final String COUNTRY_CODE_FRANCE = "fr";
    private static final String COUNTRY_CODE_GECOAIR = "gecoair";

    PollutantViewModel mPollutantViewModel;

    /**
     * Latest summaries delivered by the view model's observers. They stay null until data arrives,
     * and showSummary then draws placeholders.
     */
    WidgetsList.CO2Emission.CO2EmissionSummary mCO2WeekSummary;
    WidgetsList.CO2Emission.CO2EmissionSummary mCO2CompleteSummary;

    TIME_PERIOD mDisplayedPeriod = TIME_PERIOD.WEEK;
    /**
     * Set once the observers are registered, so a later onFragmentReady does not add a second set
     * of observers on the same LiveData.
     */
    boolean mIsInit = false;

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.CO2_EMISSION;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getViews() == null) {
            return;
        }
        getViews().toolbar.getRoot().setTitleRes(R.string.pollutant_details_title, this);

        onBackPress(this, () -> popBack(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The view model is only obtained when hosted by AppActivity. Otherwise
        // mPollutantViewModel stays null and onFragmentReady would dereference it.
        if (context instanceof AppActivity) {
            mPollutantViewModel = ViewModelFactory.get((FragmentActivity) context, PollutantViewModel.class);
        }
    }

    @Override
    protected void onFragmentReady() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (getViews() == null) {
            return;
        }
        initButtons();
        // force is true because mDisplayedPeriod already equals the requested period here, and
        // without it setPeriod would return before drawing the button state and the empty summary.
        setPeriod(mDisplayedPeriod, true);
        // Observers are registered before the refresh calls below, so results published by those
        // refreshes reach this fragment.
        initDataObservers();

        // Shown right away. The isLoading observer hides it once the view model reports loading is
        // false.
        getViews().loader.setVisibility(View.VISIBLE);

        mPollutantViewModel.refreshWeekSummary(context, this);
        mPollutantViewModel.refreshCompleteSummary(context, this);
    }

    void initButtons() {
        if (getViews() == null) {
            return;
        }
        getViews().sinceAWeekButton.setSelected(false);
        getViews().sinceStartButton.setSelected(false);
        getViews().sinceAYearExplanation.setVisibility(View.INVISIBLE);

        getViews().sinceAWeekButton.setOnClickListener(view -> setPeriod(TIME_PERIOD.WEEK, false));

        getViews().sinceStartButton.setOnClickListener(view -> setPeriod(TIME_PERIOD.ALL, false));
    }

    /**
     * Returns early when the period is unchanged, unless force is set. That way repeated taps on
     * the selected button redraw nothing.
     */
    void setPeriod(TIME_PERIOD period, boolean force) {
        if (mDisplayedPeriod == period) {
            if (!force) {
                return;
            }
        }
        mDisplayedPeriod = period;
        showPeriodSelection(mDisplayedPeriod);

        onPeriodChange();
    }
    /**
     * Both buttons are cleared first, then the chosen one is selected. The explanation text is
     * visible only for the ALL period.
     */
    void showPeriodSelection(TIME_PERIOD period) {
        if (getViews() == null) {
            return;
        }
        getViews().sinceAWeekButton.setSelected(false);
        getViews().sinceStartButton.setSelected(false);
        switch (period) {
            case WEEK:
                getViews().sinceAWeekButton.setSelected(true);
                getViews().sinceAYearExplanation.setVisibility(View.INVISIBLE);
                break;
            case ALL:
                getViews().sinceStartButton.setSelected(true);
                getViews().sinceAYearExplanation.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws from the cached summary of the displayed period. If that summary has not arrived
     * yet, the value is null and placeholders are shown.
     */
    void onPeriodChange() {
        if (getContext() == null) {
            return;
        }
        if (getViews() == null) {
            return;
        }
        switch (mDisplayedPeriod) {
            case WEEK:
                showSummary(mCO2WeekSummary);
                break;
            case ALL:
                showSummary(mCO2CompleteSummary);
                break;
        }
    }

    void initDataObservers() {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (mIsInit) {
            return;
        }
        // Registered with this fragment as lifecycle owner, so the callbacks follow the fragment's
        // lifecycle.
        mPollutantViewModel.getIsLoading().observe(this, loading -> {
            if (getViews() == null) {
                return;
            }
            getViews().loader.setVisibility(loading ? View.VISIBLE : View.GONE);
        });
        mPollutantViewModel.getCO2WeekSummary(context, this).observe(this, co2EmissionSummary -> {
            mCO2WeekSummary = co2EmissionSummary;
            if (mDisplayedPeriod == TIME_PERIOD.WEEK) {
                showSummary(mCO2WeekSummary);
            }
        });
        mPollutantViewModel.getCO2CompleteSummary(context, this).observe(this, co2EmissionSummary -> {
            mCO2CompleteSummary = co2EmissionSummary;
            if (mDisplayedPeriod == TIME_PERIOD.ALL) {
                showSummary(mCO2CompleteSummary);
            }
        });
        mIsInit = true;
    }

    /**
     * With no summary, every section is reset: the scale placeholder, "-" texts, the comparator's
     * default arrangement and zeroed country values.
     */
    void showSummary(WidgetsList.CO2Emission.CO2EmissionSummary co2Summary) {
        if (co2Summary == null) {
            getViews().pollutionScale.getRoot().showPlaceholder();
            getViews().pollutionMessage.setText("-");

            showComparator(null);
            showCountryData((WidgetsList.CO2Emission.CO2EmissionCompare) null);
        } else {
            showScale(co2Summary.co2kg);
            showComparator(co2Summary.compare);
            showCountryData(co2Summary.compare);
        }
    }

    /**
     * Values of 1 kg or more are rounded to whole kilograms, for example 12.6 becomes 13.0. Values
     * between 0 and 1 keep their fraction. The icon and the "weight_message_<n>" text are both
     * derived from the same icon resource.
     */
    void showScale(double weight) {
        if (getViews() == null) {
            return;
        }
        if (weight == 0.0f) {
            weight = 0;
        } else if (weight >= 1) {
            weight = Math.round(weight);
        }
        final int iconRes = AnimalIcons.scaleIconForWeight(weight);

        getViews().pollutionScale.getRoot().setWeight(weight, iconRes);
        final String weightMessage = getStringRes(AnimalIcons.iconNumber(iconRes));
        getViews().pollutionMessage.setText(weightMessage);

        getViews().pollutionScale.getRoot().setOnClickListener(view ->
                safeNavigateTo(
                    PollutantFragmentDirections.actionToDialogHelpPollutantScale(),
                    this));
    }

    void showComparator(WidgetsList.CO2Emission.CO2EmissionCompare co2Compare) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (getViews() == null) {
            return;
        }
        if (co2Compare == null) {
            getViews().countryComparator.getRoot().showDefaultArrangement();
            getViews().countryAverage.setText("-");
            return;
        }

        // The user's own total is rounded, for example 41.5 kg becomes 42.
        double co2kg = Math.round(co2Compare.co2kg);

        WidgetsList.CO2Emission.CO2EmissionMean currCountry = null;
        WidgetsList.CO2Emission.CO2EmissionMean maxCountry = null;
        if (co2Compare.countryMeanCo2KgList.size() > 1) {
            currCountry = co2Compare.countryMeanCo2KgList.get(0);
        }
        if (co2Compare.countryMeanCo2KgList.size() > 1) {
            maxCountry = co2Compare.countryMeanCo2KgList.get(1);
        }

        double maxCountryCo2Kg = 0;
        double userCountryCo2Kg = 0;
        String userCountryCode = "";

        // The list entry named "gecoair" supplies the app-users mean. The first entry with any
        // other name supplies the country code and its mean. With fewer than two entries, both
        // stay at 0 and the code stays empty.
        if (currCountry != null && currCountry.countryName.equals(COUNTRY_CODE_GECOAIR)) {
            userCountryCo2Kg = Math.round(currCountry.meanCo2Kg);
        } else if (maxCountry != null && maxCountry.countryName.equals(COUNTRY_CODE_GECOAIR)) {
            userCountryCo2Kg = Math.round(maxCountry.meanCo2Kg);
        }
        if (currCountry != null && !currCountry.countryName.equals(COUNTRY_CODE_GECOAIR)) {
            userCountryCode = currCountry.countryName;
            maxCountryCo2Kg = Math.round(currCountry.meanCo2Kg);
        } else if (maxCountry != null && !maxCountry.countryName.equals(COUNTRY_CODE_GECOAIR)) {
            userCountryCode = maxCountry.countryName;
            maxCountryCo2Kg = Math.round(maxCountry.meanCo2Kg);
        }

        // Defaults are used when the country code matches none of the cases: the gecoair dot with
        // the France label.
        int dotResId = R.drawable.comparator_dot_gecoair;
        int countryResId = R.string.summary_compare_fr;

        // The code is lower-cased before matching, so a value like "SE" still selects Sweden.
        switch (userCountryCode.toLowerCase()) {
            case COUNTRY_CODE_FRANCE:
                countryResId = R.string.summary_compare_fr;
                dotResId = R.drawable.comparator_dot_france;
                break;
            case COUNTRY_CODE_SWEDEN:
                countryResId = R.string.summary_compare_sw;
                dotResId = R.drawable.comparator_dot_sweden;
                break;
            case COUNTRY_CODE_US:
                countryResId = R.string.summary_compare_us;
                dotResId = R.drawable.comparator_dot_us;
                break;


        }

        // arrangeValues returns the three value types in display order. Below, the position of
        // USER in that order picks the sentence.
        final List<CountryComparatorView.ComparatorValueType> pList =
                getViews().countryComparator.getRoot().arrangeValues(
                        dotResId,
                        maxCountryCo2Kg,
                        userCountryCo2Kg,
                        co2kg);

        // If USER is absent from the list, userPosition stays 0 and the first sentence variant
        // (summary_compare_3) is used.
        int userPosition = 0;
        for (int i = 0; i < pList.size(); i++) {
            if (pList.get(i).equals(CountryComparatorView.ComparatorValueType.USER)) {
                userPosition = i;
                break;
            }
        }
        String countryName = context.getString(countryResId);

        int summaryCompareResId = R.string.summary_compare_1;

        // USER at index 0 selects summary_compare_3 and USER at index 2 selects summary_compare_4.
        // In the middle, the choice depends on whether COUNTRY or the other type comes first.
        if (userPosition == 0) {
            summaryCompareResId = R.string.summary_compare_3;
        } else if (userPosition == 2) {
            summaryCompareResId = R.string.summary_compare_4;
        } else if (pList.get(0).equals(CountryComparatorView.ComparatorValueType.COUNTRY)) {
            summaryCompareResId = R.string.summary_compare_1;
        } else {
            summaryCompareResId = R.string.summary_compare_2;
        }

        getViews().countryAverage.setHtmlString(
                context.getString(
                    summaryCompareResId,
                    countryName));
    }

    /**
     * Entries are routed by countryName to their row. Any name other than fr, se or en-us,
     * including "gecoair", fills the gecoair row. A later entry for the same row overwrites an
     * earlier one.
     */
    void showCountryData(List<WidgetsList.CO2Emission.CO2EmissionMean> countryMeanCo2Kg) {
        if (getViews() == null) {
            return;
        }
        // The thresholds depend on the displayed period, since weekly and all-time totals differ
        // in scale.
        PollutantValueConverter converter = mDisplayedPeriod == TIME_PERIOD.WEEK
                ? new WeekPollutantValueConverter()
                : new GlobalPollutantValueConverter();
        for (WidgetsList.CO2Emission.CO2EmissionMean countryCo2Kg : countryMeanCo2Kg) {
            switch (countryCo2Kg.countryName) {
                case COUNTRY_CODE_FRANCE:
                    showCountryData(
                            getViews().frValue,
                            getViews().frDot,
                            countryCo2Kg.meanCo2Kg,
                            converter);
                    break;
                case COUNTRY_CODE_SWEDEN:
                    showCountryData(
                            getViews().swValue,
                            getViews().swDot,
                            countryCo2Kg.meanCo2Kg,
                            converter);
                    break;
                case COUNTRY_CODE_US:
                    showCountryData(
                            getViews().usValue,
                            getViews().usDot,
                            countryCo2Kg.meanCo2Kg,
                            converter);
                    break;
                default:
                    showCountryData(
                            getViews().gecoairValue,
                            getViews().gecoairDot,
                            countryCo2Kg.meanCo2Kg,
                            converter);
            }
        }
    }

    /**
     * A null comparison zeroes all four rows. With the week converter, 0 maps to the VERY_GOOD
     * color.
     */
    void showCountryData(WidgetsList.CO2Emission.CO2EmissionCompare co2Compare) {
        if (co2Compare == null) {
            PollutantValueConverter converter = mDisplayedPeriod == TIME_PERIOD.WEEK
                    ? new WeekPollutantValueConverter()
                    : new GlobalPollutantValueConverter();

            showCountryData(getViews().swValue, getViews().swDot, 0.0f, converter);
            showCountryData(getViews().usValue, getViews().usDot, 0.0f, converter);
            showCountryData(getViews().frValue, getViews().frDot, 0.0f, converter);
            showCountryData(getViews().gecoairValue, getViews().gecoairDot, 0.0f, converter);

            return;
        }

        showCountryData(co2Compare.countryMeanCo2KgList);
        showCountryData(co2Compare.allCountryCo2Kg);
    }

    /**
     * The value is rounded before it is both displayed and colored. For example, 34.6 becomes 35,
     * and the week converter then gives AVERAGE (35 is not below 35, but is below 40). SRC_ATOP
     * tints the dot's opaque pixels with that color.
     */
    void showCountryData(AutoFormatTextView titleView, ImageView dotView, double value, PollutantValueConverter converter) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        long valueKg = Math.round(value);
        titleView.setHtmlString(context.getString(
                R.string.pollutant_comparator_value,
                valueKg));
        dotView.setColorFilter(
                ContextCompat.getColor(context,
                converter.convert(valueKg)),
                PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public Co2PollutantBinding initView(LayoutInflater inflater, ViewGroup container) {
        return Co2PollutantBinding.inflate(inflater, container, false);
    }

    // Looks up the "weight_message_<number>" string resource by name.
    private String getStringRes(int number) {
        // Returns an empty string when there is no context or when no string resource has that
        // name, since getIdentifier returns 0 for an unknown name.
        Context context = getContext();
        if (context == null) {
            return "";
        }
        String uri = "weight_message_" + number;
        int imageResource = context
                .getResources()
                .getIdentifier(
                        uri,
                        "string",
                        context.getPackageName());
        if (imageResource > 0) {
            return context.getString(imageResource);
        }
        return "";
    }

    enum TIME_PERIOD {
        WEEK, ALL
    }
    /**
     * Maps a kilogram value to a color resource id from Score.
     */
    private interface PollutantValueConverter {
        int convert(double value);
    }
    /**
     * All-time scale with upper bounds 1600, 1750, 2000, 2500 and 3000. For example, 2600 gives
     * VERY_BAD, and anything at or above 3000 falls through to DISASTROUS.
     */
    private static class GlobalPollutantValueConverter implements PollutantValueConverter {

        @Override
        public int convert(double value) {
            int colorId = Score.DISASTROUS.getColorRes();
            if (value < 1600) {
                colorId = Score.VERY_GOOD.getColorRes();
            } else if (value < 1750) {
                colorId = Score.GOOD.getColorRes();
            } else if (value < 2000) {
                colorId = Score.AVERAGE.getColorRes();
            } else if (value < 2500) {
                colorId = Score.BAD.getColorRes();
            } else if (value < 3000) {
                colorId = Score.VERY_BAD.getColorRes();
            }
            return colorId;
        }
    }
    /**
     * Weekly scale with upper bounds 30, 35, 40, 45 and 50 kg. Each bound is exclusive, so 45
     * gives VERY_BAD and 50 or more gives DISASTROUS.
     */
    private static class WeekPollutantValueConverter implements PollutantValueConverter {

        @Override
        public int convert(double value) {
            int colorId = Score.DISASTROUS.getColorRes();
            if (value < 30) {
                colorId = Score.VERY_GOOD.getColorRes();
            } else if (value < 35) {
                colorId = Score.GOOD.getColorRes();
            } else if (value < 40) {
                colorId = Score.AVERAGE.getColorRes();
            } else if (value < 45) {
                colorId = Score.BAD.getColorRes();
            } else if (value < 50) {
                colorId = Score.VERY_BAD.getColorRes();
            }
            return colorId;
        }
    }
}
