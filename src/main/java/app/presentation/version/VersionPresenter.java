package app.presentation.version;

import android.util.Log;

import app.data.session.SessionHolder;
import app.data.session.SessionProvider;
import app.model.device.DeviceToken;
import app.core.layers.data.source.interactor.user.UpdateCheckCallback;
import app.core.layers.data.source.interactor.user.UserUpdateCallback;
import app.core.layers.data.source.interactor.user.UserUpdateModule;
import app.view.version.VersionView;

/**
 * Checks the app version and registers the device token once; both go through the repository's
 * source id 2.
 */
public class VersionPresenter implements SessionProvider {

    public final SessionHolder interactor;
    public VersionView view;

    /**
     * Constructor del presentador.
     *
     * @param interactor Instancia del interactor encargado de la lógica de verificación de versión.
     */
    public VersionPresenter(SessionHolder interactor) {
        this.interactor = interactor;
    }

    /**
     * Carga la información de actualización.
     */
    public void loadVersion() {
        // Muestra un indicador de carga en la vista
        view.sendDeviceInfo();

        String version = view.getVersionName();

        // Verifica si hay actualizaciones disponibles
        UserUpdateModule module = (UserUpdateModule) interactor.sessionSource;
        // The interactor's repository must be a UserUpdateModule; the check result comes back
        // through UpdateCheckCallback to this presenter.
        module.api.create(2).checkVersion(version, new UpdateCheckCallback(module, this));
    }

    /**
     * Registra el dispositivo del usuario en el servidor con el token proporcionado,
     * solo si aún no se tiene un token registrado.
     *
     * @param token Token del dispositivo.
     */
    public void updateUserDevice(String token) {
        // Verificar si el token ya fue registrado previamente
        if (view.getUpdateDevice().isEmpty()) {

            // Se crea el objeto con el token actualizado
            DeviceToken tokenDeviceRequest = view.createDeviceInfo();
            // Only reached when the view has no stored token yet. The view builds the request, and
            // only its token is replaced with the new one.
            tokenDeviceRequest.setTokenDevice(token);
            // Se inicia la carga del proceso visualmente
            view.sendDeviceInfo();

            // Registro del dispositivo
            UserUpdateModule module = (UserUpdateModule) interactor.sessionSource;
            // The callback receives the same request object, so the token that was sent is still
            // at hand when the result arrives.
            module.api.create(2).updateUser(tokenDeviceRequest, new UserUpdateCallback(module, this, tokenDeviceRequest));
        } else {
            // Si ya se tiene un token registrado, solo se deja constancia en el log
            Log.e("VersionPresenter", "updateUserDevice: already register");
        }
    }

    /**
     * Entry point for a newly issued token; a device that already stores a token makes no request.
     */
    public void onTokenReceived(String token) {
        updateUserDevice(token);
    }


}
