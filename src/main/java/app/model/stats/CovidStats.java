/*
 * Carries aggregate case counts parsed by Gson, with each field bound to a JSON key spelled
 * exactly like the field, capitalization included. Accessors only copy values in and out. No total
 * is derived from another, so the counts agree with each other only if the source data does.
 */
package app.model.stats;

import app.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CovidStats extends BaseModel implements Serializable {
    /**
     * The counts are int, so JSON values above Integer.MAX_VALUE cannot be held in these fields;
     * PorLetality alone is a float.
     */
    @SerializedName("TotalConfirmed")
    public int  TotalConfirmed;
    @SerializedName("TotalActived")
    public int  TotalActived;
    @SerializedName("TotalDeaths")
    public int  TotalDeaths;
    @SerializedName("PorLetality")
    public float  PorLetality;
    @SerializedName("NewConfirmed")
    public int  NewConfirmed;
    @SerializedName("TotalHospitalized")
    public int  TotalHospitalized;
    @SerializedName("TotalUci")
    public int  TotalUci;
    @SerializedName("TotalTested")
    public int  TotalTested;
    @SerializedName("TotalRecovered")
    public int  TotalRecovered;

    public int getTotalConfirmed() {
        return TotalConfirmed;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment targets the field
     * without needing this. The other setters follow the same pattern.
     */
    public void setTotalConfirmed(int totalConfirmed) {
        TotalConfirmed = totalConfirmed;
    }

    public int getTotalActived() {
        return TotalActived;
    }

    /**
     * No check is made here, so a negative or out-of-range value is stored as given.
     */
    public void setTotalActived(int totalActived) {
        TotalActived = totalActived;
    }

    public int getTotalDeaths() {
        return TotalDeaths;
    }

    public void setTotalDeaths(int totalDeaths) {
        TotalDeaths = totalDeaths;
    }

    public float getPorLetality() {
        return PorLetality;
    }

    public void setPorLetality(float porLetality) {
        PorLetality = porLetality;
    }

    public int getNewConfirmed() {
        return NewConfirmed;
    }

    public void setNewConfirmed(int newConfirmed) {
        NewConfirmed = newConfirmed;
    }

    public int getTotalHospitalized() {
        return TotalHospitalized;
    }

    public void setTotalHospitalized(int totalHospitalized) {
        TotalHospitalized = totalHospitalized;
    }

    public int getTotalUci() {
        return TotalUci;
    }

    public void setTotalUci(int totalUci) {
        TotalUci = totalUci;
    }

    public int getTotalTested() {
        return TotalTested;
    }

    public void setTotalTested(int totalTested) {
        TotalTested = totalTested;
    }

    public int getTotalRecovered() {
        return TotalRecovered;
    }

    public void setTotalRecovered(int totalRecovered) {
        TotalRecovered = totalRecovered;
    }
}
