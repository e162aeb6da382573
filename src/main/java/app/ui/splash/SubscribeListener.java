package app.ui.splash;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.SplashActivity.SplashActivity;

/**
 * Callback for a task with no result value; it picks one of two message strings depending on
 * task.isSuccessful().
 */
public class SubscribeListener implements OnCompleteListener<Void> {
    public final SplashActivity activity;

    public SubscribeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {

        String msg = activity.getString(R.string.msg_subscribed);

        if (!task.isSuccessful()) {
            msg = activity.getString(R.string.msg_subscribe_failed);
        }
    }
}
