/*
 * Pairs an optional vehicle with an optional vehicle type and a carpool passenger count, and
 * derives from whichever of the two is set the icon and label a trip screen shows.
 */
package com.velvitix.gecoair.view.modelviews;

import android.content.Context;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.model.Vehicle;

/**
 * Class that relates a vehicle and its vehicle type.
 */
public class TripVehicleItem {

	private Vehicle mVehicle;
	private VehicleType mVehicleType;
	private int mCarpoolPassengers;
	
	/*
	 * PUBLIC METHODS
	 */

	public boolean displayCarpoolNumber() {
		// The passenger count is stored for any type, but only CARPOOL asks for it to be shown.
		return mVehicleType == VehicleType.CARPOOL;
	}
	
	public int getCarpoolPassengers() {
		return mCarpoolPassengers;
	}
	
	public int getIconRes() {
		if (mVehicleType != null) {
			return mVehicleType.getLargeIconRes();
		} else {
			// Car is the default vehicle type.
			return VehicleType.CAR.getLargeIconRes();
		}
	}
	
	/**
	 * A set vehicle wins over the type: with both a vehicle and BUS set, the vehicle's own title
	 * is returned; with neither set, the new-vehicle text is used, matching isNew().
	 */
	public String getLabel(Context context) {
		if (mVehicle != null) {
			return mVehicle.getCellTitle(context);
		} else if (mVehicleType != null) {
			return context.getString(mVehicleType.getNameRes());
		} else {
			return context.getString(R.string.new_vehicle);
		}
	}
	
	public Vehicle getVehicle() {
		return mVehicle;
	}
	
	public VehicleType getVehicleType() {
		return mVehicleType;			
	}
	
	public boolean isNew() {
		// Neither a vehicle nor a vehicle type is assigned yet.
		return mVehicle == null && mVehicleType == null;
	}
	
	/*
	 * SETTERS
	 */

	public void setCarpoolPassengers(int carpoolPassengers) {
		mCarpoolPassengers = carpoolPassengers;
	}
	
	public void setVehicle(Vehicle vehicle) {
		mVehicle = vehicle;
	}

	public void setVehicleType(VehicleType vehicleType) {
		mVehicleType = vehicleType;
	}
	
	/*
	 * CONSTRUCTORS
	 */
	
	public TripVehicleItem() {
	}
	
	public TripVehicleItem(Vehicle vehicle, VehicleType vehicleType) {
		mVehicle = vehicle;
		mVehicleType = vehicleType;
	}
}
