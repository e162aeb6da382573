/*
 * Describes one list entry with a name, a detail text and an int image resource id, mapped for
 * Gson. DetailAdapter binds these three fields to a row.
 */
package app.model.menu;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuItem extends BaseModel implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("detail")
    public String detail;

    /**
     * Android drawable resource id. DetailAdapter treats 0 as no image and clears the row's
     * ImageView.
     */
    @SerializedName("drawable_photo")
    public int drawable_photo;

    // Getters
    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getDrawable_photo() {
        return drawable_photo;
    }

    // Setters
    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDrawable_photo(int drawable_photo) {
        this.drawable_photo = drawable_photo;
    }
}
