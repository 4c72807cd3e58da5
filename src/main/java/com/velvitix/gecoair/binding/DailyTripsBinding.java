package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.velvitix.gecoair.R;
import androidx.viewbinding.ViewBinding;
import com.velvitix.gecoair.view.widgets.AdjustPlaceholderView;
import com.velvitix.gecoair.view.widgets.CorneredConstraintLayout;
import com.velvitix.gecoair.view.widgets.TransparentClickToolbar;
import com.velvitix.gecoair.view.widgets.collapsing.CollapsingLiveView;

/**
 * A view binding class for the layout R.layout.fragment_daily_trips.
 */
public final class DailyTripsBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept apart from the public fields and returned by
     * getRoot(). bind() casts it to RelativeLayout, so the layout's top-level element must be that
     * type.
     */
    private final RelativeLayout rootView;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.collapseIndicator, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.collapseIndicator).
     */
    public final ImageView collapseIndicator;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.congratsText, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.congrats_text).
     */
    public final TextView congratsText;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.content, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.content).
     */
    public final CoordinatorLayout content;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.contentPlaceholder, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.content_placeholder).
     */
    public final AdjustPlaceholderView contentPlaceholder;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.daySelector, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.day_selector).
     */
    public final DayPagingSelectorBinding daySelector;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.deeplinkLoadingView, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.deeplinkLoadingView).
     */
    public final FrameLayout deeplinkLoadingView;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.discover, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.discover).
     */
    public final LinearLayout discover;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.headerFullSize, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.header_full_size).
     */
    public final View headerFullSize;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.live, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.live).
     */
    public final CollapsingLiveView live;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.mainToolbar, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.main_toolbar).
     */
    public final ToolbarContainerBinding mainToolbar;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.noTripText, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.noTripText).
     */
    public final LinearLayout noTripText;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.noTripWelcome, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.no_trip_welcome).
     */
    public final LinearRootBinding noTripWelcome;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.noTrips, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.no_trips).
     */
    public final ImageView noTrips;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.sheetContainer, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.sheet_container).
     */
    public final CorneredConstraintLayout sheetContainer;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.toolbar, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.toolbar).
     */
    public final TransparentClickToolbar toolbar;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.toolbarContainer, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.toolbar_container).
     */
    public final AppBarLayout toolbarContainer;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.trips, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.trips).
     */
    public final RecyclerView trips;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.wheelContainer, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.wheel_container).
     */
    public final RelativeLayout wheelContainer;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.wheelContainerCenter, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.wheel_container_center).
     */
    public final View wheelContainerCenter;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.wheelProgressbar, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.wheel_progressbar).
     */
    public final ProgressBar wheelProgressbar;

    /**
     * A view in R.layout.fragment_daily_trips. This view can be accessed programmatically
     * in two ways: via the field, e.g. binding.wheelchart, or via
     * the View.findViewById() method, e.g. binding.getRoot().findViewById(R.id.wheelchart).
     */
    public final WheelChartBinding wheelchart;

    /**
     * Private, so instances only come from bind(). By then every argument has been checked for
     * null, and callers can use each public field without a null check.
     */
    private DailyTripsBinding(RelativeLayout rootView, ImageView collapseIndicator,
            TextView congratsText, CoordinatorLayout content, AdjustPlaceholderView contentPlaceholder,
            DayPagingSelectorBinding daySelector, FrameLayout deeplinkLoadingView,
            LinearLayout discover, View headerFullSize, CollapsingLiveView live,
            ToolbarContainerBinding mainToolbar, LinearLayout noTripText,
            LinearRootBinding noTripWelcome, ImageView noTrips,
            CorneredConstraintLayout sheetContainer, TransparentClickToolbar toolbar,
            AppBarLayout toolbarContainer, RecyclerView trips, RelativeLayout wheelContainer,
            View wheelContainerCenter, ProgressBar wheelProgressbar, WheelChartBinding wheelchart) {
        this.rootView = rootView;
        this.collapseIndicator = collapseIndicator;
        this.congratsText = congratsText;
        this.content = content;
        this.contentPlaceholder = contentPlaceholder;
        this.daySelector = daySelector;
        this.deeplinkLoadingView = deeplinkLoadingView;
        this.discover = discover;
        this.headerFullSize = headerFullSize;
        this.live = live;
        this.mainToolbar = mainToolbar;
        this.noTripText = noTripText;
        this.noTripWelcome = noTripWelcome;
        this.noTrips = noTrips;
        this.sheetContainer = sheetContainer;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
        this.trips = trips;
        this.wheelContainer = wheelContainer;
        this.wheelContainerCenter = wheelContainerCenter;
        this.wheelProgressbar = wheelProgressbar;
        this.wheelchart = wheelchart;
    }

    /**
     * Returns the exact view given to bind(), so it is the one to add to or remove from a parent.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates R.layout.fragment_daily_trips and binds it in one step. When attachToParent is
     * true, parent must be non-null, because addView is called on it directly.
     */
    public static DailyTripsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the view below keeps root pointing at the inflated layout. With
        // true, LayoutInflater would return parent instead, and bind() would cast and search the
        // wrong view. Parent is still passed so the root gets layout parameters generated for that
        // parent.
        View root = inflater.inflate(R.layout.fragment_daily_trips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first required id that is absent under rootView; it
     * never returns null. A view of the wrong class for its id throws ClassCastException at its
     * assignment instead.
     */
    public static DailyTripsBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // The block ends either in the return at its bottom or in a break. The code after it
        // therefore runs only when a lookup returned null, and id then still holds that lookup's
        // resource id.
        missingId: {
            // The order of these lookups decides which id is reported when several are missing.
            // Only the first one is named.
            id = R.id.collapseIndicator;
            ImageView collapseIndicator = rootView.findViewById(id);
            if (collapseIndicator == null) {
                break missingId;
            }

            id = R.id.congrats_text;
            TextView congratsText = rootView.findViewById(id);
            if (congratsText == null) {
                break missingId;
            }

            id = R.id.content;
            CoordinatorLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content_placeholder;
            AdjustPlaceholderView contentPlaceholder = rootView.findViewById(id);
            if (contentPlaceholder == null) {
                break missingId;
            }

            id = R.id.day_selector;
            // Kept as a plain View because it is the root of an included layout. Its children are
            // bound by the nested binding below.
            View daySelector = rootView.findViewById(id);
            if (daySelector == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. A view missing inside the
            // included layout is therefore reported by DayPagingSelectorBinding before any later
            // id here is checked.
            DayPagingSelectorBinding binding_daySelector = DayPagingSelectorBinding.bind(daySelector);

            id = R.id.deeplinkLoadingView;
            FrameLayout deeplinkLoadingView = rootView.findViewById(id);
            if (deeplinkLoadingView == null) {
                break missingId;
            }

            id = R.id.discover;
            LinearLayout discover = rootView.findViewById(id);
            if (discover == null) {
                break missingId;
            }

            id = R.id.header_full_size;
            View headerFullSize = rootView.findViewById(id);
            if (headerFullSize == null) {
                break missingId;
            }

            id = R.id.live;
            CollapsingLiveView live = rootView.findViewById(id);
            if (live == null) {
                break missingId;
            }

            id = R.id.main_toolbar;
            View mainToolbar = rootView.findViewById(id);
            if (mainToolbar == null) {
                break missingId;
            }
            // Same rule: ToolbarContainerBinding reports its own missing views before noTripText
            // and the rest are looked up.
            ToolbarContainerBinding binding_mainToolbar = ToolbarContainerBinding.bind(mainToolbar);

            id = R.id.noTripText;
            LinearLayout noTripText = rootView.findViewById(id);
            if (noTripText == null) {
                break missingId;
            }

            id = R.id.no_trip_welcome;
            View noTripWelcome = rootView.findViewById(id);
            if (noTripWelcome == null) {
                break missingId;
            }
            // The included layout is bound here, so its failures surface ahead of no_trips and
            // every id after it.
            LinearRootBinding binding_noTripWelcome = LinearRootBinding.bind(noTripWelcome);

            id = R.id.no_trips;
            ImageView noTrips = rootView.findViewById(id);
            if (noTrips == null) {
                break missingId;
            }

            id = R.id.sheet_container;
            CorneredConstraintLayout sheetContainer = rootView.findViewById(id);
            if (sheetContainer == null) {
                break missingId;
            }

            id = R.id.toolbar;
            TransparentClickToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            AppBarLayout toolbarContainer = rootView.findViewById(id);
            if (toolbarContainer == null) {
                break missingId;
            }

            id = R.id.trips;
            RecyclerView trips = rootView.findViewById(id);
            if (trips == null) {
                break missingId;
            }

            id = R.id.wheel_container;
            RelativeLayout wheelContainer = rootView.findViewById(id);
            if (wheelContainer == null) {
                break missingId;
            }

            id = R.id.wheel_container_center;
            View wheelContainerCenter = rootView.findViewById(id);
            if (wheelContainerCenter == null) {
                break missingId;
            }

            id = R.id.wheel_progressbar;
            ProgressBar wheelProgressbar = rootView.findViewById(id);
            if (wheelProgressbar == null) {
                break missingId;
            }

            id = R.id.wheelchart;
            View wheelchart = rootView.findViewById(id);
            if (wheelchart == null) {
                break missingId;
            }
            // Last nested bind. A failure inside WheelChartBinding is the final check before
            // construction.
            WheelChartBinding binding_wheelchart = WheelChartBinding.bind(wheelchart);

            // The root cast is only checked here. A root that is not a RelativeLayout but holds
            // every id passes all lookups and then throws ClassCastException.
            return new DailyTripsBinding((RelativeLayout) rootView, collapseIndicator,
                    congratsText, content, contentPlaceholder, binding_daySelector,
                    deeplinkLoadingView, discover, headerFullSize, live, binding_mainToolbar,
                    noTripText, binding_noTripWelcome, noTrips, sheetContainer, toolbar,
                    toolbarContainer, trips, wheelContainer, wheelContainerCenter, wheelProgressbar,
                    binding_wheelchart);
        }
        // getResourceName gives the qualified form package:id/name, so the message names the
        // layout id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers that want to tolerate a layout without these views must catch this exception,
        // because bind has no null or fallback result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
