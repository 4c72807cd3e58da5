/*
 * Binds one list row per vehicle type with that type's trip count, distance, duration and CO2,
 * plus three progress bars showing each value's share of totals common to all rows. The totals
 * live in one adapter field that every bind reads, so setGlobalData must run before the rows it
 * should affect are bound. The holder resets its views on each bind, starts an optional photo
 * load, computes clamped percentages and picks drawables, labels and visibility from the vehicle
 * type. Only rows whose type has details keep click and transition listeners.
 */
package com.velvitix.gecoair.view.fragment.vehicle;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemMobilityElementBinding;
import com.velvitix.gecoair.util.AppUtils;
import com.velvitix.gecoair.model.userdata.MobilityData;
import com.velvitix.gecoair.view.adapter.SimpleBaseAdapter;
import com.velvitix.gecoair.view.modelviews.VehicleType;

public class MobilityElementsAdapter extends SimpleBaseAdapter<MobilityData.MobilityElement, MobilityElementsAdapter.ItemHolder> {

    /**
     * All-zero totals at start make each share a division by zero: 0/0 is NaN and casts to 0,
     * while a positive value gives Infinity, which is clamped to 100.
     */
    private ItemHolder.MobilityGlobalData mGlobalData = new ItemHolder.MobilityGlobalData(0, 0, 0, 0);

    public MobilityElementsAdapter(Context context) {
        super(context);
    }

    /**
     * Only replaces the totals; rows already on screen keep their old bars until they are bound
     * again.
     */
    public void setGlobalData(int totalNbTrips, double totalDistanceKm, double totalTimeS, double totalCO2Kg) {
        mGlobalData  = new ItemHolder.MobilityGlobalData(totalNbTrips, totalDistanceKm, totalTimeS, totalCO2Kg);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The method reference turns this single-method interface into the base adapter's click
        // callback.
        super.setOnClickListener(listener::onClick);
    }

    public interface OnItemClickListener{
        void onClick(MobilityData.MobilityElement element);
    }

    @Override
    public @NonNull
    MobilityElementsAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ItemHolder.create(mLayoutInflater, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull MobilityElementsAdapter.ItemHolder holder, int position) {
        super.onBindViewHolder(holder,position);
        // Each bind reads whatever totals the adapter holds at that moment.
        holder.bind(mItems.get(position), mGlobalData);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts without a check, which relies on onCreateViewHolder producing only ItemHolder
        // instances.
        onBindViewHolder((ItemHolder) holder, position);
    }

    static final class ItemHolder extends SimpleBaseAdapter.BaseItemHolder<MobilityData.MobilityElement> {

        public static class MobilityGlobalData{
            public int totalTrips;
            public double totalDistanceKm;
            public double totalTimeS;
            public double totalCo2Kg;

            public MobilityGlobalData(int totalTrips, double totalDistanceKm, double totalTimeS, double totalCo2Kg) {
                this.totalTrips = totalTrips;
                this.totalDistanceKm = totalDistanceKm;
                this.totalTimeS = totalTimeS;
                this.totalCo2Kg = totalCo2Kg;
            }
        }

        /**
         * Set only after a photo has loaded for an element that has a picture id;
         * getTransitionView reads it to decide whether the photo is shared.
         */
        private boolean hasTransition = false;
        ItemMobilityElementBinding mBinding;

        public ItemHolder(ItemMobilityElementBinding binding) {
            super(binding.getRoot());
            mBinding = binding;
        }

        public static ItemHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemMobilityElementBinding binding = ItemMobilityElementBinding.inflate(inflater, parent, false);
            return new ItemHolder(binding);
        }


