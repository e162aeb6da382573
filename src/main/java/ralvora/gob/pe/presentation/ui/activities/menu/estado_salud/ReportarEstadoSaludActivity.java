/*
 * Runs the symptom update screen and acts as the SymptomsView that SymptomsPresenter reads from
 * and reports back to. onCreate builds the presenter over a chain backed by LocalDataSource. It
 * then reads the report type from the intent extras to choose which of three symptom layouts is
 * visible, whether the back arrow shows and which screen name is logged. The send handler in
 * ReportarEstadoSaludActivity_ViewBinding depends on the presenter and reportType set here. The
 * getters supply the device id, coordinates and stored profile from SharedPreferences, and
 * onSymptomsSent moves on to the success screen.
 */
package ralvora.gob.pe.presentation.ui.activities.menu.estado_salud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;

import app.dialog.DialogUtils;
import app.dialog.ErrorInfo;
import app.loading.LoadingDialogManager;
import app.view.symptoms.SymptomsView;
import app.presentation.symptoms.SymptomsPresenter;
import app.model.profile.Profile;
import app.core.layers.data.source.interactor.symptoms.ActionModule;
import app.data.location.LocationHolder;
import core.mobile.shared.data.source.local.storage.health.LocalDataSource;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class ReportarEstadoSaludActivity extends BaseActivity implements SymptomsView {

    public static final String TAG = ReportarEstadoSaludActivity.class.getSimpleName();

    public SymptomsPresenter presenter;

    @BindView(R.id.ly_sintomas_urgente)
    public LinearLayout m_lySintomasUrgente;

    @BindView(R.id.ly_sintomas_empeorado)
    public LinearLayout m_lySintomasEmpeorado;

    @BindView(R.id.ly_sintomas_iguales)
    public LinearLayout m_lySintomasIguales;

    @BindView(R.id.et_sintomas)
    public EditText m_etSintomas;

    @BindView(R.id.btn_volver)
    public Button m_btnVolverEnviar;

    @BindView(R.id.btn_back)
    public ImageView m_btnBack;

    @BindView(R.id.lblNavTitle)
    public TextView m_lblNavTitle;

    /**
     * Stays -1 when the intent carries no extras, and becomes 0 when extras exist but lack the
     * type key. Values 1, 2 and 3 select the same, worse and urgent layouts. Only 2 lets back
     * navigation through and makes the button submit.
     */
    public int reportType = -1;

    /**
     * Returns "2" whatever reportType holds, so every report from this screen carries the same
     * level.
     */
    @Override
    public String getSelectedSymptomLevel() {
        return String.valueOf(2);
    }

    /**
     * Reads the stored device id from the "pakipe.custom.data" preferences and gives an empty
     * string when the key is missing.
     */
    @Override
    public String getUuid() {
        return getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).getString("pakipe.custom.data.generate.uuid","");
    }

    /**
     * Latitude here and getLongitude below both return the stored strings, empty when no location
     * has been saved.
     */
    @Override
    public String getLatitude() {
        return getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).getString("pakipe.custom.data.user.location.latitude","");
    }

    /**
     * Rebuilds the Profile with Gson from the JSON stored under "userdata" in the "conectagob"
     * preferences, and returns null when nothing has been stored.
     */
    @Override
    public Profile getProfile() {
        SharedPreferences prefs = getSharedPreferences("conectagob", Context.MODE_PRIVATE);
        String json = prefs.getString("userdata",null);
        if(json !=null){
            Gson gson=new Gson();
            return gson.fromJson(json,Profile.class);
        }else{
            return null;
        }
    }

    @Override
    public String getLongitude() {
        return getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).getString("pakipe.custom.data.user.location.longitude","");
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().show(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        // back navigation is only allowed when the symptoms got worse
        if(reportType == 2){
            getOnBackPressedDispatcher().onBackPressed();
            slideTransition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportar_estado_salud);
        setUpAnalytics();
        // The presenter is created before the extras are read, so the binding's send handler,
        // which calls presenter.sendSymptoms, finds one once onCreate has run.
        ActionModule actionModule = new ActionModule(new LocalDataSource(getApplicationContext()));
        LocationHolder actionSourceHolder = new LocationHolder(actionModule);
        presenter = new SymptomsPresenter(actionSourceHolder);
        presenter.view = this;

        // m_lblNavTitle can be null because the binding looks it up with findViewById rather than
        // with a required lookup.
        if(m_lblNavTitle!=null){
            m_lblNavTitle.setVisibility(View.VISIBLE);
            m_lblNavTitle.setText("Actualizar síntomas");
        }

        if (getIntent() != null && getIntent().getExtras() != null) {
            reportType = getIntent().getExtras().getInt("TYPE_INICIO_REGISTRO_REPORTE_SALUD", 0);
            Log.e(TAG, "getExtrasData: " + reportType);
            // Example: type 2 shows ly_sintomas_empeorado, keeps the back arrow and logs the
            // EMPEORADO screen. Any value other than 1 or 2, including 0 from a missing key, hides
            // the back arrow and logs the URGENTE screen.
            setInformation(reportType);
            if (reportType == 1) {
                logScreenView("REPORTAR_ESTADO_SALUD_NORMAL_ACITVITY");
                m_btnBack.setVisibility(View.GONE);
                DialogUtils.setViewMargins(m_lblNavTitle,0,0,0,0);
            }else if(reportType == 2){
                logScreenView("REPORTAR_ESTADO_SALUD_EMPEORADO_ACITVITY");
            }else{
                logScreenView("REPORTAR_ESTADO_SALUD_URGENTE_ACITVITY");
                m_btnBack.setVisibility(View.GONE);
                DialogUtils.setViewMargins(m_lblNavTitle,0,0,0,0);
            }
        }
    }

    /**
     * Hides all three layouts first, so exactly one stays visible for types 1 to 3 and none for
     * any other value. Type 2 also relabels the button "Enviar", because only then does the button
     * submit.
     */
    private void setInformation(int reportType) {
        m_lySintomasUrgente.setVisibility(View.GONE);
        m_lySintomasEmpeorado.setVisibility(View.GONE);
        m_lySintomasIguales.setVisibility(View.GONE);

        if (reportType == 1) {
            m_lySintomasIguales.setVisibility(View.VISIBLE);
        } else if (reportType == 2) {
            m_lySintomasEmpeorado.setVisibility(View.VISIBLE);
            m_btnVolverEnviar.setText("Enviar");
        } else if(reportType == 3){
            m_lySintomasUrgente.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the raw, untrimmed text. The binding checks that it reaches 5 characters before
     * asking the presenter to send.
     */
    @Override
    public String getSymptoms() {
        return m_etSintomas.getText().toString();
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().hide();
    }
    /**
     * Called after a successful send; opens the success screen, whose back key does nothing.
     */
    @Override
    public void onSymptomsSent() {
        startScreen(null, ReporteEstadoSaludSuccessActivity.class, true, true);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands presenter errors to BaseActivity's handleException, passing the finish flag and error
     * info through unchanged.
     */
    @Override
    public void showError(boolean finish, Throwable throwable, ErrorInfo handledResult) {
        handleException(finish,throwable,handledResult);
    }
}
