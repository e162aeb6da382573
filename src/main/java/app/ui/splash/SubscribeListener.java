package app.ui.splash;

import c.b.a.b.m.c_2;
import c.b.a.b.m.h_2;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.SplashActivity.SplashActivity;

/**
 * Callback for a task with no result value; it picks one of two message strings depending on
 * task.d().
 */
public class SubscribeListener implements c_2<Void> {
    public final SplashActivity activity;

    public SubscribeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h_2<Void> task) {

        String msg = activity.getString(R.string.msg_subscribed);

        if (!task.d()) {
            msg = activity.getString(R.string.msg_subscribe_failed);
        }
    }
}
