/*
 * A custom ConstraintLayout card that shows one trip's transport name, its 0 to 100 impact score
 * on a colour-tinted badge, its duration and distance, and the date with start and end times in
 * the itinerary's own time zone. The binding is attached in onFinishInflate, so bindTrip and
 * setOnDetailsClickListener do nothing if called before inflation finishes.
 */
package com.velvitix.gecoair.view.fragment.trips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.velvitix.gecoair.binding.TravelTripInfoViewBinding;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.view.modelviews.Score;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.Locale;

public class TravelTripInfoView extends ConstraintLayout
{
    /**
     * Day and month are written as two digits each with no year; for example, 5 March gives 05/03.
     */
    private static final DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
            .appendValue(ChronoField.DAY_OF_MONTH, 2)
            .appendLiteral('/')
            .appendValue(ChronoField.MONTH_OF_YEAR, 2)
            .toFormatter(Locale.getDefault());

    TravelTripInfoViewBinding binding = null;

    public TravelTripInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        binding = TravelTripInfoViewBinding.bind(this);
    }

    @SuppressLint("SetTextI18n")
    public void bindTrip(TripObj trip){

        if (binding == null)
            return;
        Context ctx = this.getContext();
        if (ctx == null)
            return;

        Itinerary iti = trip.iti;
        String travelLength = trip.getTotalDurationString();
        String distanceLength = trip.getTravelLength();

        String title = trip.getHumanizedTransportName(ctx);
        // The impact note is truncated to an int for both the badge text and the score band that
        // picks the badge colour; for example, 72.9 becomes 72 in both places.
        Score scoreValue = Score.from((int)iti.getImpactNoteOver100());

        binding.travelName.setText(title);
        binding.score.setText(String.valueOf((int)iti.getImpactNoteOver100()));

        int scoreColour = ContextCompat.getColor(ctx, scoreValue.getColorRes());
        // SRC_ATOP recolours only the background's drawn pixels and keeps its shape.
        binding.score.getBackground().setColorFilter(scoreColour, PorterDuff.Mode.SRC_ATOP);

        binding.travelAddon.setText(travelLength + " | " + distanceLength);

        String startTime = AppUtils.formatTimeOfDayWithSeparator(iti.getTripStartDate(), iti.getTimeZoneID(), "H");
        String endTime = AppUtils.formatTimeOfDayWithSeparator(iti.getTripEndDate(), iti.getTimeZoneID(), "H");
        // getTripStartDate is treated as epoch seconds. ZoneId.of throws a DateTimeException if
        // the itinerary's time zone ID is not recognised.
        LocalDateTime ldt = LocalDateTime.ofInstant(Instant.ofEpochSecond((long) iti.getTripStartDate()), ZoneId.of(iti.getTimeZoneID()));
        String txtDate = dateFormatter.format(ldt);
        binding.travelTime.setText(txtDate + " | " + startTime + " > " + endTime);

    }

    public void setOnDetailsClickListener(@NonNull Runnable action){
        if (binding == null)
            return;

        // Any earlier listener on the edit button is replaced by this one.
        binding.btEdit.setOnClickListener(v->{ action.run(); });

    }
}
