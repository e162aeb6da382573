/*
 * Holds a user's identity document, phone, nationality, location code and device data for exchange
 * as JSON, with Gson mapping each public field through its @SerializedName key. Each accessor
 * reads or writes one field and does no other work, so calling a setter and assigning the public
 * field directly leave the object in the same state.
 */
package app.model.profile;

import app.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Each JSON key is fixed by its annotation, so renaming a Java field leaves the payload unchanged.
 * As a Serializable class, its field values can also be written through Java object streams.
 */
public class Profile extends BaseModel implements Serializable {
    /**
     * This is a primitive, so a JSON body without the key leaves it false.
     */
    @SerializedName("isPeruvian")
    public boolean isPeruvian;
    @SerializedName("identityDocumentType")
    public String identityDocumentType;
    @SerializedName("identityDocumentNumber")
    public String identityDocumentNumber;
    @SerializedName("phoneNumber")
    public String phoneNumber;
    @SerializedName("digitVerified")
    public String digitVerified;
    @SerializedName("codeUbigeo")
    public String codeUbigeo;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("tokenDevice")
    public String tokenDevice;
    @SerializedName("nationality")
    public String nationality;
    /**
     * The JSON key is "os" although the field is osType, and changing the annotation changes the
     * payload.
     */
    @SerializedName("os")
    public String osType;


    /**
     * The getter shares its name with the field, and setPeruvian writes the field.
     */
    public boolean isPeruvian() {
        return isPeruvian;
    }

    /**
     * Returns whatever Gson read from the "os" key, or null if the body lacked it, because String
     * fields are not defaulted the way the boolean is.
     */
    public String getOsType() {
        return osType;
    }

    public String getNationality() {
        return nationality;
    }

    public String getIdentityDocumentType() {
        return identityDocumentType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTokenDevice() {
        return tokenDevice;
    }

    public void setTokenDevice(String tokenDevice) {
        this.tokenDevice = tokenDevice;
    }

    /**
     * The parameter name differs from the field, so no "this." is needed. For example,
     * setPeruvian(true) followed by isPeruvian() returns true.
     */
    public void setPeruvian(boolean peruvian) {
        isPeruvian = peruvian;
    }


    public void setNationality(String nationality) {
        this.nationality = nationality;
    }


    public void setIdentityDocumentType(String identityDocumentType) {
        this.identityDocumentType = identityDocumentType;
    }

    public String getIdentityDocumentNumber() {
        return identityDocumentNumber;
    }

    public void setIdentityDocumentNumber(String identityDocumentNumber) {
        this.identityDocumentNumber = identityDocumentNumber;
    }

    public String getDigitVerified() {
        return digitVerified;
    }

    public void setDigitVerified(String digitVerified) {
        this.digitVerified = digitVerified;
    }

    public String getCodeUbigeo() {
        return codeUbigeo;
    }

    /**
     * Stores the value as given, including null, with no check on its format or length.
     */
    public void setCodeUbigeo(String codeUbigeo) {
        this.codeUbigeo = codeUbigeo;
    }

}
