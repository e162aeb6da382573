/*
 * Handles the outcome of a user registration request made through a UserRegistrationPresenter. On
 * success it calls cancelRequest, stores the presenter's built profile and a flag in preferences,
 * then opens the permission detail view. On error it calls cancelRequest and reports the failure
 * with a retry that calls registerUser again. The binding passed to the constructor is not kept.
 */
package app.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import app.callback.ResultCallback;
import app.data.DataProvider;
import app.model.profile.Profile;
import app.util.LocationPreferences;
import app.presentation.user.UserRegistrationPresenter;

import com.google.gson.Gson;

public class RegisterUserCallback implements ResultCallback {


    public final DataProvider view;

    public RegisterUserCallback(RepositoryBinding binding, DataProvider view) {
        this.view=view;
    }

    @Override
    public void onSuccess(final Object data) {
        // Assumes view is a UserRegistrationPresenter; any other type
        // throws ClassCastException.
        UserRegistrationPresenter presenter=(UserRegistrationPresenter)view;
        presenter.view.cancelRequest();
        LocationPreferences preferences=presenter.router;
        Profile profile= presenter.buildUserRequest();

        SharedPreferences.Editor editor = preferences.context.getSharedPreferences("conectagob", Context.MODE_PRIVATE).edit();
        Gson gson = new Gson();

        // Gson turns the profile into a JSON string saved under userdata; apply updates the
        // in-memory preferences at once and writes them to disk in the background.
        String json = gson.toJsonTree(profile, Profile.class).toString();
        editor.putString("userdata",json);
        editor.apply();

        preferences.saveValue("pakipe.custom.data.token.uiid", "1");
        presenter.view.openPermissionDetail();
    }

    @Override
    public void onError(final Object data) {
        Throwable value=(Throwable)data;
    UserRegistrationPresenter presenter=(UserRegistrationPresenter)view;
        presenter.view.cancelRequest();
        presenter.view.onRequestFailed(true,value,()->presenter.registerUser());
    }
}
