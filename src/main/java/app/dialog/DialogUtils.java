/*
 * Static helpers for an Activity-based UI. Three methods build AlertDialogs from inflated layouts:
 * each makes the window background transparent, sizes it to 80 percent of the screen width with a
 * scale animation, and shows it on the UI thread unless the activity is finishing. The error
 * dialog picks its message from an ErrorResponse code and runs an optional retry callback, while
 * the contact dialog runs a required help callback. The remaining methods format numbers, read the
 * country list asset, preselect an entry in a nationality spinner and set view margins.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.error.ErrorResponse;
import core.android.app.domain.model.nationality.Nationality;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Objects;

import ralvora.gob.pe.R;

public class DialogUtils {

    /**
     * @param context       - actividad que muestra el dialog
     * @param canDismis     - muestra el boton de cerrar
     * @param errorResponse - error a mostrar
     * @param errorInfo     - callback del boton de reintentar
     * @interface showErrorDialog
     * @description Muestra mensaje de informacion al usuario
     */
    public static void showErrorDialog(final Activity context, boolean canDismis, ErrorResponse errorResponse, final ErrorInfo errorInfo) {
        // A null activity makes the call a no-op, so nothing is shown and no callback runs.
        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = context.getLayoutInflater();
        View v = inflater.inflate(R.layout.fragment_alert_error_responses, null);
        builder.setView(v);

        final TextView tv_message = v.findViewById(R.id.tv_message);
        final Button btnRetry = v.findViewById(R.id.btnRetry);
        final ImageView imgClose = v.findViewById(R.id.img_close);

        // Connection errors get the connection text and data errors get the data text;
        // ERROR_SIMPLE and any other code fall back to the general text. errorResponse must be
        // non-null.
        if (errorResponse.getError_code() == ErrorResponse.ERROR_CONEXION) {
            tv_message.setText(context.getResources().getString(R.string.error_connection));
        } else if (errorResponse.getError_code() == ErrorResponse.ERROR_DATA) {
            tv_message.setText(context.getResources().getString(R.string.error_data));
        } else {
            tv_message.setText(context.getResources().getString(R.string.error_general));
        }

        // Without the close icon the retry button is the only way out, because the dialog is also
        // made non-cancelable below.
        if (!canDismis) {
            imgClose.setVisibility(View.GONE);
        }
        final AlertDialog dialog = builder.create();
        // Back presses and outside touches do not dismiss this dialog.
        dialog.setCancelable(false);
        // requireNonNull fails fast if the dialog has no window, and the later getWindow calls
        // rely on this check.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        /**
         * @interface setOnClickListener
         * @description Define una accion para el boton de reintentar
         */
        btnRetry.setOnClickListener(view -> {
            // The dialog is dismissed before the retry runs, so the callback may open a new
            // dialog; with a null callback the button just closes it.
            dialog.dismiss();
            if (errorInfo != null) {
                errorInfo.execute();
            }
        });

        /**
         * @interface setOnClickListener
         * @description Define una accion para el boton de cerrar
         */
        imgClose.setOnClickListener(view -> dialog.dismiss());

        // For example, a 1080 px wide screen gives a dialog 864 px wide, with its height wrapping
        // the content.
        int width = context.getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation_Scale;
        dialog.getWindow().setLayout((int) (width * 0.80), WindowManager.LayoutParams.WRAP_CONTENT);

        // Showing is skipped once the activity is finishing. It is posted to the UI thread so
        // callers on other threads can use it, and the isShowing check avoids a second show.
        if (!context.isFinishing()) {
            context.runOnUiThread(() -> {

                if (!dialog.isShowing()) {
                    dialog.show();
                }

            });
        }
    }

    /**
     * @param number - numero a formatear
     * @return - numero formateado
     * @interface returnFormateableString
     * @description Devuekve un numero formateado separado por espacios en una cadena caracteres
     */
    public static String formatNumber(int number) {
        // The plain decimal form is the fallback, returned if formatting throws.
        final String errorTxt = "" + number;
        try {
            // The %,d grouping follows the default locale; where that locale groups with commas,
            // 1234567 becomes 1,234,567 and then 1 234 567.
            return String.format("%,d", number).replace(",", " ");
        } catch (Exception ex) {
            Log.e("DialogUtils", "returnFormateableString: cann't cast number\n" + ex.getMessage());
            return errorTxt;
        }
    }

    /**
     * @param context - contexto de quien llama a este método
     * @param viewId  - tipo de imagen de ayuda a mostrar
     * @interface showHelpImageDialog
     * @description Muestra una imagen de ayuda al usuario
     */
    public static void showHelpImageDialog(final Context context, int viewId) {

        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The context must be an Activity: the cast throws otherwise, and the activity supplies
        // the inflater and the UI thread.
        Activity activity = (Activity) context;

        LayoutInflater inflater = activity.getLayoutInflater();
        View v = inflater.inflate(R.layout.layout_dialog_help_image, null);
        builder.setView(v);
        ImageView ic_close = v.findViewById(R.id.ic_close);
        ImageView image_help = v.findViewById(R.id.image_help);

        // Only ids 1 and 2 choose an image; any other id keeps whatever the layout sets.
        if (viewId == 1) {
            image_help.setImageDrawable(context.getDrawable(R.drawable.ic_document_digit));
        } else if (viewId == 2) {
            image_help.setImageDrawable(context.getDrawable(R.drawable.ic_document_codigo_ubigeo));
        }

        // Unlike the error dialog, this one stays cancelable, so back or an outside touch also
        // closes it.
        final AlertDialog dialog = builder.create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        ic_close.setOnClickListener(view -> dialog.dismiss());

        int width = context.getResources().getDisplayMetrics().widthPixels;

        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation_Scale;
        dialog.getWindow().setLayout((int) (width * 0.80), WindowManager.LayoutParams.WRAP_CONTENT);


        if (!activity.isFinishing()) {
            activity.runOnUiThread(() -> {

                if (!dialog.isShowing()) {
                    dialog.show();
                }

            });
        }
    }

    /**
     * Checks every entry, comparing its trimmed code with pe while ignoring case. The loop does
     * not stop early, so the last matching index wins, and setSelection animates to it.
     */
    public static void selectPeru(List<Nationality> list, Spinner spinner) {
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().trim().toLowerCase()
                    .equalsIgnoreCase("pe".toLowerCase())) {
                position = i;
            }
        }
        spinner.setSelection(position, true);
    }

    /**
     * Reads the paises.json asset into one UTF-8 string. If the asset cannot be opened or read, it
     * logs the error and returns null.
     */
    public static String loadJsonFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("paises.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            Log.e("DialogUtils", "loadJSONFromAsset: " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * @param context  - contexto de quien llama a este método
     * @param title    - titulo del mensaje del dialog
     * @param body     - cuerpo del mnsaje del dialog
     * @param errorInfo - callback del click apra el boton de ayuda
     * @interface showContactDialog
     * @description Muestra un dialogo de contacto al usuario
     */
    public static void showContactDialog(Context context, String title, String body, final ErrorInfo errorInfo) {

        if (context == null) {
            return;
        }

        // The context is cast to an Activity for its inflater, finishing state and UI thread;
        // title and body must be non-null.
        final Activity activity = (Activity) context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_dialog_alert_contact, null);
        builder.setView(view);
        Button btnHelp = view.findViewById(R.id.btn_help);
        ImageView imgClose = view.findViewById(R.id.imgClose);
        TextView tvTitle = view.findViewById(R.id.tv_Title);
        TextView tvBody = view.findViewById(R.id.tv_body);
        final AlertDialog dialog = builder.create();

        // An empty title or body leaves the text from the layout in place.
        if (!title.isEmpty()) {
            tvTitle.setText(title);
        }

        if (!body.isEmpty()) {
            tvBody.setText(body);
        }
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        btnHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help callback runs before the dialog closes and must be non-null here,
                // unlike the retry callback of the error dialog.
                errorInfo.execute();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // The no-title feature is requested before show(), since window features must be set
        // before the dialog content is installed.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation_Scale;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setLayout((int) (width * 0.80), ViewGroup.LayoutParams.WRAP_CONTENT);

        if (!activity.isFinishing()) {

            activity.runOnUiThread(() -> {
                if (dialog != null) {

                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }

            });
        }

    }

    /**
     * Margins are set only when the view's layout params support them; otherwise the call does
     * nothing. requestLayout makes the parent measure and place the view again.
     */
    public static void setViewMargins(View view, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            marginLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            view.requestLayout();
        }
    }
}
