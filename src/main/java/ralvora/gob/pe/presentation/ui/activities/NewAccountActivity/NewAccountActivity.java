/*
 * Collects the data for a new user account, validates it, and exposes it to
 * UserRegistrationPresenter through the UserRegistrationView getters. onCreate fills the
 * document-type spinner, builds the presenter over a RegistrationRepository, shows the loading
 * dialog and requests the country catalog. loadNationalities takes a nationality list, or falls
 * back to a JSON asset, to fill the nationality spinner. The peruvian flag, set by
 * selectDniDocument, decides what getDocumentType reports and whether validateForm checks the
 * verifier digit and ubigeo. presenter.view is set in onCreate and cleared in onDestroy.
 */
package ralvora.gob.pe.presentation.ui.activities.NewAccountActivity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import app.net.CodeName;
import app.loading.LoadingDialogManager;
import app.dialog.DialogUtils;
import app.dialog.ErrorInfo;
import app.ui.newaccount.DocumentTypeAdapter;
import app.ui.newaccount.DocumentTypeSelectListener;
import app.presentation.user.UserRegistrationPresenter;
import app.view.user.UserRegistrationView;
import app.util.LocationPreferences;
import app.model.EmptyModel;
import app.repository.RegistrationRepository;
import app.presenter.NationalitiesCallback;
import app.presenter.RepositoryBinding;
import app.data.AppDataHolder;
import core.android.app.domain.model.nationality.Nationality;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.AuthUserActivity.PermissionDetailActivity;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class NewAccountActivity extends BaseActivity implements UserRegistrationView {

    /**
     * Drives registration; its view field points back to this activity between onCreate and
     * onDestroy.
     */
    public UserRegistrationPresenter presenter;
    /**
     * Entries for the document-type spinner; index 0 is a prompt with the code NOTHING.
     */
    public List<CodeName> documentTypes = new ArrayList<>();

    @BindView(R.id.spinner_tipoDoc)
    public Spinner m_spTipoDoc;

    @BindView(R.id.btnTC)
    public Button m_btnTC;

    @BindView(R.id.spinner_nacionalidad)
    public Spinner m_spNacionalidad;

    @BindView(R.id.layoutNumeroCelular)
    public EditText m_etPhoneNumber;

    @BindView(R.id.layoutNumeroDocumento)
    public EditText m_etDocumentNumber;

    @BindView(R.id.chk_TC)
    public CheckBox m_chkTC;

    @BindView(R.id.rl_digito)
    public RelativeLayout m_rlayoutDigito;

    @BindView(R.id.et_digitoVerificador)
    public EditText m_etDigitoVerificador;

    @BindView(R.id.et_numeroUbigeo)
    public EditText m_etNumeroUbigeo;

    @BindView(R.id.img_ubigeo_help)
    public ImageView m_imgUbigeoHelp;

    /**
     * Set to DNI by onCreate and selectDniDocument. When not peruvian, validateForm treats an
     * empty value or NOTHING as no choice.
     */
    public String documentTypeCode = "";
    /**
     * Backing list for the nationality spinner; loadNationalities puts a placeholder with the code
     * Nothing at index 0.
     */
    public List<Nationality> nationalities = new ArrayList<>();
    /**
     * Written by the nationality spinner listener and empty until that listener runs. validateForm
     * rejects "Nothing", ignoring case.
     */
    public String nationalityCode = "";
    public enum DocumentType {
        NONE, DNI, CE, PASAPORTE
    }

    /**
     * Picks the minimum document length in validateForm: DNI and CE need 8 characters, and any
     * other value, including NONE and PASAPORTE, needs 7.
     */
    public DocumentType documentType = DocumentType.NONE;

    /**
     * When true, getDocumentType returns DNI whatever documentTypeCode holds, and validateForm
     * requires the verifier digit and ubigeo. Saved as "isPeruano".
     */
    public boolean peruvian = true;

    /**
     * Position 0 holds the placeholder in the nationality list, so only that position is disabled.
     */
    public boolean isSelectable(int i) {
        boolean isSelectable = true;
        if(i == 0) {
            isSelectable = false;
        }
        return isSelectable;
    }

    /**
     * Greys out and half-fades the placeholder row at position 0, and draws all other rows in
     * titleColor at full opacity. Both branches set both properties because drop-down rows can be
     * reused across positions. The view must be a TextView for the cast to succeed.
     */
    public View styleDropDownItem(View view, int position) {
        TextView textView = (TextView) view;
        // Set the disable item text color
        if (position == 0) {
            textView.setTextColor(Color.GRAY);
            textView.setAlpha(0.5F);
        } else {
            textView.setTextColor(getResources().getColor(R.color.titleColor));
            textView.setAlpha(1F);
        }
        return view;
    }

    public void setupNationalitySpinner() {
        // The adapter keeps the list instance that nationalities holds at this call, so replacing
        // that list needs another call to this method.
        ArrayAdapter<Nationality> dataAdapter = new ArrayAdapter<Nationality>(this, R.layout.spinner_text_view, nationalities) {
            @Override
            public boolean isEnabled(int position) {
                return isSelectable(position);
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                return styleDropDownItem(view, position);
            }
        };

        dataAdapter.setDropDownViewResource(R.layout.spinner_text_view_hightlight);
        m_spNacionalidad.setAdapter(dataAdapter);

        m_spNacionalidad.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If the placeholder is the selected item, nationalityCode becomes Nothing, which
                // validateForm rejects.
                Nationality nationality = (Nationality) parent.getSelectedItem();

                nationalityCode = nationality.getCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_layout_new_account);
        setUpAnalytics();

        m_btnTC.setPaintFlags(m_btnTC.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The placeholder comes first, then CE and passport. DNI has no entry here;
        // selectDniDocument sets that path and hides this spinner.
        documentTypes.add(new CodeName("NOTHING","Seleccione número de documento"));
        documentTypes.add(new CodeName("CE", "CE"));
        documentTypes.add(new CodeName("PASSPORT", "Pasaporte"));

        ArrayAdapter<CodeName> dataAdapter = new DocumentTypeAdapter(this, this, R.layout.spinner_text_view, documentTypes);

        dataAdapter.setDropDownViewResource(R.layout.spinner_text_view_hightlight);
        m_spTipoDoc.setAdapter(dataAdapter);

        m_spTipoDoc.setOnItemSelectedListener(new DocumentTypeSelectListener(this));

        m_spTipoDoc.setSelection(0, true);

        // The presenter reaches the repository through AppDataHolder's data source. The cast below
        // depends on that source being this RepositoryBinding.
        RepositoryBinding repositoryBinding = new RepositoryBinding(new RegistrationRepository(this), new EmptyModel());
        final AppDataHolder dataHolder = new AppDataHolder(repositoryBinding);

        presenter = new UserRegistrationPresenter(dataHolder, new LocationPreferences(this));
        // The view must be set before sendAccountRequest is called through it just below.
        presenter.view = this;

        this.logScreenView("NEW_ACCOUNT_ACTIVITY");

        // Show the loading dialog and request the nationality catalog
        presenter.view.sendAccountRequest();
        RepositoryBinding binding = (RepositoryBinding) presenter.appData.dataSource;
        binding.repository.create(2).getCountries(new NationalitiesCallback(binding, presenter));

        // After the spinner moves to position 1, selectDniDocument sets the DNI state and hides
        // the spinner, so the form starts on the DNI path.
        m_spTipoDoc.setSelection(1,true);
        documentTypeCode = "DNI";
        selectDniDocument();

        // Runs after selectDniDocument has set peruvian to true, so on recreation the saved value
        // wins.
        if (null != savedInstanceState) {
            peruvian = savedInstanceState.getBoolean("isPeruano");
        }

        setMaxLength(m_etDocumentNumber,8);
        m_etDocumentNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the back reference, so the presenter no longer points at the destroyed activity.
        if (null != presenter) {
            presenter.view = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isPeruano", peruvian);
    }

    @Override
    public String getDeviceToken() {
        return LocationPreferences.getValue(this, ".user.device.token");
    }

    @Override
    public String getPlatform() {
        return "android";
    }

    @Override
    public String getDocumentType() {
        // Returns DNI when peruvian; otherwise returns the spinner-driven code, which may still be
        // empty or NOTHING if validateForm has not passed.
        if (peruvian) {
            return "DNI";
        }

        return documentTypeCode;
    }

    @Override
    public String getDocumentNumber() {
        return m_etDocumentNumber.getText().toString().trim();
    }

    @Override
    public String getVerifierDigit() {
        // Unlike the phone and document fields, the verifier digit and ubigeo are returned
        // untrimmed.
        return m_etDigitoVerificador.getText().toString();
    }

    @Override
    public String getPhoneNumber() {
        return m_etPhoneNumber.getText().toString().trim();
    }

    @Override
    public String getNationalityCode() {
        return nationalityCode;
    }

    @Override
    public String getUbigeoCode() {
        return m_etNumeroUbigeo.getText().toString();
    }

    @Override
    public boolean isPeruvian() {
        return peruvian;
    }

    @Override
    public String getUuid() {
        return LocationPreferences.getValue(this, "pakipe.custom.data.generate.uuid");
    }

    @Override
    public void loadNationalities(List<Nationality> nationalities) {
        // A non-null, non-empty list is copied into a new list behind a "Seleccione nacionalidad"
        // placeholder; for example, 3 incoming entries yield 4. A null or empty list falls back to
        // the JSON asset.
        int i;
        if (nationalities != null && nationalities.size() > 0) {
            // This is a new list instance, so setupNationalitySpinner must run afterwards to build
            // an adapter on it.
            this.nationalities = new ArrayList<>();
            Nationality nationality = new Nationality();
            nationality.setName("Seleccione nacionalidad");
            nationality.setCode("Nothing");

            this.nationalities.add(nationality);

            for (i = 0; i < nationalities.size(); i++) {
                Nationality copy = new Nationality();
                copy.setCode(nationalities.get(i).getCode());
                copy.setName(nationalities.get(i).getName());
                this.nationalities.add(copy);
            }
            setupNationalitySpinner();
            DialogUtils.selectPeru(this.nationalities, m_spNacionalidad);
        } else {
            try {
                JSONArray nationalitiesArray = new JSONArray(DialogUtils.loadJsonFromAsset(this));

                // The fallback appends to the current list. Index 0 of the asset array is not read
                // but replaced by a "Seleccione" placeholder, and elements from index 1 onward are
                // copied from their name and code keys.
                for(i = 0; i < nationalitiesArray.length();i++) {
                    if(i == 0) {
                        Nationality nationality = new Nationality();
                        nationality.setName("Seleccione");
                        nationality.setCode("Nothing");

                        this.nationalities.add(nationality);
                    } else {
                        Nationality nationality = new Nationality();
                        nationality.setName(nationalitiesArray.getJSONObject(i).getString("name"));
                        nationality.setCode(nationalitiesArray.getJSONObject(i).getString("code"));

                        this.nationalities.add(nationality);
                    }
                }

                // If the asset array is empty and the list already was, the spinner gets no
                // adapter from this call.
                if(this.nationalities.size() > 0) {
                    setupNationalitySpinner();
                    DialogUtils.selectPeru(this.nationalities, m_spNacionalidad);
                }
            } catch (JSONException e) {
                // A malformed asset or a missing name or code key stops the loop. Entries added
                // before the failure stay in the list, but the spinner is not set up.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void cancelRequest() {
        LoadingDialogManager.getInstance().hide();
    }

    @Override
    public void sendAccountRequest() {
        // Shows the shared loading dialog from the singleton; cancelRequest hides it again.
        LoadingDialogManager.getInstance().show(getSupportFragmentManager());
    }

    @Override
    public void onRequestFailed(boolean retry, Throwable error, ErrorInfo errorInfo) {
        this.handleException(retry, error, errorInfo);
    }

    @Override
    public void openPermissionDetail() {
        this.startScreen(null, PermissionDetailActivity.class, true, true);
    }

    /**
     * Switches the form to the DNI path. The document field becomes 8-digit numeric, the verifier
     * digit and ubigeo fields become visible, ubigeo is cleared, and both the document-type and
     * nationality spinners are hidden.
     */
    public final void selectDniDocument() {
        m_rlayoutDigito.setVisibility(View.VISIBLE);
        m_etDocumentNumber.setHint("Ingresa tu DNI");
        setMaxLength(m_etDocumentNumber,8);
        m_etDocumentNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        documentTypeCode = "DNI";
        m_etNumeroUbigeo.setText("");
        m_etNumeroUbigeo.setVisibility(View.VISIBLE);
        m_imgUbigeoHelp.setVisibility(View.VISIBLE);
        m_spTipoDoc.setVisibility(View.GONE);
        documentType = DocumentType.DNI;
        peruvian = true;
        m_spNacionalidad.setVisibility(View.GONE);
        DialogUtils.selectPeru(nationalities, m_spNacionalidad);
    }

    @Override
    public boolean validateForm() {
        // Checks run in order and stop at the first failure, each showing a toast or a field error
        // with a shake. The phone number must be exactly 9 characters and start with 9. For
        // example, "912345678" passes, "812345678" fails the prefix check, and "91234567" takes
        // the else branch.
        boolean result = false;

        if (!m_etPhoneNumber.getText().toString().isEmpty() && m_etPhoneNumber.getText().toString().length() == 9) {

            if (nationalityCode.equalsIgnoreCase("Nothing")) {
                Toast.makeText(this, "Seleccione una nacionalidad válida", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (m_etPhoneNumber.getText().toString().length() > 0 && !m_etPhoneNumber.getText().toString().substring(0, 1).equalsIgnoreCase("9")) {
                m_etPhoneNumber.setError("Ingrese número de celular válido");
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                m_etPhoneNumber.requestFocus();
                m_etPhoneNumber.startAnimation(shake);
                return false;
            }

            // Only applies when not peruvian; the DNI path never reaches this toast.
            if (!peruvian && (documentTypeCode.isEmpty() || documentTypeCode.equalsIgnoreCase("NOTHING"))) {
                Toast.makeText(this, "Seleccione un tipo de documento", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Only a minimum length is checked per type. For example, a DNI of "1234567" (7
            // characters) fails, while a passport of "AB12345" passes.
            if (documentType == DocumentType.DNI) {
                if (m_etDocumentNumber.getText().toString().trim().isEmpty() || m_etDocumentNumber.getText().toString().trim().length() < 8) {
                    m_etDocumentNumber.setError("Ingrese número de documento de 8 dígitos.");
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    m_etDocumentNumber.requestFocus();
                    m_etDocumentNumber.startAnimation(shake);
                    return false;
                }
            } else if (documentType == DocumentType.CE) {
                if (m_etDocumentNumber.getText().toString().trim().isEmpty() || m_etDocumentNumber.getText().toString().trim().length() < 8) {
                    m_etDocumentNumber.setError("Ingrese número de CE válido");
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    m_etDocumentNumber.requestFocus();
                    m_etDocumentNumber.startAnimation(shake);
                    return false;
                }
            } else {
                if (m_etDocumentNumber.getText().toString().trim().isEmpty() || m_etDocumentNumber.getText().toString().trim().length() < 7) {
                    m_etDocumentNumber.setError("Ingrese número de pasaporte válido");
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    m_etDocumentNumber.requestFocus();
                    m_etDocumentNumber.startAnimation(shake);
                    return false;
                }
            }

            // On the peruvian path the verifier digit must be non-empty and the ubigeo must be at
            // least 5 characters long.
            if (peruvian) {
                if (m_etDigitoVerificador.getText().toString().isEmpty()) {
                    m_etDigitoVerificador.setError("Ingrese su dígito verificador");
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    m_etDigitoVerificador.requestFocus();
                    m_etDigitoVerificador.startAnimation(shake);
                    return false;
                }

                if (m_etNumeroUbigeo.getText().toString().isEmpty() || m_etNumeroUbigeo.getText().toString().length() < 5) {
                    m_etNumeroUbigeo.setError("Ingrese su código de ubigeo válido");
                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    m_etNumeroUbigeo.requestFocus();
                    m_etNumeroUbigeo.startAnimation(shake);
                    return false;
                }
            }

            // The terms checkbox is checked last, so it is reached only once every field is valid.
            if(!m_chkTC.isChecked()) {
                Toast.makeText(this, "Debe aceptar las políticas y privacidad", Toast.LENGTH_SHORT).show();
                return false;
            }

            result = true;
        } else {
            // Reached when the phone number is empty or not exactly 9 characters long.
            m_etPhoneNumber.setError("Ingrese número de celular válido");
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
            m_etPhoneNumber.requestFocus();
            m_etPhoneNumber.startAnimation(shake);
        }

        return result;
    }

    @Override
    public void onBackPressed() {
        // disabled
    }
}
