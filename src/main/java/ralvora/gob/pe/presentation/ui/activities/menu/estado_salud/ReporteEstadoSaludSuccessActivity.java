/*
 * Shows the confirmation after symptoms are sent. onCreate titles the screen, drops the title
 * margins and hides the back arrow. The empty onBackPressed keeps the back key from leaving, so
 * the menu button wired in ReporteEstadoSaludSuccessActivity_ViewBinding is the way out.
 */
package ralvora.gob.pe.presentation.ui.activities.menu.estado_salud;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.dialog.DialogUtils;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class ReporteEstadoSaludSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    public ImageView m_btnBack;

    @BindView(R.id.lblNavTitle)
    public TextView m_lblNavTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporte_estado_salud_success);
        setUpAnalytics();
        if(m_lblNavTitle!=null){
            m_lblNavTitle.setVisibility(View.VISIBLE);
            m_lblNavTitle.setText("Actualizar síntomas");
            DialogUtils.setViewMargins(m_lblNavTitle,0,0,0,0);
            m_btnBack.setVisibility(View.GONE);
        }
        logScreenView("REPORTAR_ESTADO_SALUD_SUCCESS");
    }

    /**
     * Empty body: pressing back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
