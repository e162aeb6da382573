/*
 * Wraps one boolean, read from the JSON key "toUpdate", that says whether an update is due. It
 * stays false when the key is absent.
 */
package app.model.update;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateFlag extends BaseModel implements Serializable {

    @SerializedName("toUpdate")
    public boolean toUpdate;

    // Getter

    public boolean isToUpdate() {
        return toUpdate;
    }

    // Setter

    public void setToUpdate(boolean toUpdate) {
        this.toUpdate = toUpdate;
    }
}
