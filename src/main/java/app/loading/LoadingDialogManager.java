package app.loading;

import a.k.a.c_2;
import a.k.a.j_2;
import a.k.a.k_2;
import a.k.a.r;

import android.os.Handler;
import android.view.View;

/**
 * Reference-counted loading dialog. Each show() that gets past the early return adds one, each
 * hide() removes one, and the fragment is dismissed once the count reaches zero.
 */
public class LoadingDialogManager {
    public static LoadingDialogManager instance;
    public LoadingDialogFragment dialog;
    public int counter = 0;

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            instance = new LoadingDialogManager();
        }
        return instance;
    }

    public LoadingDialogManager() {
        dialog = new LoadingDialogFragment();
    }

    public void show(j_2 manager) {
        if (dialog != null) {
            // When all of these checks hold, show() returns before counter++, so that call needs
            // no matching hide().
            boolean show = dialog.t != null
                    && dialog.l_2
                    && !dialog.z
                    && dialog.H != null
                    && dialog.H.getWindowToken() != null
                    && dialog.H.getVisibility() == View.VISIBLE;

            if (show) {
                return;
            }
        }

        if (manager != null) {
            // The fragment is added only on the first show (counter zero). Later calls just raise
            // the count.
            if (dialog != null && counter == 0 && !(dialog.t != null && dialog.l_2)) {
                try {
                    // Adds the dialog through a new transaction and commits it
                    k_2 managerImpl = (k_2) manager;
                    r transaction = new a.k.a.a_2(managerImpl);
                    c_2 fragment = dialog;
                    fragment.h0 = false;
                    fragment.i0 = true;
                    transaction.a(0, fragment, "dialog_loading", 1);
                    fragment.g0 = false;
                    fragment.e0 = transaction.a();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Counted only when a manager is given. A null manager changes nothing.
            counter++;
        }
    }

    public void hide() {
        counter--;
        if (counter <= 0 && dialog != null) {
            // new Handler() binds to the calling thread's Looper, so hide() must be called from a
            // thread that has one, such as the main thread.
            Handler h = new Handler();
            h.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        dialog.a(false, false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

            // Reset to zero so that extra hide() calls cannot leave the count negative for the
            // next show().
            counter = 0;
        }
    }
}
