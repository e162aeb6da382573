/*
 * Sends a map of string pairs as a JSON object in a POST request on a background thread. The
 * constructor builds the body; doInBackground takes the URL as its first argument, writes the body
 * if there is one, and reads the response code. The task always returns null.
 */
package app.net;

import android.os.AsyncTask;

import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class PostJsonTask extends AsyncTask {

    public JSONObject body;

    public PostJsonTask(Map<String, String> list) {
        if (list != null) {
            body = new JSONObject(list);
        }
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The execute arguments must be Strings, so the cast to a String array holds.
        String[] strings = (String[]) objects;
        try {
            URL url = new URL(strings[0]);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);

            conn.setRequestProperty("device-key", "YOUR_DEVICE_KEY");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setRequestMethod("POST");
            if (body != null) {
                OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                os.write(body.toString());
                os.flush();
            }

            // Asking for the response code sends the request and waits for the status; the value
            // itself is discarded.
            conn.getResponseCode();
        } catch (Exception ignored) {
        }
        return null;
    }
}
