/*
 * Holds a device's identifier, operating system type and token as a serializable model for Gson.
 * The getters and setters only read and write the public fields.
 */
package app.model.device;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceToken extends BaseModel implements Serializable {

    @SerializedName("deviceId")
    public String deviceId;

    /**
     * The JSON key is "os" while the Java field is osType, so renaming the field leaves the wire
     * format unchanged.
     */
    @SerializedName("os")
    public String osType;

    @SerializedName("tokenDevice")
    public String tokenDevice;

    public String getDeviceId() {
        return deviceId;
    }

    public String getOsType() {
        return osType;
    }

    public String getTokenDevice() {
        return tokenDevice;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setTokenDevice(String tokenDevice) {
        this.tokenDevice = tokenDevice;
    }
}
