package app.core.layers.domain.model.filter;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the news request: the alerts of this device.
 */
public class NewsFilter extends BaseModel implements Serializable {
    @SerializedName("deviceId")
    public String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
