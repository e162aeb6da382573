package app.presentation.user;

import app.util.LocationPreferences;
import app.data.AppDataHolder;
import app.data.DataProvider;
import app.model.profile.Profile;
import app.presenter.NationalitiesCallback;
import app.presenter.RepositoryBinding;
import app.presenter.RegisterUserCallback;
import app.view.user.UserRegistrationView;

/**
 * Loads the data for the registration form and registers the user; registration is skipped
 * entirely while the form is invalid.
 */
public class UserRegistrationPresenter implements DataProvider {

    public final AppDataHolder appData;
    public UserRegistrationView view;
    public LocationPreferences router;

    /**
     * Constructor del presentador.
     *
     * @param appData Instancia del interactor que maneja la lógica de negocio.
     * @param router  Instancia del router.
     */
    public UserRegistrationPresenter(AppDataHolder appData, LocationPreferences router) {
        this.appData = appData;
        this.router = router;
    }

    /**
     * Método público para cargar los datos iniciales desde el interactor.
     * Este método es invocado desde la vista.
     */
    public void loadUserRegistration() {
        // Notifica a la vista que los datos están siendo cargados (por ejemplo, muestra un loader).
        view.sendAccountRequest();

        // Solicita los datos; el resultado se entrega a este presenter.
        RepositoryBinding binding = (RepositoryBinding) appData.dataSource;
        // The initial load uses source id 2, the same one registerUser uses; its result goes to
        // NationalitiesCallback.
        binding.repository.create(2).getCountries(new NationalitiesCallback(binding, this));
    }

    /**
     * Construye un objeto {@link Profile} con los datos obtenidos desde la vista,
     * listos para ser enviados al backend.
     *
     * @return el objeto {@link Profile} construido con los datos del formulario de registro.
     */
    public final Profile buildUserRequest() {
        // Inicializa un nuevo objeto de tipo Profile que se usará para enviar al backend.
        Profile userRequest = new Profile();

        // Asigna el deviceId, obtenido desde la vista.
        userRequest.setDeviceId(view.getUuid());

        // Establece el número de documento de identidad.
        userRequest.setIdentityDocumentNumber(view.getDocumentNumber());

        // Establece el tipo de documento de identidad.
        userRequest.setIdentityDocumentType(view.getDocumentType());

        // Asigna la nacionalidad seleccionada por el usuario.
        userRequest.setNationality(view.getNationalityCode());

        // Establece el número de teléfono ingresado por el usuario.
        userRequest.setPhoneNumber(view.getPhoneNumber());

        // Asigna el valor booleano indicando si el usuario seleccionó el checkbox de "Peruano".
        userRequest.setPeruvian(view.isPeruvian());

        // Si el usuario seleccionó ser peruano, agregamos datos adicionales.
        if (userRequest.isPeruvian()) {
            // The check reads back the flag just copied from view.isPeruvian(). For anyone
            // else, the ubigeo code and verification digit are left unset.
            userRequest.setCodeUbigeo(view.getUbigeoCode());         // Asigna el código de ubicación (distrito/ciudad).
            userRequest.setDigitVerified(view.getVerifierDigit());
        }
        // Agrega el token del dispositivo.
        userRequest.setTokenDevice(view.getDeviceToken());

        // Especifica el tipo de sistema operativo desde el cual se está registrando el usuario.
        userRequest.setOsType(view.getPlatform());

        // Devuelve el objeto completo para ser enviado al backend.
        return userRequest;
    }

    /**
     * Registra al usuario desde la vista a través del interactor.
     */
    public void registerUser() {
        // An invalid form builds no request, shows no loader and sends nothing.
        if (view.validateForm()) {
            view.sendAccountRequest();

            // Construye el objeto de registro de usuario a partir de la vista.
            Profile userRequest = buildUserRequest();

            // Registra al usuario con el objeto construido.
            RepositoryBinding binding = (RepositoryBinding) appData.dataSource;
            // The interactor's repository must be a RepositoryBinding; the registration result
            // goes to RegisterUserCallback, not NationalitiesCallback.
            binding.repository.create(2).registerUser(userRequest, new RegisterUserCallback(binding, this));
        }
    }

}
