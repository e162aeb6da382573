/*
 * Packages a symptom report: device and identity document details, phone number, position as text,
 * and the symptoms with their type. Gson maps the public fields to the annotated JSON keys. The
 * explicit no-argument constructor leaves every field null, and callers fill them through the
 * setters.
 */
package app.model.symptom;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SymptomReport extends BaseModel implements Serializable {

    @SerializedName("deviceId")
    public String deviceId;

    @SerializedName("identityDocumentNumber")
    public String identityDocumentNumber;

    @SerializedName("identityDocumentType")
    public String identityDocumentType;

    /**
     * Latitude and longitude are strings under "lat" and "lon", the same keys and type as in
     * IncidentReport, so both payloads carry coordinates in one shape.
     */
    @SerializedName("lat")
    public String latitude;

    @SerializedName("lon")
    public String longitude;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    /**
     * The symptoms and typeSymptom values are separate free strings, and neither is split or
     * validated here.
     */
    @SerializedName("symptoms")
    public String symptoms;

    @SerializedName("typeSymptom")
    public String typeSymptom;

    // Constructor
    public SymptomReport() {
    }

    // Getters
    public String getDeviceId() {
        return deviceId;
    }

    public String getIdentityDocumentNumber() {
        return identityDocumentNumber;
    }

    public String getIdentityDocumentType() {
        return identityDocumentType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getTypeSymptom() {
        return typeSymptom;
    }

    // Setters
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setIdentityDocumentNumber(String identityDocumentNumber) {
        this.identityDocumentNumber = identityDocumentNumber;
    }

    public void setIdentityDocumentType(String identityDocumentType) {
        this.identityDocumentType = identityDocumentType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public void setTypeSymptom(String typeSymptom) {
        this.typeSymptom = typeSymptom;
    }
}
