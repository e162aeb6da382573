/*
 * Runs the death report form and serves as the DeathReportView for DeathReportPresenter. onCreate
 * builds the presenter over a remote chain (DeceasedApiClient, DeceasedServiceBuilder,
 * RegisterModule, NewsHolder) and styles the title and terms links. The getters and validateForm
 * expose the form input to the presenter, and location, device id and stored profile come from
 * SharedPreferences. onResponse either opens the success screen or shows a non-cancelable error
 * dialog with the server's message.
 */
package ralvora.gob.pe.presentation.ui.activities.menu.fallecidos;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;

import app.dialog.ErrorInfo;
import app.ui.navigation.ShowDialogRunnable;
import app.loading.LoadingDialogManager;
import app.view.registration.DeathReportView;
import app.presentation.registration.DeathReportPresenter;
import app.model.profile.Profile;
import app.core.layers.domain.model.response.Response;
import app.core.layers.data.source.interactor.report.RegisterModule;
import app.data.news.NewsHolder;
import data.client.core.remote.network.api.rest.deceased.DeceasedApiClient;
import data.client.core.remote.network.service.deceased.DeceasedServiceBuilder;

import java.util.Objects;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

/**
 * Form to report a deceased person: phone, address and acceptance of the terms, sent through
 * DeathReportPresenter.
 */
public class ReporteFallecidoActivity extends BaseActivity implements DeathReportView {

    /**
     * The terms checkbox; validateForm refuses the form while it is unchecked.
     */
    @BindView(R.id.chk_tc)
    public CheckBox m_chkTerminos;

    @BindView(R.id.et_direccion)
    public EditText m_etDireccion;

    @BindView(R.id.et_phone_number)
    public EditText m_etPhoneNumber;

    @BindView(R.id.btn_tc_1)
    public Button m_btnTC_1;

    @BindView(R.id.btn_tc_2)
    public Button m_btnTC_2;

    @BindView(R.id.lblNavTitle)
    public TextView m_lblNavTitle;

    public DeathReportPresenter presenter;
    @Override
    public String getAddress() {
        return m_etDireccion.getText().toString();
    }

