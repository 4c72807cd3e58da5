/*
 * Holds typed references to the mobility screen's views: sort controls, a pie chart, a list with
 * two progress bars, icons, labels and values for distance, route and time, guidelines, two
 * location texts, an included toolbar and four included itinerary cards. inflate builds
 * fragment_mobility and passes the root to bind. bind looks up all thirty-one children by id in a
 * fixed order and wraps the five includes in their own binding classes. The first id that finds
 * nothing ends bind with a NullPointerException naming it, so no binding is built with a view
 * absent.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.charts.MobilityPieChart;

public final class MobilityFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout root;

    /**
     * The four trip fields share one type: one card layout is included four times under different
     * ids, and each binding is made from its own include root.
     */
    @NonNull
    public final SummaryItineraryCardBinding bestFavTrip;

    @NonNull
    public final SummaryItineraryCardBinding bestTrip;

    /**
     * The sort controls are typed as LinearLayout; the layout must declare these ids as
     * LinearLayout or a subclass, or the assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final LinearLayout btSortDistance;

    @NonNull
    public final LinearLayout btSortTime;

    @NonNull
    public final LinearLayout btSortTrips;

    @NonNull
    public final ImageView chartIcon;

    @NonNull
    public final RecyclerView elementsList;

    /**
     * Two separate ProgressBars are bound for the list, under the camelCase ids elementsProgress
     * and elementsRefreshProgress, which must match the layout exactly.
     */
    @NonNull
    public final ProgressBar elementsProgress;

    @NonNull
    public final ProgressBar elementsRefreshProgress;

    @NonNull
    public final ImageView favoriteArrow;

    @NonNull
    public final LinearLayout favoriteContainer;

    @NonNull
    public final LinearLayout globalContainer;

    /**
     * All four guidelines are required; if one is dropped from the layout, bind fails, so its
     * field and lookup must be removed too.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final Guideline guidelineCenterFav;

    @NonNull
    public final Guideline guidelineCenterLeft;

    @NonNull
    public final Guideline guidelineCenterRight;

    @NonNull
    public final ImageView iconDistance;

    @NonNull
    public final ImageView iconRoute;

    @NonNull
    public final ImageView iconTime;

    @NonNull
    public final TextView labelDistance;

    @NonNull
    public final TextView labelRoute;

    @NonNull
    public final TextView labelTime;

    @NonNull
    public final TextView locationA;

    @NonNull
    public final TextView locationB;

    /**
     * MobilityPieChart is the app's chart class; the view under modesChart must be that class or a
     * subclass.
     */
    @NonNull
    public final MobilityPieChart modesChart;

    /**
     * The binding of the included toolbar layout, not the toolbar view itself.
     */
    @NonNull
    public final ToolbarContainerBinding toolbarContainer;

    @NonNull
    public final TextView valueDistance;

    @NonNull
    public final TextView valueRoute;

    @NonNull
    public final TextView valueTime;

    @NonNull
    public final SummaryItineraryCardBinding worstFavTrip;

    @NonNull
    public final SummaryItineraryCardBinding worstTrip;

    private MobilityFragmentBinding(@NonNull LinearLayout root,
            @NonNull SummaryItineraryCardBinding bestFavTrip,
            @NonNull SummaryItineraryCardBinding bestTrip, @NonNull LinearLayout btSortDistance,
            @NonNull LinearLayout btSortTime, @NonNull LinearLayout btSortTrips,
            @NonNull ImageView chartIcon, @NonNull RecyclerView elementsList,
            @NonNull ProgressBar elementsProgress, @NonNull ProgressBar elementsRefreshProgress,
            @NonNull ImageView favoriteArrow, @NonNull LinearLayout favoriteContainer,
            @NonNull LinearLayout globalContainer, @NonNull Guideline guidelineCenter,
            @NonNull Guideline guidelineCenterFav, @NonNull Guideline guidelineCenterLeft,
            @NonNull Guideline guidelineCenterRight, @NonNull ImageView iconDistance,
            @NonNull ImageView iconRoute, @NonNull ImageView iconTime,
            @NonNull TextView labelDistance, @NonNull TextView labelRoute,
            @NonNull TextView labelTime, @NonNull TextView locationA, @NonNull TextView locationB,
            @NonNull MobilityPieChart modesChart, @NonNull ToolbarContainerBinding toolbarContainer,
            @NonNull TextView valueDistance, @NonNull TextView valueRoute,
            @NonNull TextView valueTime, @NonNull SummaryItineraryCardBinding worstFavTrip,
            @NonNull SummaryItineraryCardBinding worstTrip) {
        this.root = root;
        this.bestFavTrip = bestFavTrip;
        this.bestTrip = bestTrip;
        this.btSortDistance = btSortDistance;
        this.btSortTime = btSortTime;
        this.btSortTrips = btSortTrips;
        this.chartIcon = chartIcon;
        this.elementsList = elementsList;
        this.elementsProgress = elementsProgress;
        this.elementsRefreshProgress = elementsRefreshProgress;
        this.favoriteArrow = favoriteArrow;
        this.favoriteContainer = favoriteContainer;
        this.globalContainer = globalContainer;
        this.guidelineCenter = guidelineCenter;
        this.guidelineCenterFav = guidelineCenterFav;
        this.guidelineCenterLeft = guidelineCenterLeft;
        this.guidelineCenterRight = guidelineCenterRight;
        this.iconDistance = iconDistance;
        this.iconRoute = iconRoute;
        this.iconTime = iconTime;
        this.labelDistance = labelDistance;
        this.labelRoute = labelRoute;
        this.labelTime = labelTime;
        this.locationA = locationA;
        this.locationB = locationB;
        this.modesChart = modesChart;
        this.toolbarContainer = toolbarContainer;
        this.valueDistance = valueDistance;
        this.valueRoute = valueRoute;
        this.valueTime = valueTime;
        this.worstFavTrip = worstFavTrip;
        this.worstTrip = worstTrip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MobilityFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params; when attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_mobility, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MobilityFragmentBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the error.
        int id;
        missingId: {
            // Each include is found by its include id and passed whole to the card binding; only
            // the binding made from it is kept, not this View.
            id = R.id.best_fav_trip;
            View bestFavTrip = rootView.findViewById(id);
            if (bestFavTrip == null) {
                break missingId;
            }
            // SummaryItineraryCardBinding.bind runs its own lookups now, before bt_sort_distance
            // is searched, and id keeps R.id.best_fav_trip throughout.
            SummaryItineraryCardBinding binding_bestFavTrip = SummaryItineraryCardBinding.bind(bestFavTrip);

            id = R.id.best_trip;
            View bestTrip = rootView.findViewById(id);
            if (bestTrip == null) {
                break missingId;
            }
            SummaryItineraryCardBinding binding_bestTrip = SummaryItineraryCardBinding.bind(bestTrip);

            id = R.id.bt_sort_distance;
            LinearLayout btSortDistance = rootView.findViewById(id);
            if (btSortDistance == null) {
                break missingId;
            }

            id = R.id.bt_sort_time;
            LinearLayout btSortTime = rootView.findViewById(id);
            if (btSortTime == null) {
                break missingId;
            }

            id = R.id.bt_sort_trips;
            LinearLayout btSortTrips = rootView.findViewById(id);
            if (btSortTrips == null) {
                break missingId;
            }

            id = R.id.chart_icon;
            ImageView chartIcon = rootView.findViewById(id);
            if (chartIcon == null) {
                break missingId;
            }

            id = R.id.elements_list;
            RecyclerView elementsList = rootView.findViewById(id);
            if (elementsList == null) {
                break missingId;
            }

            id = R.id.elementsProgress;
            ProgressBar elementsProgress = rootView.findViewById(id);
            if (elementsProgress == null) {
                break missingId;
            }

            id = R.id.elementsRefreshProgress;
            ProgressBar elementsRefreshProgress = rootView.findViewById(id);
            if (elementsRefreshProgress == null) {
                break missingId;
            }

            id = R.id.favorite_arrow;
            ImageView favoriteArrow = rootView.findViewById(id);
            if (favoriteArrow == null) {
                break missingId;
            }

            id = R.id.favorite_container;
            LinearLayout favoriteContainer = rootView.findViewById(id);
            if (favoriteContainer == null) {
                break missingId;
            }

            id = R.id.global_container;
            LinearLayout globalContainer = rootView.findViewById(id);
            if (globalContainer == null) {
                break missingId;
            }

            id = R.id.guideline_center;
            Guideline guidelineCenter = rootView.findViewById(id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.guideline_center_fav;
            Guideline guidelineCenterFav = rootView.findViewById(id);
            if (guidelineCenterFav == null) {
                break missingId;
            }

            id = R.id.guideline_center_left;
            Guideline guidelineCenterLeft = rootView.findViewById(id);
            if (guidelineCenterLeft == null) {
                break missingId;
            }

            id = R.id.guideline_center_right;
            Guideline guidelineCenterRight = rootView.findViewById(id);
            if (guidelineCenterRight == null) {
                break missingId;
            }

            id = R.id.icon_distance;
            ImageView iconDistance = rootView.findViewById(id);
            if (iconDistance == null) {
                break missingId;
            }

            id = R.id.icon_route;
            ImageView iconRoute = rootView.findViewById(id);
            if (iconRoute == null) {
                break missingId;
            }

            id = R.id.icon_time;
            ImageView iconTime = rootView.findViewById(id);
            if (iconTime == null) {
                break missingId;
            }

            id = R.id.label_distance;
            TextView labelDistance = rootView.findViewById(id);
            if (labelDistance == null) {
                break missingId;
            }

            id = R.id.label_route;
            TextView labelRoute = rootView.findViewById(id);
            if (labelRoute == null) {
                break missingId;
            }

            id = R.id.label_time;
            TextView labelTime = rootView.findViewById(id);
            if (labelTime == null) {
                break missingId;
            }

            // The ids location_A and location_B keep their capital letters, so the layout ids must
            // match that case.
            id = R.id.location_A;
            TextView locationA = rootView.findViewById(id);
            if (locationA == null) {
                break missingId;
            }

            id = R.id.location_B;
            TextView locationB = rootView.findViewById(id);
            if (locationB == null) {
                break missingId;
            }

            id = R.id.modesChart;
            MobilityPieChart modesChart = rootView.findViewById(id);
            if (modesChart == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            View toolbarContainer = rootView.findViewById(id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // Same pattern as the cards: the include root goes to ToolbarContainerBinding.bind and
            // only the resulting binding is stored.
            ToolbarContainerBinding binding_toolbarContainer = ToolbarContainerBinding.bind(toolbarContainer);

            id = R.id.value_distance;
            TextView valueDistance = rootView.findViewById(id);
            if (valueDistance == null) {
                break missingId;
            }

            id = R.id.value_route;
            TextView valueRoute = rootView.findViewById(id);
            if (valueRoute == null) {
                break missingId;
            }

            id = R.id.value_time;
            TextView valueTime = rootView.findViewById(id);
            if (valueTime == null) {
                break missingId;
            }

            id = R.id.worst_fav_trip;
            View worstFavTrip = rootView.findViewById(id);
            if (worstFavTrip == null) {
                break missingId;
            }
            SummaryItineraryCardBinding binding_worstFavTrip = SummaryItineraryCardBinding.bind(worstFavTrip);

            id = R.id.worst_trip;
            View worstTrip = rootView.findViewById(id);
            if (worstTrip == null) {
                break missingId;
            }
            SummaryItineraryCardBinding binding_worstTrip = SummaryItineraryCardBinding.bind(worstTrip);

            // Arguments follow the constructor's parameter order. With many same-typed neighbours,
            // such as the four card bindings or the three value TextViews, a swapped argument
            // still compiles, so this call must be kept in step with the constructor.
            return new MobilityFragmentBinding((LinearLayout) rootView, binding_bestFavTrip,
                    binding_bestTrip, btSortDistance, btSortTime, btSortTrips, chartIcon,
                    elementsList, elementsProgress, elementsRefreshProgress, favoriteArrow,
                    favoriteContainer, globalContainer, guidelineCenter, guidelineCenterFav,
                    guidelineCenterLeft, guidelineCenterRight, iconDistance, iconRoute, iconTime,
                    labelDistance, labelRoute, labelTime, locationA, locationB, modesChart,
                    binding_toolbarContainer, valueDistance, valueRoute, valueTime,
                    binding_worstFavTrip, binding_worstTrip);
        }
        // id holds the first id that found nothing. For example, if only worst_trip is absent,
        // every earlier lookup and binding already ran, id is R.id.worst_trip, and the message
        // ends in a name of the form package:id/worst_trip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
