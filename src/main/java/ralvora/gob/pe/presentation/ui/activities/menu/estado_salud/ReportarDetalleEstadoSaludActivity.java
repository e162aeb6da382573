/*
 * Shows the health detail report screen: onCreate inflates activity_reportar_detalle_estado_salud
 * and sets up analytics through BaseActivity, with no other behaviour of its own.
 */
package ralvora.gob.pe.presentation.ui.activities.menu.estado_salud;

import android.os.Bundle;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class ReportarDetalleEstadoSaludActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportar_detalle_estado_salud);
        setUpAnalytics();
    }
}
