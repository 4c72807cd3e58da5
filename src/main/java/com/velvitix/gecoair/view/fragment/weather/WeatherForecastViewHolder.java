package com.velvitix.gecoair.view.fragment.weather;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.WeatherForecastBinding;
import com.velvitix.gecoair.model.WeatherType;
import com.velvitix.gecoair.model.weather.WeatherForecast;
import com.velvitix.gecoair.util.TextHelper;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;

/**
 * Displays a weather forecast: message, illustration, temperature, wind speed and water
 * intensities.<br>
 * Up to three reports can be selected through tabs; programmed trips also get a trip
 * management button.
 */
public class WeatherForecastViewHolder extends RecyclerView.ViewHolder implements WeatherDrawableProvider {

    /**
     * Data binding view
     */
    WeatherForecastBinding binding;

    /**
     * Create the view holder and its view
     * @param binding Data binding view
     */
    public WeatherForecastViewHolder(WeatherForecastBinding binding) {
        // The binding root becomes the item view that the RecyclerView recycles. The binding is
        // kept so every later bind call reaches the same child views.
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches item views
     * itself.
     */
    public static WeatherForecastViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        return new WeatherForecastViewHolder(
                WeatherForecastBinding.inflate(inflater, parent, false)
        );
    }

    /**
     * Receives clicks on the forecast view.
     */
    public interface ForecastActionListener {
        /**
         * Called when the trip management button is clicked.
         * @param weatherForecast forecast of the programmed trip
         */
        void onReportDetailsClick(final WeatherForecast weatherForecast);

        /**
         * Called when the water intensities container is clicked.
         */
        void onAroundYouClick();
    }

    /**
     * Listener to trigger when clicking on the first forecast tab.
     * @param vehicleType is the processed trip vehicle type
     * @param report is the forecasted weather report
     * @param isProgrammedTrip is true if the forecasted item belongs to a programmed trip
     * @param formattedDate is the formatted date of the report
     * @param selectedTab is the clicked tab
     */
    private void onFirstReportClick(VehicleType vehicleType,
                                    WeatherForecast.WeatherReport report,
                                    boolean isProgrammedTrip,
                                    String formattedDate,
                                    View selectedTab)
    {
        // The three tab listeners differ only in the report and tab each click captured. Any of
        // them rebinds the whole card.
        bindReport(vehicleType, report, selectedTab, isProgrammedTrip, formattedDate);
    }

    /**
     * Listener to trigger when clicking on the second forecast tab.
     * @param vehicleType is the processed trip vehicle type
     * @param report is the forecasted weather report
     * @param isProgrammedTrip is true if the forecasted item belongs to a programmed trip
     * @param formattedDate is the formatted date of the report
     * @param selectedTab is the clicked tab
     */
    private void onSecondReportClick(VehicleType vehicleType,
                                     WeatherForecast.WeatherReport report,
                                     boolean isProgrammedTrip,
                                     String formattedDate,
                                     View selectedTab)
    {
        bindReport(vehicleType, report, selectedTab, isProgrammedTrip, formattedDate);
    }

    /**
     * Listener to trigger when clicking on the third forecast tab.
     * @param vehicleType is the processed trip vehicle type
     * @param report is the forecasted weather report
     * @param isProgrammedTrip is true if the forecasted item belongs to a programmed trip
     * @param formattedDate is the formatted date of the report
     * @param selectedTab is the clicked tab
     */
    private void onThirdReportClick(VehicleType vehicleType,
                                    WeatherForecast.WeatherReport report,
                                    boolean isProgrammedTrip,
                                    String formattedDate,
                                    View selectedTab)
    {
        bindReport(vehicleType, report, selectedTab, isProgrammedTrip, formattedDate);
    }

    /**
     * Default initialization of the interface for {@link View}s which are expected to show
     * programmed trip information.
     */
    void resetProgrammedTripRow() {
        // Undoes what bindProgrammedTrip sets. A recycled holder that last showed a programmed
        // trip would otherwise keep the time label and a button whose listener still holds the old
        // forecast.
        binding.btForecast1hour.setText(R.string.weather_forecast_1h);         // Default label for the third tab
        binding.btManageTrip.setVisibility(View.GONE);                              // Hide trip management button
        binding.btManageTrip.setOnClickListener(null);                           // Remove trip actions
    }

