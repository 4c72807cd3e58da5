/*
 * Shows a full-screen list of pollutant values for one itinerary passed in the fragment arguments.
 * newInstance stores the itinerary and shows the dialog. setupContent reads it back, attaches a
 * divider decoration and adapter, and derives CO2, CO, NOx, PM and optionally PN values from the
 * itinerary's air index. Values are halved for carpool trips, and the source logo and name views
 * are hidden.
 */
package com.velvitix.gecoair.view.dialogs;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.AirIndex;
import com.velvitix.gecoair.model.Itinerary;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter;

import java.util.ArrayList;
import java.util.List;

public class PollutionDetailsDialog extends FullScreenDialog
{
    /**
     * Draws a divider under every visible child except the last, spanning the list width inside
     * its horizontal padding.
     */
    class PollutantDividerDecoration extends RecyclerView.ItemDecoration
    {

        private Drawable divider;

        public PollutantDividerDecoration(Drawable divider)
        {
            this.divider = divider;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
        {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // The bound childCount - 2 skips the last child: with 3 children, dividers go under
            // children 0 and 1, and with 0 or 1 child the loop does not run.
            for (int i = 0; i <= childCount - 2; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // The divider starts below the child's bottom margin and is as tall as the
                // drawable's own height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    /**
     * Prefixed with the class name to keep it apart from other argument keys in the bundle.
     */
    private static final String argItineraryKey = PollutionDetailsDialog.class.getName() + ".ARG_ITINERARY";

    public static PollutionDetailsDialog newInstance(FragmentManager fragmentManager, Itinerary itinerary)
    {
        PollutionDetailsDialog dialog = new PollutionDetailsDialog();
        Bundle args = new Bundle();
        args.putParcelable(argItineraryKey, itinerary);
        dialog.setArguments(args);
        // Shows the dialog at once through a new transaction, so the caller gets back a dialog
        // that is already scheduled.
        dialog.show(fragmentManager.beginTransaction(), "PollutionDetailsDialog");
        return dialog;
    }

    @BindView(R.id.list)
    RecyclerView mPollutantList;

    @BindView(R.id.source_logo)
    ImageView mSourceLogo;

    @BindView(R.id.source_name)
    TextView mSourceName;

    private PollutantDetailsAdapter pollutantAdapter;
    Itinerary itinerary;

    @SuppressLint("SetTextI18n")
    @Override
    protected void setupContent(View contentView)
    {
        ButterKnife.bind(this, contentView);
        if (getArguments() != null) {
            itinerary = getArguments().getParcelable(argItineraryKey);
        }
        // Without a context or an itinerary, nothing is set up and the list stays empty.
        if (getContext() != null && itinerary != null) {
            PollutantDividerDecoration divider = new PollutantDividerDecoration(ContextCompat.getDrawable(getContext(), R.drawable.divider));
            mPollutantList.addItemDecoration(divider);
            pollutantAdapter = new PollutantDetailsAdapter(getContext());
            mPollutantList.setAdapter(pollutantAdapter);

            AirIndex airIndex = itinerary.getAirindex();
            // The divisor is 2 for the carpool type and 1 otherwise; e.g. a CO2 value of 151
            // becomes 75, since the int cast truncates 75.5.
            double carpoolVal = 1;
            if (itinerary.getItineraryType().equals("carpool")) {
                carpoolVal = 2;
            }

            int co2 = (int) (airIndex.getCo2_gkm() / carpoolVal);
            int co = (int) (airIndex.getTp_CO_cumul_mgkm() / carpoolVal);
            int nox = (int) (airIndex.getTp_NOx_cumul_mgkm() / carpoolVal);
            // PM sums the two particulate values before dividing, e.g. (30 + 11) / 2 gives 20 for
            // a carpool.
            int pm = (int) ((airIndex.getTp_Soot_cumul_mgkm() + airIndex.getTwbw_PM10_mgkm()) / carpoolVal);

            // -1 marks PN as absent, and it stays that way unless the engine index is below 2.
            long pn = -1;
            if (itinerary.getVehicle().getCarEngineIndex() < 2) {
                pn = (long) (airIndex.getTp_Soot_cumul_Nkm() / carpoolVal);
            }

            List<PollutantDetailsAdapter.PollutantItem> pollutants = new ArrayList<>(5);
            pollutants.add(new PollutantDetailsAdapter.PollutantItem(PollutantDetailsAdapter.PollutantType.CO2, co2));
            pollutants.add(new PollutantDetailsAdapter.PollutantItem(PollutantDetailsAdapter.PollutantType.CO, co));
            pollutants.add(new PollutantDetailsAdapter.PollutantItem(PollutantDetailsAdapter.PollutantType.NOx, nox));
            pollutants.add(new PollutantDetailsAdapter.PollutantItem(PollutantDetailsAdapter.PollutantType.PM, pm));
            // PN is listed only when positive, so a computed 0 is also left out, giving four or
            // five rows.
            if (pn > 0) {
                pollutants.add(new PollutantDetailsAdapter.PollutantItem(PollutantDetailsAdapter.PollutantType.PN, pn));
            }

            pollutantAdapter.setItems(pollutants);

            // The source views are optional in the layout and are hidden when present.
            if (mSourceLogo != null) {
                mSourceLogo.setVisibility(View.GONE);
            }
            if (mSourceName != null) {
                mSourceName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getTitleResId()
    {
        return R.string.your_pollutant_emissions;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.dialog_pollution_details;
    }
}
