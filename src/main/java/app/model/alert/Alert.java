/*
 * Describes one alert parsed from JSON by Gson, with each field tied through @SerializedName to a
 * JSON key of the same name. Getters and setters read and write the public fields directly, with
 * no checks. toString joins the title and message, and getMockListAlerta builds a fixed sample
 * list.
 */
package app.model.alert;

import app.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Alert extends BaseModel implements Serializable {
    @SerializedName("title")
    public String title;
    @SerializedName("message")
    public String message;
    @SerializedName("newsId")
    public String newsId;
    @SerializedName("icon")
    public String icon;
    /**
     * Keys missing from the JSON leave Java defaults: false here, 0 for type and null for the
     * strings.
     */
    @SerializedName("readed")
    public boolean readed;
    @SerializedName("type")
    public int type;
    /**
     * expiration and created stay as raw strings, and nothing here parses or compares them.
     */
    @SerializedName("expiration")
    public String expiration;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("created")
    public String created;

    public String getCreated() {
        return created;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getNewsId() {
        return newsId;
    }

    public int getType() {
        return type;
    }

    public boolean isReaded() {
        return readed;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessage(String descripcion) {
        this.message = descripcion;
    }

    public void setReaded(boolean leido) {
        this.readed = leido;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    @Override
    public String toString() {
        // Null fields print as the text null; for example, title Alerta with no message gives
        // Alerta - null.
        return this.title +" - "+this.message;
    }

    /**
     * The method needs an instance but reads none of its state. Each call returns a new list of
     * ten separate Alert objects that share the same message, title and newsId, with every other
     * field left at its default.
     */
    public List<Alert> getMockListAlerta()  {
        List<Alert> listaAlerta = new ArrayList<>();

        for(int i=0;i<10;i++) {
            Alert alerta = new Alert();
            alerta.setMessage("Atento(a)! puede que hayas tenido contacto con una persona contagiada en los últimos días.");
            alerta.setTitle("Alerta");
            alerta.setNewsId("123456786543");
            listaAlerta.add(alerta);
        }

        return listaAlerta;
    }
}
