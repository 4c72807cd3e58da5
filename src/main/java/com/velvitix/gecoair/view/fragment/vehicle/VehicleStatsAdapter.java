/*
 * Feeds a RecyclerView with one statistics card per garage entry, filling each card from a
 * VehicleStats. Taps on the card and its buttons are forwarded to the VehicleStatsAction listener
 * given to the constructor. Callers replace the list through setItems and may register a freshly
 * chosen picture through onNewPicture. That picture is kept as a bitmap plus a type/id pair, and
 * every bind looks the pair up again with getIndexFor, so the bitmap lands only on the row that
 * currently matches. StatsViewHolder decides for each row which picture, default icon, labels and
 * buttons are shown.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemVehicleStatsBinding;
import com.velvitix.gecoair.util.AnimalIcons;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.model.VehicleStats;
import com.velvitix.gecoair.model.WidgetsList;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.ArrayList;
import java.util.List;

public class VehicleStatsAdapter extends RecyclerView.Adapter<VehicleStatsAdapter.StatsViewHolder> {

    /**
     * Each callback receives the VehicleStats of the row whose control was tapped; the adapter
     * changes no data in response.
     */
    public interface VehicleStatsAction {

        void onWantSetActive(VehicleStats vehicleStats);

        void onWantDelete(VehicleStats vehicleStats);

        void onWantDetails(VehicleStats vehicleStats);

        void onWantChangePicture(VehicleStats vehicleStats);

    }

    /**
     * Key for the pending picture, matched against rows by id first and type second through
     * getIndexFor.
     */
    static class TransportIndex {
        public String type;
        public String vehicleId;

        public TransportIndex(String type, String vehicleId) {
            this.type = type;
            this.vehicleId = vehicleId;
        }
    }

    protected final List<VehicleStats> mItems = new ArrayList<>();
    protected LayoutInflater mLayoutInflater;
    protected VehicleStatsAction mActionsListener;
    /**
     * Set together with mNewPictureTransport and cleared together. setItems leaves both in place,
     * so a replaced list that still has a matching entry keeps showing the bitmap.
     */
    protected Bitmap mNewPicture = null;
    protected TransportIndex mNewPictureTransport = null;


    /**
     * Returns the entry matching the id, otherwise the first entry matching the type. An id match
     * wins over an earlier entry of the same type. Null arguments never match.
     * Returns -1 when nothing matches.
     */
    public int getIndexFor(String type, String vehicleId) {
        // Example: with rows (car, a) and (car, b), asking for (car, b) returns 1 from this loop,
        // while (car, z) matches no id and returns 0 from the type loop.
        for (int i = 0; i < mItems.size(); i++) {
            WidgetsList.MyGarage.MyGarageSummary old = mItems.get(i).element;

            if (vehicleId != null && vehicleId.equals(old.vehicleId))
                return i;
        }
        for (int i = 0; i < mItems.size(); i++) {
            WidgetsList.MyGarage.MyGarageSummary old = mItems.get(i).element;

            if (type != null && type.equals(old.type))
                return i;
        }

        return -1;
    }

    /**
     * Out-of-range positions, including the -1 that getIndexFor can return, yield null instead of
     * throwing.
     */
    public VehicleStats getItem(int position) {
        if (position >= 0 && position < mItems.size())
            return mItems.get(position);
        return null;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returns the live backing list; changing it bypasses setItems and sends no notification.
     */
    public List<VehicleStats> getItems() {
        return mItems;
    }

    public void onNewPicture(Bitmap image, int position) {
        // An invalid position drops any pending picture through the three-argument overload.
        if (position < 0 || position >= mItems.size()) {
            onNewPicture(null, null, null);
            return;
        }

        VehicleStats stats = mItems.get(position);
        WidgetsList.MyGarage.MyGarageSummary summary = stats.element;
        onNewPicture(image, summary.type, summary.vehicleId);
    }

    public void onNewPicture(Bitmap image, String type, String vehicleId) {
        if (image == null || (type == null && vehicleId == null)) {
            mNewPicture = null;
            mNewPictureTransport = null;
            return;
        }
        mNewPicture = image;
        mNewPictureTransport = new TransportIndex(type, vehicleId);
        // Only the matching row is rebound. When nothing matches, the pending picture is discarded
        // rather than kept for a later list.
        int position = getIndexFor(type, vehicleId);
        if (position > -1)
            notifyItemChanged(position);
        else {
            mNewPicture = null;
            mNewPictureTransport = null;
        }
    }

    public void setItems(List<VehicleStats> items, boolean tryNotify) {
        // The caller's list is copied into mItems, so later edits to that list do not reach the
        // adapter; a null list leaves the adapter empty.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        // With tryNotify false the RecyclerView is not told of the change, so the caller must
        // notify it before rows are bound again.
        if (tryNotify) notifyDataSetChanged();
    }

    public VehicleStatsAdapter(Context context, VehicleStatsAction actionsListener) {
        super();
        mLayoutInflater = LayoutInflater.from(context);
        mActionsListener = actionsListener;
    }

    @Override
    public void onBindViewHolder(StatsViewHolder holder, int position) {
        TransportIndex newPic = mNewPictureTransport;
        Bitmap image = null;
        if (newPic != null) {
            // Looked up on each bind rather than stored as a position, so the picture follows its
            // entry when rows move or the list is replaced.
            int index = getIndexFor(newPic.type, newPic.vehicleId);
            if (index == position)
                image = mNewPicture;
        }
        holder.setData(mItems.get(position), mActionsListener, image);
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return StatsViewHolder.create(mLayoutInflater, parent);
    }

    static class StatsViewHolder extends RecyclerView.ViewHolder {
        ItemVehicleStatsBinding mBinding;

        public StatsViewHolder(ItemVehicleStatsBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        /**
         * setData never passes null here, but a null type falls back to the car icon, as any
         * unlisted type does.
         */
        int getDefaultPic(VehicleType vehicleType) {
            if(vehicleType == null){
                return R.drawable.ic_big_car_default;
            }
            switch (vehicleType) {
                case BICYCLE:
                case ELEC_BICYCLE:
                    return R.drawable.ic_big_bike_default;
                case MOTO:
                case SCOOTER:
                    return R.drawable.ic_big_moto_default;
                case KICKSCOOTER:
                case SKATE:
                    return R.drawable.ic_big_kickscooter_default;
                case CAR:
                default:
                    return R.drawable.ic_big_car_default;
            }
        }

        public void setData(VehicleStats data, VehicleStatsAction actionsListener, Bitmap image) {
            final VehicleStats vs = data;
            boolean isVehicle = (data.vehicle != null);
            // A missing vehicle type is treated as CAR for the picture rule, the default icon and
            // the fallback name.
            VehicleType type = VehicleType.CAR;
            if (data.element.getVehicleType() != null)
                type = data.element.getVehicleType();

            Resources res = mBinding.getRoot().getResources();

            // A car or moto entry without a registered vehicle keeps its default picture
            boolean canChangePicture = (type == VehicleType.CAR || type == VehicleType.MOTO);
            // Other types can always change their picture. For example, a MOTO row with no vehicle
            // gets false, while a BICYCLE row with no vehicle gets true.
            canChangePicture = !canChangePicture || (data.vehicle != null);
            // A pending bitmap takes priority over the stored picture id, and that id is loaded
            // through the API only when it is non-empty.
            if (image != null) {
                mBinding.addPictureLabel.setVisibility(View.INVISIBLE);
                mBinding.picture.setVisibility(View.VISIBLE);
                mBinding.picture.setImageBitmap(image);
            } else {
                if (data.element.pictureId != null && !data.element.pictureId.isEmpty()) {
                    mBinding.addPictureLabel.setVisibility(View.INVISIBLE);
                    mBinding.picture.setVisibility(View.VISIBLE);
                    mBinding.picture.loadImageFromApi(data.element.pictureId);
                } else {
                    mBinding.addPictureLabel.setVisibility(View.VISIBLE);
                    mBinding.picture.setVisibility(View.INVISIBLE);
                }
            }
            // Runs after the picture branches so it overrides them, removing the add label from
            // the layout entirely.
            if (!canChangePicture) {
                mBinding.addPictureLabel.setVisibility(View.GONE);
                mBinding.picture.setVisibility(View.INVISIBLE);
            }
            mBinding.vehicleDefaultPicture.setImageResource(getDefaultPic(type));
            // The listener is cleared explicitly because holders are reused and may still carry
            // the click handler from an earlier row.
            if (canChangePicture)
                mBinding.getRoot().setOnClickListener(v -> actionsListener.onWantChangePicture(vs));
            else mBinding.getRoot().setOnClickListener(null);

            boolean nameIsSet = data.element.name != null && !data.element.name.isEmpty();
            // A null or empty name falls back to the localized name of the type.
            mBinding.modeName.setText(nameIsSet ? data.element.name :
                    res.getString(type.getNameRes()));

            int totalTrips = data.totalTrips;
            mBinding.totalDistance.setText(AppUtils.formatDistanceKm(data.totalDistance));
            mBinding.totalTimeValue.setText(AppUtils.formatDurationWithDays(res, data.totalDuration));
            int[] scores = data.getScores(true);
            // The chart receives an empty click callback, so tapping it does nothing here.
            mBinding.tripsChartContainer.getRoot().updateTrips(scores, totalTrips, (v) -> {
            });
            // Delete and details are shown only for rows with a registered vehicle; otherwise both
            // are removed from the layout.
            mBinding.btDelete.setVisibility(isVehicle ? View.VISIBLE : View.GONE);
            mBinding.btVehicleDetails.setVisibility(isVehicle ? View.VISIBLE : View.GONE);

            double totalPoll = data.totalCO2Kg;

            // With no trips the averages show zero instead of the stored averages.
            if(totalTrips > 0) {
                mBinding.averageDistance.setText(AppUtils.formatDistanceKm(data.averageDistPerTrip));
            } else {
                mBinding.averageDistance.setText(AppUtils.formatDistanceKm(0));
            }
            if(totalTrips > 0) {
                mBinding.averageTime.setText(AppUtils.formatDurationWithDays(res, data.averageDurPerTrip));
            } else {
                mBinding.averageTime.setText(AppUtils.formatDurationWithDays(res, 0));
            }
            // The CO2 total in kilograms is rounded for display, so 12.6 becomes 13, while the
            // icon is chosen from the unrounded value.
            mBinding.pollutionScale.getRoot()
                    .setWeight((long) Math.round(totalPoll),
                    AnimalIcons.scaleIconForWeight(totalPoll));
            // The favourite button is disabled for the active entry, although the listener below
            // is still attached.
            mBinding.btFav.setEnabled(!data.element.active);
            mBinding.btFav.setClickable(!data.element.active);
            mBinding.btFav.setFocusable(!data.element.active);

            // Each lambda captures vs, so the listener receives the data bound in this call.
            mBinding.btFav.setOnClickListener((v) -> actionsListener.onWantSetActive(vs));
            mBinding.btDelete.setOnClickListener((v) -> actionsListener.onWantDelete(vs));
            mBinding.btVehicleDetails.setOnClickListener((v) -> actionsListener.onWantDetails(vs));
        }

        public static StatsViewHolder create(LayoutInflater inflater,
                                             ViewGroup parent) {
            // Inflated without attaching to the parent, because the RecyclerView adds the view
            // itself.
            ItemVehicleStatsBinding binding = ItemVehicleStatsBinding.inflate(inflater, parent, false);
            return new StatsViewHolder(binding);
        }
    }

}
