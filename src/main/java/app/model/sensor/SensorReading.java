/*
 * Captures one sensor sample: three accelerometer axes, altitude, latitude and longitude as
 * doubles, plus accuracy, device id, OS and version as strings. Gson writes each public field
 * under the key named in its annotation, so the JSON keys, not the Java names, are what the
 * receiver sees. The accessors read and write the fields directly, and nothing checks ranges or
 * units.
 */
package app.model.sensor;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SensorReading extends BaseModel implements Serializable {

    /**
     * Primitive doubles default to 0.0, so an unset axis, altitude or coordinate is written as 0.0
     * rather than left out. The String fields instead default to null.
     */
    @SerializedName("accelerometerX")
    public double accelerometerX;

    @SerializedName("accelerometerY")
    public double accelerometerY;

    @SerializedName("accelerometerZ")
    public double accelerometerZ;

    /**
     * Accuracy is text, unlike the numeric coordinates beside it.
     */
    @SerializedName("accuracy")
    public String accuracy;

    @SerializedName("altitude")
    public double altitude;

    @SerializedName("deviceId")
    public String deviceId;

    /**
     * These coordinates are numeric doubles. IncidentReport and SymptomReport use the same "lat"
     * and "lon" keys but store strings.
     */
    @SerializedName("lat")
    public double lat;

    @SerializedName("lon")
    public double lon;

    /**
     * The JSON key "os" matches the one DeviceToken uses for its osType field.
     */
    @SerializedName("os")
    public String os;

    @SerializedName("version")
    public String version;

    // Getters
    public double getAccelerometerX() {
        return accelerometerX;
    }

    public double getAccelerometerY() {
        return accelerometerY;
    }

    public double getAccelerometerZ() {
        return accelerometerZ;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getOs() {
        return os;
    }

    public String getVersion() {
        return version;
    }

    // Setters
    public void setAccelerometerX(double accelerometerX) {
        this.accelerometerX = accelerometerX;
    }

    public void setAccelerometerY(double accelerometerY) {
        this.accelerometerY = accelerometerY;
    }

    public void setAccelerometerZ(double accelerometerZ) {
        this.accelerometerZ = accelerometerZ;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
