/*
 * Main weather screen: a ViewPager2 shows one page per forecast summary, with dot tabs and a
 * message bar that suggests adding a trip. onViewCreated wires the toolbar, page callbacks and
 * pull-to-refresh. onFragmentReady builds the adapter once, subscribes to loading state and
 * weather data, and restores the selected page. Each data update runs through onWeatherLoaded into
 * updatePager, which reattaches the tab mediator, hides progress indicators and chooses between
 * the dots and the suggestion. selectedIndex and pendingTripKey carry the page to show across
 * reloads and view recreation.
 */
package com.velvitix.gecoair.view.fragment.weather;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.WeatherBinding;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.weather.WeatherData;
import com.velvitix.gecoair.model.weather.WeatherForecast;
import com.velvitix.gecoair.model.weather.WeatherTrip;
import com.velvitix.gecoair.view.base.WidgetFragment;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.velvitix.gecoair.viewmodels.WeatherViewModel;

public class WeatherFragment extends WidgetFragment<WeatherBinding> {
    private WeatherViewModel viewModel;
    ForecastAdapter adapter;
    private TabLayoutMediator tabLayoutMediator;

    /**
     * Trip key from the navigation arguments, held until data loads and it can be turned into a
     * page index.
     */
    String pendingTripKey;

    /**
     * -1 means no page has been chosen yet; onPageSelected keeps it current afterwards.
     */
    int selectedIndex = -1;

    /**
     * Keeps the suggestion bar visible across reloads once shown, even after the view model
     * records it as suggested.
     */
    boolean suggestionShown = false;

    private void hideSuggestion() {
        this.suggestionShown = false;
        this.getViews().messageAddTrip.messageBar.setVisibility(View.GONE);
    }

    private void onAddVehicleClick(View view) {
        this.openAddVehicle();
    }

    private void onBackPressed() {
        popBack(this);
    }

    @Override
    public WeatherBinding initView(LayoutInflater inflater, ViewGroup container) {
        return WeatherBinding.inflate(inflater, container, false);
    }

    @Override
    protected WIDGET getRelatedWidget() {
        return WIDGET.WEATHER;
    }

    protected void initMessageBar() {
        this.getViews().messageAddTrip.messageBar.setDismissListener(this::hideSuggestion);
    }

    /**
     * Any previous mediator is detached before a new one is attached. The empty tab callback
     * leaves tabs unlabeled, so they act only as page dots.
     */
    void updatePager() {
        if (this.getViews() == null) return;
        try {
            if (this.tabLayoutMediator != null) {
                this.tabLayoutMediator.detach();
                this.tabLayoutMediator = null;
            }
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(this.getViews().tabDots, this.getViews().pager, (tab, position) -> {
            });
            tabLayoutMediator.attach();
            this.tabLayoutMediator = tabLayoutMediator;
        }
        catch (IllegalStateException e) {
            // Set the adapter again and retry attaching
            if (this.adapter != null)
                this.getViews().pager.setAdapter(this.adapter);
            this.updatePager();
            return;
        }

        this.getViews().progressBar.setVisibility(View.GONE);
        this.getViews().swipeRefresh.setRefreshing(false);
        this.getViews().messageAddTrip.messageBar.setVisibility(View.GONE);

        // Show tabs or suggestion ?
        if( this.adapter.getItemCount() > 1 ) {
            this.suggestionShown = false;
            this.getViews().tabDots.setVisibility(View.VISIBLE);

            if( this.pendingTripKey != null ) {
                this.selectedIndex = this.adapter.indexOfTrip(this.pendingTripKey);
                this.pendingTripKey = null;
            }
        }
        else {
            if( this.adapter.getItemCount() == 1 &&
                (this.suggestionShown || !this.viewModel.isProgrammedTripSuggested()) ) {
                this.suggestionShown = true;
                this.getViews().messageAddTrip.messageBar.setVisibility(View.VISIBLE);
                this.viewModel.onProgrammedTripSuggested();
            }
            this.getViews().tabDots.setVisibility(View.INVISIBLE);
        }

        // Reapplied after every data change so a reload keeps the page the user was on; false
        // skips the scroll animation.
        if( this.selectedIndex >= 0 )
            this.getViews().pager.setCurrentItem(this.selectedIndex,false);
    }

