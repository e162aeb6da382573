/*
 * Displays the additional-information screen. onCreate sets the layout, shows the navigation title
 * when the layout has one, underlines the two text buttons and logs the screen view as
 * "INFO_ADICIONAL_ACTIVITY". The back button's click handling is wired in
 * InfoAditionalActivity_ViewBinding.
 */
package ralvora.gob.pe.presentation.ui.activities.InfoAditionalActivity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class InfoAditionalActivity extends BaseActivity {

    @BindView(R.id.lblNavTitle)
    public TextView m_lblNavTitle;

    @BindView(R.id.btn_back)
    public ImageView m_btnBack;

    @BindView (R.id.btnResolverDudas)
    public Button m_btnResolverDudas;

    @BindView (R.id.btn_cuidarte)
    public Button m_btnCuidarte;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_aditional);
        setUpAnalytics();

        // The title is bound optionally, so this field is null when the layout has no lblNavTitle.
        if (m_lblNavTitle != null) {
            m_lblNavTitle.setVisibility(View.VISIBLE);
            m_lblNavTitle.setText("Información adicional");
        }

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the button's existing paint flags and only adds the
        // underline.
        m_btnResolverDudas.setPaintFlags(m_btnResolverDudas.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        m_btnCuidarte.setPaintFlags(m_btnCuidarte.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        logScreenView("INFO_ADICIONAL_ACTIVITY");
    }
}
