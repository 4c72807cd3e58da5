/*
 * Binds the fragment_consumption_fuel_coach layout: a RelativeLayout root with two progress bars,
 * a swipe-refresh container, a no-vehicle panel, a tab strip, a ViewPager2 and two included
 * sections wrapped by MessageBarBinding3 and ToolbarContainerBinding. inflate builds the view tree
 * and passes its root to bind, which resolves each of the eight ids in a fixed order and either
 * returns the binding or throws for the first id it cannot find. Callers reach the views only
 * through the public final fields set once in the constructor.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentConsumptionFuelCoachBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ProgressBar mainLoader;
    public final SwipeRefreshLayout mainSwipeContainer;
    /**
     * Holds the nested binding for the message_add_vehicle view, not the view itself;
     * toolbarContainer is likewise a nested binding.
     */
    public final MessageBarBinding3 messageAddVehicle;
    public final LinearLayout noVehicleView;
    public final ProgressBar progressBar;
    public final TabLayout tabDots;
    public final ToolbarContainerBinding toolbarContainer;
    public final ViewPager2 vehiclesStats;

    private FragmentConsumptionFuelCoachBinding(
            RelativeLayout rootView,
            ProgressBar mainLoader,
            SwipeRefreshLayout mainSwipeContainer,
            MessageBarBinding3 messageAddVehicle,
            LinearLayout noVehicleView,
            ProgressBar progressBar,
            TabLayout tabDots,
            ToolbarContainerBinding toolbarContainer,
            ViewPager2 vehiclesStats
    ) {
        this.rootView = rootView;
        this.mainLoader = mainLoader;
        this.mainSwipeContainer = mainSwipeContainer;
        this.messageAddVehicle = messageAddVehicle;
        this.noVehicleView = noVehicleView;
        this.progressBar = progressBar;
        this.tabDots = tabDots;
        this.toolbarContainer = toolbarContainer;
        this.vehiclesStats = vehiclesStats;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to the inflater so it can supply layout params, but the view is only
     * added to it when attachToRoot is true, in which case root must not be null.
     */
    public static FragmentConsumptionFuelCoachBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot
    ) {
        View rootView = inflater.inflate(R.layout.fragment_consumption_fuel_coach, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    public static FragmentConsumptionFuelCoachBinding bind(
            View rootView
    ) {
        int id;
        // Lookups stop at the first missing view; if both main_loader and tab_dots are absent, the
        // exception names only main_loader.
        missingId:
        {
            ProgressBar mainLoader = rootView.findViewById(R.id.main_loader);
            if (mainLoader == null) {
                id = R.id.main_loader;
                break missingId;
            }

            SwipeRefreshLayout mainSwipeContainer = rootView.findViewById(
                    R.id.mainSwipeContainer);
            if (mainSwipeContainer == null) {
                id = R.id.mainSwipeContainer;
                break missingId;
            }

            View messageAddVehicle = rootView.findViewById(R.id.message_add_vehicle);
            if (messageAddVehicle == null) {
                id = R.id.message_add_vehicle;
                break missingId;
            }
            // MessageBarBinding3.bind runs at this point, before the remaining five ids are
            // checked.
            MessageBarBinding3 binderMessageAddVehicle = MessageBarBinding3.bind(messageAddVehicle);

            LinearLayout noVehicleView = rootView.findViewById(R.id.no_vehicle_view);
            if (noVehicleView == null) {
                id = R.id.no_vehicle_view;
                break missingId;
            }

            ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
            if (progressBar == null) {
                id = R.id.progressBar;
                break missingId;
            }

            TabLayout tabDots = rootView.findViewById(R.id.tab_dots);
            if (tabDots == null) {
                id = R.id.tab_dots;
                break missingId;
            }

            View toolbarContainer = rootView.findViewById(R.id.toolbar_container);
            if (toolbarContainer == null) {
                id = R.id.toolbar_container;
                break missingId;
            }
            ToolbarContainerBinding binderToolbarContainer = ToolbarContainerBinding.bind(
                    toolbarContainer);

            // vehicles_stats is the last id checked, so every other view must already be present
            // when its absence is reported.
            ViewPager2 vehiclesStats = rootView.findViewById(R.id.vehicles_stats);
            if (vehiclesStats == null) {
                id = R.id.vehicles_stats;
                break missingId;
            }

            // The cast requires the layout's top element to be a RelativeLayout; any other type
            // fails with ClassCastException.
            return new FragmentConsumptionFuelCoachBinding((RelativeLayout) rootView, mainLoader,
                    mainSwipeContainer, binderMessageAddVehicle, noVehicleView, progressBar,
                    tabDots, binderToolbarContainer, vehiclesStats);
        }
        // Reached only through a break, with id holding the first missing view's id; its resource
        // name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