    /**
     * Device id from the "pakipe.custom.data" preferences, empty when absent; latitude and
     * longitude are read from the same file the same way.
     */
    @Override
    public String getUuid() {
        return getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).getString("pakipe.custom.data.generate.uuid","");
    }

    @Override
    public String getLatitude() {
        return getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).getString("pakipe.custom.data.user.location.latitude","");
    }

    /**
     * Rebuilds the Profile with Gson from the "userdata" JSON in the "conectagob" preferences, or
     * returns null when none is stored.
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

    /**
     * Checks the fields in a fixed order and returns false at the first failure, so only that
     * field shows an error. The phone must be exactly 9 characters starting with "9": "912345678"
     * passes, "91234567" fails on length and "812345678" fails on the first character. The address
     * needs at least 5 characters, so "Av 1" fails. Last, the terms box must be checked, which is
     * reported with a toast instead of a field error.
     */
    @Override
    public boolean validateForm() {
        if(m_etPhoneNumber.getText().toString().isEmpty() || m_etPhoneNumber.getText().toString().length()!=9){
            m_etPhoneNumber.setError("Ingrese número de celular válido");
            //shake editext
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            m_etPhoneNumber.requestFocus();
            m_etPhoneNumber.startAnimation(shake);
            return false;
        }
        // By here the text is exactly 9 characters long, so substring(0,1) stays in range.
        if(m_etPhoneNumber.getText().toString().length()>0){
            if(!m_etPhoneNumber.getText().toString().substring(0,1).equalsIgnoreCase("9")){
                m_etPhoneNumber.setError("Ingrese número de celular válido");
                //shake editext
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                m_etPhoneNumber.requestFocus();
                m_etPhoneNumber.startAnimation(shake);
                return false;
            }
        }

        if(m_etDireccion.getText().toString().isEmpty() || m_etDireccion.getText().toString().length()<5){
            m_etDireccion.setError("Ingrese una dirección y referencia válida");
            //shake editext
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            m_etDireccion.requestFocus();
            m_etDireccion.startAnimation(shake);
            return false;
        }
        if(!m_chkTerminos.isChecked()){
            Toast.makeText(this,"Debes aceptar las penalidades en caso de falsedad de información",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public String getLongitude() {
        return getSharedPreferences("pakipe.custom.data", Context.MODE_PRIVATE).getString("pakipe.custom.data.user.location.longitude","");
    }

    /**
     * Returns the raw text; validateForm is where length and prefix are enforced.
     */
    @Override
    public String getPhoneNumber() {
        return  m_etPhoneNumber.getText().toString();
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().show(getSupportFragmentManager());
    }

    /**
     * Dispatches back, then applies BaseActivity's slide transition.
     */
    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        slideTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporte_fallecido);
        setUpAnalytics();
        // Only the application context goes to the API client, so this argument does not tie the
        // client to the activity.
        DeceasedServiceBuilder serviceBuilder = new DeceasedServiceBuilder(new DeceasedApiClient(this.getApplicationContext()));
        RegisterModule registerModule = new RegisterModule(serviceBuilder);
        // Created here so that the send button's call to sendDeathReport finds a presenter.
        presenter = new DeathReportPresenter(new NewsHolder(registerModule));
        presenter.view = this;
        if(m_lblNavTitle!=null){
            m_lblNavTitle.setVisibility(View.VISIBLE);
            m_lblNavTitle.setText("Reportar un fallecido");
        }
        // OR-ing UNDERLINE_TEXT_FLAG into the current flags underlines both terms buttons without
        // clearing their other paint flags.
        m_btnTC_1.setPaintFlags(m_btnTC_1.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        m_btnTC_2.setPaintFlags(m_btnTC_2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        logScreenView("REPORTAR_FALLECIDO_ACTIVITY");
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().hide();
    }

    /**
     * A null response is ignored. Success replaces this screen with
     * ReportarFallecidoSuccessActivity, and failure builds an error dialog.
     */
    @Override
    public void onResponse(Response object) {
        if (object != null) {
            if (object.isSuccess()) {
                startScreen(null, ReportarFallecidoSuccessActivity.class, true, true);
            } else {
                // A null error message becomes "", which leaves the layout's default tv_message
                // text in place.
                String message = object.getErrorMessage()!=null?object.getErrorMessage():"";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                View viewDialog = getLayoutInflater().inflate(R.layout.dialog_fragment_invalid_app_version, null);
                builder.setView(viewDialog);

                Button btnCerrar=  viewDialog.findViewById(R.id.btn_cerrar);
                TextView m_tvMessage = viewDialog.findViewById(R.id.tv_message);


                if(!message.isEmpty()){
                    m_tvMessage.setText(message);
                }
                final AlertDialog dialog = builder.create();
                // Not cancelable, so the back key and touches outside do not close it; only
                // btn_cerrar closes it.
                dialog.setCancelable(false);

                btnCerrar.setOnClickListener(clickedView -> BaseActivity.invokeCallbackOnClick(dialog::dismiss, clickedView));

                // requireNonNull fails fast if the dialog has no window. The transparent
                // background means only the inflated view is drawn.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_Scale;
                // Example: on a 1080-pixel-wide screen the dialog is 918 pixels wide, with its
                // height wrapping the content.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                // This second assignment replaces DialogAnimation_Scale, so DialogAnimation_2 is
                // the animation that applies.
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Skips showing the dialog while the activity is finishing, because adding a
                // dialog to a finishing activity's window can throw a bad window token error.
                if (!isFinishing()) {
                    runOnUiThread(new ShowDialogRunnable(ReporteFallecidoActivity.this, dialog));
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands presenter errors to BaseActivity's handleException with the finish flag and error info
     * unchanged.
     */
    @Override
    public void onError(boolean finish, Throwable throwable, ErrorInfo handledResult) {
        handleException(finish,throwable,handledResult);
    }

}
