/*
 * Turns an itinerary's notification codes into a localized message string. getTripMessage returns
 * a fixed message for notification type 1 and otherwise calls getRecurrentTripMessage. That method
 * maps the recurrent-trip code to a string or plural resource and fills it with the itinerary's
 * counters and end location. Unknown codes, a null itinerary and an unusable end location all give
 * an empty string, so callers test for emptiness rather than null.
 */
package com.velvitix.gecoair.presenter;

import android.content.Context;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Itinerary;

public class ItineraryMessageFormatter {
    private Context context;
    public ItineraryMessageFormatter(Context context){
        this.context = context;
    }
    public String getTripMessage(Itinerary itinerary) {
        if (itinerary == null) {
            return "";
        }
        int notifTripType = itinerary.getNotifTripType();
        if (notifTripType == 1){
            return context.getString(R.string.first_trip_available);
        }else {
            return getRecurrentTripMessage(itinerary);
        }
    }

    public String getRecurrentTripMessage(Itinerary itinerary) {
        String message = "";
        // An end location that is null or the literal "end" suppresses every recurrent message,
        // even for codes that never use the location.
        if (itinerary.getEndLocation() == null || itinerary.getEndLocation().equals(""+ "end")){
            return message;
        }
        // Built once and prepended only for codes 4, 8, 101, 103, 105, 107, 201, 203 and 207; the
        // other codes ignore it.
        String towardCity = context.getString(R.string.tripToward,itinerary.getEndLocation()+"");
        // Codes 100 to 107 pass the negated counter and codes 200 to 207 pass it unchanged, so the
        // stored sign is flipped only in the 100 range; code 1 also negates its delta.
        switch (itinerary.getRecurrentTripTypeMsg()) {
            case 1:
                // The negated delta is both the plural selector and the first format argument. For
                // a delta of -3, the plural form for 3 is chosen and 3 is printed, followed by the
                // end location.
                message = context.getResources().getQuantityString(R.plurals.recurrent1, -itinerary.getRecurrentTripDeltaZ(), -itinerary.getRecurrentTripDeltaZ(), itinerary.getEndLocation()+"");
                break;
            case 2:
                message = context.getString(R.string.recurrent2);
                break;
            case 3:
                message = context.getString(R.string.recurrent3);
                break;
            case 4:
                // Unlike code 1, this uses the delta as stored: a delta of 2 selects the form for
                // 2 and prints 2 after the toward-city prefix.
                message = towardCity + context.getResources().getQuantityString(R.plurals.recurrent4, itinerary.getRecurrentTripDeltaZ(), itinerary.getRecurrentTripDeltaZ());
                break;
            case 5:
                message = context.getString(R.string.recurrent5);
                break;
            case 6:
                message = context.getString(R.string.recurrent6);
                break;
            case 7:
                message = context.getString(R.string.recurrent7);
                break;
            case 8:
                message = towardCity + context.getString(R.string.recurrentmsg8);
                break;
            case 9:
                message = context.getString(R.string.recurrentmsg9);
                break;
            case 10:
                message = context.getString(R.string.recurrent10, itinerary.getEndLocation() + "");
                break;
            case 20:
                message = context.getString(R.string.recurrent20);
                break;
            case 100:
                message = context.getString(R.string.recurrent100, -itinerary.getRecurrentTripCO2YearKg() );
                break;
            case 101:
                message = towardCity + context.getString(R.string.recurrent101);
                break;
            case 102:
                message = context.getString(R.string.recurrent102, -itinerary.getRecurrentTripKmRefuel() );
                break;
            case 103:
                message = towardCity + context.getString(R.string.recurrent103, -itinerary.getRecurrentTripKmRefuel() );
                break;
            case 104:
                // Example: a refuel count of -4 becomes quantity 4, which chooses the plural form
                // for 4 and prints 4.
                message = context.getResources().getQuantityString(R.plurals.recurrent104, -itinerary.getRecurrentTripNbRefuel(), -itinerary.getRecurrentTripNbRefuel());
                break;
            case 105:
                message = towardCity + context.getResources().getQuantityString(R.plurals.recurrent105, -itinerary.getRecurrentTripNbRefuel(), -itinerary.getRecurrentTripNbRefuel());
                break;
            case 106:
                message = context.getString(R.string.recurrent106, -itinerary.getRecurrentTripGainPerRefuelEuro() );
                break;
            case 107:
                message = towardCity + context.getString(R.string.recurrent107, -itinerary.getRecurrentTripGainPerRefuelEuro() );
                break;
            case 200:
                message = context.getString(R.string.recurrent200, itinerary.getRecurrentTripCO2YearKg() );
                break;
            case 201:
                message = towardCity + context.getString(R.string.recurrent201);
                break;
            case 202:
                message = context.getString(R.string.recurrent202, itinerary.getRecurrentTripKmRefuel() );
                break;
            case 203:
                message = towardCity + context.getString(R.string.recurrent203, itinerary.getRecurrentTripKmRefuel() );
                break;
            case 204:
                // Same as code 104 but without negation, so a count of 4 is passed as 4.
                message = context.getResources().getQuantityString(R.plurals.recurrent204, itinerary.getRecurrentTripNbRefuel(), itinerary.getRecurrentTripNbRefuel());
                break;
            case 205:
                message = context.getResources().getQuantityString(R.plurals.recurrent205, itinerary.getRecurrentTripNbRefuel(), itinerary.getRecurrentTripNbRefuel());
                break;
            case 206:
                message = context.getString(R.string.recurrent206, itinerary.getRecurrentTripGainPerRefuelEuro() );
                break;
            case 207:
                message = towardCity + context.getString(R.string.recurrent207, itinerary.getRecurrentTripGainPerRefuelEuro() );
                break;
            // Any code not listed, including 0, gives an empty string.
            default:
                message = "";
        }

        return message;
    }
}
