/*
 * Binds the forest fragment layout to typed fields: text views, guidelines, three circle
 * containers, the trees and empty-forest containers, and two included sub-layouts. inflate creates
 * the tree and calls bind, which checks twenty child IDs in a fixed order and stops at the first
 * one absent. The separator and toolbar_container views are found first and then wrapped in their
 * own binding objects. Callers reach those parts through the separator and toolbarContainer fields
 * rather than through raw views.
 */
package com.velvitix.gecoair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.widgets.AutoFormatTextView;
import com.velvitix.gecoair.view.widgets.NoPaddingTextView;

/**
 * separator and toolbarContainer hold binding objects, not views. Every other public field is a
 * direct child reference, set once by the private constructor, so a binding instance always
 * describes exactly one inflated tree.
 */
public final class FragmentMyForestBinding implements ViewBinding { private final LinearLayout rootView; public final Space bottomSpace; public final FrameLayout circleBus; public final FrameLayout circleCar; public final FrameLayout circleMetro; public final AutoFormatTextView desc; public final TextView desc2; public final AutoFormatTextView descSummary; public final TextView didYouKnowLabel; public final AutoFormatTextView didYouKnowText; public final RelativeLayout emptyForest; public final ImageView foreground; public final Guideline guideline; public final Guideline guideline1; public final Guideline guidelineH; public final FrameRootBinding separator; public final TextView subtitle; public final TextView title; public final ToolbarContainerBinding toolbarContainer; public final RelativeLayout trees; public final NoPaddingTextView treesCount; private FragmentMyForestBinding(LinearLayout rootView, Space bottomSpace, FrameLayout circleBus, FrameLayout circleCar, FrameLayout circleMetro, AutoFormatTextView desc, TextView desc2, AutoFormatTextView descSummary, TextView didYouKnowLabel, AutoFormatTextView didYouKnowText, RelativeLayout emptyForest, ImageView foreground, Guideline guideline, Guideline guideline1, Guideline guidelineH, FrameRootBinding separator, TextView subtitle, TextView title, ToolbarContainerBinding toolbarContainer, RelativeLayout trees, NoPaddingTextView treesCount) { this.rootView = rootView; this.bottomSpace = bottomSpace; this.circleBus = circleBus; this.circleCar = circleCar; this.circleMetro = circleMetro; this.desc = desc; this.desc2 = desc2; this.descSummary = descSummary; this.didYouKnowLabel = didYouKnowLabel; this.didYouKnowText = didYouKnowText; this.emptyForest = emptyForest; this.foreground = foreground; this.guideline = guideline; this.guideline1 = guideline1; this.guidelineH = guidelineH; this.separator = separator; this.subtitle = subtitle; this.title = title; this.toolbarContainer = toolbarContainer; this.trees = trees; this.treesCount = treesCount; }
/**
 * The layout is inflated unattached, with parent supplying the layout params. It is added with
 * addView only when attachParent is true, which then requires a non-null parent.
 */
public static FragmentMyForestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) { View root = inflater.inflate(R.layout.fragment_my_forest, parent, false); if (attachParent) parent.addView(root); return bind(root); }
@Override public LinearLayout getRoot() { return rootView; }public static FragmentMyForestBinding bind(View rootView) {
        int id;
 // Any failed lookup can jump straight here to the error path, with id still holding the ID that
 // failed. A layout that lacks only trees_count still runs all nineteen earlier searches before
 // failing, and that includes the two nested bind calls.
 missingId: {
            id = R.id.bottomSpace;
            // findViewById returns whatever type the variable asks for. A view with this ID but an
            // incompatible class throws ClassCastException at the assignment instead of taking the
            // missing-view break.
            Space bottomSpace = rootView.findViewById(id);
            if (bottomSpace == null) {
                break missingId;
            }

            id = R.id.circle_bus;
            FrameLayout circleBus = rootView.findViewById(id);
            if (circleBus == null) {
                break missingId;
            }

            id = R.id.circle_car;
            FrameLayout circleCar = rootView.findViewById(id);
            if (circleCar == null) {
                break missingId;
            }

            id = R.id.circle_metro;
            FrameLayout circleMetro = rootView.findViewById(id);
            if (circleMetro == null) {
                break missingId;
            }

            id = R.id.desc;
            AutoFormatTextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.desc2;
            TextView desc2 = rootView.findViewById(id);
            if (desc2 == null) {
                break missingId;
            }

            id = R.id.desc_summary;
            AutoFormatTextView descSummary = rootView.findViewById(id);
            if (descSummary == null) {
                break missingId;
            }

            id = R.id.didYouKnowLabel;
            TextView didYouKnowLabel = rootView.findViewById(id);
            if (didYouKnowLabel == null) {
                break missingId;
            }

            id = R.id.didYouKnowText;
            AutoFormatTextView didYouKnowText = rootView.findViewById(id);
            if (didYouKnowText == null) {
                break missingId;
            }

            id = R.id.empty_forest;
            RelativeLayout emptyForest = rootView.findViewById(id);
            if (emptyForest == null) {
                break missingId;
            }

            id = R.id.foreground;
            ImageView foreground = rootView.findViewById(id);
            if (foreground == null) {
                break missingId;
            }

            // All three guidelines, guideline, guideline_1 and guideline_h, are required like any
            // visible child. A layout variant without any one of them makes bind throw.
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline_1;
            Guideline guideline1 = rootView.findViewById(id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline_h;
            Guideline guidelineH = rootView.findViewById(id);
            if (guidelineH == null) {
                break missingId;
            }

            id = R.id.separator;
            // The include is looked up as a plain View, because its concrete type is decided by
            // the included layout. It is then handed to FrameRootBinding.bind.
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, so it is never given null. The
            // constructor stores its result rather than the raw view.
            FrameRootBinding separatorBinding = FrameRootBinding.bind(separator);

            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar_container;
            View toolbarContainer = rootView.findViewById(id);
            if (toolbarContainer == null) {
                break missingId;
            }
            // As with separator, only the wrapping binding reaches the constructor. Code that
            // needs the toolbar's children goes through toolbarContainer.
            ToolbarContainerBinding toolbarContainerBinding = ToolbarContainerBinding.bind(toolbarContainer);

            id = R.id.trees;
            RelativeLayout trees = rootView.findViewById(id);
            if (trees == null) {
                break missingId;
            }

            id = R.id.trees_count;
            NoPaddingTextView treesCount = rootView.findViewById(id);
            if (treesCount == null) {
                break missingId;
            }

            // Several neighbouring arguments share a type, such as the three Guideline values, and
            // title with subtitle. Their order must match the constructor's parameters, because a
            // swap would compile and silently bind the wrong views. The LinearLayout cast throws
            // ClassCastException for any other root type.
            return new FragmentMyForestBinding((LinearLayout) rootView, bottomSpace, circleBus,
                    circleCar, circleMetro, desc, desc2, descSummary, didYouKnowLabel, didYouKnowText,
                    emptyForest, foreground, guideline, guideline1, guidelineH, separatorBinding,
                    subtitle, title, toolbarContainerBinding, trees, treesCount);
        }
        // The message names the failed resource, for example <package>:id/trees_count when the
        // last lookup was the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
