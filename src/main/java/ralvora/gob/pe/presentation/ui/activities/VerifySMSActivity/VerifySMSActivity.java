/*
 * Shows a screen with four digit fields. onCreate inflates the layout, centers the text of each
 * field and logs a screen view, and the back press is swallowed. Focus movement between the fields
 * and the resend button are wired by the matching binding class.
 */
package ralvora.gob.pe.presentation.ui.activities.VerifySMSActivity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;

import butterknife.BindView;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class VerifySMSActivity extends BaseActivity {

    @BindView(R.id.etNumero1)
    public EditText m_EtNumero1;

    @BindView(R.id.etNumero2)
    public EditText m_EtNumero2;

    @BindView(R.id.etNumero3)
    public EditText m_EtNumero3;

    @BindView(R.id.etNumero4)
    public EditText m_EtNumero4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_sms);
        setUpAnalytics();

        // Each field holds one digit, which is centered in its box.
        m_EtNumero1.setGravity(Gravity.CENTER);
        m_EtNumero2.setGravity(Gravity.CENTER);
        m_EtNumero3.setGravity(Gravity.CENTER);
        m_EtNumero4.setGravity(Gravity.CENTER);

        logScreenView("VERIFY_SMS_ACTIVITY");
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
