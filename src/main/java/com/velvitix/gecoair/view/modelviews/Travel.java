/*
 * Holds the display data for one trip and also acts as a segment of a wheel chart, since it
 * extends the chart's segment type and hands it the percentage, colours and icon. Screens fill the
 * trip fields through setters after construction, and the object can be passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must both handle the
 * superclass data first and then every field in the same order, or later values land in the wrong
 * fields.
 */
package com.velvitix.gecoair.view.modelviews;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.velvitix.gecoair.model.trips.TripObj;
import com.velvitix.gecoair.view.widgets.charts.WheelChartView;

public class Travel extends WheelChartView.WheelSegment implements Parcelable {

	private String mName;
	/**
	 * A plain integer score kept apart from mScore; nothing in this class keeps the two in step.
	 */
	private int mScoreValue;
	private Score mScore;
	private VehicleType mMode;
	// 7,35 km, 1h12
	private String mDistance;
	private String mDuration;
	// 9:42
	private String mStartTime;
	// Lieu de départ >
	private String mStartPlace;
	// Lieux d'arrivée >
	private String mEndPlace;
	// Mon grand message associé au déplacement
	private String mMessage;

	private boolean mMergeAvailable;
	private boolean mEditAvailable;

	private float mSavedCO2Kg;

	/**
	 * Written with writeParcelable, so TripObj has to implement Parcelable.
	 */
	private TripObj mTripObj;

	/*
	 * GETTER & SETTERS
	 */

	public String getDistance() {
		return mDistance;
	}

	public void setDistance(String distance) {
		mDistance = distance;
	}

	public String getDuration() {
		return mDuration;
	}

	public void setDuration(String duration) {
		mDuration = duration;
	}

	public String getEndPlace() {
		return mEndPlace;
	}

	public void setEndPlace(String endPlace) {
		mEndPlace = endPlace;
	}

	public String getMessage() {
		return mMessage;
	}

	public void setMessage(String message) {
		mMessage = message;
	}

	public VehicleType getMode() {
		return mMode;
	}

	public void setMode(VehicleType mode) {
		mMode = mode;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public float getSavedCO2Kg() {
		return mSavedCO2Kg;
	}

	public void setSavedCO2Kg(float savedCO2Kg) {
		mSavedCO2Kg = savedCO2Kg;
	}

	public Score getScore() {
		return mScore;
	}

	public void setScore(Score score) {
		mScore = score;
	}

	public int getScoreValue() {
		return mScoreValue;
	}

	public void setScoreValue(int scoreValue) {
		mScoreValue = scoreValue;
	}

	public String getStartPlace() {
		return mStartPlace;
	}

	public void setStartPlace(String startPlace) {
		mStartPlace = startPlace;
	}

	public String getStartTime() {
		return mStartTime;
	}

	public void setStartTime(String startTime) {
		mStartTime = startTime;
	}

	public TripObj getTripObj() {
		return mTripObj;
	}

	public void setTripObj(TripObj tripObj) {
		mTripObj = tripObj;
	}

	public boolean isEditAvailable() {
		return mEditAvailable;
	}

	public void setEditAvailable(boolean editAvailable) {
		mEditAvailable = editAvailable;
	}

	public boolean isMergeAvailable() {
		return mMergeAvailable;
	}

	public void setMergeAvailable(boolean mergeAvailable) {
		mMergeAvailable = mergeAvailable;
	}

	@Override
	public String toString() {
		return "Travel{" +
				"mName='" + mName + '\'' +
				", mScoreValue=" + mScoreValue +
				", mScore=" + mScore +
				", mMode=" + mMode +
				", mDistance='" + mDistance + '\'' +
				", mDuration='" + mDuration + '\'' +
				", mStartTime='" + mStartTime + '\'' +
				", mStartPlace='" + mStartPlace + '\'' +
				", mEndPlace='" + mEndPlace + '\'' +
				", mMessage='" + mMessage + '\'' +
				", mMergeAvailable=" + mMergeAvailable +
				", mEditAvailable=" + mEditAvailable +
				", mSavedCO2Kg=" + mSavedCO2Kg +
				", mTripObj=" + mTripObj +
				'}';
	}

	/*
	 * UTILITY
	 */

	public Travel(int valuePercentage, int color, int textColor,
			Bitmap iconBitmap) {
		// Only the chart-segment values are set here; every trip field stays null, zero or false
		// until its setter is called.
		super(valuePercentage, color, textColor, iconBitmap);
	}

	@Override
	public int describeContents() {
		// Zero means the parcel carries no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.mName);
		dest.writeInt(this.mScoreValue);
		// Enums are stored by ordinal with -1 for null, e.g. a null mScore writes -1 and is read
		// back as null; the reading constructor maps any other index through values(), so both
		// sides rely on the same constant order.
		dest.writeInt(this.mScore == null ? -1 : this.mScore.ordinal());
		dest.writeInt(this.mMode != null ? this.mMode.ordinal() : -1);
		dest.writeString(this.mDistance);
		dest.writeString(this.mDuration);
		dest.writeString(this.mStartTime);
		dest.writeString(this.mStartPlace);
		dest.writeString(this.mEndPlace);
		dest.writeString(this.mMessage);
		// Booleans travel as one byte each and are read back as true for any non-zero byte.
		dest.writeByte(this.mMergeAvailable ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mEditAvailable ? (byte) 1 : (byte) 0);
		dest.writeFloat(this.mSavedCO2Kg);
		dest.writeParcelable(this.mTripObj, flags);
	}

	protected Travel(Parcel in) {
		super(in);
		this.mName = in.readString();
		this.mScoreValue = in.readInt();
		int tmpMScore = in.readInt();
		this.mScore = tmpMScore == -1 ? null : Score.values()[tmpMScore];
		int tmpMMode = in.readInt();
		this.mMode = tmpMMode == -1 ? null : VehicleType.values()[tmpMMode];
		this.mDistance = in.readString();
		this.mDuration = in.readString();
		this.mStartTime = in.readString();
		this.mStartPlace = in.readString();
		this.mEndPlace = in.readString();
		this.mMessage = in.readString();
		this.mMergeAvailable = in.readByte() != 0;
		this.mEditAvailable = in.readByte() != 0;
		this.mSavedCO2Kg = in.readFloat();
		// TripObj's class loader lets the parcel instantiate the nested object when it is
		// unpacked.
		this.mTripObj = in.readParcelable(TripObj.class.getClassLoader());
	}

	/**
	 * Android uses this creator to rebuild a Travel from a parcel and to allocate typed arrays of
	 * them.
	 */
	public static final Parcelable.Creator<Travel> CREATOR = new Parcelable.Creator<Travel>() {
		public Travel createFromParcel(Parcel source) {
			return new Travel(source);
		}

		public Travel[] newArray(int size) {
			return new Travel[size];
		}
	};
}