    /**
     * Update the `View` with the passed {@link WeatherForecast.WeatherReport}.<br>
     * It loads the drawable matching the selected {@link VehicleType} and the
     * {@link WeatherType} of the report.
     * @param vehicleType is the processed trip vehicle type
     * @param report is the forecasted weather report
     * @param selectedTab is the tab to mark as selected, may be null
     * @param isProgrammedTrip is true if the forecasted item belongs to a programmed trip
     * @param formattedDate is the formatted date of the report
     */
    void bindReport(VehicleType vehicleType,                    // Illustration type
                    WeatherForecast.WeatherReport report,       // Report container
                    View selectedTab,                           // Clicked tab
                    boolean isProgrammedTrip,
                    String formattedDate                        // Date shown above the report
    )
    {
        // Prepare the UI
        Context context = binding.getRoot().getContext();
        Resources resources = binding.getRoot().getResources();
        // Update the fields with the passed WeatherReport
        String drawableName;
        int resourceID;
        // A null report and a report of type NC are treated alike: default drawable, greyed
        // illustration and "-" for both values. The date below is still written.
        if (report == null || report.getWeatherType() == WeatherType.NC)
        {
            // Default drawable when no forecast is available
            resourceID = R.drawable.default_weather;
            // The message is cleared as well as hidden, so no text from an earlier report stays in
            // the view.
            binding.weatherMessage.setText("");
            binding.weatherMessage.setVisibility(View.GONE);
            binding.temperatureValue.setText("-");
            binding.windValue.setText("-");
            binding.waterIntensities.setIntensities(null);
            setDefault(binding.forecastIllu);
        }
        else
        {
            // Find a specific drawable by name
            drawableName = getDrawableIdentifier(vehicleType,
                                                 report.getWeatherType(),
                                                 isProgrammedTrip);
            // getDrawableRes falls back to a default sunny drawable when no resource matches the
            // name, so resourceID is always a usable id here.
            resourceID = getDrawableRes(drawableName,
                                        resources,
                                        context.getPackageName(),
                    isProgrammedTrip);
            binding.weatherMessage.setText(report.message);
            binding.weatherMessage.setVisibility(View.VISIBLE);
            // Both values are rounded to the nearest whole number before formatting. For example,
            // 12.5 gives 13 and -2.5 gives -2.
            binding.temperatureValue.setText(
                    resources.getString(R.string.weather_temperature_format, Math.round(report.temperature)));
            binding.windValue.setText(
                    resources.getString(R.string.weather_wind_format, Math.round(report.windSpeed)));
            binding.waterIntensities.setIntensities(report.waterIntensities);
            // Restores full colour and opacity in case an earlier bind of this holder greyed the
            // illustration.
            unsetDefault(binding.forecastIllu);
        }
        binding.forecastIllu.setImageResource(resourceID);
        binding.forecastDate.setText(formattedDate);
        // Style the interface
        binding.btForecastNow.setSelected(false);
        binding.btForecast30min.setSelected(false);
        binding.btForecast1hour.setSelected(false);
        if (selectedTab != null) {
            selectedTab.setSelected(true);
        }
    }

    /**
     * Bind the passed {@link WeatherForecast} object with a programmed trip info view.<br>
     * It labels the third tab with the time of the third report and shows the trip
     * management button.
     * @param forecast input data
     * @param onClick listener notified when the trip management button is clicked
     * @param resources `Resources` for predefined labels
     */
    void bindProgrammedTrip(WeatherForecast forecast,
                            ForecastActionListener onClick,
                            Resources resources)
    {
        // Label the third tab with the time of the third report
        List<WeatherForecast.WeatherReport> reports = forecast.reports;
        // Only a third report gives the third tab a time label. With fewer reports it keeps the
        // default label.
        if (reports != null && reports.size() > 2) {
            String hourString = forecast.reports.get(2).hour;
            // Expects "HH:mm", e.g. "18:45", whose parts fill weather_forecast_at. If either part
            // is not a number, the raw string is shown as it is.
            String[] parts = hourString.split(":");
            try {
                int hour = Integer.parseInt(parts[0]);
                int minute = Integer.parseInt(parts[1]);
                binding.btForecast1hour.setText(resources.getString(R.string.weather_forecast_at, hour, minute));
            }
            catch (NumberFormatException exc) {
                binding.btForecast1hour.setText(hourString);
            }
        }
        else {
            binding.btForecast1hour.setText(R.string.weather_forecast_1h);
        }
        // Show the trip management button
        binding.btManageTrip.setVisibility(View.VISIBLE);
        // The listener captures this forecast. It is replaced on every programmed-trip bind, and a
        // null listener makes the button do nothing.
        binding.btManageTrip.setOnClickListener(button -> {
            if (onClick != null) {
                onClick.onReportDetailsClick(forecast);
            }
        });
    }

