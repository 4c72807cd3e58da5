package com.velvitix.gecoair.view.fragment.airquality;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.AirQualityItem;
import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.AirQualityItemBinding;
import com.velvitix.gecoair.binding.PlaceMarkerBinding;
import com.velvitix.gecoair.model.AirQualityPollutantData;
import com.velvitix.gecoair.view.fragment.trips.PollutantDetailsAdapter;
import com.velvitix.gecoair.view.modelviews.VehicleType;

import java.util.List;

/**
 * View holder for one air-quality card: gauge, advice, alert panel, pollutant list and the
 * four-city comparison banner. Pollutant layout work goes to AirQualityViewUtils through the
 * AirQualityPanelView methods.
 */
public class AirQualityViewHolder extends RecyclerView.ViewHolder implements AirQualityPanelView {
    AirQualityItemBinding binding;
    LayoutInflater inflater;

    public AirQualityViewHolder(AirQualityItemBinding binding, LayoutInflater inflater) {
        super(binding.getRoot());
        this.binding = binding;
        this.inflater = inflater;
        // City icons and labels never change, so they are set once here. bindCities(null, null)
        // colours all four markers for index 0 until bind supplies a comparison list.
        bindCityCompare();
    }
    public static AirQualityViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        AirQualityItemBinding binding = AirQualityItemBinding.inflate(inflater, parent, false);
        return new AirQualityViewHolder(binding, inflater);
    }

    public static interface OnDismissClickListener {
        void onClick();
    }

    public static interface OnSourcesClickListener {
        void onClick();
    }

    public static interface OnCompareClickListener {
        void onClick();
    }

    /**
     * An alert always yields the vehicle type's warning advice. Without an alert, an index below 4
     * yields advice_1 and 4 or above yields the same warning advice. CAR and MOTO use advice_2;
     * BICYCLE, KICKSCOOTER and WALKING use advice_6; any other type, null included, uses advice_7.
     */
    int getAdviceResId(AirQualityItem item, VehicleType type) {
        int qualityIndex = item.getQualityIndex();
        if ((type == VehicleType.CAR) || (type == VehicleType.MOTO)) {
            if (item.alert) {
                return R.string.air_quality_advice_2;
            } else {
                boolean good = qualityIndex < 4;
                if (good) {
                    return R.string.air_quality_advice_1;
                } else {
                    return R.string.air_quality_advice_2;
                }
            }
        } else if ((type == VehicleType.BICYCLE) || (type == VehicleType.KICKSCOOTER) || (type == VehicleType.WALKING)) {
            if (item.alert) {
                return R.string.air_quality_advice_6;
            } else {
                boolean good = qualityIndex < 4;
                if (good) {
                    return R.string.air_quality_advice_1;
                } else {
                    return R.string.air_quality_advice_6;
                }
            }
        } else {
            if (item.alert) {
                return R.string.air_quality_advice_7;
            } else {
                boolean good = qualityIndex < 4;
                if (good) {
                    return R.string.air_quality_advice_1;
                } else {
                    return R.string.air_quality_advice_7;
                }
            }
        }
    }

    void hideBanner() {
        binding.cities.setVisibility(View.GONE);
    }

    void bindCityCompare() {
        bindCityItem(binding.index1, R.drawable.ic_city_paris, R.string.air_quality_compare_city_paris);
        bindCityItem(binding.index2, R.drawable.ic_city_saint_malo, R.string.air_quality_compare_city_saintmalo);
        bindCityItem(binding.index3, R.drawable.ic_city_chamonix, R.string.air_quality_compare_city_chamonix);
        bindCityItem(binding.index4, R.drawable.ic_city_ajaccio, R.string.air_quality_compare_city_ajaccio);
        bindCities(null, null);
    }

    void bindCityItem(PlaceMarkerBinding item, int iconRes, int labelRes) {
        item.placeIcon.setImageResource(iconRes);
        item.placeLabel.setText(labelRes);
    }

    @Override
    public LayoutInflater getLayoutInflater() { return inflater; }

    /**
     * Every part of the card is rebound because holders are reused. Any listener may be null, and
     * taps then do nothing.
     */
    public void bind(AirQualityItem aqItem, List<AirQualityItem> compareList,
                     boolean today, VehicleType vehicleType, OnSourcesClickListener sourcesClickListener,
                     OnDismissClickListener dismissClickListener, OnCompareClickListener compareClickListener) {
        final Resources res = binding.getRoot().getResources();
        setupWeightedLayout(binding.pollutantsContainer);
        // With no item, the gauge gets -1 and an empty place name. This shows the "no data"
        // message and the date line without a place. showPollutants is not called.
        if (aqItem == null) {
            bindAirQuality(res, -1, "", today, null);
        } else {
            // An advice text carried by the item takes precedence over the one derived from
            // vehicle type and index.
            binding.adviceMessage.setText(aqItem.advice==null?res.getString(getAdviceResId(aqItem, vehicleType)):aqItem.advice);
            bindAirQuality(res, aqItem.getQualityIndex(), aqItem.placeName, today, aqItem.alertPollutant);
            showPollutants(binding.pollutantsContainer, aqItem.pollutants);
        }
        // Only today's card shows the comparison banner. bindCities makes it visible again if this
        // reused holder hid it for a forecast.
        if (today) {
            bindCities(compareList, compareClickListener);
        } else {
            hideBanner();
        }
        binding.moreButton.setOnClickListener((view) -> {
            if (sourcesClickListener != null) {
                sourcesClickListener.onClick();
            }
        });
        binding.physicalActivityButton.setOnClickListener((view) -> {
            if (dismissClickListener != null) {
                dismissClickListener.onClick();
            }
        });
        binding.gaugeContainer.setOnClickListener((view) -> {
            if (compareClickListener != null) {
                compareClickListener.onClick();
            }
        });

    }

    /**
     * measureDate receives the place name from bind and fills the "today in" or "tomorrow in"
     * template. Null or empty falls back to the plain today or tomorrow wording.
     */
    void bindAirQuality(Resources res, int qualityIndex, String measureDate,
                        boolean forToday, PollutantDetailsAdapter.PollutantType errPolluant) {
        binding.qualityGauge.getRoot().showQuality(qualityIndex);
        // The very-good visuals show only for index 1 or 2 with no alert pollutant. Index 0 and -1
        // are excluded.
        if ((qualityIndex>0) && (qualityIndex<=2) && (errPolluant==null)) {
            binding.verygoodQualityBg.setVisibility(View.VISIBLE);
            binding.verygoodQualityFg.setVisibility(View.VISIBLE);
            binding.adviceContainerGood.setVisibility(View.VISIBLE);
        } else {
            binding.verygoodQualityBg.setVisibility(View.GONE);
            binding.verygoodQualityFg.setVisibility(View.GONE);
            binding.adviceContainerGood.setVisibility(View.GONE);
        }
        boolean hasMeasure = (measureDate!=null) && (!measureDate.isEmpty());
        if (hasMeasure) {
            if (forToday) {
                binding.reportDatePlace.setText(res.getString(R.string.air_quality_today_in, measureDate));
            } else {
                binding.reportDatePlace.setText(res.getString(R.string.air_quality_tomorrow_in, measureDate));
            }
        } else {
            if (forToday) {
                binding.reportDatePlace.setText(res.getString(R.string.air_quality_today));
            } else {
                binding.reportDatePlace.setText(res.getString(R.string.air_quality_tomorrow));
            }
        }
        bindAlert(qualityIndex, errPolluant, forToday);
        // This runs last so it replaces any advice set in bind. With -1, bindAlert shows no
        // warning because -1 is not above 2.
        if (qualityIndex<0) {
            binding.adviceMessage.setText(R.string.air_quality_no_data);
        }
    }

    void bindCities(List<AirQualityItem> compareList, OnCompareClickListener compareClickListener) {
        binding.cities.setVisibility(View.VISIBLE);
        // Fewer than four entries counts as no data, and all markers get index 0. Entries match by
        // position to index1..index4, and a null entry also maps to 0.
        if ((compareList==null) || (compareList.size()<4)) {
            bindCityAqi(binding.index1, 0);
            bindCityAqi(binding.index2, 0);
            bindCityAqi(binding.index3, 0);
            bindCityAqi(binding.index4, 0);
        } else {
            bindCityAqi(binding.index1, compareList.get(0)==null?0:compareList.get(0).getQualityIndex());
            bindCityAqi(binding.index2, compareList.get(1)==null?0:compareList.get(1).getQualityIndex());
            bindCityAqi(binding.index3, compareList.get(2)==null?0:compareList.get(2).getQualityIndex());
            bindCityAqi(binding.index4, compareList.get(3)==null?0:compareList.get(3).getQualityIndex());
        }
        // Every marker opens the comparison. The null check covers the constructor call, which
        // passes no listener.
        binding.index1.getRoot().setOnClickListener((v)->{
            if (compareClickListener!=null){
                compareClickListener.onClick();
            }
        });
        binding.index2.getRoot().setOnClickListener((v)->{
            if (compareClickListener!=null){
                compareClickListener.onClick();
            }
        });
        binding.index3.getRoot().setOnClickListener((v)->{
            if (compareClickListener!=null){
                compareClickListener.onClick();
            }
        });
        binding.index4.getRoot().setOnClickListener((v)->{
            if (compareClickListener!=null){
                compareClickListener.onClick();
            }
        });
    }

    void bindCityAqi(PlaceMarkerBinding city, int aqi) {
        setIndexColor(city.placeIcon, aqi);
    }

    /**
     * Shows the generic warning when there is no alert pollutant and the index is above 2.
     * Otherwise it shows the pollutant alert panel. The warning is hidden first so a reused holder
     * drops the previous state.
     */
    void bindAlert(int qualityIndex, PollutantDetailsAdapter.PollutantType errPolluant, boolean forToday) {
        binding.airQualityWarning.setVisibility(View.GONE);
        if (errPolluant==null) {
            binding.pollutionContainer.setVisibility(View.GONE);
            if (qualityIndex>2) {
                binding.airQualityWarning.setVisibility(View.VISIBLE);
                if (forToday) {
                    binding.airQualityWarning.setText(R.string.air_quality_warning);
                } else {
                    binding.airQualityWarning.setText(R.string.air_quality_warning_tomorrow);
                }
            }
        } else {
            // -1 means "no resource". The PM/PN and NOx families get a graph; O3 and SO2 do not,
            // so their graph container is hidden. A type missing from the switch leaves title and
            // explanations untouched but still shows the panel.
            int titleRid = -1;
            int expRid = -1;
            int graphSrcRes = -1;
            int graphSrcRid = -1;
            switch (errPolluant) {
                case O3_AQI:
                    titleRid = R.string.air_quality_alert_o3_title;
                    expRid = R.string.air_quality_alert_o3_explanations;
                    break;
                case PM:
                case PN:
                case PN10_AQI:
                case PN25_AQI:
                    titleRid = R.string.air_quality_alert_pm_title;
                    expRid = R.string.air_quality_alert_pm_explanations;
                    graphSrcRes = R.string.air_quality_alert_pm_graph_sources;
                    graphSrcRid = R.drawable.graph_pollutant_particles;
                    break;
                case NOx:
                case NO2_AQI:
                    titleRid = R.string.air_quality_alert_nox_title;
                    expRid = R.string.air_quality_alert_nox_explanations;
                    graphSrcRes = R.string.air_quality_alert_nox_graph_sources;
                    graphSrcRid = R.drawable.graph_pollutant_nox;
                    break;
                case SO2:
                case SO2_AQI:
                    titleRid = R.string.air_quality_alert_so2_title;
                    expRid = R.string.air_quality_alert_so2_explanations;
                    break;
            }
            if (titleRid!=-1) {
                binding.pollutionName.setHtmlStringRes(titleRid);
            }
            if (expRid!=-1) {
                binding.pollutionExplanations.setHtmlStringRes(expRid);
            }
            // graphSrcRes is set together with graphSrcRid in every case, so checking the drawable
            // id covers both.
            if (graphSrcRid!=-1) {
                binding.pollutionGraphSource.setText(graphSrcRes);
                binding.pollutionGraph.setImageResource(graphSrcRid);
                binding.pollutionGraphContainer.setVisibility(View.VISIBLE);
            } else {
                binding.pollutionGraphContainer.setVisibility(View.GONE);
            }
            binding.pollutionContainer.setVisibility(View.VISIBLE);
        }
    }


	@Override
    public void clearLayout(LinearLayout Container) {
        AirQualityViewUtils.clearLayout(this, Container);
    }

    @Override
    public void setupWeightedLayout(LinearLayout Container) {
        AirQualityViewUtils.setupWeightedLayout(this, Container);
    }

    @Override
    public void addPollutant(LinearLayout Container, AirQualityPollutantData pollutantData) {
        AirQualityViewUtils.addPollutant(this, Container, pollutantData);
    }

    @Override
    public void setIndexColor(View indexView, int quality) {
        AirQualityViewUtils.setIndexColor(this, indexView, quality);
    }

	@Override
    public void showPollutants(LinearLayout Container, List pollutantDataList) {
        AirQualityViewUtils.showPollutants(this, Container, pollutantDataList);
    }
}
