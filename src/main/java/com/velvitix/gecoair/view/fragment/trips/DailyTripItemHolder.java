/*
 * Holds one trip row in a daily list, whose edit and merge actions are revealed through the base
 * class's action mechanism. bindTravel fills name, score, summary, time and icon, tints the score
 * badge and description with the score colour, and wires the row, edit, merge and cancel-merge
 * clicks to the listeners passed in. It also resets merge, elevation and alpha state so a recycled
 * row starts plain. enterMergeMode, highlight and dim then change that state during merge
 * selection.
 */
package com.velvitix.gecoair.view.fragment.trips;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.view.adapter.BaseAdapter;
import com.velvitix.gecoair.view.modelviews.Travel;
import com.velvitix.gecoair.view.modelviews.VehicleType;

public class DailyTripItemHolder extends BaseAdapter.ItemWithActionsHolder<Travel> {

    @BindView(R.id.main_container) View mMainContainer;
    @BindView(R.id.name) TextView mNameTv;
    @BindView(R.id.score) TextView mScoreTv;
    @BindView(R.id.desc) TextView mDescTv;
    @BindView(R.id.infos) TextView mInfosTv;
    @BindView(R.id.picto) ImageView mPictoIv;
    @BindView(R.id.time) TextView mTimeTv;
    @BindView(R.id.anchor_arrow) View mAnchorArrow;
    @BindView(R.id.clickView) View mClickView;
    @BindView(R.id.bt_edit) Button mBtEdit;
    @BindView(R.id.bt_merge) Button mBtMerge;
    @BindView(R.id.merge_view) View mMergeView;
    @BindView(R.id.bt_cancel) View mCancelMerge;

    public DailyTripItemHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    /**
     * Walking trips show duration and distance separated by " | ". Other trips show start and end
     * places, each cut to 20 characters and joined by " > " only when both are present; a start of
     * "Gare" with no end gives just "Gare".
     */
    private String buildSummary(Travel travel) {
        StringBuilder sb = new StringBuilder();
        if (travel.getMode().equals(VehicleType.WALKING)) {
            sb.append(travel.getDuration());
            sb.append(" | ");
            sb.append(travel.getDistance());
        }
        else {
            String sp = travel.getStartPlace();
            if (sp != null && sp.length() > 0)
                sb.append(sp.substring(0, Math.min(sp.length(),20)));

            String ep = travel.getEndPlace();
            if (ep != null && ep.length() > 0) {
                if (sb.length() > 0) sb.append(" > ");
                sb.append(ep.substring(0, Math.min(ep.length(),20)));
            }
        }
        return sb.toString();
    }

    /**
     * Notifies the given listener, if any, with the trip, then hides the actions; onMergeClicked
     * does the same with the merge listener.
     */
    private void onEditClicked(DailyTripsAdapter.TravelListener onTravelClick, Travel t, View v) {
        if (onTravelClick != null) onTravelClick.onTravelSelected(t);
        super.hideActions(true);
    }

    private void onMergeClicked(DailyTripsAdapter.TravelListener onTravelClick, Travel t, View v) {
        if (onTravelClick != null) onTravelClick.onTravelSelected(t);
        super.hideActions(true);
    }

    /**
     * Both the hide and show distances are the anchor arrow's current x position, truncated to
     * whole pixels.
     */
    @Override
    protected int getHideDistance() {
        return (int) mAnchorArrow.getX();
    }

    @Override
    protected int getShowDistance() {
        return (int) mAnchorArrow.getX();
    }

    @SuppressLint("SetTextI18n")
    public void bindTravel(Travel t, Resources r,
                           DailyTripsAdapter.TravelListener onTravelClick,
                           DailyTripsAdapter.TravelListener onEditClick,
                           DailyTripsAdapter.TravelListener onMergeClick,
                           DailyTripsAdapter.TravelListener onCancelMergeClick,
                           Runnable callOnActionsShown,
                           Runnable callOnActionsHidden,
                           boolean isScrolling) {
        // onTravelClick is dereferenced here for the method reference, so it must not be null,
        // unlike the edit, merge and cancel-merge listeners.
        super.bind(t, onTravelClick::onTravelSelected, null);
        super.bindActions(callOnActionsShown,callOnActionsHidden,isScrolling);
        mNameTv.setText(t.getName());
        // The score's colour resource tints the badge with SRC_ATOP, so only the badge's drawn
        // pixels take the colour, and also colours the description text.
        int colorRes = t.getScore().getColorRes();
        int color = r.getColor(colorRes);
        mScoreTv.setText(String.valueOf(t.getScoreValue()));
        mScoreTv.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mDescTv.setTextColor(color);
        mInfosTv.setText(buildSummary(t));
        mTimeTv.setText(t.getStartTime());
        mPictoIv.setImageResource(t.getMode().getLargeIconRes());
        mDescTv.setText(t.getMessage());
        mClickView.setOnClickListener(v -> onTravelClick.onTravelSelected(t));
        mBtEdit.setOnClickListener(v -> onEditClicked(onEditClick, t, v));
        // Without merge the button stays visible but gets no listener and a light text colour.
        if(t.isMergeAvailable()) {
            mBtMerge.setOnClickListener(v -> onMergeClicked(onMergeClick, t, v));
            mBtMerge.setTextColor(r.getColor(R.color.deep_sky_blue));
        } else {
            mBtMerge.setOnClickListener(null);
            mBtMerge.setTextColor(r.getColor(R.color.light_text));
        }
        mCancelMerge.setOnClickListener(v -> {if(onCancelMergeClick != null) onCancelMergeClick.onTravelSelected(t);});

        // These resets undo enterMergeMode, highlight and dim from an earlier binding of this
        // recycled row.
        mMergeView.setVisibility(View.GONE);
        ViewCompat.setElevation(mMainContainer, mMainContainer.getResources().getDimensionPixelSize(R.dimen.trip_item_elevation));
        itemView.setAlpha(1);
        // Without edit, the action opener is removed and the arrow made invisible, which keeps its
        // space in the layout.
        if(t.isEditAvailable()) {
            mActionOpenClickView.setVisibility(View.VISIBLE);
            mAnchorArrow.setVisibility(View.VISIBLE);
        } else {
            mActionOpenClickView.setVisibility(View.GONE);
            mAnchorArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the merge overlay, flattens the row and removes both click listeners; only a fresh
     * bindTravel restores them.
     */
    public void enterMergeMode() {
        mMergeView.setVisibility(View.VISIBLE);
        ViewCompat.setElevation(mMainContainer, 0);
        mContent.setOnClickListener(null);
        mClickView.setOnClickListener(null);
    }

    public void highlight() {
        ViewCompat.setElevation(mMainContainer, mMainContainer.getResources().getDimensionPixelSize(R.dimen.trip_item_elevation_highlight));
    }

    /**
     * Like merge mode but without the overlay and at half opacity; bindTravel sets alpha back to
     * 1.
     */
    public void dim() {
        ViewCompat.setElevation(mMainContainer, 0);
        itemView.setAlpha(0.5f);
        mContent.setOnClickListener(null);
        mClickView.setOnClickListener(null);
    }
}
