/*
 * Shows a terms text loaded through a presenter, acting as the presenter's TermsView. onCreate
 * builds the data chain by hand, attaches itself as the presenter's view, reads the requested
 * terms type from the intent extras and only then starts the load. getTermsType hands the
 * presenter the current termsType field, so the extra must be read before loadTermsAndConditions
 * runs. The loading dialog is shown and hidden through a shared manager, errors go to the base
 * activity's handleException, and showTerms writes the text and title into the bound views.
 */
package ralvora.gob.pe.presentation.ui.activities.TerminosCondicionesActivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.core.layers.data.source.repository.remote.terms.TermsRepository;
import app.core.layers.data.source.interactor.terms.TermsModule;
import app.data.configholder.ConfigHolder;
import app.core.layers.domain.model.terms.TermsResponse;
import app.presentation.place.TermsPresenter;
import app.dialog.ErrorInfo;
import app.loading.LoadingDialogManager;
import app.view.place.TermsView;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class TerminosCondicionesActivity extends BaseActivity implements TermsView {
    public static final String TAG = TerminosCondicionesActivity.class.getSimpleName();
    @BindView(R.id.lblNavTitle)
    @Nullable
    public TextView m_lblNavTitle;

    @BindView(R.id.tv_terminos_condiciones)
    public TextView m_tvTerminosCondiciones;

    @BindView(R.id.tv_title)
    public TextView m_tvTitle;

    @BindView(R.id.btn_back)
    public ImageView m_btnBack;

    /**
     * Defaults to "1"; onCreate replaces it with the TERMS_TYPE extra whenever the intent has
     * extras, and the result is null if that key is absent, since Bundle.getString returns null
     * for a missing key.
     */
    public String termsType = "1";

    public TermsPresenter presenter;


    @Override
    public void showTerms(TermsResponse termsResponse) {
        // A null response or null text leaves both views unchanged; the title is only set when the
        // text is present.
        if (termsResponse != null && termsResponse.getText() != null) {
            Log.e(TAG, "onGetTerminosSuccess: " + termsResponse.getText());
            // Turns each literal backslash followed by n into a real line break, so text stored as
            // A, backslash, n, B shows as two lines "A" and "B".
            m_tvTerminosCondiciones.setText(termsResponse.getText().replace("\\n", "\n"));
            m_tvTitle.setText(termsResponse.getTitle());
        }
    }

    @Override
    public String getTermsType() {
        return termsType;
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().hide();
    }

    @Override
    public void showError(boolean b, Throwable throwable, ErrorInfo errorInfo) {
        // Passes all three arguments through unchanged to the base activity's exception handling.
        handleException(b, throwable, errorInfo);
    }

    @Override
    public void onBackPressed() {
        // Runs the back dispatcher first, then slideTransition.
        getOnBackPressedDispatcher().onBackPressed();
        slideTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminos_condiciones);
        setUpAnalytics();
        // The nav title is bound as optional, so it is hidden only when the layout has it.
        if (m_lblNavTitle != null) {
            m_lblNavTitle.setVisibility(View.GONE);

        }

        // Each layer is built by hand and wrapped by the next: terms repository, terms module,
        // config holder, presenter.
        TermsRepository termsRepository = new TermsRepository(getApplicationContext());

        TermsModule termsInteractor = new TermsModule(termsRepository);

        ConfigHolder termsConfigHolder = new ConfigHolder(termsInteractor);

        presenter = new TermsPresenter(termsConfigHolder);

        // The view must be attached before loadTermsAndConditions, or results and loading calls
        // have no target.
        presenter.view = this;

        logScreenView("TERMINOS_ACTIVITY");

        // Must run before loadTermsAndConditions so getTermsType reports the requested type
        // instead of the default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            termsType = getIntent().getExtras().getString("TERMS_TYPE");
            Log.e(TAG, "onCreate: " + termsType);
        }
        // Runs last, once both the view and termsType are set.
        presenter.loadTermsAndConditions();
    }

}