    /**
     * Convert a `String` representation of time (HH:mm) to a `LocalDateTime` instance.
     * @param hour is the time string
     * @param startDay is the ISO-8601 date string to get the `LocalDate`
     * @return `LocalDateTime` representation of the specified `hour` and `startDay`, `now` if
     *          time components could not be parsed
     */
    LocalDateTime parseDateTime(String hour, String startDay) {
        // "14:30" gives 14:30 on startDay, or on today when startDay is null or empty. Non-numeric
        // parts return the current date and time instead.
        String[] parts = hour.split(":");
        try {
            int h = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            LocalDate trDate = startDay != null && !startDay.isEmpty()
                    ? LocalDate.parse(startDay)
                    : LocalDate.now();
            // Both the date and the whole time of day replace those of now(), so seconds and
            // nanoseconds come out as zero.
            return LocalDateTime.now().with(trDate).with(LocalTime.of(h, m));
        }
        catch (NumberFormatException exc) {
            // Return current date time
        }
        return LocalDateTime.now();
    }

    /**
     * Convert a `LocalDateTime` to a localized date `String` representation including the
     * hour and minute.
     * @param time is the input date and time to format
     * @param resources is resources from which to get the format
     * @return formatted version of the specified date time
     */
    String formatDateTime(LocalDateTime time, Resources resources) {
        // Fills weather_forecast_date with the full localized date (first letter capitalized),
        // then the hour and the minute as numbers.
        return resources.getString(
                R.string.weather_forecast_date,                             // Format
                TextHelper.capitalizeFirst(DateTimeFormatter                // Forecast day
                        .ofLocalizedDate(FormatStyle.FULL)
                        .withZone(ZoneId.systemDefault())
                        .format(time)),
                time.getHour(), time.getMinute());
    }

    /**
     * Given the input `reports`, show and bind up to three tabs and select the first one.
     * @param vehicleType traveling mode of the current trip, if any, `null` otherwise
     * @param reports data
     * @param isProgrammedTrip is true if the reports belong to a programmed trip
     */
    void bindReports(VehicleType vehicleType, List<WeatherForecast.WeatherReport> reports, boolean isProgrammedTrip) {
        // Every tab is hidden and deselected first, so a recycled holder shows only the tabs the
        // current list has.
        Resources resources = binding.getRoot().getResources();
        // Hide and deselect all tabs
        binding.btForecastNow.setVisibility(View.GONE);
        binding.btForecast30min.setVisibility(View.GONE);
        binding.btForecast1hour.setVisibility(View.GONE);
        binding.btForecastNow.setSelected(false);
        binding.btForecast30min.setSelected(false);
        binding.btForecast1hour.setSelected(false);
        // Data shown ?
        if (reports != null) {
            // First interval
            if (reports.size() > 0) {
                // Each tab captures its own report and formatted date, computed once here rather
                // than on every click.
                WeatherForecast.WeatherReport report = reports.get(0);
                String formattedDate = formatDateTime(
                        parseDateTime(report.hour, report.startDay), resources);
                binding.btForecastNow.setVisibility(View.VISIBLE);
                binding.btForecastNow.setOnClickListener((tab) -> onFirstReportClick(
                        vehicleType, report, isProgrammedTrip, formattedDate, tab));    // Binding a click action
                // Runs the listener set just above, so the card immediately shows report 0 with
                // the first tab selected. With an empty or null list nothing is bound here.
                binding.btForecastNow.performClick();                                   // Select first tab
            }
            // Second interval
            if (reports.size() > 1) {
                // The second and third tabs only receive listeners; their reports are bound when
                // clicked.
                WeatherForecast.WeatherReport report = reports.get(1);
                String formattedDate = formatDateTime(
                        parseDateTime(report.hour, report.startDay), resources);
                binding.btForecast30min.setVisibility(View.VISIBLE);
                binding.btForecast30min.setOnClickListener((tab) -> onSecondReportClick(
                        vehicleType, report, isProgrammedTrip, formattedDate, tab));
            }
            // Third interval
            if (reports.size() > 2) {
                WeatherForecast.WeatherReport report = reports.get(2);
                String formattedDate = formatDateTime(
                        parseDateTime(report.hour, report.startDay), resources);
                // For a programmed trip, this tab's label was already set by bindProgrammedTrip.
                binding.btForecast1hour.setVisibility(View.VISIBLE);
                binding.btForecast1hour.setOnClickListener((tab) -> onThirdReportClick(
                        vehicleType, report, isProgrammedTrip, formattedDate, tab));
            }
        }
    }

