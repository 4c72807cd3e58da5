/*
 * Holds one mutable snapshot of device readings, filled field by field through setters: raw and
 * linear acceleration, gyroscope, magnetometer, rotation, environment values, bruit, a GPS fix and
 * an accelerometer bucket summary. Two methods turn the current state into a comma-separated row.
 * getDataforPix writes the full record, and getAccelAndGPSData writes only the bucket summary,
 * some GPS fields and the epoch times, in ACCEL_HEADERS order. Every field is a primitive, so any
 * field never set is written as 0 or 0.0.
 */
package com.velvitix.gecoair.model.sensor;

public class DeviceData {

    /**
     * time is the first value and mode the second in getDataforPix, under the [TimeStamp] and
     * [AssistanceLevelSetpoint] positions of HEADERS. Neither appears in getAccelAndGPSData.
     */
    private long time;
    private int mode;

    // Valeurs des accéléromètres
    private float acceleroX;
    private float acceleroY;
    private float acceleroZ;
    // Valeurs accélération linéaire
    private float acceleroLinearX;
    private float acceleroLinearY;
    private float acceleroLinearZ;
    // Valeurs des gyroscopes
    private float gyroX;
    private float gyroY;
    private float gyroZ;
    // Valeurs aimant
    private float magnetoX;
    private float magnetoY;
    private float magnetoZ;
    // Valeurs de rotation
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float rotationScalar;
    // Capteurs Environnementaux
    private float pressure;
    private float temperature;
    private float humidity;
    // Données GPS
    private double longitude;
    /**
     * Latitude and longitude go into both rows, in each case latitude before longitude.
     */
    private double latitude;
    private double altitude;
    private double speedGps;
    private double capGps;
    /**
     * gpsDate is written only by getDataforPix, while the accel row uses gpsDateEpoch instead.
     */
    private long gpsDate;
    private double gpsAccuracy;

    // Micro
    private double bruit;

    // Données Accéléro et GPS
    private double  bucketId;
    /**
     * Bucket values are doubles even where they count or number things, so a bucketId of 5 is
     * written as "5.0". A start time of 12345678 ms becomes "1.2345678E7", because Double.toString
     * switches to exponent form at 10^7 and above.
     */
    private double  bucketStartTimeMs;
    private double  accelXMean;
    private double  accelYMean;
    private double  accelZMean;
    private double  variance;
    private double  bucketDataCount;

    //Date Epoch en ms
    private long gpsDateEpoch;
    /**
     * Epoch times are kept as long, so they print as plain digits. They appear only as the last
     * two values of getAccelAndGPSData.
     */
    private long accelDateEpoch;



    /* LABELS */
    public static final String LABEL_DEGREE = "°";
    /**
     * Unit suffixes for displaying values; neither row method writes them.
     */
    public static final String LABEL_ACCELERO_MS = "m.s-2";
    public static final String LABEL_GYRO_RAD = "rad.s-1";
    public static final String LABEL_SPEED_STANDARD = "m/s";
    public static final String LABEL_ALTITUDE_STANDARD = "m";
    public static final String LABEL_MAGNETO = "µT";
    public static final String LABEL_PRESSION = "hPa";
    public static final String LABEL_TIME_MS = "ms";

    /* FILE STRUCTURE */
    public static final String HEADERS = "[TimeStamp],[AssistanceLevelSetpoint],[AccelerometerX],[AccelerometerY],[AccelerometerZ],[GyroscopeX],[GyroscopeY],[GyroscopeZ],[GravityX],[GravityY],[GravityZ],[LinearAccelerationX],[LinearAccelerationY],[LinearAccelerationZ],[RotationX],[RotationY],[RotationZ],[ScalarComponent],[Pressure],[Bruit],[Temperature],[Humidity],[Latitude],[Longitude],[Altitude],[GpsSpeed],[GpsHeading],[GpsDate],[GpsAccuracy],[BucketId],[BucketStartTimeMs],[AccelXMean],[AccelYMean],[AccelZMean],[Variance],[BucketDataCount]";
    /**
     * Fourteen column names, in the exact order getAccelAndGPSData writes its values; capGps fills
     * [GpsHeading].
     */
    public static final String ACCEL_HEADERS = "[BucketId],[BucketStartTimeMs],[AccelXMean],[AccelYMean],[AccelZMean],[Variance],[BucketDataCount],[Latitude],[Longitude],[GpsSpeed],[GpsHeading],[GpsAccuracy],[GpsDateEpoch],[AccelDateEpoch]";
    /**
     * Values are not quoted or escaped. Float and double concatenation goes through Float.toString
     * and Double.toString, which always use a dot as the decimal mark whatever the locale, so
     * numbers never bring a comma into a row.
     */
    private static final String SEPARATOR = ",";

