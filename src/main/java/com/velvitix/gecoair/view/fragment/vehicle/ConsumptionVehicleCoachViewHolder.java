package com.velvitix.gecoair.view.fragment.vehicle;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.binding.ItemVehicleConsumptionCoachBinding;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoach;
import com.velvitix.gecoair.model.vehicle.GecoFuelEcoCoachAdvice;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Vue contenant les items de la liste des conseils sur les consommations.
 */
@SuppressLint("ConstantLocale")
public class ConsumptionVehicleCoachViewHolder extends RecyclerView.ViewHolder {

	/**
	 * Shared by every holder. Symbols come from the locale at class load, so a later locale change
	 * isn't picked up; the ConstantLocale lint is suppressed for that. An empty pattern formats
	 * with the default grouping, e.g. 15000 gives "15,000" in English.
	 */
	private static final DecimalFormat DISTANCE_FORMATTER = new DecimalFormat("", new DecimalFormatSymbols(Locale.getDefault()));
	private static final DecimalFormat FUEL_FORMATTER = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.getDefault()));
	private static final DecimalFormat EURO_FORMATTER = new DecimalFormat("0", new DecimalFormatSymbols(Locale.getDefault()));
	private static final DecimalFormat CO2_FORMATTER = new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.getDefault()));
	private static final int MIN_DISTANCE_PER_YEAR = 100;
	private static final int DEFAULT_DISTANCE_PER_YEAR = 15000;
	private static final int MAX_DISTANCE_PER_YEAR = 60000;
	private static final int STEP_DISTANCE_PER_YEAR = 100;
	/**
	 * Multiplied by L/100km and by km/year to give grams. For example, 6 L/100km × 23.92 × 15000
	 * km = 2,152,800 g, which is 2152.8 kg or 2.15 t.
	 */
	private static final double GASOLINE_L_CO2 = 23.92;
	private static final double DIESEL_L_CO2 = 26.40;
	private static final int INDEX_FUEL = 0; // index du bouton affichant la consommation en litres/100km
	private static final int INDEX_EUROS = 1; // index du bouton affichant la consommation en euros
	private static final int INDEX_CO2 = 2; // index du bouton affichant le CO2
	private static final int TONNE_FACTOR = 1000 * 1000; // facteur de conversion des grammes en tonnes
	private static final int KILO_FACTOR = 1000; // facteur de conversion des grammes en kilos
	private int mDistancePerYear = DEFAULT_DISTANCE_PER_YEAR;
	ItemVehicleConsumptionCoachBinding mBinding;

	GecoFuelEcoCoach mCurItem;

	public ConsumptionVehicleCoachViewHolder(@NonNull ItemVehicleConsumptionCoachBinding binding) {
		super(binding.getRoot());
		mBinding = binding;
		// Options must be added in the order 0, 1, 2 to match INDEX_FUEL, INDEX_EUROS and
		// INDEX_CO2, because selection is done by button position.
		mBinding.filterOptions.addButtonRes(R.string.consumption_average_fuel_filter, true, () -> showConsoFilteredBy(INDEX_FUEL));
		mBinding.filterOptions.addButtonRes(R.string.consumption_average_euros_filter, true, () -> showConsoFilteredBy(INDEX_EUROS));
		mBinding.filterOptions.addButtonRes(R.string.consumption_average_co2_filter, true, () -> showConsoFilteredBy(INDEX_CO2));
		mBinding.distancePerYear.setValueFrom(MIN_DISTANCE_PER_YEAR);
		mBinding.distancePerYear.setValueTo(MAX_DISTANCE_PER_YEAR);
		mBinding.distancePerYear.setStepSize(STEP_DISTANCE_PER_YEAR);
		// This listener also fires on programmatic setValue calls. The null check covers the
		// constructor call, which runs before any item is bound.
		mBinding.distancePerYear.addOnChangeListener(((slider, value, fromUser) -> {
			mDistancePerYear = (int) value;
			mBinding.distancePerYearValue.setText(DISTANCE_FORMATTER.format(mDistancePerYear));
			if (mCurItem != null) {
				refreshValues();
			}
		}));
		// Also sets the first distance label through the listener above.
		mBinding.distancePerYear.setValue(mDistancePerYear);

		// Hides the advice block until an item supplies one.
		showAdvice(null);
	}

	/*
	 * Conversion d'une consommation en CO2 décimal
	 */
	private double consoToCO2(double conso, boolean isInKilo, boolean isGasoline) {
		// The same formula gives kg or t depending on the divisor. Values of 100 or more are
		// rounded to a whole unit, e.g. 2152.8 kg becomes 2153, while 2.1528 t is kept as is.
		double factor = isInKilo ? KILO_FACTOR : TONNE_FACTOR;
		double clValue = isGasoline ? conso * GASOLINE_L_CO2 * mDistancePerYear / factor : conso * DIESEL_L_CO2 * mDistancePerYear / factor;
		// toutes les mesures inférieures à 100 sont affichées avec une décimale
		// les autres valeurs sont directement arrondies à l'unité
		return clValue >= 100 ? Math.round(clValue) : clValue;
	}

	private double consoToEuro(double conso, double fuelPrice) {
		// For example, 6 L/100km at a price of 1.8 over 15000 km gives 1.8 × 6 × 15000 / 100 =
		// 1620.
		double euroValue = fuelPrice * conso * mDistancePerYear / 100;
		// mesures convertie en euros on n'affiche pas les centimes.
		return euroValue >= 100 ? Math.round(euroValue) : euroValue;
	}


	public static ConsumptionVehicleCoachViewHolder create(LayoutInflater li, ViewGroup parent) {
		ItemVehicleConsumptionCoachBinding ib = ItemVehicleConsumptionCoachBinding.inflate(li, parent, false);
		return new ConsumptionVehicleCoachViewHolder(ib);
	}

	/*
	 * Conversion de la note de conduite en String avec un arrondi borné entre 0 et 100
	 */
	private String formatDrivingScore(double value) {
		// Rounds, then clamps to 0–100. For example, 104.6 gives "100" and -3 gives "0".
		return "" + Math.min(Math.max(0, (int) Math.round(value)), 100);
	}

	/*
	 * Retourne vrai s'il existe une consommation pour la concaténation courante véhicule/distance.
	 */
	private boolean hasConso() {
		// A zero average consumption counts as missing, and the values show "?".
		return !(mCurItem == null || mCurItem.consoLPer100km == 0);
	}

	/*
	 * Calcul de l'économie possible en fonction de la conso réglementaire
	 */
	private double savableEuro(double _consoLPer100Km, double fuelPrice) {
		// This is the same formula as consoToEuro, applied to the savable consumption.
		double euroValue = _consoLPer100Km / 100 * fuelPrice * mDistancePerYear;
		// mesures convertie en euros on n'affiche pas les centimes.
		return euroValue >= 100 ? Math.round(euroValue) : euroValue;
	}

	/*
	 * Affiche le conseil d'économie
	 */
	private void showAdvice() {
		if (mCurItem == null) {
			return;
		}
		// A score of 100 or more leaves nothing to save, so the saving texts are cleared.
		if (mCurItem.driverMeanDrivingScoreOver100 >= 100) {
			mBinding.savingValue.setText("");
			mBinding.savingDetail.setText("");
		} else {
			Resources r = mBinding.getRoot().getContext().getResources();
			String saving = EURO_FORMATTER.format(savableEuro(mCurItem.savableConsoLPer100Km, mCurItem.fuelPrice));
			mBinding.savingValue.setText(r.getString(R.string.consumption_saving_value_format, saving));
			mBinding.savingDetail.setText(r.getString(R.string.consumption_saving_detail_format));
		}
		// Récupération du premier conseil de la liste
		if (mCurItem.adviceList != null && mCurItem.adviceList.size() > 0) {
			showAdvice(mCurItem.adviceList.get(0));
		} else {
			showAdvice(null);
		}
	}

	/*
	 * Affiche les valeurs en CO2
	 */
	@SuppressLint("SetTextI18n")
	private void showConsoByCO2() {
		if (mCurItem == null) {
			return;
		}
		// Any value other than exactly "Gasoline" uses the diesel factor. A null fuel type throws.
		boolean isGasoline = mCurItem.vehicleFuelType.equals("Gasoline");
		// The unit is chosen once from the average consumption, in kg below 1000 kg and in tonnes
		// otherwise. The vehicle, average, min and max values all share that unit.
		boolean isInKilo = consoToCO2(mCurItem.consoLPer100km, true, isGasoline) < 1000;
		Resources r = mBinding.getRoot().getContext().getResources();
		String unit = r.getString(isInKilo ? R.string.consumption_average_co2_kg_unit : R.string.consumption_average_co2_t_unit);
		mBinding.valueAverageUnit.setText(unit);
		mBinding.valueMaxUnit.setText(unit);
		mBinding.valueMinUnit.setText(unit);
		String value = CO2_FORMATTER.format(consoToCO2(mCurItem.vehicleMeanFuelConsumption, isInKilo, isGasoline)) + " " + unit;
		mBinding.vehicleConsoValue.setText(value);
		if (hasConso()) {
			mBinding.valueAverage.setText(CO2_FORMATTER.format(consoToCO2(mCurItem.consoLPer100km, isInKilo, isGasoline)));
			mBinding.valueMin.setText(CO2_FORMATTER.format(consoToCO2(mCurItem.consoLPer100kmMin, isInKilo, isGasoline)));
			mBinding.valueMax.setText(CO2_FORMATTER.format(consoToCO2(mCurItem.consoLPer100kmMax, isInKilo, isGasoline)));
		} else {
			mBinding.valueAverage.setText("?");
			mBinding.valueMin.setText("?");
			mBinding.valueMax.setText("?");
		}
	}

	/*
	 * Affiche les valeurs en euros
	 */
	@SuppressLint("SetTextI18n")
	private void showConsoByEuros() {
		// Affichage des unités
		Resources r = mBinding.getRoot().getContext().getResources();
		String unit = r.getString(R.string.consumption_average_euros_unit);
		mBinding.valueAverageUnit.setText(unit);
		mBinding.valueMaxUnit.setText(unit);
		mBinding.valueMinUnit.setText(unit);
		// Units are set even when no item is bound.
		if (mCurItem == null) {
			return;
		}
		double gasPrice = mCurItem.fuelPrice;
		String value = EURO_FORMATTER.format(consoToEuro(mCurItem.vehicleMeanFuelConsumption, gasPrice)) + " " + unit;
		mBinding.vehicleConsoValue.setText(value);
		if (hasConso()) {
			mBinding.valueAverage.setText(EURO_FORMATTER.format(consoToEuro(mCurItem.consoLPer100km, gasPrice)));
			mBinding.valueMin.setText(EURO_FORMATTER.format(consoToEuro(mCurItem.consoLPer100kmMin, gasPrice)));
			mBinding.valueMax.setText(EURO_FORMATTER.format(consoToEuro(mCurItem.consoLPer100kmMax, gasPrice)));
		} else {
			mBinding.valueAverage.setText("?");
			mBinding.valueMin.setText("?");
			mBinding.valueMax.setText("?");
		}
	}

	/*
	 * Affiche les valeurs en litres/100km
	 */
	@SuppressLint("SetTextI18n")
	private void showConsoByFuel() {
		// Affichage des unités
		Resources r = mBinding.getRoot().getContext().getResources();
		String unit = r.getString(R.string.consumption_average_fuel_unit);
		mBinding.valueAverageUnit.setText(unit);
		mBinding.valueMaxUnit.setText(unit);
		mBinding.valueMinUnit.setText(unit);
		// Arrêt si l'eco coach n'est pas renseigné
		if (mCurItem == null) {
			return;
		}
		String value = FUEL_FORMATTER.format(mCurItem.vehicleMeanFuelConsumption) + " " + unit;
		mBinding.vehicleConsoValue.setText(value);
		if (hasConso()) {
			mBinding.valueAverage.setText(FUEL_FORMATTER.format(mCurItem.consoLPer100km));
			mBinding.valueMin.setText(FUEL_FORMATTER.format(mCurItem.consoLPer100kmMin));
			mBinding.valueMax.setText(FUEL_FORMATTER.format(mCurItem.consoLPer100kmMax));
		} else {
			mBinding.valueAverage.setText("?");
			mBinding.valueMin.setText("?");
			mBinding.valueMax.setText("?");
		}
	}

	/*
	 * Permet de définir l'unité des consommations affichées.
	 *
	 * @param index l'index du bouton d'unité à afficher
	 */
	private void showConsoFilteredBy(int index) {
		// The button is selected before rendering. An index outside the three constants selects
		// the button but renders nothing.
		mBinding.filterOptions.setSelectedPosition(index);
		switch (index) {
			case INDEX_EUROS:
				showConsoByEuros();
				break;
			case INDEX_CO2:
				showConsoByCO2();
				break;
			case INDEX_FUEL:
				showConsoByFuel();
				break;
		}
	}

	/*
	 * Affichage de la jauge des consommations
	 */
	private void showGauge() {
		if (mCurItem == null) {
			return;
		}
		mBinding.gauge.setValueInRange(mCurItem.consoLPer100km, mCurItem.consoLPer100kmMin, mCurItem.consoLPer100kmMax);
		// Read after setValueInRange, because the colour depends on the values just set.
		int color = mBinding.gauge.getCurSelectedColor();
		mBinding.valueAverage.setTextColor(color);
	}

	private void refreshValues() {
		// This is -1 when no button is selected.
		int index = mBinding.filterOptions.getSelectedButtonPosition();
		// Si aucun bouton n'est pré-selectionné, on affiche la donnée en litres
		index = index < 0 ? INDEX_FUEL : index;
		showConsoFilteredBy(index);
		showGauge();
		showAdvice();
	}

	@SuppressLint("SetTextI18n")
	public void bind(GecoFuelEcoCoach item) {
		if (item == null) {
			return;
		}
		// Compared by identity. A new instance resets the distance to the driver's annual distance
		// and switches the filter back to litres. Rebinding the same instance keeps the distance
		// and filter chosen by the user.
		boolean newDist = mCurItem != item;
		// Assigned before setValue so the slider listener refreshes against the new item.
		mCurItem = item;
		if (newDist) {
			// Rounded to the nearest step and clamped, because the slider only accepts values from
			// 100 to 60000 in steps of 100.
			int steps = (int) Math.round((double) mCurItem.driverAnnualDistanceKm / STEP_DISTANCE_PER_YEAR);
			mDistancePerYear = Math.min(Math.max(steps * STEP_DISTANCE_PER_YEAR, MIN_DISTANCE_PER_YEAR), MAX_DISTANCE_PER_YEAR);
			mBinding.distancePerYear.setValue(mDistancePerYear);
			showConsoFilteredBy(INDEX_FUEL);
			showGauge();
			showAdvice();
		} else {
			refreshValues();
		}
		mBinding.vehicleName.setText(item.vehicleName);
		Resources r = mBinding.getRoot().getContext().getResources();
		mBinding.vehicleConsoLabel.setText(r.getString(R.string.consumption_average_label, item.vehicleName));

		// Affichage de la note de ecoDriver
		mBinding.ecoDrivingScore.setText("" + formatDrivingScore(item.driverMeanDrivingScoreOver100));
	}

	private void showAdvice(@Nullable GecoFuelEcoCoachAdvice advice) {
		if (advice == null) {
			mBinding.adviceContainer.setVisibility(View.GONE);
		} else {
			mBinding.adviceContainer.setVisibility(View.VISIBLE);
			Resources r = mBinding.getRoot().getContext().getResources();
			mBinding.adviceTitle.setText(r.getString(R.string.consumption_advice_name_format, advice.name));
			mBinding.adviceCause.setText(advice.description);
			mBinding.adviceAction.setText(advice.action);
			mBinding.adviceShortAction.setText(advice.shortAction);
		}
	}

}
