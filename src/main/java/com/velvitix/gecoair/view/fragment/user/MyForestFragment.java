/*
 * Shows the forest widget screen: how many trees the user has, the number of green trips, and a
 * target of half the tree count. When the navigation arguments already carry a forest summary it
 * is shown at once; otherwise the screen observes the dashboard data. If that data lacks a forest
 * summary, it asks for one refresh, and if the data still has none after that it navigates up. The
 * target is shown with one decimal when below one and as a whole number otherwise, inside an HTML
 * description string.
 */
package com.velvitix.gecoair.view.fragment.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.FragmentMyForestBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.view.base.WidgetFragment;

import java.text.DecimalFormat;

/**
 * Fragment showing details of the forest widget.
 */
public class MyForestFragment
        extends WidgetFragment<FragmentMyForestBinding> {
    /**
     * Whether a refresh request has been launched.
     */
    boolean mIsRefreshRequest = false;

    /**
     * Gets the forest.
     */
    private void getForest() {
        // The context is null while the fragment is detached; then nothing is observed.
        final Context ctx = getContext();

        if (ctx == null) {
            return;
        }

        // The observer stays registered, so every emission runs this logic again: the first
        // emission with no summary starts a refresh and sets the flag, and any later one with no
        // summary leaves the screen.
        mDashboardViewModel.getData(ctx, this).observe(this, data -> {
            final WidgetsList.Forest.ForestSummary summary =
            data != null && data.widgetList != null && data.widgetList.FOREST != null ?
                    data.widgetList.FOREST.summary : null;

            if (summary != null) {
                showForest(summary);
            } else if (!mIsRefreshRequest) {
                mDashboardViewModel.refreshData(ctx, this);
                mIsRefreshRequest = true;
            } else {
                navigateUp(this);
            }
        });
    }

    /**
     * Shows the forest.
     * @param forest The summary of forest data.
     */
    private void showForest(@NonNull final WidgetsList.Forest.ForestSummary forest) {
        // Checked again because this method is also called straight from onFragmentReady, not only
        // from the observer.
        final Context ctx = getContext();

        if (ctx == null) {
            return;
        }

        int greenTrips = forest.greenTripsNb;
        int trees = forest.treeNb;

        // Example: 7 trees give a target of 3.5, formatted as "4" by DecimalFormat's default
        // half-even rounding; 5 trees give 2.5, formatted as "2".
        final float ratio      = 0.5f;
        final float treeTarget = trees * ratio;
        // Below 1 one decimal is kept, so 1 tree gives a target of 0.5 shown as "0.5" rather than
        // rounded to "0".
        final String formattedTreeTarget = treeTarget < 1 ? new DecimalFormat("####0.0")
                .format(treeTarget) : new DecimalFormat("####0").format(treeTarget);

        if (getViews() != null) {
            // Zero or a negative count shows the empty-forest view; INVISIBLE rather than GONE
            // keeps the hidden view's space in the layout.
            if (trees <= 0){
                getViews().emptyForest.setVisibility(View.VISIBLE);
                getViews().trees.setVisibility(View.INVISIBLE);
            }else{
                getViews().emptyForest.setVisibility(View.INVISIBLE);
                getViews().trees.setVisibility(View.VISIBLE);
                getViews().treesCount.setText(String.valueOf(trees));
            }

            // The description is filled in both branches, with green trips, formatted target and
            // tree count in that order as the string's format arguments.
            getViews().descSummary.setHtmlString(
                    ctx.getString(
                            R.string.forest_description_summary,
                            greenTrips,
                            formattedTreeTarget,
                            trees));

        }
    }

    @Nullable
    @Override
    @SuppressWarnings("RefusedBequest")
    public FragmentMyForestBinding initView(
            final LayoutInflater inflater,
            final ViewGroup container) {
        return FragmentMyForestBinding.inflate(inflater, container, false);
    }

    @Override
    @SuppressWarnings("RefusedBequest")
    public void onViewCreated(
            @NonNull final View view,
            @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getViews() == null) {
            return;
        }

        getViews().toolbarContainer
                .getRoot()
                .setTitleRes(R.string.forest_title, this);

        // Back presses pop this fragment off the back stack.
        onBackPress(this, () -> popBack(this));
    }

    @Override
    protected void onFragmentReady() {
        // A summary supplied as an argument wins and avoids a data request; a missing or null one
        // falls through to getForest.
        if (getArguments() != null) {
            final WidgetsList.Forest.ForestSummary forest =
                    MyForestFragmentArgs.fromBundle(getArguments()).getForest();

            if (forest != null) {
                showForest(forest);
                return;
            }
        }

        getForest();
    }

    @NonNull
    @Override
    protected WIDGET getRelatedWidget() {
        // Identifies this screen as the forest widget for the widget fragment base class.
        return WIDGET.FOREST;
    }
}
