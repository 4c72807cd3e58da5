/*
 * Binds a layout that holds four included dashboard widget layouts and a sort view, exposing each
 * include through its own binding class. inflate builds item_dashboard_fake_anim_widget and calls
 * bind. bind finds each include root by id in the order fake1 to fake4, wraps each in the matching
 * binding, then finds sort_view. The first id that finds nothing is named in a
 * NullPointerException.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;

public final class FakeAnimWidgetBinding implements ViewBinding {

    private final ConstraintLayout root;

    /**
     * Each fake item field holds a binding for a different widget layout, not a view; its getRoot
     * gives the view itself.
     */
    public final ItemDashboardWeekstatsWidgetBinding fakeItemOne;

    public final AirQualityWidgetBinding fakeItemTwo;

    public final DashboardMobilityWidgetBinding fakeItemThree;

    public final ItemDashboardCarpoolingWidgetBinding fakeItemFour;

    public final View sortView;

    private FakeAnimWidgetBinding(ConstraintLayout root,
            ItemDashboardWeekstatsWidgetBinding fakeItemOne, AirQualityWidgetBinding fakeItemTwo,
            DashboardMobilityWidgetBinding fakeItemThree,
            ItemDashboardCarpoolingWidgetBinding fakeItemFour, View sortView) {
        this.root = root;
        this.fakeItemOne = fakeItemOne;
        this.fakeItemTwo = fakeItemTwo;
        this.fakeItemThree = fakeItemThree;
        this.fakeItemFour = fakeItemFour;
        this.sortView = sortView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static FakeAnimWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout params. parent must be
        // non-null when attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.item_dashboard_fake_anim_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FakeAnimWidgetBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.fake1;
            View fakeItemOne = rootView.findViewById(id);
            if (fakeItemOne == null) {
                break missingId;
            }
            // Binding the included widget here runs its own lookups before fake2 is searched; id
            // still holds R.id.fake1 during that call.
            ItemDashboardWeekstatsWidgetBinding bindingFakeItemOne = ItemDashboardWeekstatsWidgetBinding.bind(fakeItemOne);

            id = R.id.fake2;
            View fakeItemTwo = rootView.findViewById(id);
            if (fakeItemTwo == null) {
                break missingId;
            }
            AirQualityWidgetBinding bindingFakeItemTwo = AirQualityWidgetBinding.bind(fakeItemTwo);

            id = R.id.fake3;
            View fakeItemThree = rootView.findViewById(id);
            if (fakeItemThree == null) {
                break missingId;
            }
            DashboardMobilityWidgetBinding bindingFakeItemThree = DashboardMobilityWidgetBinding.bind(fakeItemThree);

            id = R.id.fake4;
            View fakeItemFour = rootView.findViewById(id);
            if (fakeItemFour == null) {
                break missingId;
            }
            ItemDashboardCarpoolingWidgetBinding bindingFakeItemFour = ItemDashboardCarpoolingWidgetBinding.bind(fakeItemFour);

            id = R.id.sort_view;
            View sortView = rootView.findViewById(id);
            if (sortView == null) {
                break missingId;
            }

            // Nothing is built until all five lookups succeed, so a partly filled binding is never
            // returned.
            return new FakeAnimWidgetBinding((ConstraintLayout) rootView, bindingFakeItemOne,
                    bindingFakeItemTwo, bindingFakeItemThree, bindingFakeItemFour, sortView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
