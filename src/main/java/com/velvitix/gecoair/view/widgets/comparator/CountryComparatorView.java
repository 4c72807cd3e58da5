/*
 * Ranks three values, COUNTRY, GECOAIR and USER, and shows a row for each in a low, middle or high
 * slot in ascending order. The three row views are inflated once in the constructor, and the three
 * slot containers are bound when inflation from XML finishes. arrangeValues then sorts the values,
 * moves each row into its slot and returns the resulting order. The country row's flag is set on
 * every arrangement, and the GECOAIR row's flag only through arrangeWithGecoairFlag.
 */
package com.velvitix.gecoair.view.widgets.comparator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CountryComparatorView extends ConstraintLayout {

    /**
     * Names the row that a sorted value belongs to; the list returned by arrangeValues gives these
     * from smallest to largest.
     */
    public enum ComparatorValueType {
        COUNTRY, USER, GECOAIR
    }

    /**
     * ButterKnife fills these slot containers in onFinishInflate; they are null until then, so
     * arrangeValues needs a view inflated from XML.
     */
    @BindView(R.id.min_value) ViewGroup mMinValue;
    @BindView(R.id.middle_value) ViewGroup mMiddleValue;
    @BindView(R.id.max_value) ViewGroup mMaxValue;

    ImageView countryFlag, gecoairFlag;
    View gecoairRow, countryRow, userRow;

    public CountryComparatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountryComparatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRows(context);
    }

    /**
     * Maps a type to its row, and any unmatched value falls through to the GECOAIR row.
     */
    private View rowFor(ComparatorValueType type) {
        switch (type) {
            case COUNTRY:
                return countryRow;
            case USER:
                return userRow;
            case GECOAIR:
            default:
                return gecoairRow;
        }
    }

    private void placeInGroup(ViewGroup group, View row) {
        // A view can have only one parent, so the slot is emptied before the row, which may have
        // sat in another slot, is added.
        group.removeAllViews();

        // These are FrameLayout params, so each slot is expected to be a FrameLayout; the row
        // fills the slot and is centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        row.setLayoutParams(params);
        group.addView(row);
    }

    public void showDefaultArrangement() {
        // All three values are zero, so the stable sort keeps insertion order: COUNTRY in the low
        // slot, GECOAIR in the middle and USER in the high slot.
        arrangeValues(R.drawable.flag_fr, 0, 0, 0);
    }

    void initRows(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);

        // Rows are inflated with no parent, so their root layout params are replaced later in
        // placeInGroup.
        userRow = inflater.inflate(R.layout.item_comparator_user, null, false);
        inflateRows(context, R.layout.item_comparator_gecoair, R.layout.item_comparator_country);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    /**
     * Can be called again to swap in other GECOAIR and country row layouts, each of which must
     * contain an ImageView with the id country_flag. The user row stays unchanged.
     */
    public void inflateRows(Context context, int gecoairLayoutId, int countryRow) {
        LayoutInflater inflater = LayoutInflater.from(context);
        gecoairRow = inflater.inflate(gecoairLayoutId, null, false);
        this.countryRow = inflater.inflate(countryRow, null, false);

        gecoairFlag = (ImageView) this.gecoairRow.findViewById(R.id.country_flag);
        countryFlag = (ImageView) this.countryRow.findViewById(R.id.country_flag);
    }

    public List<ComparatorValueType> arrangeValues(int countryFlagId, double countryValue, double gecoairValue, double userValue) {
        // Every slot is cleared first, so each row is detached before any of them is re-added to a
        // new slot.
        mMinValue.removeAllViews();
        mMiddleValue.removeAllViews();
        mMaxValue.removeAllViews();

        countryFlag.setImageResource(countryFlagId);

        ArrayList<Pair<ComparatorValueType, Double>> values = new ArrayList<>(3);
        values.add(new Pair<>(ComparatorValueType.COUNTRY, countryValue));
        values.add(new Pair<>(ComparatorValueType.GECOAIR, gecoairValue));
        values.add(new Pair<>(ComparatorValueType.USER, userValue));

        // Sorts ascending by value, and Collections.sort is stable, so ties keep the COUNTRY,
        // GECOAIR, USER order. For example, country 5, GECOAIR 2 and user 8 put GECOAIR low,
        // COUNTRY middle and USER high, and the call returns [GECOAIR, COUNTRY, USER].
        Collections.sort(values, new PairValueComparator());

        for (int index = 0; index < values.size(); index++) {
            View v = rowFor(values.get(index).first);
            switch (index) {
                case 0:
                    placeInGroup(mMinValue, v);
                    break;
                case 1:
                    placeInGroup(mMiddleValue, v);
                    break;
                case 2:
                    placeInGroup(mMaxValue, v);
                    break;

            }
        }

        ArrayList<ComparatorValueType> order = new ArrayList<>(3);
        for (Pair<ComparatorValueType, Double> pair : values) {
            order.add(pair.first);
        }

        return order;
    }

    /**
     * Sets the GECOAIR row's flag, which arrangeValues on its own leaves unchanged.
     */
    public List<ComparatorValueType> arrangeWithGecoairFlag(int countryFlag, double countryValue, int gecoairFlagId, double gecoairValue, double userValue) {
        gecoairFlag.setImageResource(gecoairFlagId);
        return arrangeValues(countryFlag, countryValue, gecoairValue, userValue);
    }

    private static class PairValueComparator implements Comparator<Pair<ComparatorValueType, Double>> {
        @Override
        public int compare(Pair<ComparatorValueType, Double> o1, Pair<ComparatorValueType, Double> o2) {
            // Double.compareTo orders NaN above every number and -0.0 below 0.0.
            return o1.second.compareTo(o2.second);
        }
    }
}
