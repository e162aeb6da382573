/*
 * Gson-mapped terms content for one type, passed whole to TermsView.showTerms for the terms
 * screen.
 */
package app.core.layers.domain.model.terms;

import app.model.base.BaseModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Terms text of one type, with its title.
 */
public class TermsResponse extends BaseModel implements Serializable {
    /**
     * Gson fills title and text from the JSON keys of the same names; an absent key leaves null.
     */
    @SerializedName("title")
    public String title;
    @SerializedName("text")
    public String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
