package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.velvitix.gecoair.R;
import androidx.viewbinding.ViewBinding;
import com.velvitix.gecoair.view.widgets.challenge.ChallengePieChart;
import com.velvitix.gecoair.view.widgets.charts.TinyGraphView;

/**
 * A view binding class for the layout R.layout.fragment_work.
 */
public final class WorkBinding implements ViewBinding {
    /**
     * Root of R.layout.fragment_work. It is exposed only through getRoot(), and bind() requires it
     * to be a RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.advicesContainer, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.advices_container).
     */
    public final LinearLayout advicesContainer;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.advicesList, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.advices_list).
     */
    public final LinearLayout advicesList;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.settingsButton, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.bt_settings).
     */
    public final AppCompatButton settingsButton;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.cardDistance, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.card_distance).
     */
    public final LinearLayout cardDistance;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.cardTime, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.card_time).
     */
    public final LinearLayout cardTime;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.cardTrips, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.card_trips).
     */
    public final LinearLayout cardTrips;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.clickView, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.clickView).
     */
    public final View clickView;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legend, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend).
     */
    public final ConstraintLayout legend;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendBike, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_bike).
     */
    public final TextView legendBike;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendCar, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_car).
     */
    public final TextView legendCar;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendColorBike, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_color_bike).
     */
    public final View legendColorBike;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendColorCar, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_color_car).
     */
    public final View legendColorCar;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendColorCommon, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_color_common).
     */
    public final View legendColorCommon;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendColorMoto, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_color_moto).
     */
    public final View legendColorMoto;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendColorWalk, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_color_walk).
     */
    public final View legendColorWalk;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendCommon, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_common).
     */
    public final TextView legendCommon;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendMoto, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_moto).
     */
    public final TextView legendMoto;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.legendWalk, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.legend_walk).
     */
    public final TextView legendWalk;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.mainLoader, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.main_loader).
     */
    public final ProgressBar mainLoader;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.mainScrollContainer, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.main_scroll_container).
     */
    public final NestedScrollView mainScrollContainer;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.modesChart, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.modesChart).
     */
    public final ChallengePieChart modesChart;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.refreshContainer, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.refresh_container).
     */
    public final SwipeRefreshLayout refreshContainer;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.switchDistributionUnit, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.switch_distribution_unit).
     */
    public final SwitchMaterial switchDistributionUnit;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.tinyGraph, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.tinyGraph).
     */
    public final TinyGraphView tinyGraph;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.toolbarContainer, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.toolbar_container).
     */
    public final ToolbarContainerBinding toolbarContainer;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.valueKmPerDay, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.value_km_per_day).
     */
    public final TextView valueKmPerDay;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.valueTimePerDay, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.value_time_per_day).
     */
    public final TextView valueTimePerDay;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.valueTimePerDayUnit, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.value_time_per_day_unit).
     */
    public final TextView valueTimePerDayUnit;

    /**
     * A view in R.layout.fragment_work. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.valueTripPerDay, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.value_trip_per_day).
     */
    public final TextView valueTripPerDay;

    /**
     * Reached only from bind() after all thirty views were found, so no public field is ever null.
     * The argument order must match the call in bind() exactly. Several neighbours share a type
     * (View, TextView, LinearLayout), so a swap would still compile.
     */
    private WorkBinding(RelativeLayout rootView, LinearLayout advicesContainer,
            LinearLayout advicesList, AppCompatButton settingsButton, LinearLayout cardDistance,
            LinearLayout cardTime, LinearLayout cardTrips, View clickView,
            ConstraintLayout legend, TextView legendBike, TextView legendCar, View legendColorBike,
            View legendColorCar, View legendColorCommon, View legendColorMoto,
            View legendColorWalk, TextView legendCommon, TextView legendMoto, TextView legendWalk,
            ProgressBar mainLoader, NestedScrollView mainScrollContainer,
            ChallengePieChart modesChart, SwipeRefreshLayout refreshContainer,
            SwitchMaterial switchDistributionUnit, TinyGraphView tinyGraph,
            ToolbarContainerBinding toolbarContainer, TextView valueKmPerDay,
            TextView valueTimePerDay, TextView valueTimePerDayUnit, TextView valueTripPerDay) {
        this.rootView = rootView;
        this.advicesContainer = advicesContainer;
        this.advicesList = advicesList;
        this.settingsButton = settingsButton;
        this.cardDistance = cardDistance;
        this.cardTime = cardTime;
        this.cardTrips = cardTrips;
        this.clickView = clickView;
        this.legend = legend;
        this.legendBike = legendBike;
        this.legendCar = legendCar;
        this.legendColorBike = legendColorBike;
        this.legendColorCar = legendColorCar;
        this.legendColorCommon = legendColorCommon;
        this.legendColorMoto = legendColorMoto;
        this.legendColorWalk = legendColorWalk;
        this.legendCommon = legendCommon;
        this.legendMoto = legendMoto;
        this.legendWalk = legendWalk;
        this.mainLoader = mainLoader;
        this.mainScrollContainer = mainScrollContainer;
        this.modesChart = modesChart;
        this.refreshContainer = refreshContainer;
        this.switchDistributionUnit = switchDistributionUnit;
        this.tinyGraph = tinyGraph;
        this.toolbarContainer = toolbarContainer;
        this.valueKmPerDay = valueKmPerDay;
        this.valueTimePerDay = valueTimePerDay;
        this.valueTimePerDayUnit = valueTimePerDayUnit;
        this.valueTripPerDay = valueTripPerDay;
    }

    /**
     * Returns the same RelativeLayout passed to bind(). This is the view to attach or detach.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds R.layout.fragment_work. If attachToParent is true, parent must not be
     * null, since addView is called on it without a check.
     */
    public static WorkBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false keeps root as the layout's own top view rather than parent. That is
        // what bind() expects to cast. Parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.fragment_work, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required view under rootView. It stops at the first one missing and throws
     * NullPointerException naming it. A view whose class does not match its local's type fails
     * with ClassCastException at that assignment.
     */
    public static WorkBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // Left only by the closing return or by a break. After a break, id holds the resource id
        // of the lookup that returned null, and the code below the block uses it for the message.
        missingId: {
            // Lookups run in this fixed order. When several views are missing, only the earliest
            // in this sequence is reported.
            id = R.id.advices_container;
            LinearLayout advicesContainer = rootView.findViewById(id);
            if (advicesContainer == null) {
                break missingId;
            }

            id = R.id.advices_list;
            LinearLayout advicesList = rootView.findViewById(id);
            if (advicesList == null) {
                break missingId;
            }

            // The field is named settingsButton but the lookup uses R.id.bt_settings. Renaming the
            // id in the layout requires changing this line, not the field name.
            id = R.id.bt_settings;
            AppCompatButton settingsButton = rootView.findViewById(id);
            if (settingsButton == null) {
                break missingId;
            }

            id = R.id.card_distance;
            LinearLayout cardDistance = rootView.findViewById(id);
            if (cardDistance == null) {
                break missingId;
            }

            id = R.id.card_time;
            LinearLayout cardTime = rootView.findViewById(id);
            if (cardTime == null) {
                break missingId;
            }

            id = R.id.card_trips;
            LinearLayout cardTrips = rootView.findViewById(id);
            if (cardTrips == null) {
                break missingId;
            }

            id = R.id.clickView;
            View clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            // All lookups search from rootView, not from legend. The legend_* views only need to
            // be somewhere under the root, whatever their parent.
            id = R.id.legend;
            ConstraintLayout legend = rootView.findViewById(id);
            if (legend == null) {
                break missingId;
            }

            id = R.id.legend_bike;
            TextView legendBike = rootView.findViewById(id);
            if (legendBike == null) {
                break missingId;
            }

            id = R.id.legend_car;
            TextView legendCar = rootView.findViewById(id);
            if (legendCar == null) {
                break missingId;
            }

            // The legend_color_* views are held as plain View, so any view class in the layout
            // satisfies these lookups.
            id = R.id.legend_color_bike;
            View legendColorBike = rootView.findViewById(id);
            if (legendColorBike == null) {
                break missingId;
            }

            id = R.id.legend_color_car;
            View legendColorCar = rootView.findViewById(id);
            if (legendColorCar == null) {
                break missingId;
            }

            id = R.id.legend_color_common;
            View legendColorCommon = rootView.findViewById(id);
            if (legendColorCommon == null) {
                break missingId;
            }

            id = R.id.legend_color_moto;
            View legendColorMoto = rootView.findViewById(id);
            if (legendColorMoto == null) {
                break missingId;
            }

            id = R.id.legend_color_walk;
            View legendColorWalk = rootView.findViewById(id);
            if (legendColorWalk == null) {
                break missingId;
            }

            id = R.id.legend_common;
            TextView legendCommon = rootView.findViewById(id);
            if (legendCommon == null) {
                break missingId;
            }

            id = R.id.legend_moto;
            TextView legendMoto = rootView.findViewById(id);
            if (legendMoto == null) {
                break missingId;
            }

            id = R.id.legend_walk;
            TextView legendWalk = rootView.findViewById(id);
            if (legendWalk == null) {
                break missingId;
            }

            id = R.id.main_loader;
            ProgressBar mainLoader = rootView.findViewById(id);
            if (mainLoader == null) {
                break missingId;
            }

            id = R.id.main_scroll_container;
            NestedScrollView mainScrollContainer = rootView.findViewById(id);
            if (mainScrollContainer == null) {
                break missingId;
            }

            // modesChart and tinyGraph are the project's own view classes. The layout must declare
            // these exact classes or subclasses, or the assignment throws ClassCastException.
            id = R.id.modesChart;
            ChallengePieChart modesChart = rootView.findViewById(id);
            if (modesChart == null) {
                break missingId;
            }

            id = R.id.refresh_container;
            SwipeRefreshLayout refreshContainer = rootView.findViewById(id);
            if (refreshContainer == null) {
                break missingId;
            }

            id = R.id.switch_distribution_unit;
            SwitchMaterial switchDistributionUnit = rootView.findViewById(id);
            if (switchDistributionUnit == null) {
                break missingId;
            }

            id = R.id.tinyGraph;
            TinyGraphView tinyGraph = rootView.findViewById(id);
            if (tinyGraph == null) {
                break missingId;
            }

            // In this layout the id is an included layout bound through ToolbarContainerBinding.
            // It is not an AppBarLayout, as the same id is in fragment_daily_trips. Ids are shared
            // across layouts, but their types are not.
            id = R.id.toolbar_container;
            View toolbarContainer = rootView.findViewById(id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // The nested bind runs immediately, so a view missing inside the included toolbar is
            // reported before the value_* ids below are checked.
            ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

            id = R.id.value_km_per_day;
            TextView valueKmPerDay = rootView.findViewById(id);
            if (valueKmPerDay == null) {
                break missingId;
            }

            id = R.id.value_time_per_day;
            TextView valueTimePerDay = rootView.findViewById(id);
            if (valueTimePerDay == null) {
                break missingId;
            }

            id = R.id.value_time_per_day_unit;
            TextView valueTimePerDayUnit = rootView.findViewById(id);
            if (valueTimePerDayUnit == null) {
                break missingId;
            }

            id = R.id.value_trip_per_day;
            TextView valueTripPerDay = rootView.findViewById(id);
            if (valueTripPerDay == null) {
                break missingId;
            }

            // The root cast happens only here, after every lookup succeeded. A non-RelativeLayout
            // root holding all the ids fails at this point with ClassCastException.
            return new WorkBinding((RelativeLayout) rootView, advicesContainer, advicesList,
                    settingsButton, cardDistance, cardTime, cardTrips, clickView, legend,
                    legendBike, legendCar, legendColorBike, legendColorCar, legendColorCommon,
                    legendColorMoto, legendColorWalk, legendCommon, legendMoto, legendWalk,
                    mainLoader, mainScrollContainer, modesChart, refreshContainer,
                    switchDistributionUnit, tinyGraph, binding_toolbarContainer, valueKmPerDay,
                    valueTimePerDay, valueTimePerDayUnit, valueTripPerDay);
        }
        // Turns the failing id into its package:id/name form so the message identifies the layout
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled only by this exception. bind never returns null, so callers
        // handling an incomplete layout must catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
