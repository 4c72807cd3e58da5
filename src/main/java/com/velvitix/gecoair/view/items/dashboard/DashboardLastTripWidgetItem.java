/*
 * Shows the last-trip dashboard card: start and end places, a vehicle-type picture, a start time
 * or date and an optional advice pictogram, or an animated placeholder while a trip is in
 * progress. setData is the only place the views change, and the constructor calls it with no trip
 * to show the empty state. The helper methods turn a vehicle type, an advice code and a timestamp
 * into a drawable id or display string.
 */
package com.velvitix.gecoair.view.items.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemDashboardLasttripWidgetBinding;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.SignStyle;
import java.time.temporal.ChronoField;
import java.util.Locale;

public class DashboardLastTripWidgetItem extends DashboardItem {

    /**
     * Unpadded hour, a literal H, then two-digit minutes: 9:05 gives 9H05 and 14:30 gives 14H30.
     */
    private static final DateTimeFormatter TIME_FORMATTER = new DateTimeFormatterBuilder()
            .appendValue(ChronoField.HOUR_OF_DAY, 1, 2, SignStyle.NOT_NEGATIVE)
            .appendLiteral('H').appendValue(ChronoField.MINUTE_OF_HOUR,2)
            .toFormatter(Locale.getDefault());

    /**
     * Two-digit day, a slash, two-digit month: 7 March gives 07/03.
     */
    private static final DateTimeFormatter DATE_FORMATTER = new DateTimeFormatterBuilder()
            .appendValue(ChronoField.DAY_OF_MONTH, 2)
            .appendLiteral('/')
            .appendValue(ChronoField.MONTH_OF_YEAR, 2)
            .toFormatter(Locale.getDefault());

    private final ItemDashboardLasttripWidgetBinding mBinding;

    public DashboardLastTripWidgetItem(ItemDashboardLasttripWidgetBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        fillTitle(R.string.widget_lasttrip_title, mBinding.line1, mBinding.line2);
        setData(null, false);
    }

    public static DashboardLastTripWidgetItem create(LayoutInflater inflater, ViewGroup parent) {
        ItemDashboardLasttripWidgetBinding binding = ItemDashboardLasttripWidgetBinding.inflate(inflater, parent, false);
        return new DashboardLastTripWidgetItem(binding);
    }

    @Override
    View getClickView() {
        return mBinding.clickView;
    }

    @Override
    View getDeleteView() {
        return mBinding.sortView.btRemove;
    }

    @Override
    View getSortView() {
        return mBinding.sortView.getRoot();
    }

    /**
     * Maps an advice code to its pictogram, or -1 for any other code. The argument must not be
     * null, since a switch on a null String throws NullPointerException; setData checks for null
     * first.
     */
    int getTabletPicto(String picto) {
        switch (picto) {
            case "ACCEL": {
                return R.drawable.picto_advice_accel;
            }
            case "SLOPE": {
                return R.drawable.picto_advice_slope;
            }
            case "WHEEL": {
                return R.drawable.picto_advice_good_driving;
            }
            case "TRAFFIC_JAM": {
                return R.drawable.picto_advice_traffic_jam;
            }
            case "COLD_START": {
                return R.drawable.picto_advice_cold_start;
            }
            case "OVERSPEED": {
                return R.drawable.picto_advice_overspeed;
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Trips from today show the clock time and older ones the day and month, judged against the
     * device's current date; null gives an empty string.
     */
    String getTimeString(LocalDateTime date) {
        if (date == null) {
            return "";
        }
        final LocalDate now = LocalDate.now();
        if (now.isEqual(LocalDate.from(date))) {
            return date.format(TIME_FORMATTER);
        } else {
            return date.format(DATE_FORMATTER);
        }
    }

    /**
     * Null maps to the no-type picture, several types share one picture, and any type not listed
     * here falls through to the bus picture.
     */
    int getTypePicture(VehicleType type) {
        if (type == null) {
            return R.drawable.lasttrip_type_none;
        }
        switch (type) {
            case CAR: {
                return R.drawable.lasttrip_type_car;
            }
            case TAXI:
            case CARPOOL: {
                return R.drawable.lasttrip_type_carpooling;
            }
            case SCOOTER:
            case MOTO: {
                return R.drawable.lasttrip_type_moto;
            }
            case WALKING: {
                return R.drawable.lasttrip_type_walk;
            }
            case RUNNING: {
                return R.drawable.lasttrip_type_running;
            }
            case SKATE:
            case KICKSCOOTER: {
                return R.drawable.lasttrip_type_kickscooter;
            }
            case ELEC_BICYCLE:
            case BICYCLE: {
                return R.drawable.lasttrip_type_bicycle;
            }
            case METRO: {
                return R.drawable.lasttrip_type_metro;
            }
            default: {
                return R.drawable.lasttrip_type_bus;
            }
        }
    }

    public void setData(WidgetsList.LastTrips.LastTripsSummary lastTrip, boolean ongoing) {
        final Context ctx = mBinding.getRoot().getContext();
        // Without a context nothing is updated.
        if (ctx == null) {
            return;
        }

        // An ongoing trip replaces the type picture and start time with the animation and does not
        // read lastTrip at all.
        if (ongoing) {
            mBinding.typeView.setVisibility(View.GONE);
            mBinding.ongoingView.setVisibility(View.VISIBLE);
            // Starting the animation is posted so it runs on a later turn of the UI thread, after
            // the view has been made visible.
            mBinding.ongoingView.post(() -> {
                mBinding.ongoingView.playAnimation();
            });
            mBinding.tripDetails.setText(R.string.widget_lasttrip_trip_ongoing);
            mBinding.tripStartTime.setVisibility(View.GONE);
        } else {
            mBinding.typeView.setVisibility(View.VISIBLE);
            mBinding.ongoingView.setVisibility(View.GONE);
            // A summary without an itinerary id counts as no trip, the same as null.
            if (lastTrip == null || lastTrip.itineraryId == null) {
                mBinding.tripDetails.setText(R.string.widget_lasttrip_no_trip);
                mBinding.typeView.setImageResource(R.drawable.lasttrip_type_none);
                mBinding.tripStartTime.setVisibility(View.GONE);
                mBinding.widgetTablet.setVisibility(View.INVISIBLE);
            } else {
                mBinding.tripDetails.setText(
                        ctx.getString(R.string.widget_lasttrip_trip_details, lastTrip.startLocation,
                        lastTrip.endLocation));
                mBinding.typeView.setImageResource(getTypePicture(lastTrip.getVehicleType()));
                mBinding.tripStartTime.setVisibility(View.VISIBLE);
                mBinding.tripStartTime.setText(getTimeString(lastTrip.getLocalDateTime()));

                mBinding.widgetTablet.setVisibility(View.VISIBLE);
                // No advice code hides the pictogram while keeping its space, as INVISIBLE does.
                if (lastTrip.picto == null) {
                    mBinding.widgetTablet.setVisibility(View.INVISIBLE);
                } else {
                    final int tabletResId = getTabletPicto(lastTrip.picto);
                    // Resource ids are positive, so the -1 from an unknown code hides the
                    // pictogram.
                    if (tabletResId > 0) {
                        mBinding.widgetTablet.setVisibility(View.VISIBLE);
                        mBinding.widgetTablet.setImageResource(tabletResId);
                    } else {
                        mBinding.widgetTablet.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }
}