    void openAddVehicle() {
        safeNavigateTo(WeatherFragmentDirections.actionToAddTrip(), this);
    }

    void openUpdateTrip(WeatherForecast forecast) {
        safeNavigateTo(WeatherFragmentDirections.actionToUpdateTrip(WeatherTrip.from(forecast)), this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            this.viewModel = ViewModelFactory.get((FragmentActivity) context, WeatherViewModel.class);
        }
    }

    @Override
    protected void onFragmentReady() {
        Context context = getContext();
        if (context == null) return;

        if (this.getViews() == null) return;

        // Arguments are read only while nothing is selected, so coming back to the screen doesn't
        // jump to the argument trip again.
        if( this.selectedIndex == -1 && this.getArguments() != null ) {
            this.pendingTripKey = WeatherFragmentArgs.fromBundle(this.getArguments()).getTripKey();
        }

        // Without an argument trip, start on the first page.
        if( this.selectedIndex == -1 && this.pendingTripKey == null )
            this.selectedIndex = 0;

        // The adapter and observers are created once per fragment instance. Later views reuse the
        // adapter and only set it on the new pager.
        if (this.adapter == null) {
            this.adapter = new ForecastAdapter(context, new WeatherForecastViewHolder.ForecastActionListener() {
                @Override
                public void onAroundYouClick() {
                    openVehicleSetup();
                }

                @Override
                public void onReportDetailsClick(WeatherForecast forecast) {
                    openUpdateTrip(forecast);
                }
            });
            // When loading ends, the swipe-refresh spinner is stopped too.
            this.viewModel.getIsLoading().observe(this, b -> {
                if (getViews() == null) return;
                getViews().progressBar.setVisibility(b ? View.VISIBLE : View.GONE);
                if( !b )
                    this.getViews().swipeRefresh.setRefreshing(false);
            });
            this.getViews().pager.setAdapter(this.adapter);
            this.viewModel.getWeatherData(context, this).observe(this, this::onWeatherLoaded);
        } else {
            this.getViews().pager.setAdapter(this.adapter);
        }

        this.updatePager();

        if( this.selectedIndex >= 0 )
            this.getViews().pager.setCurrentItem(this.selectedIndex,false);

        this.initMessageBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (this.getViews() == null) return;

        this.getViews().toolbar.getRoot().setTitleRes(R.string.weather_title, this);
        this.getViews().toolbar.getRoot().addPlainButton(R.drawable.ic_add_vehicle, R.string.add_a_vehicle, view1 -> openAddVehicle());
        this.getViews().pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // Pull-to-refresh is off while a page is being dragged, so a horizontal drag isn't
                // taken as a refresh pull.
                setRefreshEnabled(state != ViewPager2.SCROLL_STATE_DRAGGING);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                selectedIndex = position;
            }
        });
        this.getViews().messageAddTrip.actionButton.setOnClickListener(this::onAddVehicleClick);
        this.getViews().tabDots.setVisibility(View.INVISIBLE);
        this.getViews().swipeRefresh.setOnRefreshListener(this::onWantRefresh);
        this.onBackPress(this, this::onBackPressed);
    }

    /**
     * The spinner is set by hand here; it stops when the loading observer reports false or when
     * updatePager runs.
     */
    void onWantRefresh() {
        Context context = this.getContext();
        if( context == null ) return;
        if (this.getViews() == null) return;

        this.getViews().swipeRefresh.setRefreshing(true);

        this.viewModel.forceRefresh(context,this);
    }

    /**
     * Null data is ignored, leaving the current pages in place.
     */
    void onWeatherLoaded(WeatherData weatherData) {
        if (this.getViews() == null) return;
        if (weatherData == null) return;

        this.adapter.setItems(weatherData.summaries);

        this.updatePager();
    }

    void openVehicleSetup() {
        safeNavigateTo(WeatherFragmentDirections.actionToWaterIntensitiesLegend(), this);
    }

    public void setRefreshEnabled(boolean enabled) {
        if (this.getViews() == null) {
            return;
        }

        this.getViews().swipeRefresh.setEnabled(enabled);
    }
}
