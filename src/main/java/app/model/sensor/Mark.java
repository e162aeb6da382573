/*
 * Gson fills the four public fields from JSON keys that match their names. The getters and setters
 * only read and write those fields. Unlike MarkEntity, it carries no id.
 */
package app.model.sensor;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One map mark as the marks version check returns it. The Room copy is app.local.entity.MarkEntity.
 */
public class Mark extends BaseModel implements Serializable {

    /**
     * A missing key leaves the Java default 0.0, so an absent position reads as 0,0 rather than
     * failing.
     */
    @SerializedName("lat")
    public double lat;

    @SerializedName("lon")
    public double lon;

    /**
     * Missing text keys leave title and description null.
     */
    @SerializedName("title")
    public String title;

    @SerializedName("description")
    public String description;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
