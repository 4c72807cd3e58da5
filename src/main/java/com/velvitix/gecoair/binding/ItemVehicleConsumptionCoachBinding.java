/*
 * Binds the vehicle consumption coach item to typed fields. Its root RelativeLayout holds advice
 * texts, a PieChart, a VroumGaugeChart, a GenericQualityGaugeView, a Slider with its value text,
 * filter buttons, min, average and max value texts with units, saving texts and three vehicle
 * pictures. inflate builds the tree and calls bind, which looks up thirty-one child IDs in
 * alphabetical order and stops at the first one absent, reporting its resource name. The layout
 * has no included sub-layouts, so each field is a direct view reference.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.slider.Slider;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.SelectionButtonsContainer;
import com.velvitix.gecoair.view.widgets.airquality.gauge.GenericQualityGaugeView;
import com.velvitix.gecoair.view.widgets.airquality.gauge.VroumGaugeChart;

/**
 * Most fields are TextView, so the constructor's parameter order is the only thing tying each
 * reference to its ID. value is an ImageView even though it sits among the TextView value fields.
 */
public final class ItemVehicleConsumptionCoachBinding implements ViewBinding { private final RelativeLayout rootView; public final TextView adviceAction; public final TextView adviceCause; public final LinearLayout adviceContainer; public final TextView adviceShortAction; public final TextView adviceTitle; public final PieChart baseChart; public final Space center; public final ImageView centerBg; public final LinearLayout circle; public final VroumGaugeChart dataChart; public final Slider distancePerYear; public final TextView distancePerYearValue; public final TextView ecoDrivingScore; public final SelectionButtonsContainer filterOptions; public final GenericQualityGaugeView gauge; public final TextView savingDetail; public final TextView savingValue; public final ImageView value; public final TextView valueAverage; public final TextView valueAverageUnit; public final TextView valueLabel; public final TextView valueMax; public final TextView valueMaxUnit; public final TextView valueMin; public final TextView valueMinUnit; public final TextView vehicleConsoLabel; public final TextView vehicleConsoValue; public final TextView vehicleName; public final ImageView vehiclePicture1; public final ImageView vehiclePicture2; public final ImageView vehiclePicture3; private ItemVehicleConsumptionCoachBinding(RelativeLayout rootView, TextView adviceAction, TextView adviceCause, LinearLayout adviceContainer, TextView adviceShortAction, TextView adviceTitle, PieChart baseChart, Space center, ImageView centerBg, LinearLayout circle, VroumGaugeChart dataChart, Slider distancePerYear, TextView distancePerYearValue, TextView ecoDrivingScore, SelectionButtonsContainer filterOptions, GenericQualityGaugeView gauge, TextView savingDetail, TextView savingValue, ImageView value, TextView valueAverage, TextView valueAverageUnit, TextView valueLabel, TextView valueMax, TextView valueMaxUnit, TextView valueMin, TextView valueMinUnit, TextView vehicleConsoLabel, TextView vehicleConsoValue, TextView vehicleName, ImageView vehiclePicture1, ImageView vehiclePicture2, ImageView vehiclePicture3) { this.rootView = rootView; this.adviceAction = adviceAction; this.adviceCause = adviceCause; this.adviceContainer = adviceContainer; this.adviceShortAction = adviceShortAction; this.adviceTitle = adviceTitle; this.baseChart = baseChart; this.center = center; this.centerBg = centerBg; this.circle = circle; this.dataChart = dataChart; this.distancePerYear = distancePerYear; this.distancePerYearValue = distancePerYearValue; this.ecoDrivingScore = ecoDrivingScore; this.filterOptions = filterOptions; this.gauge = gauge; this.savingDetail = savingDetail; this.savingValue = savingValue; this.value = value; this.valueAverage = valueAverage; this.valueAverageUnit = valueAverageUnit; this.valueLabel = valueLabel; this.valueMax = valueMax; this.valueMaxUnit = valueMaxUnit; this.valueMin = valueMin; this.valueMinUnit = valueMinUnit; this.vehicleConsoLabel = vehicleConsoLabel; this.vehicleConsoValue = vehicleConsoValue; this.vehicleName = vehicleName; this.vehiclePicture1 = vehiclePicture1; this.vehiclePicture2 = vehiclePicture2; this.vehiclePicture3 = vehiclePicture3; }
/**
 * The layout is inflated unattached, with parent only supplying layout params, and is added with
 * addView when attachParent is true. In that case parent must not be null.
 */
public static ItemVehicleConsumptionCoachBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) { View root = inflater.inflate(R.layout.item_vehicle_consumption_coach, parent, false); if (attachParent) parent.addView(root); return bind(root); }
@Override public RelativeLayout getRoot() { return rootView; }public static ItemVehicleConsumptionCoachBinding bind(View rootView) {
        int id;
 // The IDs are searched in alphabetical order, so the error always reports the alphabetically
 // first missing ID. For example, if both gauge and vehicle_name were absent, bind would break at
 // gauge, the fifteenth lookup, and never check vehicle_name.
 missingId: {
            id = R.id.advice_action;
            // Each assignment casts the generic findViewById result to the variable's type. A view
            // with a matching ID but an incompatible class throws ClassCastException rather than
            // taking the missing-view break.
            TextView adviceAction = rootView.findViewById(id);
            if (adviceAction == null) {
                break missingId;
            }

            id = R.id.advice_cause;
            TextView adviceCause = rootView.findViewById(id);
            if (adviceCause == null) {
                break missingId;
            }

            id = R.id.advice_container;
            LinearLayout adviceContainer = rootView.findViewById(id);
            if (adviceContainer == null) {
                break missingId;
            }

            id = R.id.advice_short_action;
            TextView adviceShortAction = rootView.findViewById(id);
            if (adviceShortAction == null) {
                break missingId;
            }

            id = R.id.advice_title;
            TextView adviceTitle = rootView.findViewById(id);
            if (adviceTitle == null) {
                break missingId;
            }

            id = R.id.base_chart;
            PieChart baseChart = rootView.findViewById(id);
            if (baseChart == null) {
                break missingId;
            }

            // center is a Space, so it draws nothing, yet it is still required. Removing it from
            // the layout makes bind throw.
            id = R.id.center;
            Space center = rootView.findViewById(id);
            if (center == null) {
                break missingId;
            }

            id = R.id.center_bg;
            ImageView centerBg = rootView.findViewById(id);
            if (centerBg == null) {
                break missingId;
            }

            id = R.id.circle;
            LinearLayout circle = rootView.findViewById(id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.data_chart;
            // VroumGaugeChart and GenericQualityGaugeView are project widget types. A layout that
            // declares data_chart or gauge with a different class fails at these assignments.
            VroumGaugeChart dataChart = rootView.findViewById(id);
            if (dataChart == null) {
                break missingId;
            }

            id = R.id.distance_per_year;
            // The Slider is returned as it is. bind sets neither its range nor its value, so both
            // come from the layout and from later callers.
            Slider distancePerYear = rootView.findViewById(id);
            if (distancePerYear == null) {
                break missingId;
            }

            id = R.id.distance_per_year_value;
            TextView distancePerYearValue = rootView.findViewById(id);
            if (distancePerYearValue == null) {
                break missingId;
            }

            id = R.id.eco_driving_score;
            TextView ecoDrivingScore = rootView.findViewById(id);
            if (ecoDrivingScore == null) {
                break missingId;
            }

            id = R.id.filter_options;
            // bind only finds this SelectionButtonsContainer and sets nothing up on it.
            SelectionButtonsContainer filterOptions = rootView.findViewById(id);
            if (filterOptions == null) {
                break missingId;
            }

            id = R.id.gauge;
            GenericQualityGaugeView gauge = rootView.findViewById(id);
            if (gauge == null) {
                break missingId;
            }

            id = R.id.saving_detail;
            TextView savingDetail = rootView.findViewById(id);
            if (savingDetail == null) {
                break missingId;
            }

            id = R.id.saving_value;
            TextView savingValue = rootView.findViewById(id);
            if (savingValue == null) {
                break missingId;
            }

            id = R.id.value;
            // The value ID sits among the value_* text IDs but is typed ImageView, so the layout
            // must keep it as an image element.
            ImageView value = rootView.findViewById(id);
            if (value == null) {
                break missingId;
            }

            id = R.id.value_average;
            TextView valueAverage = rootView.findViewById(id);
            if (valueAverage == null) {
                break missingId;
            }

            id = R.id.value_average_unit;
            // Each of the min, average and max values has its own unit TextView found separately,
            // so all six of these views must exist.
            TextView valueAverageUnit = rootView.findViewById(id);
            if (valueAverageUnit == null) {
                break missingId;
            }

            id = R.id.value_label;
            TextView valueLabel = rootView.findViewById(id);
            if (valueLabel == null) {
                break missingId;
            }

            id = R.id.value_max;
            TextView valueMax = rootView.findViewById(id);
            if (valueMax == null) {
                break missingId;
            }

            id = R.id.value_max_unit;
            TextView valueMaxUnit = rootView.findViewById(id);
            if (valueMaxUnit == null) {
                break missingId;
            }

            id = R.id.value_min;
            TextView valueMin = rootView.findViewById(id);
            if (valueMin == null) {
                break missingId;
            }

            id = R.id.value_min_unit;
            TextView valueMinUnit = rootView.findViewById(id);
            if (valueMinUnit == null) {
                break missingId;
            }

            id = R.id.vehicle_conso_label;
            TextView vehicleConsoLabel = rootView.findViewById(id);
            if (vehicleConsoLabel == null) {
                break missingId;
            }

            id = R.id.vehicle_conso_value;
            TextView vehicleConsoValue = rootView.findViewById(id);
            if (vehicleConsoValue == null) {
                break missingId;
            }

            id = R.id.vehicle_name;
            TextView vehicleName = rootView.findViewById(id);
            if (vehicleName == null) {
                break missingId;
            }

            id = R.id.vehicle_picture_1;
            // The three pictures are separate required IDs. A layout with only one or two of them
            // makes bind throw at the first number absent.
            ImageView vehiclePicture1 = rootView.findViewById(id);
            if (vehiclePicture1 == null) {
                break missingId;
            }

            id = R.id.vehicle_picture_2;
            ImageView vehiclePicture2 = rootView.findViewById(id);
            if (vehiclePicture2 == null) {
                break missingId;
            }

            id = R.id.vehicle_picture_3;
            ImageView vehiclePicture3 = rootView.findViewById(id);
            if (vehiclePicture3 == null) {
                break missingId;
            }

            // The call passes thirty-two arguments: the cast root first, then the children in the
            // same alphabetical order they were looked up. Swapping two TextView arguments, such
            // as valueMin and valueMax, would still compile but attach each field to the wrong
            // view. A root that is not a RelativeLayout throws ClassCastException.
            return new ItemVehicleConsumptionCoachBinding((RelativeLayout) rootView, adviceAction,
                    adviceCause, adviceContainer, adviceShortAction, adviceTitle, baseChart, center,
                    centerBg, circle, dataChart, distancePerYear, distancePerYearValue,
                    ecoDrivingScore, filterOptions, gauge, savingDetail, savingValue, value,
                    valueAverage, valueAverageUnit, valueLabel, valueMax, valueMaxUnit, valueMin,
                    valueMinUnit, vehicleConsoLabel, vehicleConsoValue, vehicleName, vehiclePicture1,
                    vehiclePicture2, vehiclePicture3);
        }
        // This is reached only through a break, and the message names the resource, such as
        // <package>:id/gauge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
