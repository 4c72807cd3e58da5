/*
 * Models one vehicle: its server id, user-facing name, core driving characteristics and
 * registration data, filled either by Gson from JSON or by one of the constructors. Display
 * methods turn raw codes into localized text through the Android Context, and getFullDescription
 * gathers their results into label/value pairs, dropping those with no value. getNorme derives an
 * emission norm from Date1erCir and the vehicle type, and getCritAir turns that norm and the
 * energy code into a rating. Identity rests on id alone, which drives equals, hashCode and
 * isDemoVehicle.
 */
package com.velvitix.gecoair.model;

import android.content.Context;
import android.util.Pair;

import com.google.gson.annotations.SerializedName;

import com.velvitix.gecoair.R;
import com.velvitix.gecoair.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Class that represent a vehicle and all its characteristics and tags
 */
public class Vehicle implements Serializable, Cloneable {
    /**
     * Gson fills id from the "_id" key, or from "id" when only that one is present; equals and
     * hashCode compare nothing else, and a null id makes isDemoVehicle return true.
     */
    @SerializedName(alternate = {"id"}, value = "_id")
    private String id;
    private String label;
    private String type;

    /**
     * Because a no-argument constructor exists, Gson runs it, so these initial values remain when
     * the JSON lacks the key. An empty name makes getCellTitle and getCellTitleShort build a title
     * from make and model instead; name must not be null for those calls.
     */
    private String name = "";

    private String genRev = "VP";
    private String modelDetailed = "MODELE";

    /**
     * Values from 100 through 199 mark a motorcycle for isMotorCycle, which switches getNorme and
     * getCritAir to motorcycle thresholds.
     */
    private int carTypeIndex;
    /* Engine index*/
    private int carEngineIndex;
    /* Power of the car in horsepower */
    private float carPower;
    /* Mass of the car */
    private float carMass;
    /* GearBox index*/
    private int carGearboxIndex;
    /* Consumption of the car */
    private float carConsumption;

    private String CG_Carrosserie;
    private String Energie;
    private String CG_tpBoiteVit;
    /**
     * Engine displacement: getFullDescription divides it by 1000 before display, and motorcycles
     * at 50 or less use separate date thresholds in getNorme and getCritAir.
     */
    private double ENG_CYL_CC;
    private String CG_Turbo_type;
    private String OEM;
    /**
     * Read as an eight-digit yyyymmdd number, e.g. 20120101; getNorme and getCritAir compare it
     * with bounds such as 20150000, and getFullDescription takes its first four digits as the
     * year.
     */
    private double Date1erCir;
    private String ModelShort;
    private String ModelLong;
    private String InjMode;
    private String CG_Depollution;
    /**
     * Cylinder count, truncated to int by getFullDescription and multiplied by ValveNb there to
     * give the valve total.
     */
    private double ENG_nc;
    private int GearBox_nbVitesse;
    /**
     * Gear count, shown by getBVStringNL only when positive, after truncation to int.
     */
    private double CG_nbVitesse;
    private int Vmax_kmh;
    private double longueur, largeur, hauteur, empat, ptr;
    private String equaNox;
    private String pictureUrl;
    private String picture;
    private int Hybrid_type;
    private int ID_ExhLine;
    /**
     * When true and the name is empty or the default, the cell titles show the body type from
     * getArgusType rather than make and model.
     */
    private boolean toGenerateArgus;
    private double CO2_gkm;
    private int SCORE_NOX_NEDC;
    private double ENG_Turbo;
    private int Norme_Nb;
    private double rsdNoxMgkm;
    private double sportinessFactor;
    private int Trq_max_Nm;
    private int Ne_P_max_rpm;
    private int Ne_Trq_max_rpm;
    private double ValveNb;

    /*Default constructor*/
    public Vehicle() {

    }

    /**
     * True for any non-null, non-empty string, so a value made only of spaces, like the demo
     * ModelShort, still yields a description entry.
     */
    private static boolean available(String s) {
        return s != null && !s.isEmpty();
    }

