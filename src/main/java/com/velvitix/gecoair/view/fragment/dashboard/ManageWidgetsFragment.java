/*
 * Screen for switching dashboard widgets on and off in a three-column grid, set up only when
 * checkAuth passes. The activity-scoped DashboardViewModel from onAttach serves every step:
 * onStart builds the adapter and grid, takes the widgets for the user's default vehicle type
 * intersected with the view model's available list, and observes the widget list. Each delivery
 * calls onWidgetsLoaded, which hands both lists to the adapter, and each switch the adapter
 * reports through onToggle becomes an add or remove call on the view model.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.velvitix.gecoair.App;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ManageWidgetsBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.view.WidgetCatalog;
import com.velvitix.gecoair.view.base.AuthenticatedFragment;
import com.velvitix.gecoair.view.base.Navigator;
import com.velvitix.gecoair.viewmodels.DashboardViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;

import java.util.List;

public class ManageWidgetsFragment extends AuthenticatedFragment<ManageWidgetsBinding> implements Navigator, ManageWidgetsAdapter.WidgetToggleListener {
    private DashboardViewModel viewModel;
    ManageWidgetsAdapter adapter;
    List<WIDGET> widgets;

    @Override
    public void onToggle(WIDGET widget, boolean newValue) {
        Context context = getContext();
        // A detached fragment has no context, so a toggle arriving then is dropped instead of
        // reaching the view model.
        if(context == null) {
            return;
        }

        if(newValue) {
            viewModel.addWidget(widget, context, this);
        } else {
            viewModel.removeWidget(widget, context, this);
        }
    }

    @Override
    public ManageWidgetsBinding initView(LayoutInflater inflater, ViewGroup container) {
        // Inflating through a themed clone of the inflater applies that style to this layout
        // whatever the activity's theme is.
        return ManageWidgetsBinding.inflate(inflater.cloneInContext(new androidx.appcompat.view.ContextThemeWrapper(getActivity(), R.style.LightAppTheme_BlueBackground)), container, false);
    }

    protected void onWidgetsLoaded(List<WIDGET> availableWidgets) {
        // Results arriving after the view is gone are ignored; widgets is assigned in onStart
        // before observing, so it is already set here.
        if(getViews() == null) {
            return;
        }
        getViews().progressLoader.setVisibility(View.GONE);
        adapter.setData(widgets, availableWidgets);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is keyed to the activity, so fragments of one activity share an instance;
        // with any other context it stays null, and later methods expect a FragmentActivity host.
        if(context instanceof FragmentActivity) {
            viewModel = new ViewModelProvider(((FragmentActivity) context), new ViewModelFactory(context)).get(DashboardViewModel.class);
        }
    }

    public void onStart() {
        super.onStart();
        Context context = getContext();
        // Each guard ends setup early: no context, no inflated views or a failed auth check leaves
        // the grid unconfigured.
        if(context == null) {
            return;
        }
        if(getViews() == null) {
            return;
        }
        if(!checkAuth()) {
            return;
        }

        // The adapter survives stops and restarts; only its listener is set again on each start.
        if(adapter == null) {
            adapter = new ManageWidgetsAdapter(context);
        }
        adapter.setListener(this);

        GridLayoutManager layout = new GridLayoutManager(App.getAppContext(), 3);
        // Items choose their width in the 3-column grid: a span of 3 fills a row, a span of 1
        // takes a third.
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });

        getViews().widgets.setLayoutManager(layout);
        getViews().widgets.setAdapter(adapter);

        // events
        getViews().toolbar.setNavigationOnClickListener((l) -> popBack(this));

        //cherge les widgets disponibles pour le vehicule
        widgets = WidgetCatalog.intersectWidgets(WidgetCatalog.getWidgetsForVehicle(mUser == null ? null : mUser.getDefaultVehicleType()), viewModel.getAvailableWidgetsList());

        // Removing this owner's observers before observing again keeps repeated onStart calls from
        // stacking extra onWidgetsLoaded callbacks, as far as both calls return the same LiveData.
        viewModel.getWidgetsList(context, this, false).removeObservers(this);

        viewModel.getWidgetsList(context, this, true).observe(this, this::onWidgetsLoaded);
    }
}
