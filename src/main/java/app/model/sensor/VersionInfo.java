/*
 * Holds the result of a version check: the current version string, a list of Mark entries and a
 * flag saying whether an update is required. Gson fills the list from the "marks" JSON array. With
 * no initializer, the list stays null when that key is absent.
 */
package app.model.sensor;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VersionInfo extends BaseModel implements Serializable {

    @SerializedName("currentVersion")
    public String currentVersion;

    @SerializedName("marks")
    public List<Mark> marks;

    @SerializedName("requiresUpdate")
    public boolean requiresUpdate;

    // Getters
    public String getCurrentVersion() {
        return currentVersion;
    }

    public List<Mark> getMarks() {
        return marks;
    }

    public boolean isRequiresUpdate() {
        return requiresUpdate;
    }

    // Setters
    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    /**
     * Keeps the given list reference with no copy, so later changes to that list show through
     * getMarks.
     */
    public void setMarks(List<Mark> marks) {
        this.marks = marks;
    }

    public void setRequiresUpdate(boolean requiresUpdate) {
        this.requiresUpdate = requiresUpdate;
    }
}
