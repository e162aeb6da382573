package app.presentation.directory;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.model.profile.ProfileItem;
import app.ui.recycler.ItemClickListener;

import java.util.List;

import ralvora.gob.pe.presentation.ui.activities.DirectoryEmergencyActivity.DirectoryEmergencyActivity;

/**
 * Tapping a contact places a call, asking for the call permission first when it is missing.
 */
public class DirectoryEmergencyClickListener implements ItemClickListener {

    public final DirectoryEmergencyActivity activity;

    /**
     * Constructor del listener, 'activity' es la actividad desde donde
     * se realizan las llamadas.
     */
    public DirectoryEmergencyClickListener(DirectoryEmergencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        List<ProfileItem> contacts = activity.contacts;
        // Verificar que la lista de contactos no sea nula
        if (contacts != null) {
            // Se obtiene el contacto seleccionado por la posición
            activity.selectedContact = contacts.get(position);

            // Se verifica si se tiene el permiso de llamada; si no existe, se solicita.
            boolean hasPermission = true;
            // Runtime permission checks only exist from API 23; below that the permission is
            // granted at install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission("android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED) {
                // selectedContact is already set, so it is still available when the permission
                // result for request code 1 arrives.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 1);
                hasPermission = false;
            }

            // Without permission no call is placed here.
            if (hasPermission) {
                // Si ya tiene permiso, se procede a realizar la llamada al contacto.
                activity.callContact(activity.selectedContact);
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {
        // El click largo no se maneja.
    }
}
