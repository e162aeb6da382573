/*
 * Displays a fixed set of home-isolation recommendations under the title "Recomendaciones". Its
 * back handling adds a slide transition.
 */
package ralvora.gob.pe.presentation.ui.activities.Recomendaciones;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class RecomendacionesAlertaActivity extends BaseActivity {
    @BindView(R.id.lblNavTitle)
    public TextView m_lblNavTitle;

    @BindView(R.id.btn_back)
    public ImageView m_btnBack;

    @BindView(R.id.tv_detail)
    public TextView m_tvDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomenaciones_alerta);
        // Binding must come after setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
        setUpAnalytics();

        // The title view is bound optionally, so it may be null in a layout without it.
        if (m_lblNavTitle != null) {
            m_lblNavTitle.setVisibility(View.VISIBLE);
            m_lblNavTitle.setText("Recomendaciones");
        }

        // Paragraphs are separated by three line breaks and list items start with an asterisk. The
        // text is shown as is, with no formatting applied.
        String msg = "Usa mascarilla y lávate frecuentemente las manos con agua y jabón entre 20 y 30 segundos o utiliza gel antibacterial a base de alcohol, especialmente después de toser o estornudar." +
                "\n\n\nDurante los próximos 14 días:" +
                "\n*Reduce el uso de los espacios compartidos con otros miembros del hogar (como la sala, el baño o la cocina). Que estos espacios estén bien ventilados." +
                "Si compartes un espacio, utiliza siempre un mascarilla." +
                "\n\n\n*Solo sal de la casa para actividades indispensables. Si tienes que salir, usar siempre la mascarilla y guantes." +
                "\n\n\n*Si empiezas a desarrollar síntomas, no deberás ir a trabajar ni a estudiar, y te recomendamos realizar nuevamente el triaje.";

        m_tvDetail.setText(msg);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the dispatcher, then slideTransition runs.
        getOnBackPressedDispatcher().onBackPressed();
        slideTransition();
    }
}
