package app.core.layers.domain.model.response;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the report endpoints: whether the server accepted the report and, when it did not,
 * its message.
 */
public class Response extends BaseModel implements Serializable {

    @SerializedName("success")
    public boolean success;

    @SerializedName("errorMessage")
    public String errorMessage;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
