/*
 * Carries an id plus 23 named double values so they can be logged through toString and handed
 * between Android components as a Parcelable. No value is derived inside the class: each is
 * written by a setter, or directly for the one public field, and read back unchanged.
 * writeToParcel and the protected Parcel constructor walk the fields in declaration order, and
 * CREATOR uses that constructor, so the three must stay aligned whenever a field is added, removed
 * or moved.
 */
package com.velvitix.gecoair.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AirIndex implements Parcelable {

    /**
     * The only non-numeric field; it may stay null, which toString prints as 'null' and the parcel
     * preserves as null.
     */
    private String id;
    /**
     * The doubles start at 0.0, and the class stores whatever a caller sets with no range, sign or
     * unit check, so negative or NaN values pass through the parcel and toString unchanged.
     */
    private double dist_km;
    private double qfuel_L100;
    private double co2_gkm;
    private double tp_CO_cumul_mgkm;
    private double tp_HC_cumul_mgkm;
    private double tp_NOx_cumul_mgkm;
    private double tp_Soot_cumul_mgkm;
    private double fe_NMVOC_mgkm;
    private double fe_SO2_mgkm;
    private double iep_Vehicle_Agrege_NoU;
    private double iep_Trip_Agrege_NoU;
    private double iep_Drive_Agrege_NoU;
    /**
     * Stored on its own: nothing here combines the three values above into it, so a caller that
     * changes one of them must set this one separately if it should follow.
     */
    private double iep_Agrege_NoU;
    private double dst_NoU;
    private double pop_saved_overspeed_NoU;
    /**
     * Unlike every other field this one is public, so code may assign it directly as well as
     * through setdV_moy_overspeed_targ_kmh; the parcel and toString still include it in its
     * declared slot.
     */
    public double dV_moy_overspeed_targ_kmh;
    private double acc_nb_NoU;
    private double acc_POPup_pct;
    private double stop_per_km_NoU;
    private double v_moy_kmh;
    private double time_s;
    private double twbw_PM10_mgkm;
    /**
     * Separate from tp_Soot_cumul_mgkm despite the shared prefix; each has its own setter and
     * parcel slot, and setting one leaves the other untouched.
     */
    private double tp_Soot_cumul_Nkm;


    public double getAcc_POPup_pct() {
        return acc_POPup_pct;
    }

    public double getAcc_nb_NoU() {
        return acc_nb_NoU;
    }

    public double getCo2_gkm() {
        return co2_gkm;
    }

    public double getDist_km() {
        return dist_km;
    }

    public double getDst_NoU() {
        return dst_NoU;
    }

    public double getFe_NMVOC_mgkm() {
        return fe_NMVOC_mgkm;
    }

    public double getFe_SO2_mgkm() {
        return fe_SO2_mgkm;
    }

    public String getId() {
        return id;
    }

    public double getIep_Agrege_NoU() {
        return iep_Agrege_NoU;
    }

    public double getIep_Drive_Agrege_NoU() {
        return iep_Drive_Agrege_NoU;
    }

    public double getIep_Trip_Agrege_NoU() {
        return iep_Trip_Agrege_NoU;
    }

    public double getIep_Vehicle_Agrege_NoU() {
        return iep_Vehicle_Agrege_NoU;
    }

    public double getPop_saved_overspeed_NoU() {
        return pop_saved_overspeed_NoU;
    }

    public double getQfuel_L100() {
        return qfuel_L100;
    }

    public double getStop_per_km_NoU() {
        return stop_per_km_NoU;
    }

    public double getTime_s() {
        return time_s;
    }

    public double getTp_CO_cumul_mgkm() {
        return tp_CO_cumul_mgkm;
    }

    public double getTp_HC_cumul_mgkm() {
        return tp_HC_cumul_mgkm;
    }

    public double getTp_NOx_cumul_mgkm() {
        return tp_NOx_cumul_mgkm;
    }

    public double getTp_Soot_cumul_Nkm() {
        return tp_Soot_cumul_Nkm;
    }

    public double getTp_Soot_cumul_mgkm() {
        return tp_Soot_cumul_mgkm;
    }

    public double getTwbw_PM10_mgkm() {
        return twbw_PM10_mgkm;
    }

    public double getV_moy_kmh() {
        return v_moy_kmh;
    }

    /**
     * Accessor names copy the field names verbatim, underscores and lowercase prefix included, so
     * this one is getdV_moy_overspeed_targ_kmh rather than a capitalised form.
     */
    public double getdV_moy_overspeed_targ_kmh() {
        return dV_moy_overspeed_targ_kmh;
    }

    public void setAcc_POPup_pct(double acc_POPup_pct) {
        this.acc_POPup_pct = acc_POPup_pct;
    }

    public void setAcc_nb_NoU(double acc_nb_NoU) {
        this.acc_nb_NoU = acc_nb_NoU;
    }

    public void setCo2_gkm(double co2_gkm) {
        this.co2_gkm = co2_gkm;
    }

    public void setDist_km(double dist_km) {
        this.dist_km = dist_km;
    }

    public void setDst_NoU(double dst_NoU) {
        this.dst_NoU = dst_NoU;
    }

    public void setFe_NMVOC_mgkm(double fe_NMVOC_mgkm) {
        this.fe_NMVOC_mgkm = fe_NMVOC_mgkm;
    }

    public void setFe_SO2_mgkm(double fe_SO2_mgkm) {
        this.fe_SO2_mgkm = fe_SO2_mgkm;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIep_Agrege_NoU(double iep_Agrege_NoU) {
        this.iep_Agrege_NoU = iep_Agrege_NoU;
    }

    public void setIep_Drive_Agrege_NoU(double iep_Drive_Agrege_NoU) {
        this.iep_Drive_Agrege_NoU = iep_Drive_Agrege_NoU;
    }

    public void setIep_Trip_Agrege_NoU(double iep_Trip_Agrege_NoU) {
        this.iep_Trip_Agrege_NoU = iep_Trip_Agrege_NoU;
    }

    public void setIep_Vehicle_Agrege_NoU(double iep_Vehicle_Agrege_NoU) {
        this.iep_Vehicle_Agrege_NoU = iep_Vehicle_Agrege_NoU;
    }

    public void setPop_saved_overspeed_NoU(double pop_saved_overspeed_NoU) {
        this.pop_saved_overspeed_NoU = pop_saved_overspeed_NoU;
    }

    public void setQfuel_L100(double qfuel_L100) {
        this.qfuel_L100 = qfuel_L100;
    }

    public void setStop_per_km_NoU(double stop_per_km_NoU) {
        this.stop_per_km_NoU = stop_per_km_NoU;
    }

    public void setTime_s(double time_s) {
        this.time_s = time_s;
    }

    public void setTp_CO_cumul_mgkm(double tp_CO_cumul_mgkm) {
        this.tp_CO_cumul_mgkm = tp_CO_cumul_mgkm;
    }

    public void setTp_HC_cumul_mgkm(double tp_HC_cumul_mgkm) {
        this.tp_HC_cumul_mgkm = tp_HC_cumul_mgkm;
    }

    public void setTp_NOx_cumul_mgkm(double tp_NOx_cumul_mgkm) {
        this.tp_NOx_cumul_mgkm = tp_NOx_cumul_mgkm;
    }

    public void setTp_Soot_cumul_Nkm(double tp_Soot_cumul_Nkm) {
        this.tp_Soot_cumul_Nkm = tp_Soot_cumul_Nkm;
    }

    public void setTp_Soot_cumul_mgkm(double tp_Soot_cumul_mgkm) {
        this.tp_Soot_cumul_mgkm = tp_Soot_cumul_mgkm;
    }

    public void setTwbw_PM10_mgkm(double twbw_PM10_mgkm) {
        this.twbw_PM10_mgkm = twbw_PM10_mgkm;
    }

    public void setV_moy_kmh(double v_moy_kmh) {
        this.v_moy_kmh = v_moy_kmh;
    }

    public void setdV_moy_overspeed_targ_kmh(double dV_moy_overspeed_targ_kmh) {
        this.dV_moy_overspeed_targ_kmh = dV_moy_overspeed_targ_kmh;
    }

    /**
     * Leaves id null and every number at 0.0; callers fill the object through the setters
     * afterwards.
     */
    public AirIndex() {
    }

    /**
     * Builds a one-line dump of all 24 fields in declaration order, quoting only id; for id a1 and
     * dist_km 12.5 the output starts AirIndex{id='a1', dist_km=12.5, qfuel_L100=0.0 when the rest
     * are unset.
     */
    @Override
    public String toString() {
        return "AirIndex{" +
                "id='" + id + '\'' +
                ", dist_km=" + dist_km +
                ", qfuel_L100=" + qfuel_L100 +
                ", co2_gkm=" + co2_gkm +
                ", tp_CO_cumul_mgkm=" + tp_CO_cumul_mgkm +
                ", tp_HC_cumul_mgkm=" + tp_HC_cumul_mgkm +
                ", tp_NOx_cumul_mgkm=" + tp_NOx_cumul_mgkm +
                ", tp_Soot_cumul_mgkm=" + tp_Soot_cumul_mgkm +
                ", fe_NMVOC_mgkm=" + fe_NMVOC_mgkm +
                ", fe_SO2_mgkm=" + fe_SO2_mgkm +
                ", iep_Vehicle_Agrege_NoU=" + iep_Vehicle_Agrege_NoU +
                ", iep_Trip_Agrege_NoU=" + iep_Trip_Agrege_NoU +
                ", iep_Drive_Agrege_NoU=" + iep_Drive_Agrege_NoU +
                ", iep_Agrege_NoU=" + iep_Agrege_NoU +
                ", dst_NoU=" + dst_NoU +
                ", pop_saved_overspeed_NoU=" + pop_saved_overspeed_NoU +
                ", dV_moy_overspeed_targ_kmh=" + dV_moy_overspeed_targ_kmh +
                ", acc_nb_NoU=" + acc_nb_NoU +
                ", acc_POPup_pct=" + acc_POPup_pct +
                ", stop_per_km_NoU=" + stop_per_km_NoU +
                ", v_moy_kmh=" + v_moy_kmh +
                ", time_s=" + time_s +
                ", twbw_PM10_mgkm=" + twbw_PM10_mgkm +
                ", tp_Soot_cumul_Nkm=" + tp_Soot_cumul_Nkm +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id string first and then 23 doubles of 8 bytes each; the reading constructor must
     * consume them in exactly this order, because a Parcel holds only a sequence of values, not
     * field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeDouble(this.dist_km);
        dest.writeDouble(this.qfuel_L100);
        dest.writeDouble(this.co2_gkm);
        dest.writeDouble(this.tp_CO_cumul_mgkm);
        dest.writeDouble(this.tp_HC_cumul_mgkm);
        dest.writeDouble(this.tp_NOx_cumul_mgkm);
        dest.writeDouble(this.tp_Soot_cumul_mgkm);
        dest.writeDouble(this.fe_NMVOC_mgkm);
        dest.writeDouble(this.fe_SO2_mgkm);
        dest.writeDouble(this.iep_Vehicle_Agrege_NoU);
        dest.writeDouble(this.iep_Trip_Agrege_NoU);
        dest.writeDouble(this.iep_Drive_Agrege_NoU);
        dest.writeDouble(this.iep_Agrege_NoU);
        dest.writeDouble(this.dst_NoU);
        dest.writeDouble(this.pop_saved_overspeed_NoU);
        // The public field is written in its declared slot, between pop_saved_overspeed_NoU and
        // acc_nb_NoU, like any private one.
        dest.writeDouble(this.dV_moy_overspeed_targ_kmh);
        dest.writeDouble(this.acc_nb_NoU);
        dest.writeDouble(this.acc_POPup_pct);
        dest.writeDouble(this.stop_per_km_NoU);
        dest.writeDouble(this.v_moy_kmh);
        dest.writeDouble(this.time_s);
        dest.writeDouble(this.twbw_PM10_mgkm);
        dest.writeDouble(this.tp_Soot_cumul_Nkm);
    }

    /**
     * Reads back in writeToParcel order; swapping two double lines would not fail but would
     * silently put each value in the other field, since every field after id has the same type and
     * size.
     */
    protected AirIndex(Parcel in) {
        this.id = in.readString();
        this.dist_km = in.readDouble();
        this.qfuel_L100 = in.readDouble();
        this.co2_gkm = in.readDouble();
        this.tp_CO_cumul_mgkm = in.readDouble();
        this.tp_HC_cumul_mgkm = in.readDouble();
        this.tp_NOx_cumul_mgkm = in.readDouble();
        this.tp_Soot_cumul_mgkm = in.readDouble();
        this.fe_NMVOC_mgkm = in.readDouble();
        this.fe_SO2_mgkm = in.readDouble();
        this.iep_Vehicle_Agrege_NoU = in.readDouble();
        this.iep_Trip_Agrege_NoU = in.readDouble();
        this.iep_Drive_Agrege_NoU = in.readDouble();
        this.iep_Agrege_NoU = in.readDouble();
        this.dst_NoU = in.readDouble();
        this.pop_saved_overspeed_NoU = in.readDouble();
        this.dV_moy_overspeed_targ_kmh = in.readDouble();
        this.acc_nb_NoU = in.readDouble();
        this.acc_POPup_pct = in.readDouble();
        this.stop_per_km_NoU = in.readDouble();
        this.v_moy_kmh = in.readDouble();
        this.time_s = in.readDouble();
        this.twbw_PM10_mgkm = in.readDouble();
        this.tp_Soot_cumul_Nkm = in.readDouble();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild AirIndex objects; newArray
     * only allocates a null-filled array of the requested size.
     */
    public static final Parcelable.Creator<AirIndex> CREATOR = new Parcelable.Creator<AirIndex>() {
        @Override
        public AirIndex createFromParcel(Parcel source) {
            return new AirIndex(source);
        }

        @Override
        public AirIndex[] newArray(int size) {
            return new AirIndex[size];
        }
    };
}