    /**
     * Builds the 14-value row by string concatenation, with no trailing separator or newline. For
     * example, bucketId 3, bucketDataCount 50 and everything else unset gives
     * "3.0,0.0,0.0,0.0,0.0,0.0,50.0,0.0,0.0,0.0,0.0,0.0,0,0", where the last two values are the
     * long epoch fields.
     */
    public String getAccelAndGPSData() {
        return this.bucketId + SEPARATOR + this.bucketStartTimeMs + SEPARATOR
                + this.accelXMean+ SEPARATOR + this.accelYMean + SEPARATOR + this.accelZMean + SEPARATOR
                + this.variance + SEPARATOR + this.bucketDataCount + SEPARATOR
                + this.latitude + SEPARATOR + this.longitude + SEPARATOR + this.speedGps + SEPARATOR + this.capGps + SEPARATOR + this.gpsAccuracy  + SEPARATOR + this.gpsDateEpoch + SEPARATOR + this.accelDateEpoch;

    }
    /**
     * Writes 36 values, the same count as the names in HEADERS, with no trailing separator. The
     * order is time and mode, then the three-axis groups for accelerometer, gyroscope,
     * magnetometer, linear acceleration and rotation. After those come rotationScalar, pressure,
     * bruit, temperature, humidity, the seven GPS fields and the seven bucket values. Floats print
     * via Float.toString, so 9.81f becomes "9.81".
     */
    public String getDataforPix() {
        return this.time + SEPARATOR + this.mode + SEPARATOR
                + this.acceleroX + SEPARATOR + this.acceleroY + SEPARATOR + this.acceleroZ + SEPARATOR
                + this.gyroX + SEPARATOR + this.gyroY + SEPARATOR + this.gyroZ + SEPARATOR
                + this.magnetoX + SEPARATOR + this.magnetoY + SEPARATOR + this.magnetoZ + SEPARATOR
                + this.acceleroLinearX + SEPARATOR + this.acceleroLinearY + SEPARATOR + this.acceleroLinearZ + SEPARATOR
                + this.rotationX + SEPARATOR + this.rotationY + SEPARATOR + this.rotationZ + SEPARATOR
                + this.rotationScalar + SEPARATOR + this.pressure + SEPARATOR
                + this.bruit + SEPARATOR + this.temperature + SEPARATOR + this.humidity + SEPARATOR
                + this.latitude + SEPARATOR + this.longitude + SEPARATOR + this.altitude + SEPARATOR + this.speedGps + SEPARATOR + this.capGps + SEPARATOR + this.gpsDate + SEPARATOR + this.gpsAccuracy + SEPARATOR
                + this.bucketId + SEPARATOR + this.bucketStartTimeMs + SEPARATOR
                + this.accelXMean+ SEPARATOR + this.accelYMean + SEPARATOR + this.accelZMean + SEPARATOR
                + this.variance + SEPARATOR + this.bucketDataCount ;


    }

    public long getAccelDateEpoch() {
        return accelDateEpoch;
    }

    /**
     * Setters store values as given, with no range or unit check anywhere in this class.
     */
    public void setAccelDateEpoch(long dateEpoch) {
        this.accelDateEpoch = dateEpoch;
    }

    public long getGpsDateEpoch() {
        return gpsDateEpoch;
    }

    public void setGpsDateEpoch(long dateEpoch) {
        this.gpsDateEpoch = dateEpoch;
    }

    public double getAccelXMean() {
        return accelXMean;
    }

    public void setAccelXMean(double accelXMean) {
        this.accelXMean = accelXMean;
    }

    public double getAccelYMean() {
        return accelYMean;
    }

    public void setAccelYMean(double accelYMean) {
        this.accelYMean = accelYMean;
    }

    public double getAccelZMean() {
        return accelZMean;
    }

    public void setAccelZMean(double accelZMean) {
        this.accelZMean = accelZMean;
    }

    public double getVariance() {
        return variance;
    }

    public void setVariance(double variance) {
        this.variance = variance;
    }

    public double getBucketDataCount() {
        return bucketDataCount;
    }

    public void setBucketDataCount(double bucketDataCount) {
        this.bucketDataCount = bucketDataCount;
    }