    /**
     * Apply the passed {@link WeatherForecast} to the `View`.
     * @param weatherForecast is optional weather forecast; for a programmed trip, the
     *                        programmed trip interface will be filled
     * @param handler is optional listener for clicks on the view
     */
    public void bind(WeatherForecast weatherForecast, ForecastActionListener handler) {
        // Prepare the UI
        String headerTitle;
        Resources resources = binding.getRoot().getResources();
        // Update the fields with the passed forecast
        if (weatherForecast == null) {
            // No weather forecast provided, display default data
            headerTitle = resources.getString(R.string.widget_weather_around_you);
            // Hide all tabs and the water intensities
            bindReports(null, null, false);
            // Passing null reports hides every tab and binds no report.
            binding.waterIntensitiesContainer.setVisibility(View.GONE);
            resetProgrammedTripRow();
            bindReport(null, null, null, false, "");
        }
        else {
            //
            // Weather forecast provided
            //
            if (!weatherForecast.isProgrammedTrip()) {
                // No programmed trip being processed
                headerTitle = resources.getString(R.string.widget_weather_around_you);
                // Hide interface for programmed trip
                resetProgrammedTripRow();
                // Water intensities are shown only for programmed trips.
                binding.waterIntensitiesContainer.setVisibility(View.GONE);
            }
            else {
                // Bind a programmed trip: fill the labels with programmed trip
                // forecasts
                headerTitle = weatherForecast.start + " > " + weatherForecast.end;
                // Sets the third tab label and the manage button; bindReports below then decides
                // which tabs are visible.
                bindProgrammedTrip(weatherForecast, handler, resources);
                binding.waterIntensitiesContainer.setVisibility(View.VISIBLE);
            }
            bindReports(weatherForecast.getProgrammedTripVehicle(),
                        weatherForecast.reports,
                        weatherForecast.isProgrammedTrip());
            // With no reports no tab clicks itself, so the default card is bound directly, with an
            // empty date.
            if (weatherForecast.reports == null || weatherForecast.reports.size() == 0) {
                // Set default forecast items
                bindReport(null, null, null, weatherForecast.isProgrammedTrip(), "");
            }
        }
        binding.forecastLabel.setText(headerTitle);
        // Set on every bind, even while the container is hidden. The handler is checked for null
        // at click time.
        binding.waterIntensitiesContainer.setOnClickListener((View v) -> {
            if (handler != null) {
                handler.onAroundYouClick();
            }
        });
    }

    /**
     * The provider methods delegate to WeatherDrawables and pass this holder, so key lookups go
     * back through its own overrides.
     */
    @Override
    public String getDrawableIdentifier(@Nullable VehicleType vehicleType,
                                        @Nullable WeatherType weatherType,
                                        boolean isProgrammedTrip)
    {
        // isWidget is fixed to false. A programmed CAR trip with RAINY weather gets
        // "weather_car_rainy"; any other forecast gets "widget_weather_car_rainy".
        return WeatherDrawables.getDrawableIdentifier(this, vehicleType, weatherType, isProgrammedTrip);
    }

    @Override
    public String getDrawableIdentifier(@Nullable VehicleType vehicleType,
                                        @Nullable WeatherType weatherType,
                                        boolean isProgrammedTrip,
                                        boolean isWidget) {
        return WeatherDrawables
                .getDrawableIdentifierFull(this,
                                           vehicleType,
                                           weatherType,
                                           isProgrammedTrip,
                                           isWidget);
    }

    @Override
    public String getDrawableIdentifierKeyForVehicle(@Nullable VehicleType vtype) {
        return WeatherDrawables.vehicleKey(this, vtype);
    }

    @Override
    public String getDrawableIdentifierKeyForWeather(@Nullable WeatherType wtype) {
        return WeatherDrawables.weatherKey(this, wtype);
    }

    @Override
    public int getDrawableRes(@NonNull String identifier,
                              Resources resources,
                              String appPackage,
                              boolean isProgrammedTrip) {
        return WeatherDrawables.getDrawableRes(this, identifier, resources, appPackage, isProgrammedTrip);
    }

    @Override
    public void setDefault(ImageView view) {
        WeatherDrawables.setDefault(this, view);
    }

    @Override
    public void unsetDefault(ImageView view) {
        WeatherDrawables.unsetDefault(this, view);
    }
}
