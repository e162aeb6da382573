package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.model.profile.Profile;

/**
 * Reads and writes the app's values in the "pakipe.custom.data" preferences file, and the stored
 * profile, which is kept as JSON under "userdata" in the "conectagob" file.
 */
public class LocationPreferences {

    public static final String FILE = "pakipe.custom.data";
    public static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_locaction_updates";

    public final Context context;

    public LocationPreferences(Context context) {
        this.context = context;
    }

    public void saveValue(String key, String value) {
        saveValue(context, key, value);
    }

    /**
     * An unset key reads as "".
     */
    public static String getValue(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Null while no profile has been saved.
     */
    public static Profile loadProfile(Context context) {
        String json = context.getSharedPreferences("conectagob", Context.MODE_PRIVATE).getString("userdata", null);
        return json == null ? null : new Gson().fromJson(json, Profile.class);
    }

    public static boolean requestingLocationUpdates(Context context) {
        return prefs(context).getBoolean(KEY_REQUESTING_LOCATION_UPDATES, false);
    }

    public static void setRequestingLocationUpdates(Context context, boolean requesting) {
        prefs(context).edit().putBoolean(KEY_REQUESTING_LOCATION_UPDATES, requesting).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }
}
