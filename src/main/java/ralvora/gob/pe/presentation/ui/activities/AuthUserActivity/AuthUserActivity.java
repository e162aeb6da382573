/*
 * Shows the authentication screen and logs its screen view for analytics. Its view binding makes
 * the next button open the permission screen.
 */
package ralvora.gob.pe.presentation.ui.activities.AuthUserActivity;

import android.os.Bundle;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class AuthUserActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_user);
        setUpAnalytics();

        logScreenView("AUTENTICACION_ACTIVITY");
    }
}
