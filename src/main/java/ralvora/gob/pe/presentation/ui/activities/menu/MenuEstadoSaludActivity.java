/*
 * Shows a screen where the user reports whether their symptoms stayed the same, got worse or
 * became urgent. The generated binding sets selectedSymptomLevel and calls presenter.sendSymptoms
 * for the same and urgent options, and opens the report screen directly for the worse option. As
 * the SymptomsView, the activity returns the uuid, location and profile stored in shared
 * preferences, shows loading and errors, and opens the report screen with a type chosen from the
 * level when onSymptomsSent is called.
 */
package ralvora.gob.pe.presentation.ui.activities.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.loading.LoadingDialogManager;
import app.dialog.ErrorInfo;
import app.presentation.symptoms.SymptomsPresenter;
import app.view.symptoms.SymptomsView;

import butterknife.BindView;

import com.google.gson.Gson;

import core.mobile.shared.data.source.local.storage.health.LocalDataSource;
import app.core.layers.data.source.interactor.symptoms.ActionModule;
import app.model.profile.Profile;
import app.data.location.LocationHolder;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;
import ralvora.gob.pe.presentation.ui.activities.menu.estado_salud.ReportarEstadoSaludActivity;

public class MenuEstadoSaludActivity extends BaseActivity implements SymptomsView {

    /**
     * Stays -1 until a click sets 1 or 3. getSelectedSymptomLevel returns it as text, for example
     * "-1" before any choice.
     */
    public int selectedSymptomLevel = -1;

    public SymptomsPresenter presenter;

    @BindView(R.id.btn_back)
    public ImageView m_btnBack;

    @BindView(R.id.lblNavTitle)
    public TextView m_lblNavTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_estado_salud);
        setUpAnalytics();

        ActionModule actionModule = new ActionModule(new LocalDataSource(getApplicationContext()));
        LocationHolder actionSourceHolder = new LocationHolder(actionModule);
        presenter = new SymptomsPresenter(actionSourceHolder);
        // Points the presenter at this activity. This must happen before any option click reaches
        // sendSymptoms.
        presenter.view = this;

        // The binding looks up the title with findViewById and not as a required view, so the
        // field can be null when the layout lacks it.
        if (m_lblNavTitle != null) {
            m_lblNavTitle.setVisibility(View.VISIBLE);
            m_lblNavTitle.setText("Actualizar s\u00edntomas");
        }

        logScreenView("MENU_ESTADO_SALUD_ACITVITY");
    }

    /**
     * Passes the report type under TYPE_INICIO_REGISTRO_REPORTE_SALUD. This screen uses 1 for
     * same, 2 for worse and 3 for urgent.
     */
    public final void openReportScreen(int increased) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_INICIO_REGISTRO_REPORTE_SALUD", increased);
        Intent myIntent = new Intent(MenuEstadoSaludActivity.this, ReportarEstadoSaludActivity.class);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
        overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }

    @Override
    public void onBackPressed() {
        // The transition is set after super.onBackPressed so that it applies to the activity
        // closing.
        super.onBackPressed();
        slideTransition();
    }

    @Override
    public String getUuid() {
        // Returns an empty string when no id has been stored under the key.
        SharedPreferences prefs = getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE);
        String customData = prefs.getString("pakipe.custom.data.generate.uuid", "");
        return customData;
    }

    @Override
    public Profile getProfile() {
        // Parses the profile from the JSON stored under "userdata", and returns null when nothing
        // is stored.
        SharedPreferences prefs = getSharedPreferences("conectagob", Context.MODE_PRIVATE);
        String userdata = prefs.getString("userdata", null);
        if(userdata != null) {
            return new Gson().fromJson(userdata, Profile.class);
        }
        else {
            return null;
        }
    }

    @Override
    public String getSelectedSymptomLevel() {
        return String.valueOf(selectedSymptomLevel);
    }

    @Override
    public String getLatitude() {
        // Both coordinates come back as text, and as an empty string when nothing is stored.
        SharedPreferences prefs = getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE);
        String latitude = prefs.getString("pakipe.custom.data.user.location.latitude", "");
        return latitude;
    }

    @Override
    public String getLongitude() {
        SharedPreferences prefs = getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE);
        String longitude = prefs.getString("pakipe.custom.data.user.location.longitude", "");
        return longitude;
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().hide();
    }

    /**
     * Level 1 opens report type 1, and any other level opens type 3. For example, after the urgent
     * click sets level 3, report type 3 opens.
     */
    @Override
    public void onSymptomsSent() {
        if(selectedSymptomLevel == 1) {
            openReportScreen(1);
        }
        else {
            openReportScreen(3);
        }
    }

    @Override
    public void showMessage(final String message) {
        // Shows the message briefly as a short toast over this activity.
        Toast.makeText(MenuEstadoSaludActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(boolean cancelable, Throwable exception, ErrorInfo continueAction) {
        handleException(cancelable, exception, continueAction);
    }

    @Override
    public String getSymptoms() {
        // This screen has no symptoms text to send.
        return "";
    }
}
