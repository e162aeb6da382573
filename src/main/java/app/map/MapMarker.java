package app.map;

import app.model.base.BaseModel;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

/**
 * @class MapMarker
 * @description Modelo del marcador para google map
 */
public class MapMarker extends BaseModel implements ClusterItem {

    /**
     * @property latLng
     * @description Posicion del marcador
     */
    public LatLng latLng;

    /**
     * Bandera del marcador
     */
    public Integer flag;

    /**
     * @property title
     * @description Titulo del marcador
     */
    public String title;

    /**
     * @description Construye un modelo para el marcador
     * @param latLng - posicion del marcador
     * @param title  - titulo del marcador
     * @param flag   - bandera del marcador
     */
    public MapMarker(LatLng latLng, String title, Integer flag) {
        // The marker keeps the given LatLng and title objects as they are; the cluster manager
        // reads them through getPosition() and getTitle().
        this.latLng = latLng;
        this.title = title;
        this.flag = flag;
    }

    /**
     * flag is an Integer and may be null, so callers that unbox it must check for null first.
     */
    public Integer getFlag() {
        return flag;
    }

    @Override
    public LatLng getPosition() {
        return latLng;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        // Always an empty string, never null, so a clustered marker never receives a null snippet.
        return "";
    }
}
