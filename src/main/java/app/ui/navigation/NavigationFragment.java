package app.ui.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dialog.DialogUtils;
import app.dialog.ErrorInfo;
import app.error.ErrorFactory;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.Recomendaciones.RecomendacionesAlertaActivity;

public class NavigationFragment extends Fragment {
    public void openActivity(Activity activity, Bundle bundle, Class<?> classType, boolean finish, boolean animate) {

        // With no activity there is nothing to start from, so the call silently does nothing.
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, classType);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivity(intent);

        if (animate) {
            // The transition follows startActivity(intent) and precedes finish, so it covers the switch
            // to the new screen.
            activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
        }

        if (finish) {
            activity.finish();
        }
    }

    public void showErrorDialog(Context context, boolean cancel, Throwable throwable, ErrorInfo error) {
        // context must be an Activity or the cast throws. The caller's ErrorInfo is wrapped, and
        // its execute() runs when the dialog's action fires.
        DialogUtils.showErrorDialog((Activity) context, cancel, ErrorFactory.getCauseException(throwable), new ErrorInfo() {

            @Override
            public void execute() {
                error.execute();
            }
        });
    }

    public void openRecommendations(Activity activity, Bundle bundles)
    {
        if (activity == null)
        {
            return;
        }

        Intent intent = new Intent(activity, RecomendacionesAlertaActivity.class);
        if (bundles != null)
        {
            intent.putExtras(bundles);
        }

        startActivity(intent);

        // Unlike openActivity, this always animates and never finishes the calling activity.
        activity.overridePendingTransition(R.anim.anim_enter, R.anim.anim_exit);
    }
}