    /**
     * Constructor requiring all main characteristics of the car
     *
     * @param carTypeIndex    Type of the car
     * @param carEngineIndex  Engine index of the car
     * @param carPower        Power of the car in horsePower
     * @param carMass         Mass of the car
     * @param carGearboxIndex GearBox index
     * @param carConsumption  Consumption of the car
     */
    public Vehicle(int carTypeIndex, int carEngineIndex, float carPower, float carMass, int carGearboxIndex, float carConsumption) {
        // Only these six values and the field initializers are set; Energie, OEM, CG_tpBoiteVit,
        // CG_Turbo_type and ModelShort stay null, so they must be set before the methods that
        // switch on or compare them.
        this.carTypeIndex = carTypeIndex;
        this.carEngineIndex = carEngineIndex;
        this.carPower = carPower;
        this.carMass = carMass;
        this.carGearboxIndex = carGearboxIndex;
        this.carConsumption = carConsumption;
    }


    /**
     * Constructor only requires a vehicle name
     *
     * @param name name of the vehicle
     * @brief Vehicle Constructor. Create and fill a new vehicle object.
     */
    public Vehicle(String name) {
        // All other fields keep their initial values, including null strings, so the same fields
        // must be set before the switching display methods run.
        this.name = name;
    }

    /**
     * Creates a vehicle with default arguments and provides a demo name or a default car name
     *
     * @param context Current context
     * @param demo    Boolean to create demo vehicle
     * @brief Vehicle Constructor. Create a new vehicle object with demo data set.
     */
    public Vehicle(Context context, boolean demo) {

        // The demo flag only changes the name resource; both branches fill the same data and leave
        // id null, so isDemoVehicle returns true either way.
        if (demo) {
            name = context.getResources().getString(R.string.demo_vehicle_name);
        } else {
            name = context.getResources().getString(R.string.car);
        }
        this.carEngineIndex = 2;
        this.carPower = 90.f;
        this.carMass = 1200.f;

        // Blank and empty codes match no switch case, so getBVStringNL and getSuralShortStringNL
        // return empty strings and those description entries are dropped.
        this.CG_Carrosserie = " ";
        this.Energie = "GAZOLE";
        this.CG_tpBoiteVit = " ";
        this.ENG_CYL_CC = 1600;
        this.CG_Turbo_type = "";
        this.OEM = "Default";
        // With carTypeIndex left at 0 this is a car, so 20120101 falls in the 2011 to 2015 band,
        // getNorme returns 5 and getCritAir for GAZOLE returns 2.
        this.Date1erCir = 20120101;
        this.ModelShort = " ";
        this.ModelLong = " ";
        this.InjMode = " ";
        this.CG_Depollution = "";

        this.toGenerateArgus = false;

        this.Norme_Nb = 5;
    }

