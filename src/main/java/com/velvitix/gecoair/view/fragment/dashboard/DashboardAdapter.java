/*
 * Drives the dashboard's draggable RecyclerView, which shows a stats header row followed by widget
 * rows, or by animation or loading placeholder rows while content is prepared. Every list change
 * goes through an AsyncListDiffer, and its list listener copies each committed list into the
 * DragItemAdapter item list that all position lookups read. Setters for user, weather and
 * air-quality data and for mode flags store values in a DashboardData object or in fields, then
 * rebind only the affected row. onBindViewHolder pulls the matching summary out of the user's
 * WidgetsList for each row type. Choices made inside a widget are written back to AppViewModel
 * fields so they survive rebinding, and clicks, add and hide requests go out through a
 * WidgetActionListener.
 */
package com.velvitix.gecoair.view.fragment.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import com.velvitix.gecoair.AirQualityItem;
import com.velvitix.gecoair.model.UserDataV3;
import com.velvitix.gecoair.model.WIDGET;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.model.weather.WeatherData;
import com.velvitix.gecoair.model.weather.WeatherForecast;
import com.velvitix.gecoair.view.WidgetCatalog;
import com.velvitix.gecoair.view.items.dashboard.DashboardAirQualityWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardAnimWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardBicycleWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardCarpoolingWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardChallengeWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardConsumptionWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardExposureWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardForestWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardGridWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardGroupsWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardLastTripWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardMobilityWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardMyVehicleWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardNewsWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardPhysicalActivityWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardPollutantWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardStatsItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardWeatherWidgetItem;
import com.velvitix.gecoair.view.items.dashboard.DashboardWeekStatsWidgetItem;
import com.velvitix.gecoair.viewmodels.AirQualityViewModel;
import com.velvitix.gecoair.viewmodels.AppViewModel;
import com.velvitix.gecoair.viewmodels.ViewModelFactory;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardAdapter extends DragItemAdapter<Object, DragItemAdapter.ViewHolder> {

    /**
     * Computes list diffs off the main thread and dispatches the resulting inserts, moves and
     * removals to this adapter. getItemList() reflects only the last committed list, so a call
     * made right after submitList still sees the previous items.
     */
    private final AsyncListDiffer<Object> differ =
            new AsyncListDiffer<>(this, new WidgetDiffCallback());
    private final LayoutInflater inflater;
    private final AppViewModel viewModel;
    /**
     * Widgets treated as enabled; any row whose widget is missing from this list is disabled and
     * gets add and hide actions when bound.
     */
    private final List<WIDGET> widgets;
    /**
     * Holds the latest user, weather and air-quality data; the copy constructor shares the same
     * instance with the old adapter, so data already received carries over.
     */
    private final DashboardData data;
    /**
     * Kept in a field so the same listener instance stays registered with the differ.
     */
    private AsyncListDiffer.ListListener<Object> listListener;
    /**
     * Vehicle shown by the garage widget; filled lazily from the view model on first bind when
     * null.
     */
    private WidgetsList.MyGarage.MyGarageSummary garageSummary;
    private WidgetActionListener listener;

    /**
     * Set only when setWidgets receives a non-empty list, and cleared by the animation and loading
     * layouts; expanding is refused while it is false.
     */
    private boolean hasCustomWidgets = false;
    private boolean expanded = false;
    private boolean carpooling = false;

    // factory creating widget item from given view type
    WidgetCatalog itemFactory = new WidgetCatalog();

    /**
     * Rebuilds an adapter from an existing one, for example when the hosting activity is
     * recreated, reusing its enabled widgets, carpooling flag, data object and current widget
     * order.
     */
    public DashboardAdapter(Context context, DashboardAdapter oldAdapter) {
        // The AppViewModel is scoped to a FragmentActivity, so any other context type is rejected
        // before anything is created.
        if (!(context instanceof FragmentActivity))
            throw new RuntimeException("DashboardAdapter : context must be instance of FragmentActivity");

        this.inflater = LayoutInflater.from(context);
        this.viewModel = ViewModelFactory.get((FragmentActivity) context, AppViewModel.class);
        // Copied rather than shared, so later changes to this adapter's enabled list do not leak
        // back into the old adapter.
        this.widgets = new ArrayList<>(oldAdapter.widgets);
        this.carpooling = oldAdapter.carpooling;
        this.data = oldAdapter.data;

        // Registered before setWidgets submits the first list, so that initial list is also copied
        // into the item list once committed.
        listListener = this::onItemsChangedFromList;
        differ.addListListener(listListener);
        if (oldAdapter.getWidgets() != null)
            setWidgets(oldAdapter.getWidgets()); // initialize adapter with given widget list
        else
            differ.submitList(Collections.singletonList(new HeaderItem()));
    }

    /**
     * Builds a fresh adapter: widgets is the user's ordered selection and allWidgets the set
     * treated as enabled; a null selection leaves only the header row.
     */
    public DashboardAdapter(Context context, List<WIDGET> widgets, List<WIDGET> allWidgets) {
        if (!(context instanceof FragmentActivity))
            throw new RuntimeException("DashboardAdapter : context must be instance of FragmentActivity");

        this.inflater = LayoutInflater.from(context);
        this.viewModel = ViewModelFactory.get((FragmentActivity) context, AppViewModel.class);
        this.widgets = new ArrayList<>(allWidgets);
        this.data = new DashboardData();

        listListener = this::onItemsChangedFromWidgets;
        differ.addListListener(listListener);
        if (widgets != null)
            setWidgets(widgets); // initialize adapter with given widget list
        else
            differ.submitList(Collections.singletonList(new HeaderItem()));
    }

    /**
     * Persists whether the air-quality widget shows today or tomorrow, so the choice is restored
     * on the next bind.
     */
    private void setDisplayTodayAirQuality(Boolean displayTodayAirQuality) {
        viewModel.displayTodayAirQuality = displayTodayAirQuality;
    }

    private void setChallengeSummary(WidgetsList.Challenge.ChallengeSummary summary) {
        viewModel.widgetChallengeSummary = summary;
    }

    /**
     * Called by the differ after each submitted list is committed; the copy keeps the drag
     * adapter's item list separate from the differ's read-only list.
     */
    private void onItemsChangedFromList(List list, List new_list) {
        setItemList(new ArrayList<>(new_list));
    }

    private void onItemsChangedFromWidgets(List list, List new_list) {
        setItemList(new ArrayList<>(new_list));
    }

    /**
     * Stores the picked vehicle locally and mirrors its id and type into the view model; a null
     * summary clears the local value but leaves the view model fields as they were.
     */
    private void selectGarageVehicle(WidgetsList.MyGarage.MyGarageSummary summary) {
        garageSummary = summary;
        if (garageSummary != null) {
            viewModel.widgetGarageVehicleId = garageSummary.vehicleId;
            viewModel.widgetGarageVehicleType = garageSummary.type;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 999, 998 and 997 are reserved for the header, animation and loading rows;
        // every other value is a WIDGET ordinal from getWidgetViewType.
        if (viewType == 999) {
            return DashboardStatsItem.create(inflater, parent);
        }

        if (viewType == 998) {
            return DashboardAnimWidgetItem.create(inflater, parent);
        }

        if (viewType == 997) {
            return DashboardGridWidgetItem.create(inflater, parent);
        }

        // Turns the view type back into its enum constant, because getItemViewType returns the
        // widget's ordinal for widget rows.
        WIDGET widget = getWidgetAt(viewType);
        return itemFactory.createWidgetItem(widget, inflater, parent);
    }

    /**
     * Position 0 is always the header, so a list of one or fewer items is left untouched.
     */
    public void removeLastItem() {
        if (getItemList().size() <= 1)
            return;

        List<Object> newList = new ArrayList<>(getItemList());
        newList.remove(newList.size() - 1);
        differ.submitList(newList);
    }

    /**
     * Matches by enum identity and removes only the first matching row; when no row matches,
     * nothing is submitted.
     */
    public void removeWidget(WIDGET widget) {
        List<Object> items = new ArrayList<>(getItemList());
        for (int i = 0; i < getItemList().size(); i++) {
            Object item = items.get(i);
            if (item instanceof WidgetItem && ((WidgetItem) item).widget == widget) {
                items.remove(i);
                differ.submitList(items);
                break;
            }
        }
    }

    /**
     * Only the last-trip row is rebound, and only when the flag actually flips, because that
     * widget receives the carpooling flag in setData.
     */
    public void setCarpooling(boolean carpooling) {
        boolean changed = this.carpooling != carpooling;
        this.carpooling = carpooling;
        if (changed)
            notifyWidgetChanged(WIDGET.LAST_TRIP);
    }

    public void setListener(WidgetActionListener listener) {
        this.listener = listener;
    }

    /**
     * Click and request callbacks are dropped silently while no listener is set.
     */
    private void notifyWidgetClicked(WIDGET widget) {
        if (listener != null)
            listener.onWidgetClicked(widget);
    }

    private void notifyAddWidget() {
        if (listener != null)
            listener.onAddWidget();
    }

    private void notifyWidgetHidden(WIDGET widget) {
        if (listener != null)
            listener.onWidgetHidden(widget);
    }

    private void setMobilitySummaryType(WidgetsList.Mobility.MobilitySummaryType type) {
        viewModel.widgetMobilitySummaryType = type;
    }

    private void setGroupSelected(String group) {
        viewModel.widgetGroupSelected = group;
    }

    private void setWeatherForecast(WeatherForecast forecast) {
        viewModel.widgetWeatherForecast = forecast;
    }

    /**
     * Expanding is ignored unless custom widgets are shown, while collapsing is always accepted.
     * With only the header present the flag is stored but nothing is resubmitted.
     */
    public void setExpanded(boolean expanded) {
        boolean changed = this.expanded != expanded;
        if (changed) {
            if (expanded && !hasCustomWidgets)
                return;

            this.expanded = expanded;

            if (getItemList().size() <= 1)
                return;

            // resubmit the current items so they are rebound
            List<Object> newList = new ArrayList<>(getItemList());
            differ.submitList(newList);
        }
    }

    /**
     * Builds the header, then the given widgets in their order, then every enabled widget not
     * already listed. Example: enabled [A, B, C] and widgets [C, X] give [header, C, X, A, B],
     * where X is disabled because it is not in the enabled list.
     */
    public void setWidgets(List<WIDGET> widgets) {
        List<Object> newList = new ArrayList<>();
        newList.add(new HeaderItem());
        if (widgets != null && widgets.size() > 0) {
            for (WIDGET widget : widgets)
                newList.add(new WidgetItem(widget));
            hasCustomWidgets = true;
        }
        // With a null or empty selection, this loop alone fills the list with all enabled widgets
        // in their stored order.
        for (WIDGET widget : this.widgets) {
            if (widgets == null || !widgets.contains(widget))
                newList.add(new WidgetItem(widget));
        }
        differ.submitList(newList);
    }

    /**
     * Replaces the content with the header and up to four numbered animation rows starting at
     * index 1, returning how many were added: n = 6 gives indexes 1 to 4 and returns 4, while n =
     * 2 gives 1 and 2 and returns 2.
     */
    public int showAnimItems(int n) {
        hasCustomWidgets = false;

        List<Object> newList = new ArrayList<>();
        int nAnims = Math.min(4, n);
        newList.add(new HeaderItem());
        for (int i = 1; i <= nAnims; i++)
            newList.add(new AnimItem(i));
        differ.submitList(newList);
        return nAnims;
    }

    /**
     * Shows the header plus eight loading placeholders; the diff callback treats all loading items
     * as the same item, so repeated calls cause no row churn.
     */
    public void showGridItems() {
        hasCustomWidgets = false;
        List<Object> newList = new ArrayList<>();
        newList.add(new HeaderItem());
        for (int i = 0; i < 8; i++)
            newList.add(new LoadingItem());
        differ.submitList(newList);
    }

    /**
     * Always stores exactly two entries, today first and then tomorrow or a placeholder when
     * tomorrow is missing. A null forecast leaves the previous values and the row untouched.
     */
    public void setAirQuality(AirQualityViewModel.AirQualityDisplay forecast, AirQualityViewModel.AirQualityDisplay tomorrow, String siteName) {
        if (forecast == null)
            return;
        // A missing site name is replaced by a fixed fallback label so that both entries always
        // carry a name.
        if (siteName == null)
            siteName = "NC";
        data.airQualities = new ArrayList<>();
        data.airQualities.add(AirQualityItem.fromDisplay(forecast, siteName));
        if (tomorrow != null)
            data.airQualities.add(AirQualityItem.fromDisplay(tomorrow, siteName));
        else
            data.airQualities.add(AirQualityItem.placeholder(siteName));

        notifyWidgetChanged(WIDGET.AIR_QUALITY);
    }

    /**
     * Only the header row at position 0 is rebound here; widget rows read the new user data the
     * next time they are bound.
     */
    public void setUserData(UserDataV3 userDataV3) {
        data.userData = userDataV3;
        // trigger stats header change
        if (getItemList().size() > 0)
            notifyItemChanged(0);
    }

    public void setWeatherData(WeatherData weatherData) {
        data.weatherData = weatherData;
        notifyWidgetChanged(WIDGET.WEATHER);
    }

    /**
     * Rebinds the first row holding the given widget; when the widget is not in the current list,
     * nothing is notified.
     */
    void notifyWidgetChanged(WIDGET widget) {
        if (getItemList().size() > 0) {
            for (int i = 0; i < getItemList().size(); i++) {
                Object item = getItemList().get(i);
                if (item instanceof WidgetItem && ((WidgetItem) item).widget == widget) {
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    boolean isWidgetDisabled(WIDGET widget) {
        return !widgets.contains(widget);
    }

    /**
     * Header, animation and loading rows are never disabled; only widget rows are checked against
     * the enabled list.
     */
    public boolean isPositionDisabled(int position) {
        Object item = getItemList().get(position);
        if (item instanceof WidgetItem) {
            return isWidgetDisabled(((WidgetItem) item).widget);
        }
        return false;
    }

    public WidgetsList.MyGarage.MyGarageSummary getGarageSummary() {
        return garageSummary;
    }

    /**
     * The ordinal doubles as both view type and stable item id, so each widget constant has its
     * own view holder kind and identity.
     */
    protected int getWidgetViewType(WIDGET widget) {
        return widget.ordinal();
    }

    protected WIDGET getWidgetAt(int position) {
        return WIDGET.values()[position];
    }

    /**
     * Returns the widget order currently displayed, including disabled widgets and any reordering
     * made by dragging; with no widget rows the result is empty, not null.
     */
    public List<WIDGET> getWidgets() {
        List<WIDGET> widgets = new ArrayList<>();
        for (Object item : getItemList()) {
            if (item instanceof WidgetItem) {
                widgets.add(((WidgetItem) item).widget);
            }
        }
        return widgets;
    }

    public boolean hasUserData() {
        return data != null && data.userData != null;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItemList().get(position);
        if (item instanceof HeaderItem)
            return 999;
        if (item instanceof AnimItem)
            return 998;
        if (item instanceof LoadingItem)
            return 997;

        if (item instanceof WidgetItem)
            return getWidgetViewType(((WidgetItem) item).widget);
        return super.getItemViewType(position);
    }

    /**
     * The header reuses 999 and widget rows use their ordinal, while animation and loading rows
     * all report 0.
     */
    @Override
    public long getUniqueItemId(int position) {
        Object item = getItemList().get(position);
        if (item instanceof HeaderItem)
            return 999;
        else if (item instanceof WidgetItem)
            return getWidgetViewType(((WidgetItem) item).widget);
        return 0;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isCarpooling() {
        return carpooling;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The drag adapter's own binding runs first; the row-specific data is bound after it.
        super.onBindViewHolder(holder, position);
        Object item = getItemList().get(position);

        WIDGET widget;
        DashboardData wdata = data;
        UserDataV3 userData = wdata != null ? wdata.userData : null;
        WeatherData weatherData = wdata != null ? wdata.weatherData : null;
        if (holder instanceof DashboardStatsItem) {
            UserDataV3.GlobalStats globalStats = userData != null ? userData.globalStats : null;
            ((DashboardStatsItem) holder).bind(globalStats);
        } else if (holder instanceof DashboardAnimWidgetItem) {
            ((DashboardAnimWidgetItem) holder).bind(((AnimItem) item).index);
        } else if (holder instanceof DashboardItem) {
            widget = ((WidgetItem) item).widget;
            final WIDGET finalWidget = widget;
            // Captured in an effectively final copy so the lambda can refer to the widget.
            DashboardItem.OnItemClick onWidgetClickListener = () -> notifyWidgetClicked(finalWidget);
            DashboardItem.OnItemClick onAddWidgetClickListener = null;
            DashboardItem.OnItemClick onHideWidgetClickListener = null;

            // Add and hide actions exist only for widgets outside the enabled list; enabled
            // widgets are bound with null for both.
            if (!widgets.contains(widget)) {
                onAddWidgetClickListener = this::notifyAddWidget;
                onHideWidgetClickListener = () -> notifyWidgetHidden(finalWidget);
            }
            ((DashboardItem) holder).bind(onWidgetClickListener, onAddWidgetClickListener, onHideWidgetClickListener, expanded);

            // Widget rows get their data only when both the user data and its widget list exist.
            // Weather and air-quality rows also stop here, although their data comes from
            // setWeatherData and setAirQuality.
            if (userData == null)
                return;
            WidgetsList widgetList = userData.widgetList;
            if (widgetList == null) {
                return;
            }
            // Computed once per bind and passed only to the forest widget.
            boolean hasTrip = widgetList.hasAnyTrip();
            if (holder instanceof DashboardWeekStatsWidgetItem) {
                WidgetsList.WeekStats.WeekStatsSummary summary =
                        userData.widgetList.WEEK_STATS != null ? userData.widgetList.WEEK_STATS.summary : null;
                ((DashboardWeekStatsWidgetItem) holder).setData(summary);
            } else if (holder instanceof DashboardLastTripWidgetItem) {
                WidgetsList.LastTrips.LastTripsSummary summary =
                        userData.widgetList.LAST_TRIP != null ? userData.widgetList.LAST_TRIP.summary : null;
                ((DashboardLastTripWidgetItem) holder).setData(summary, carpooling);
            } else if (holder instanceof DashboardForestWidgetItem) {
                WidgetsList.Forest.ForestSummary summary =
                        userData.widgetList.FOREST != null ? userData.widgetList.FOREST.summary : null;
                ((DashboardForestWidgetItem) holder).setData(summary, hasTrip);
            } else if (holder instanceof DashboardPhysicalActivityWidgetItem) {
                WidgetsList.PhysicalActivity.PhysicalActivitySummary summary =
                        userData.widgetList.PHYSICAL_ACTIVITY != null ? userData.widgetList.PHYSICAL_ACTIVITY.summary : null;
                ((DashboardPhysicalActivityWidgetItem) holder).setData(summary);
            } else if (holder instanceof DashboardPollutantWidgetItem) {
                WidgetsList.CO2Emission.CO2EmissionSummary summary =
                        userData.widgetList.CO2_EMISSION != null ? userData.widgetList.CO2_EMISSION.summary : null;
                ((DashboardPollutantWidgetItem) holder).setData(summary);
            } else if (holder instanceof DashboardMobilityWidgetItem) {
                // The summary type focused last is read from the view model, and every focus
                // change is written back, so the choice survives rebinding.
                WidgetsList.Mobility mobility = userData.widgetList.MOBILITY;
                DashboardMobilityWidgetItem s = (DashboardMobilityWidgetItem) holder;
                s.setData(mobility, viewModel.widgetMobilitySummaryType);
                s.setOnFocusedSubItemChangeListener(this::setMobilitySummaryType);
            } else if (holder instanceof DashboardNewsWidgetItem) {
                WidgetsList.ActuNews actuNews = userData.widgetList.ACTU_NEWS;
                ((DashboardNewsWidgetItem) holder).setData(actuNews);
            } else if (holder instanceof DashboardGroupsWidgetItem) {
                // Stays null when the groups section is missing, so the widget is still bound,
                // just without a summary.
                WidgetsList.Groups.GroupsSummary selectedSummary = null;
                WidgetsList.Groups groups = userData.widgetList.GROUPS;
                if (groups != null)
                    selectedSummary = groups.summary;
                DashboardGroupsWidgetItem s1 = (DashboardGroupsWidgetItem) holder;
                s1.setData(selectedSummary, viewModel.widgetGroupSelected);
                s1.setOnFocusedSubItemChangeListener(this::setGroupSelected);
            } else if (holder instanceof DashboardCarpoolingWidgetItem) {
                ((DashboardCarpoolingWidgetItem) holder).setData(carpooling);
            } else if (holder instanceof DashboardWeatherWidgetItem) {
                DashboardWeatherWidgetItem s2 = (DashboardWeatherWidgetItem) holder;
                s2.setData(weatherData, viewModel.widgetWeatherForecast);
                s2.setOnFocusedSubItemChangeListener(this::setWeatherForecast);
            } else if (holder instanceof DashboardAirQualityWidgetItem) {
                DashboardAirQualityWidgetItem s3 = (DashboardAirQualityWidgetItem) holder;
                // Uses the two entries built in setAirQuality; before that call the list is still
                // null.
                s3.setData(data.airQualities, viewModel.displayTodayAirQuality);
                s3.setOnFocusedSubItemChangeListener(this::setDisplayTodayAirQuality);
            } else if (holder instanceof DashboardChallengeWidgetItem) {
                List<WidgetsList.Challenge.ChallengeSummary> summaries =
                        userData.widgetList.CHALLENGE != null ? userData.widgetList.CHALLENGE.summaries : null;
                DashboardChallengeWidgetItem s4 = (DashboardChallengeWidgetItem) holder;
                s4.setData(summaries, viewModel.widgetChallengeSummary);
                s4.setOnFocusedSubItemChangeListener(this::setChallengeSummary);
            } else if (holder instanceof DashboardMyVehicleWidgetItem) {
                List<WidgetsList.MyGarage.MyGarageSummary> summaries = null;
                WidgetsList.MyGarage myGarage = userData.widgetList.MY_GARAGE;
                if (myGarage != null)
                    summaries = myGarage.summaries;
                // The displayed vehicle is resolved once from the view model and then kept until
                // selectGarageVehicle replaces it.
                if (garageSummary == null) {
                    garageSummary = viewModel.getGarageDisplayedVehicle(summaries);
                }
                DashboardMyVehicleWidgetItem s5 = (DashboardMyVehicleWidgetItem) holder;
                s5.setData(summaries, garageSummary);
                s5.setOnFocusedSubItemChangeListener(this::selectGarageVehicle);
            } else if (holder instanceof DashboardBicycleWidgetItem) {
                WidgetsList.BicycleStats stats = userData.widgetList.BICYCLE;
                ((DashboardBicycleWidgetItem) holder).setData(stats);
            } else if (holder instanceof DashboardExposureWidgetItem) {
                WidgetsList.ExposureStats stats = userData.widgetList.EXPOSURE;
                ((DashboardExposureWidgetItem) holder).setData(stats);
            } else if (holder instanceof DashboardConsumptionWidgetItem) {
                // This local shadows the adapter's data field inside the branch.
                WidgetsList.FuelEcoCoach data = userData.widgetList.FUEL_ECO_COACH;
                ((DashboardConsumptionWidgetItem) holder).setData(data);
            }
        }
    }

    /**
     * Filled separately by setUserData, setWeatherData and setAirQuality; any field may still be
     * null when rows are bound.
     */
    protected static class DashboardData {
        UserDataV3 userData;
        WeatherData weatherData;
        List<AirQualityItem> airQualities;
    }

    /**
     * Implemented by the dashboard host. Clicks are sent for every widget row, while add and hide
     * requests come only from disabled widgets.
     */
    interface WidgetActionListener {
        void onWidgetClicked(WIDGET widget);

        void onAddWidget();

        void onWidgetHidden(WIDGET widget);
    }

    /**
     * Tells the differ which rows stay the same item across lists and whether their bound content
     * has to be refreshed.
     */
    static class WidgetDiffCallback extends DiffUtil.ItemCallback<Object> {

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {

            // All loading placeholders count as one item, so swapping one loading list for another
            // moves nothing.
            if (oldItem instanceof LoadingItem && newItem instanceof LoadingItem)
                return true;
            if (oldItem instanceof DashboardAdapter.HeaderItem && newItem instanceof DashboardAdapter.HeaderItem) {
                return true;
            }
            if (oldItem instanceof DashboardAdapter.AnimItem && newItem instanceof DashboardAdapter.AnimItem) {
                AnimItem oldAnim = (AnimItem) oldItem;
                AnimItem newAnim = (AnimItem) newItem;

                // Animation rows keep their identity by index, so resubmitting indexes 1 to 4
                // keeps the same rows.
                return oldAnim.index == newAnim.index;
            } else if (oldItem instanceof WidgetItem && newItem instanceof WidgetItem) {
                WidgetItem oldWidgetItem = (WidgetItem) oldItem;
                WidgetItem newWidgetItem = (WidgetItem) newItem;
                // Widget rows match by enum constant, which lets a reorder show up as moves
                // instead of removals and inserts.
                return oldWidgetItem.widget == newWidgetItem.widget;
            } else {
                // Rows of different kinds never match; replacing loading rows with widget rows
                // appears as removals followed by inserts.
                return false;
            }
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {

            // Loading and animation rows carry nothing beyond their type and index, so a match on
            // those is treated as unchanged content.
            if (oldItem instanceof LoadingItem && newItem instanceof LoadingItem)
                return true;
            if (oldItem instanceof DashboardAdapter.HeaderItem && newItem instanceof DashboardAdapter.HeaderItem) {
                DashboardAdapter.HeaderItem oldHeaderItem = (DashboardAdapter.HeaderItem) oldItem;
                DashboardAdapter.HeaderItem newHeaderItem = (DashboardAdapter.HeaderItem) newItem;
                return oldHeaderItem.isSameHeader(newHeaderItem);
            } else if (oldItem instanceof DashboardAdapter.AnimItem && newItem instanceof DashboardAdapter.AnimItem) {
                AnimItem oldAnim = (AnimItem) oldItem;
                AnimItem newAnim = (AnimItem) newItem;

                return oldAnim.index == newAnim.index;
            } else if (oldItem instanceof WidgetItem && newItem instanceof WidgetItem) {
                WidgetItem oldWidgetItem = (WidgetItem) oldItem;
                WidgetItem newWidgetItem = (WidgetItem) newItem;
                return oldWidgetItem.isSameWidget(newWidgetItem);
            } else {
                return false;
            }
        }
    }

    static class LoadingItem {

    }

    /**
     * Index runs from 1 upward, as assigned by showAnimItems, and is handed to the animation view
     * holder when bound.
     */
    static class AnimItem {
        public int index;

        public AnimItem(int index) {
            this.index = index;
        }
    }

    static class HeaderItem {

        /**
         * Every header counts as unchanged, so a stats refresh relies on the explicit
         * notifyItemChanged(0) in setUserData.
         */
        boolean isSameHeader(HeaderItem other) {
            return true;
        }
    }

    /**
     * Wraps one widget constant so that it can sit in the mixed list next to header and
     * placeholder rows.
     */
    static class WidgetItem {

        public WIDGET widget;

        public WidgetItem(WIDGET w) {
            this.widget = w;
        }

        boolean isSameWidget(WidgetItem other) {
            // TODO : Compare data
            return false;
        }
    }
}
