/*
 * Holds the detail of one trip, parsed from JSON by Gson and passable between Android components
 * as a Parcelable. Each @SerializedName key maps an external JSON name onto a public field. Most
 * numeric fields come in triples: a value plus matching _min and _max keys. Gson fills the fields
 * after the no-argument constructor runs. writeToParcel flattens them in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TripDetail implements Parcelable {
    /**
     * Gson uses this no-argument constructor, so any key absent from the JSON leaves its int field
     * at 0 and its String field at null.
     */
    public TripDetail() {
    }


    /**
     * Each group of three, like this one, pairs a value with its _min and _max keys. Nothing here
     * checks that min <= value <= max, so whatever the JSON sends is stored as it is.
     */
    @SerializedName("IEP_Agrege_NoU")
    public int scorePop;

    @SerializedName("IEP_Agrege_NoU_min")
    public int scorePopMin;

    @SerializedName("IEP_Agrege_NoU_max")
    public int scorePopMax;

    @SerializedName("Dist_km")
    public  int distkm;

    @SerializedName("Date_Trip")
    public  String date;

    @SerializedName("Title_Trip")
    public  String title;

    @SerializedName("Title_Vehicle")
    public  String titleVehicule;

    @SerializedName("Subtitle1_Vehicle")
    public  String subtitleVehicule;

    @SerializedName("Subtitle2_Vehicle")
    public  String subtitle2Vehicule;

    /**
     * Drive_Note is a single int with no _min or _max companions, unlike the score groups around
     * it.
     */
    @SerializedName("Drive_Note")
    public  int driveNote;

    @SerializedName("IEP_Trip_Agrege_NoU")
    public int scoreTripPop;

    @SerializedName("IEP_Trip_Agrege_NoU_min")
    public int scoreTripPopMin;

    @SerializedName("IEP_Trip_Agrege_NoU_max")
    public int scoreTripPopMax;

    @SerializedName("Advice_Trip_1")
    public  String adviceTrip1;

    @SerializedName("Advice_Trip_2")
    public  String adviceTrip2;

    @SerializedName("Advice_Trip_3")public  String adviceTrip3;

    @SerializedName("Advice_Drive_1")
    public  String adviceDrive1;

    @SerializedName("Advice_Drive_2")
    public  String adviceDrive2;

    @SerializedName("Advice_Drive_3")
    public  String adviceDrive3;

    @SerializedName("IEP_Vehicle_Agrege_NoU")
    public int scoreVehiclePop;

    @SerializedName("IEP_Vehicle_Agrege_NoU_min")
    public int scoreVehiclePopMin;

    @SerializedName("IEP_Vehicle_Agrege_NoU_max")
    public int scoreVehiclePopMax;

    @SerializedName("IEP_Drive_Agrege_NoU")
    public int scoreDrivePop;

    @SerializedName("IEP_Drive_Agrege_NoU_min")
    public int scoreDrivePopMin;

    @SerializedName("IEP_Drive_Agrege_NoU_max")
    public int scoreDrivePopMax;

    /**
     * The last three groups, keyed on CO2_gkm, TP_NOx_cumul_mgkm and TP_COPM_cumul_mgkm, again
     * each have _min and _max variants. They are the final fifteen ints written to the parcel.
     */
    @SerializedName("CO2_gkm")
    public int scoreCo2;

    @SerializedName("CO2_gkm_min")
    public int scoreCo2Min;

    @SerializedName("CO2_gkm_max")
    public int scoreCo2Max;

    @SerializedName("TP_NOx_cumul_mgkm")
    public int scoreNox;

    @SerializedName("TP_NOx_cumul_mgkm_min")
    public int scoreNoxMin;

    @SerializedName("TP_NOx_cumul_mgkm_max")
    public int scoreNoxMax;

    @SerializedName("TP_COPM_cumul_mgkm")
    public int scoreCopm;

    @SerializedName("TP_COPM_cumul_mgkm_min")
    public int scoreCopmMin;

    @SerializedName("TP_COPM_cumul_mgkm_max")
    public int scoreCopmMax;

    @Override
    public String toString() {
        // Lists every field for logging. adviceDrive1 is printed first, ahead of scorePop, so the
        // text order follows neither the declaration order nor the parcel order.
        return "TripDetail{" +
                "adviceDrive1='" + adviceDrive1 + '\'' +
                ", scorePop=" + scorePop +
                ", scorePopMin=" + scorePopMin +
                ", scorePopMax=" + scorePopMax +
                ", distkm=" + distkm +
                ", date='" + date + '\'' +
                ", title='" + title + '\'' +
                ", titleVehicule='" + titleVehicule + '\'' +
                ", subtitleVehicule='" + subtitleVehicule + '\'' +
                ", subtitle2Vehicule='" + subtitle2Vehicule + '\'' +
                ", driveNote=" + driveNote +
                ", scoreTripPop=" + scoreTripPop +
                ", scoreTripPopMin=" + scoreTripPopMin +
                ", scoreTripPopMax=" + scoreTripPopMax +
                ", adviceTrip1='" + adviceTrip1 + '\'' +
                ", adviceTrip2='" + adviceTrip2 + '\'' +
                ", adviceTrip3='" + adviceTrip3 + '\'' +
                ", adviceDrive2='" + adviceDrive2 + '\'' +
                ", adviceDrive3='" + adviceDrive3 + '\'' +
                ", scoreVehiclePop=" + scoreVehiclePop +
                ", scoreVehiclePopMin=" + scoreVehiclePopMin +
                ", scoreVehiclePopMax=" + scoreVehiclePopMax +
                ", scoreDrivePop=" + scoreDrivePop +
                ", scoreDrivePopMin=" + scoreDrivePopMin +
                ", scoreDrivePopMax=" + scoreDrivePopMax +
                ", scoreCo2=" + scoreCo2 +
                ", scoreCo2Min=" + scoreCo2Min +
                ", scoreCo2Max=" + scoreCo2Max +
                ", scoreNox=" + scoreNox +
                ", scoreNoxMin=" + scoreNoxMin +
                ", scoreNoxMax=" + scoreNoxMax +
                ", scoreCopm=" + scoreCopm +
                ", scoreCopmMin=" + scoreCopmMin +
                ", scoreCopmMax=" + scoreCopmMax +
                '}';
    }

    // Parcelable implementation
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors, which holds because only ints and
        // Strings are written.
        return 0;
    }

    /**
     * Writes 34 values in a fixed sequence: 4 ints, 5 Strings, 4 ints, 6 Strings, then 15 ints. A
     * Parcel keeps no field names, so the Parcel constructor must read the same types in the same
     * sequence. Adding, removing or reordering a field here without the matching change there
     * shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.scorePop);
        dest.writeInt(this.scorePopMin);
        dest.writeInt(this.scorePopMax);
        dest.writeInt(this.distkm);
        // writeString accepts null and readString returns it, so String fields missing from the
        // JSON survive the round trip as null.
        dest.writeString(this.date);
        dest.writeString(this.title);
        dest.writeString(this.titleVehicule);
        dest.writeString(this.subtitleVehicule);
        dest.writeString(this.subtitle2Vehicule);
        dest.writeInt(this.driveNote);
        dest.writeInt(this.scoreTripPop);
        dest.writeInt(this.scoreTripPopMin);
        dest.writeInt(this.scoreTripPopMax);
        dest.writeString(this.adviceTrip1);
        dest.writeString(this.adviceTrip2);
        dest.writeString(this.adviceTrip3);
        dest.writeString(this.adviceDrive1);
        dest.writeString(this.adviceDrive2);
        dest.writeString(this.adviceDrive3);
        dest.writeInt(this.scoreVehiclePop);
        dest.writeInt(this.scoreVehiclePopMin);
        dest.writeInt(this.scoreVehiclePopMax);
        dest.writeInt(this.scoreDrivePop);
        dest.writeInt(this.scoreDrivePopMin);
        dest.writeInt(this.scoreDrivePopMax);
        dest.writeInt(this.scoreCo2);
        dest.writeInt(this.scoreCo2Min);
        dest.writeInt(this.scoreCo2Max);
        dest.writeInt(this.scoreNox);
        dest.writeInt(this.scoreNoxMin);
        dest.writeInt(this.scoreNoxMax);
        dest.writeInt(this.scoreCopm);
        dest.writeInt(this.scoreCopmMin);
        dest.writeInt(this.scoreCopmMax);
    }

    /**
     * Mirrors writeToParcel read for read. For example, the fifth value read is a String and lands
     * in date, matching the fifth value written. Ints and Strings must stay interleaved exactly as
     * they were written.
     */
    protected TripDetail(Parcel in) {
        this.scorePop = in.readInt();
        this.scorePopMin = in.readInt();
        this.scorePopMax = in.readInt();
        this.distkm = in.readInt();
        this.date = in.readString();
        this.title = in.readString();
        this.titleVehicule = in.readString();
        this.subtitleVehicule = in.readString();
        this.subtitle2Vehicule = in.readString();
        this.driveNote = in.readInt();
        this.scoreTripPop = in.readInt();
        this.scoreTripPopMin = in.readInt();
        this.scoreTripPopMax = in.readInt();
        this.adviceTrip1 = in.readString();
        this.adviceTrip2 = in.readString();
        this.adviceTrip3 = in.readString();
        this.adviceDrive1 = in.readString();
        this.adviceDrive2 = in.readString();
        this.adviceDrive3 = in.readString();
        this.scoreVehiclePop = in.readInt();
        this.scoreVehiclePopMin = in.readInt();
        this.scoreVehiclePopMax = in.readInt();
        this.scoreDrivePop = in.readInt();
        this.scoreDrivePopMin = in.readInt();
        this.scoreDrivePopMax = in.readInt();
        this.scoreCo2 = in.readInt();
        this.scoreCo2Min = in.readInt();
        this.scoreCo2Max = in.readInt();
        this.scoreNox = in.readInt();
        this.scoreNoxMin = in.readInt();
        this.scoreNoxMax = in.readInt();
        this.scoreCopm = in.readInt();
        this.scoreCopmMin = in.readInt();
        this.scoreCopmMax = in.readInt();
    }

    /**
     * Android requires this public static CREATOR field to rebuild TripDetail objects from a
     * Parcel. createFromParcel delegates to the protected Parcel constructor, and newArray returns
     * an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<TripDetail> CREATOR = new Parcelable.Creator<TripDetail>() {
        @Override
        public TripDetail createFromParcel(Parcel source) {
            return new TripDetail(source);
        }

        @Override
        public TripDetail[] newArray(int size) {
            return new TripDetail[size];
        }
    };
}