        void fillData(MobilityData.MobilityElement element, MobilityGlobalData globalData, Resources res){

            // Holders are recycled, so the photo and the flag are reset first; otherwise a
            // previous element's photo could stay visible.
            mBinding.photo.setVisibility(View.GONE);
            hasTransition = false;

            // load image if exists
            mBinding.photo.setOnImageLoadedListener(view -> {
                // The listener captures this bind's element and checks the id again, so a load
                // callback cannot reveal the photo for an element without a picture.
                if (!(element.pictureId == null || element.pictureId.isEmpty())) {
                    hasTransition = true;
                    mBinding.photo.setVisibility(View.VISIBLE);
                }
            });
            if (!(element.pictureId == null || element.pictureId.isEmpty())) {
                mBinding.photo.loadImageFromApi(element.pictureId);
            }

            // Share is rounded up, then capped at 100. Example: 450 s of 1000 s gives 45.0, so 45;
            // 2 s of 1000 s gives 0.2, ceil makes it 1, so any nonzero share shows at least 1.
            int timePercent = Math.min(100, (int) (Math.ceil(element.durationS / globalData.totalTimeS * 100.0)));
            int distancePercent = Math.min(100, (int) (Math.ceil(element.distanceKm / globalData.totalDistanceKm * 100.0)));
            int co2Percent = Math.min(100, (int) (Math.ceil(element.co2Kg / globalData.totalCo2Kg * 100.0)));

            mBinding.picto.setImageResource(getIconRes(element.getVehicleType()));
            mBinding.name.setText(getVehicleName(res, element));

            VehicleType vehicleType = element.getVehicleType();
            mBinding.nbTrips.setText(getNbTripsText(res, element.count));
            mBinding.distance.setText(getDistanceText(element.distanceKm));
            mBinding.time.setText(getTimeText(res, element.durationS));
            mBinding.co2.setHtmlString(getCo2Text(res, element.co2Kg));

            int progressRes = getProgressRes(vehicleType);
            displayProgress(mBinding.timeProgress, res, timePercent, progressRes);
            displayProgress(mBinding.distanceProgress, res, distancePercent, progressRes);
            displayProgress(mBinding.co2Progress, res, co2Percent, progressRes);

            boolean vehicleIsSoft = isSoft(vehicleType);
            // Soft vehicle types hide both the CO2 bar and its text.
            mBinding.co2Progress.setVisibility(vehicleIsSoft ? View.GONE : View.VISIBLE);
            mBinding.co2.setVisibility(vehicleIsSoft ? View.GONE : View.VISIBLE);
            mBinding.favStar.setVisibility(element.active ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mBinding.btMore.setVisibility(hasDetails(vehicleType) ? View.VISIBLE : View.INVISIBLE);
        }


        /**
         * Null gets the default bar, and soft types are checked before the switch. Types that
         * neither test nor the switch lists also keep the default.
         */
        int getProgressRes(@Nullable VehicleType vehicle) {
            int res = R.drawable.progress_mobility;
            if (vehicle == null) return res;
            if (isSoft(vehicle)) return R.drawable.progress_mobility_soft;

            switch (vehicle) {
                case CAR:
                case CARPOOL:
                case TAXI:
                case MOTO:
                case SCOOTER:
                    res = R.drawable.progress_mobility_motor;
                    break;
                case TRAIN:
                case PLANE:
                case PUBLIC_TRANSPORT:
                case METRO:
                case BUS:
                    res = R.drawable.progress_mobility_commons;
                    break;
            }

            return res;
        }

        int getIconRes(@Nullable VehicleType vehicle) {
            if (vehicle == null) return R.drawable.picto_car;
            return vehicle.getLargeIconRes();
        }

        /**
         * Static, so one value is shared by every holder; it stays 0 until some time bar has a
         * measured width, and is then computed once and cached.
         */
        private static float minProgressPercent = 0;

        float getMinProgressPercent(Resources res) {
            if (minProgressPercent > 0) {
                return minProgressPercent;
            }
            float measuredWidth = mBinding.timeProgress.getMeasuredWidth();
            if (measuredWidth > 0) {
                // Bar width of two corner radii as a percentage of the bar's width. Example:
                // radius 6 px and width 300 px give 12 / 300 * 100 = 4. Dividing by the float
                // width avoids integer division.
                minProgressPercent = (res.getDimensionPixelSize(R.dimen.mobility_progress_radius) * 2 / measuredWidth) * 100;
                return minProgressPercent;
            }
            return minProgressPercent;
        }


        /**
         * Raises a nonzero share to the minimum so that a small bar can still show its two rounded
         * ends; zero stays empty. The cast truncates, so a minimum of 4.5 with percent 2 gives 4.
         */
        int getProgressPercent(Resources res, int percent) {
            if (percent != 0) {
                return (int) Math.max(getMinProgressPercent(res), percent);
            }
            return percent;
        }

        void displayProgress(@NonNull ProgressBar pb, Resources res, int percent, int progressRes) {

            pb.setMax(100);
            // Sets progress to 0 before the real value, so each bind starts from an empty bar.
            pb.setProgress(0);
            pb.setProgress(getProgressPercent(res, percent));

            pb.setProgressDrawable(ResourcesCompat.getDrawable(res, progressRes, null));
            // The first value may be computed before the bar is measured, while the minimum is
            // still 0; this posted call runs after queued layout work and can use the measured
            // width.
            pb.post(() -> pb.setProgress(getProgressPercent(res, percent)));
        }

        /**
         * Order: the element's own name, then the name resource of its type, then an empty string
         * when both are missing.
         */
        String getVehicleName(Resources res, MobilityData.MobilityElement element) {
            if (element.vehicleName != null && !element.vehicleName.isEmpty()) {
                return element.vehicleName;
            }
            if (element.getVehicleType() != null) {
                return res.getString(element.getVehicleType().getNameRes());
            }
            return "";
        }

        /**
         * Controls both the more button and whether the row keeps its click and transition
         * listeners.
         */
        boolean hasDetails(@Nullable VehicleType vehicle){
            if (vehicle == null) return false;
            switch (vehicle){
                case CAR:
                case MOTO:
                case BICYCLE:
                case KICKSCOOTER:
                    return true;
            }
            return false;
        }

        /**
         * Soft types get their own bar drawable and have their CO2 figures hidden.
         */
        boolean isSoft(@Nullable VehicleType vehicle){
            if (vehicle == null) return false;
            switch (vehicle) {
                case WALKING:
                case BICYCLE:
                case RUNNING:
                case SKATE:
                case KICKSCOOTER:
                case ELEC_BICYCLE:
                    return true;
            }
            return false;
        }


        public String getNbTripsText(Resources res, int nbTrips){
            String nbTripsText;
            if (nbTrips == 0) {
                nbTripsText = res.getString(R.string.trips_count_zero);
            } else if (nbTrips == 1) {
                nbTripsText = res.getString(R.string.trips_count_one);
            } else {
                // The plural text carries a {nb} placeholder; 3 trips replaces it with 3.
                nbTripsText = res.getString(R.string.trips_count_plural).replace("{nb}", String.valueOf(nbTrips));
            }
            return nbTripsText;
        }

        public String getDistanceText(double mobilityElementDistanceKm){
            return AppUtils.formatDistanceKm(mobilityElementDistanceKm);
        }

        public String getTimeText(Resources res, double mobilityElementDurationS){
            return AppUtils.formatDurationWithDays(res, mobilityElementDurationS);
        }

        public String getCo2Text(Resources res, double mobilityElementCO2Kg){
            // Math.round rounds half up, so 2.5 kg shows as 3 and 0.4 kg as 0.
            return res.getString(R.string.mobility_stats_global_pollutant_unit_format, String.valueOf((int) Math.round(mobilityElementCO2Kg)));
        }

        @Override
        protected View[] getTransitionView() {
            // Returns null when no photo has loaded, so the row offers no shared view.
            return hasTransition ? new View[]{mBinding.photo} : null;
        }

        @Override
        protected void bind(MobilityData.MobilityElement item, SimpleBaseAdapter.OnItemClickListener<MobilityData.MobilityElement> clickListener, SimpleBaseAdapter.OnItemTransitionListener<MobilityData.MobilityElement> transitionListener) {
            // Rows without details pass null listeners to the base bind instead of the given ones.
            SimpleBaseAdapter.OnItemClickListener<MobilityData.MobilityElement> clickListenerOrNull = hasDetails(item.getVehicleType()) ? clickListener : null;
            SimpleBaseAdapter.OnItemTransitionListener<MobilityData.MobilityElement> transitionListenerOrNull = hasDetails(item.getVehicleType()) ? transitionListener : null;
            super.bind(item, clickListenerOrNull, transitionListenerOrNull);
        }

        public void bind(MobilityData.MobilityElement mobilityData, MobilityGlobalData globalData) {
            // Resources come from the row's root view, so strings and dimensions use that view's
            // context.
            Resources res = mBinding.getRoot().getResources();

            fillData(mobilityData, globalData, res);
        }
    }
}
