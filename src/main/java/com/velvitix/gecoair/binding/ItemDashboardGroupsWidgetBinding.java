/*
 * Binds the dashboard groups widget layout to typed fields: a click area, a ViewPager2 of groups,
 * tab dots, two text lines, an image, content and tablet containers, and one included sub-layout.
 * inflate builds the tree and passes it to bind, which looks up nine child IDs in order and throws
 * on the first one missing. The sort_view include is wrapped by TripRemoveButtonBinding and stored
 * as sortView.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;

/**
 * clickView and widgetContent share the root's ConstraintLayout type, so only the constructor's
 * parameter order keeps the three references apart. sortView is the one field that holds a binding
 * rather than a view.
 */
public final class ItemDashboardGroupsWidgetBinding implements ViewBinding { private final ConstraintLayout rootView; public final ConstraintLayout clickView; public final ViewPager2 groupsList; public final AutoFormatTextView line1; public final AutoFormatTextView line2; public final ImageView noGroupView; public final TripRemoveButtonBinding sortView; public final TabLayout tabDots; public final ConstraintLayout widgetContent; public final FrameLayout widgetTablet; private ItemDashboardGroupsWidgetBinding(ConstraintLayout rootView, ConstraintLayout clickView, ViewPager2 groupsList, AutoFormatTextView line1, AutoFormatTextView line2, ImageView noGroupView, TripRemoveButtonBinding sortView, TabLayout tabDots, ConstraintLayout widgetContent, FrameLayout widgetTablet) { this.rootView = rootView; this.clickView = clickView; this.groupsList = groupsList; this.line1 = line1; this.line2 = line2; this.noGroupView = noGroupView; this.sortView = sortView; this.tabDots = tabDots; this.widgetContent = widgetContent; this.widgetTablet = widgetTablet; }
/**
 * The tree is inflated without attaching, and parent is used only for layout params. It is added
 * with addView when attachParent is true, which then requires parent to be non-null.
 */
public static ItemDashboardGroupsWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) { View root = inflater.inflate(R.layout.item_dashboard_groups_widget, parent, false); if (attachParent) parent.addView(root); return bind(root); }
@Override public ConstraintLayout getRoot() { return rootView; }public static ItemDashboardGroupsWidgetBinding bind(View rootView) {
        int id;
 // On a break, id still holds the ID just searched, so the error names that view. For example, a
 // layout without tabDots fails only after sort_view has already been found and bound.
 missingId: {
            id = R.id.clickView;
            ConstraintLayout clickView = rootView.findViewById(id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.groups_list;
            // The generic findViewById result is cast to ViewPager2 at this assignment. A view
            // with this ID but another class throws ClassCastException here, not the missing-view
            // exception.
            ViewPager2 groupsList = rootView.findViewById(id);
            if (groupsList == null) {
                break missingId;
            }

            id = R.id.line1;
            AutoFormatTextView line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            AutoFormatTextView line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.no_gropup_view;
            ImageView noGroupView = rootView.findViewById(id);
            if (noGroupView == null) {
                break missingId;
            }

            id = R.id.sort_view;
            View sortView = rootView.findViewById(id);
            if (sortView == null) {
                break missingId;
            }
            // sort_view is found as a plain View and bound only after the null check. The
            // constructor receives the binding, not the view.
            TripRemoveButtonBinding sortViewBinding = TripRemoveButtonBinding.bind(sortView);

            id = R.id.tabDots;
            TabLayout tabDots = rootView.findViewById(id);
            if (tabDots == null) {
                break missingId;
            }

            id = R.id.widget_content;
            ConstraintLayout widgetContent = rootView.findViewById(id);
            if (widgetContent == null) {
                break missingId;
            }

            id = R.id.widget_tablet;
            FrameLayout widgetTablet = rootView.findViewById(id);
            if (widgetTablet == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ItemDashboardGroupsWidgetBinding((ConstraintLayout) rootView, clickView, groupsList,
                    line1, line2, noGroupView, sortViewBinding, tabDots, widgetContent, widgetTablet);
        }
        // This is reached only through a break, and the message carries the resource name, such as
        // <package>:id/tabDots.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