    /**
     * Shallow copy through Object.clone; every field is a primitive or String, so the copy shares
     * only immutable values. The class implements Cloneable, so super.clone does not throw and
     * getLightweightCopy receives a non-null copy.
     */
    @Override
    protected Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Only id is compared, so two vehicles with null ids are equal whatever their other data, and
     * the getClass test keeps a subclass instance from equalling a Vehicle.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Vehicle vehicle = (Vehicle) o;
        return Objects.equals(id, vehicle.id);
    }

    /**
     * Hashes the same single field as equals, so the two stay consistent when vehicles are used as
     * map keys or in sets.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Maps the body category stored in OEM to a localized label; "City-car" and any unmatched
     * value give the city-car label. OEM must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    public String getArgusType(Context context) {
        switch (getOEM()) {
            case "Minivan":
                return context.getString(R.string.minivan);
            case "Sedan":
                return context.getString(R.string.sedan);
            case "SUV":
                return context.getString(R.string.suv);
            case "City-car":
            default:
                return context.getString(R.string.city_car);
        }
    }

    /**
     * Formats the gear count first, then inserts it into the automatic or manual transmission text
     * chosen by CG_tpBoiteVit; e.g. 6 gears with "MECANIQUE" gives the manual text with the
     * six-gear phrase. Unknown codes give an empty string, which getFullDescription skips;
     * CG_tpBoiteVit must be non-null.
     */
    public String getBVStringNL(Context context) {
        String gears = "";

        // A fractional count is truncated by the cast; zero or less leaves gears empty and the
        // transmission text is formatted with nothing in that slot.
        if (CG_nbVitesse > 0 && CG_nbVitesse > 0)
            gears = context.getString(R.string.gears, (int) CG_nbVitesse);

        switch (CG_tpBoiteVit) {
            case "B.V.A.":
            case "VARIAT.ME":
                return context.getString(R.string.automatic_transmission, gears);
            case "MECANIQUE":
                return context.getString(R.string.manual_transmission, gears);
        }

        return "";
    }

    //region getters/setters

    public String getCG_Carrosserie() {
        return CG_Carrosserie;
    }

    public void setCG_Carrosserie(String carrosserie) {
        CG_Carrosserie = carrosserie;
    }

    public String getCG_Depollution() {
        return CG_Depollution;
    }

    public void setCG_Depollution(String depollution) {
        CG_Depollution = depollution;
    }

    public String getCG_Turbo_type() {
        return CG_Turbo_type;
    }

    public void setCG_Turbo_type(String Turbo_type) {
        CG_Turbo_type = Turbo_type;
    }

    public double getCG_nbVitesse() {
        return CG_nbVitesse;
    }

    public void setCG_nbVitesse(double nbVitesse) {
        CG_nbVitesse = nbVitesse;
    }

    public String getCG_tpBoiteVit() {
        return CG_tpBoiteVit;
    }

    public void setCG_tpBoiteVit(String tpBoiteVit) {
        CG_tpBoiteVit = tpBoiteVit;
    }

    public double getCO2_gkm() {
        return CO2_gkm;
    }

    public void setCO2_gkm(double co2_gkm) {
        this.CO2_gkm = co2_gkm;
    }

    public double getDate1erCir() {
        return Date1erCir;
    }

    public void setDate1erCir(double date1erCir) {
        Date1erCir = date1erCir;
    }

    public double getENG_CYL_CC() {
        return ENG_CYL_CC;
    }

    public void setENG_CYL_CC(double eng_CYL_CC) {
        ENG_CYL_CC = eng_CYL_CC;
    }

    public double getENG_Turbo() {
        return ENG_Turbo;
    }

    public void setENG_Turbo(double eng_Turbo) {
        ENG_Turbo = eng_Turbo;
    }

    public double getENG_nc() {
        return ENG_nc;
    }

    public void setENG_nc(double eng_nc) {
        ENG_nc = eng_nc;
    }

    public double getEmpat() {
        return empat;
    }

    public void setEmpat(double empat) {
        this.empat = empat;
    }

    public String getEnergie() {
        return Energie;
    }

    public void setEnergie(String energie) {
        Energie = energie;
    }

    /**
     * Maps raw energy codes, in both French and English spellings, to localized names; hybrids are
     * split by fuel and by whether the code ends in HR or HNR. Unknown codes give an empty string,
     * which makes isFullElectric false and drops the fuel entry; Energie must be non-null.
     */
    public String getEnergieName(Context context) {
        switch (Energie) {
            case "electrique":
            case "ELECTRIC":
                return context.getString(R.string.electric);
            case "GAZOLE":
            case "Diesel":
                return context.getString(R.string.diesel);
            case "ESSENCE":
                return context.getString(R.string.essence);
            case "ESS+G.P.L":
                return context.getString(R.string.gpl);
            case "ELEC+ESSENC":
            case "ESS+ELEC HNR":
                return context.getString(R.string.hybrid_essence);
            case "ESS+ELEC HR":
                return context.getString(R.string.hybrid_essence_plugin);
            case "GAZ+ELEC HNR":
                return context.getString(R.string.hybrid_diesel);
            case "GAZ+ELEC HR":
                return context.getString(R.string.hybrid_diesel_plugin);
        }
        return "";
    }

    public String getEquaNox() {
        return equaNox;
    }

    public void setEquaNox(String equaNox) {
        this.equaNox = equaNox;
    }

    public String getGenRev() {
        return genRev;
    }

    public void setGenRev(String genRev) {
        this.genRev = genRev;
    }

    public int getGearBox_nbVitesse() {
        return GearBox_nbVitesse;
    }

    public void setGearBox_nbVitesse(int gearBox_nbVitesse) {
        GearBox_nbVitesse = gearBox_nbVitesse;
    }

    /**
     * Returns null without a context; otherwise builds the pairs in a fixed order, each value
     * taken from a getter or display helper and added only when it is non-empty or, for numbers,
     * positive.
     */
    public List<Pair<String, String>> getFullDescription(Context context) {
        if(context == null) return null;

        List<Pair<String, String>> descr = new ArrayList<>();

        String manufacturer = getOEM();
        if (available(manufacturer))
            descr.add(new Pair<>(context.getString(R.string.manufacturer_2), manufacturer));

        String model = getModelShort();
        if (available(model))
            descr.add(new Pair<>(context.getString(R.string.model_2), model));

        String fuelType = getEnergieName(context);
        if (available(fuelType)) descr.add(new Pair<>(context.getString(R.string.fuel_type_2), fuelType));

        String power = getPowerString(context);
        if (available(power)) descr.add(new Pair<>(context.getString(R.string.power), power));

        // The year is taken from the first four integer digits of Date1erCir. For example,
        // 20120101 gives the year 2012. A value with fewer than four digits gives no year.
        String date1erCirDigits = String.valueOf((int) getDate1erCir());
        int year = date1erCirDigits.length() >= 4 ? Integer.parseInt(date1erCirDigits.substring(0, 4)) : 0;
        String date1erCirStr = null;
        if (year > 0) date1erCirStr = String.valueOf(year);
        if (available(date1erCirStr)) descr.add(new Pair<>(context.getString(R.string.year_2), date1erCirStr));

        // The test looks only at the formatted text, not at the norm number, so a norm of 0 is
        // listed too.
        String norme = context.getString(R.string.norme_euro_2, getNorme());
        if (available(norme)) descr.add(new Pair<>(context.getString(R.string.norme_2), norme));

        int cylinders = (int) getENG_nc();
        String eng_nc = null;
        if (cylinders > 0) eng_nc = String.valueOf(cylinders);
        // Cylinders are hidden for full-electric vehicles, judged by the localized energy name.
        if (available(eng_nc) && !isFullElectric(context)) descr.add(new Pair<>(context.getString(R.string.cylinders_2), eng_nc));

        // Total valves are cylinders times ValveNb, truncated: 4 cylinders and 4.0 give 16. Zero
        // cylinders give no entry whatever ValveNb holds.
        int valves = (int) ((double) cylinders * getValveNb());
        String cylNb = null;
        if (valves > 0) cylNb = String.valueOf(valves);
        if (available(cylNb)) descr.add(new Pair<>(context.getString(R.string.valves_2), cylNb));

        // Displacement is ENG_CYL_CC divided by 1000 and passed through AppUtils.roundTo with a
        // precision argument of 1; zero or less gives no entry.
        double displacement = AppUtils.roundTo(getENG_CYL_CC() / 1000, 1);
        String displacementStr = null;
        if (displacement > 0) displacementStr = String.valueOf(displacement);
        if (available(displacementStr)) descr.add(new Pair<>(context.getString(R.string.displacement_create), displacementStr));

        String aspiration = getSuralShortStringNL(context);
        if (available(aspiration)) descr.add(new Pair<>(context.getString(R.string.aspiration), aspiration));

        // Math.round on the float quotient returns an int, so mass is rounded to the nearest 10:
        // 1234 gives 123.4, then 123, then 1230, and 1235 gives 1240.
        int mass = (int) (10 * Math.round(getCarMass() / 10));
        String carMassStr = null;
        if (mass > 0) carMassStr = String.valueOf(mass);
        if (available(carMassStr)) descr.add(new Pair<>(context.getString(R.string.mass_2), carMassStr));

        String bv = getBVStringNL(context);
        if (available(bv)) descr.add(new Pair<>(context.getString(R.string.transmission), bv));

        return descr;
    }

    public double getHauteur() {
        return hauteur;
    }

    public void setHauteur(double hauteur) {
        this.hauteur = hauteur;
    }

    public int getHybrid_type() {
        return Hybrid_type;
    }

    public void setHybrid_type(int hybrid_type) {
        Hybrid_type = hybrid_type;
    }

    public int getID_ExhLine() {
        return ID_ExhLine;
    }

    public void setID_ExhLine(int ID_ExhLine) {
        this.ID_ExhLine = ID_ExhLine;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInjMode() {
        return InjMode;
    }

    public void setInjMode(String injMode) {
        InjMode = injMode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public double getLargeur() {
        return largeur;
    }

    public void setLargeur(double largeur) {
        this.largeur = largeur;
    }

    /**
     * Clones this vehicle and clears picture on the copy only, keeping pictureUrl and every other
     * field; the original keeps its picture.
     */
    public Vehicle getLightweightCopy() {
        Vehicle vehicle = (Vehicle) clone();
        vehicle.setPicture(null);
        return vehicle;
    }

    public double getLongueur() {
        return longueur;
    }

    public void setLongueur(double longueur) {
        this.longueur = longueur;
    }

    public String getModelDetailed() {
        return modelDetailed;
    }

    public void setModelDetailed(String modelDetailed) {
        this.modelDetailed = modelDetailed;
    }

    public String getModelLong() {
        return ModelLong;
    }

    public void setModelLong(String modelLong) {
        ModelLong = modelLong;
    }

    public String getModelShort() {
        return ModelShort;
    }

    public void setModelShort(String modelShort) {
        ModelShort = modelShort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNe_P_max_rpm() {
        return Ne_P_max_rpm;
    }

    public void setNe_P_max_rpm(int ne_P_max_rpm) {
        Ne_P_max_rpm = ne_P_max_rpm;
    }

    public int getNe_Trq_max_rpm() {
        return Ne_Trq_max_rpm;
    }

    public void setNe_Trq_max_rpm(int ne_Trq_max_rpm) {
        Ne_Trq_max_rpm = ne_Trq_max_rpm;
    }

    /**
     * Motorcycles use year bands that start in 2004, with the top band beginning a year earlier
     * above 50 cc; earlier dates give 0. Cars get norms 0 to 6 from contiguous date bands, e.g.
     * 20120101 gives 5, and a 125 cc motorcycle from 20170601 gives 4. The final 5 is reached only
     * when no car comparison holds, as with a NaN date.
     */
    public int getNorme() {
        if (isMotorCycle()) {
            if (getENG_CYL_CC() <= 50) {
                if (Date1erCir >= 20180000)
                    return 4;
                if (Date1erCir >= 20070000)
                    return 3;
                if (Date1erCir >= 20040000)
                    return 2;
            } else {
                if (Date1erCir >= 20170000)
                    return 4;
                if (Date1erCir >= 20070000)
                    return 3;
                if (Date1erCir >= 20040000)
                    return 2;
            }
            return 0;
        } else {
            if (Date1erCir >= 20150000) { // From 2015
                return 6;
            } else if (Date1erCir >= 20110000 && Date1erCir < 20150000) {// 2011-2015
                return 5;
            } else if (Date1erCir >= 20060000 && Date1erCir < 20110000) {// 2006-2011
                return 4;
            } else if (Date1erCir >= 20010000 && Date1erCir < 20060000) { // 2001-2006
                return 3;
            } else if (Date1erCir >= 19960000 && Date1erCir < 20010000) {// 1996-2001
                return 2;
            } else if (Date1erCir >= 19930000 && Date1erCir < 19960000) { // 1993-1996
                return 1;
            } else if (Date1erCir < 19930000) { // Before 1993
                return 0;
            }
        }

        return 5;
    }

    public int getNorme_Nb() {
        return Norme_Nb;
    }

    public void setNorme_Nb(int norme_Nb) {
        Norme_Nb = norme_Nb;
    }


    public String getOEM() {
        return OEM;
    }

    public void setOEM(String OEM) {
        this.OEM = OEM;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public double getPtr() {
        return ptr;
    }

    public void setPtr(double ptr) {
        this.ptr = ptr;
    }

    public double getRsdNoxMgkm() {
        return rsdNoxMgkm;
    }

    public void setRsdNoxMgkm(double rsdNoxMgkm) {
        this.rsdNoxMgkm = rsdNoxMgkm;
    }

    public int getSCORE_NOX_NEDC() {
        return SCORE_NOX_NEDC;
    }

    public void setSCORE_NOX_NEDC(int SCORE_NOX_NEDC) {
        this.SCORE_NOX_NEDC = SCORE_NOX_NEDC;
    }

    public double getSportinessFactor() {
        return sportinessFactor;
    }

    public void setSportinessFactor(double sportinessFactor) {
        this.sportinessFactor = sportinessFactor;
    }

    /**
     * Maps CG_Turbo_type to turbocharged or naturally aspirated text; other codes give an empty
     * string and no aspiration entry. CG_Turbo_type must be non-null.
     */
    public String getSuralShortStringNL(Context context) {
        switch (CG_Turbo_type) {
            case "TURBO":
                return context.getString(R.string.turbocharged);
            case "NON TURBO":
                return context.getString(R.string.atmospheric);
        }

        return "";
    }

    public int getTrq_max_Nm() {
        return Trq_max_Nm;
    }

    public void setTrq_max_Nm(int trq_max_Nm) {
        Trq_max_Nm = trq_max_Nm;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getValveNb() {
        return ValveNb;
    }

    public void setValveNb(double valveNb) {
        ValveNb = valveNb;
    }

    public int getVmax_kmh() {
        return Vmax_kmh;
    }

    public void setVmax_kmh(int vmax_kmh) {
        Vmax_kmh = vmax_kmh;
    }

    public boolean isToGenerateArgus() {
        return toGenerateArgus;
    }
    //endregion

    /**
     * Gets power as readable string to display on screen
     *
     * @return String that represents power value as "xx HP"
     * @brief getCarPowerString
     */
    public String getPowerString(Context context) {
        // Power is truncated toward zero, so 90.7 shows as 90 followed by the unit; zero gives an
        // empty string so getFullDescription omits it.
        if (getCarPower() != 0)
            return (int) getCarPower() + " " + context.getString(R.string.horsepowerunit);
        else return "";
    }

    /**
     * Gets vehicle emission rating for AIR CRITERIA. From 0 to 5 depending on date and energie, -1 if not classified
     *
     * @return air criteria rate
     */
    public int getCritAir() {
        // Motorcycles are rated from the energy code, then from displacement and date with
        // thresholds matching getNorme, and dates before 20000000 give -1. Cars go through
        // getNorme: diesel norms 2 to 6 map to 5, 4, 3, 2, 2 and petrol norms to 3, 3, 2, 1, 1, so
        // a 2012 diesel gets 2 and a 2012 petrol gets 1. Norms 0 and 1 and unlisted energy codes
        // give -1. Energie must be non-null.
        if (isMotorCycle()) {
            switch (getEnergie()) {
                case "electrique":
                case "ELECTRIC":
                    return 0;
                case "ESS+ELEC HR":
                case "GAZ+ELEC HR":
                    return 1;
                default:
                    if (getENG_CYL_CC() <= 50) {
                        if (getDate1erCir() >= 20180000)
                            return 1;
                        else if (getDate1erCir() >= 20070000)
                            return 2;
                        else if (getDate1erCir() >= 20040000)
                            return 3;
                        if (getDate1erCir() >= 20000000)
                            return 4;
                    } else {
                        if (getDate1erCir() >= 20170000)
                            return 1;
                        else if (getDate1erCir() >= 20070000)
                            return 2;
                        else if (getDate1erCir() >= 20040000)
                            return 3;
                        else if (getDate1erCir() >= 20000000)
                            return 4;
                    }
                    return -1;
            }
        } else {
            int norme = getNorme();

            switch (Energie) {
                case "electrique":
                case "ELECTRIC":
                    return 0;

                case "GAZ+ELEC HR":
                case "GAZ+ELEC HNR":
                case "ESS+ELEC HR":
                case "ESS+G.P.L":
                    return 1;

                case "GAZOLE":
                case "Diesel":
                    switch (norme) {
                        default:
                            return -1;
                        case 2:
                            return 5;
                        case 3:
                            return 4;
                        case 4:
                            return 3;
                        case 5:
                        case 6:
                            return 2;
                    }

                case "ESS+ELEC HNR":
                case "ESSENCE":
                case "ELEC+ESSENC":
                    switch (norme) {
                        default:
                            return -1;
                        case 2:
                        case 3:
                            return 3;
                        case 4:
                            return 2;
                        case 5:
                        case 6:
                            return 1;
                    }
            }
        }
        return -1;
    }

    /**
     * Checks if vehicle corresponds to demo vehicle by checking if it has no id
     *
     * @return boolean indicating if vehicle is demo vehicle
     */
    public boolean isDemoVehicle() {
        return id == null;
    }

    public void setCarConsumption(float carConsumption) {
        this.carConsumption = carConsumption;
    }

    public void setCarEngineIndex(int carEngineIndex) {
        this.carEngineIndex = carEngineIndex;
    }

    public void setCarGearboxIndex(int carGearboxIndex) {
        this.carGearboxIndex = carGearboxIndex;
    }

    public void setCarMass(float carMass) {
        this.carMass = carMass;
    }

    public void setCarPower(float carPower) {
        this.carPower = carPower;
    }

    public void setCarTypeIndex(int carTypeIndex) {
        this.carTypeIndex = carTypeIndex;
    }

    public int getCarTypeIndex() {
        return carTypeIndex;
    }

    /**
     * Check if current vehicle is electric
     *
     * @return boolean telling if car is electric
     */
    public boolean isFullElectric(Context context) {
        // Compares localized names, so both "electrique" and "ELECTRIC" count, and a null Energie
        // throws inside getEnergieName.
        return getEnergieName(context).equals(context.getString(R.string.electric));
    }

    /**
     * @return Car engine index int
     */
    public int getCarEngineIndex() {
        return carEngineIndex;
    }

    /**
     * @return Power value of car (HP)
     */
    public float getCarPower() {
        return carPower;
    }

    /**
     * Get car mass
     *
     * @return car mass value
     */
    public float getCarMass() {
        return carMass;
    }

    /**
     * @return gear box type index
     */
    public int getCarGearboxIndex() {
        return carGearboxIndex;
    }

    /**
     * @return car consumption value
     */
    public float getCarConsumption() {
        return carConsumption;
    }

    /**
     * Type indexes 100 through 199 are motorcycles; 0, the default, is a car.
     */
    public boolean isMotorCycle() {
        return getCarTypeIndex() >= 100 && getCarTypeIndex() < 200;
    }

    /**
     * Uses a built title when the name is empty or equals the lowercased my_car text, compared
     * case-sensitively. "?" marks an unknown make or model: both known gives make and model, a
     * known make alone gives the make, and an unknown make returns ModelShort, even when that is
     * "?". Name, ModelShort and OEM must be non-null on the paths that reach them.
     */
    public String getCellTitle(Context context) {
        if (name.equals("") || name.equals(context.getString(R.string.my_car).toLowerCase())) {
            if (toGenerateArgus) {
                return getArgusType(context) + " " + getEnergieName(context);
            } else if (!(ModelShort.equals("?") || OEM.equals("?"))) {
                return getOEM() + " " + ModelShort;
            } else if (ModelShort.equals("?") && !(OEM.equals("?"))) {
                return getOEM();
            } else {
                return ModelShort;
            }
        }
        return name;
    }

    /**
     * Same decision as getCellTitle, but the default name is tested against two fixed French
     * literals and the model is preferred over the make; when both are "?" it returns "?".
     */
    public String getCellTitleShort(Context context) {
        if (name.equals("") || name.equals("Ma voiture") || name.equals("ma voiture")) {
            if (toGenerateArgus) {
                return getArgusType(context);
            } else if (!ModelShort.equals("?")) {
                return ModelShort;
            } else if (!OEM.equals("?")) {
                return OEM;
            } else {
                return ModelShort;
            }
        }
        return name;
    }
}
