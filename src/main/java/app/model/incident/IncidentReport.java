/*
 * Carries an incident report: the reporter's identity document type and number, phone number,
 * device identifier, position and a line reference, all as strings. Gson maps each public field to
 * the JSON key in its @SerializedName, so those keys form the wire contract. The getters and
 * setters read and write the fields directly, with no validation or conversion, so an unset field
 * stays null.
 */
package app.model.incident;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IncidentReport extends BaseModel implements Serializable {

    @SerializedName("identityDocumentType")
    public String identityDocumentType;

    @SerializedName("identityDocumentNumber")
    public String identityDocumentNumber;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("deviceId")
    public String deviceId;

    /**
     * Coordinates are kept as text under the short keys "lat" and "lon". Nothing here parses or
     * checks them, so their numeric format is whatever the caller sets.
     */
    @SerializedName("lat")
    public String latitude;

    @SerializedName("lon")
    public String longitude;

    /**
     * Free text with no format enforced here.
     */
    @SerializedName("lineReference")
    public String lineReference;

    // Getters
    public String getIdentityDocumentType() {
        return identityDocumentType;
    }

    public String getIdentityDocumentNumber() {
        return identityDocumentNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLineReference() {
        return lineReference;
    }

    // Setters
    public void setIdentityDocumentType(String identityDocumentType) {
        this.identityDocumentType = identityDocumentType;
    }

    public void setIdentityDocumentNumber(String identityDocumentNumber) {
        this.identityDocumentNumber = identityDocumentNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLineReference(String lineReference) {
        this.lineReference = lineReference;
    }
}
