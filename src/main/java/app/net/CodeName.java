/*
 * Holds a code and name pair that Gson maps from JSON keys; toString returns the name, so adapters
 * list entries by name.
 */
package app.net;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CodeName implements Serializable {

    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;

    public CodeName(){

    }

    public String toString(){
        return name;
    }

    public CodeName(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