    public double getBucketId() {
        return bucketId;
    }

    public void setBucketId(double bucketId) {
        this.bucketId = bucketId;
    }

    public double getBucketStartTimeMs() {
        return bucketStartTimeMs;
    }

    public void setBucketStartTimeMs(double bucketStartTimeMs) {
        this.bucketStartTimeMs = bucketStartTimeMs;
    }


    /**
     * gpsDate is a long, so it prints as plain digits with no decimal part, unlike the double GPS
     * fields around it.
     */
    public long getGpsDate() {
        return gpsDate;
    }

    public double getGpsAccuracy() {
        return gpsAccuracy;
    }

    public void setGpsDate(long gpsDate) {
        this.gpsDate = gpsDate;
    }

    public void setGpsAccuracy(double gpsAccuracy) {
        this.gpsAccuracy = gpsAccuracy;
    }

    public float getGyroX() {
        return gyroX;
    }

    public void setGyroX(float gyroX) {
        this.gyroX = gyroX;
    }

    public float getGyroY() {
        return gyroY;
    }

    public void setGyroY(float gyroY) {
        this.gyroY = gyroY;
    }

    public float getGyroZ() {
        return gyroZ;
    }

    public void setGyroZ(float gyroZ) {
        this.gyroZ = gyroZ;
    }

    public float getRotationX() {
        return rotationX;
    }

    public void setRotationX(float rotationX) {
        this.rotationX = rotationX;
    }

    public float getRotationY() {
        return rotationY;
    }

    public void setRotationY(float rotationY) {
        this.rotationY = rotationY;
    }

    public float getRotationZ() {
        return rotationZ;
    }

    public void setRotationZ(float rotationZ) {
        this.rotationZ = rotationZ;
    }

    public float getMagnetoX() {
        return magnetoX;
    }

    public void setMagnetoX(float magnetoX) {
        this.magnetoX = magnetoX;
    }

    public float getMagnetoZ() {
        return magnetoZ;
    }

    public void setMagnetoZ(float magnetoZ) {
        this.magnetoZ = magnetoZ;
    }

    public float getMagnetoY() {
        return magnetoY;
    }

    public void setMagnetoY(float magnetoY) {
        this.magnetoY = magnetoY;
    }

    public float getRotationScalar() {
        return rotationScalar;
    }

    public void setRotationScalar(float rotationScalar) {
        this.rotationScalar = rotationScalar;
    }

    public float getAcceleroLinearX() {
        return acceleroLinearX;
    }

    public void setAcceleroLinearX(float acceleroLinearX) {
        this.acceleroLinearX = acceleroLinearX;
    }

    public float getAcceleroLinearY() {
        return acceleroLinearY;
    }

    public void setAcceleroLinearY(float acceleroLinearY) {
        this.acceleroLinearY = acceleroLinearY;
    }

    public float getAcceleroLinearZ() {
        return acceleroLinearZ;
    }

    public void setAcceleroLinearZ(float acceleroLinearZ) {
        this.acceleroLinearZ = acceleroLinearZ;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getAcceleroX() {
        return acceleroX;
    }

    public void setAcceleroX(float acceleroX) {
        this.acceleroX = acceleroX;
    }

    public float getAcceleroY() {
        return acceleroY;
    }

    public void setAcceleroY(float acceleroY) {
        this.acceleroY = acceleroY;
    }

    public float getAcceleroZ() {
        return acceleroZ;
    }

    public void setAcceleroZ(float acceleroZ) {
        this.acceleroZ = acceleroZ;
    }

    public float getPressure() {
        return pressure;
    }

    public void setPressure(float pressure) {
        this.pressure = pressure;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getHumidity() {
        return humidity;
    }

    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }

    /**
     * bruit sits between pressure and temperature in getDataforPix and is absent from the accel
     * row.
     */
    public double getBruit() {
        return bruit;
    }

    public void setBruit(double bruit) {
        this.bruit = bruit;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getSpeedGps() {
        return speedGps;
    }

    public void setSpeedGps(double speedGps) {
        this.speedGps = speedGps;
    }

    /**
     * capGps takes the heading position in both rows.
     */
    public double getCapGps() {
        return capGps;
    }

    public void setCapGps(double capGps) {
        this.capGps = capGps;
    }

    public double getAltitude() {
        return altitude;
    }

    /**
     * altitude goes only into getDataforPix, between longitude and speedGps.
     */
    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }


}
