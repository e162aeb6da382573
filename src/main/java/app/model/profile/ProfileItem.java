/*
 * Models a row with a title, a name, a code and a drawable resource id. ProfileAdapter shows the
 * title, name and image, while MenuAdapter shows only the name. Neither adapter reads code.
 */
package app.model.profile;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProfileItem extends BaseModel implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    /**
     * A value of 0 means no image: ProfileAdapter clears the ImageView instead of loading a
     * resource.
     */
    @SerializedName("drawable_photo")
    public int drawable_photo;

    // Getters
    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getDrawable_photo() {
        return drawable_photo;
    }

    // Setters

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDrawable_photo(int drawable_photo) {
        this.drawable_photo = drawable_photo;
    }
}
