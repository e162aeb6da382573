/*
 * Shows the confirmation after a death report is accepted: onCreate inflates its layout, sets up
 * analytics and logs REPORTAR_FALLECIDO_SUCCESS_ACTIVITY. The binding supplies the way out.
 */
package ralvora.gob.pe.presentation.ui.activities.menu.fallecidos;

import android.os.Bundle;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class ReportarFallecidoSuccessActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportar_fallecido_success);
        setUpAnalytics();
        logScreenView("REPORTAR_FALLECIDO_SUCCESS_ACTIVITY");
    }
}
