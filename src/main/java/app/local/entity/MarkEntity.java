/*
 * One map mark stored locally through Room. It keeps the same coordinates, title and description
 * as the server-side Mark model, plus a key of its own.
 */
package app.local.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the MarkEntity table (see UserDatabase_Impl and MarkDaoImpl).
 */
@Entity
public class MarkEntity {

    /**
     * With autoGenerate, inserting a row whose id is 0 lets Room assign the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * The column is named "latitud" while the field is lat, so raw queries must use the column
     * name.
     */
    @ColumnInfo(name = "latitud")
    public double lat;

    /**
     * Likewise, the field lon maps to the column "longitude".
     */
    @ColumnInfo(name = "longitude")
    public double lon;

    /**
     * title and description have no ColumnInfo, so their columns take the field names.
     */
    public String title;

    public String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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
