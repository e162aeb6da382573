package app.loading;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.os.Handler;
import android.view.View;

/**
 * Reference-counted loading dialog. Each show() that finds the dialog showing or gets a manager
 * adds one, each hide() removes one, and the fragment is dismissed once the count reaches zero.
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

    public void show(FragmentManager manager) {
        if (dialog != null) {
            // When all of these checks hold the dialog is already showing: this show() is still
            // counted, so that the dialog stays until its matching hide().
            boolean show = dialog.getHost() != null
                    && dialog.isAdded()
                    && !dialog.isHidden()
                    && dialog.getView() != null
                    && dialog.getView().getWindowToken() != null
                    && dialog.getView().getVisibility() == View.VISIBLE;

            if (show) {
                counter++;
                return;
            }
        }

        if (manager != null) {
            // The fragment is added only on the first show (counter zero). Later calls just raise
            // the count.
            if (dialog != null && counter == 0 && !(dialog.getHost() != null && dialog.isAdded())) {
                try {
                    // Adds the dialog through a new transaction and commits it
                    FragmentManager managerImpl = manager;
                    FragmentTransaction transaction = managerImpl.beginTransaction();
                    DialogFragment fragment = dialog;
                    fragment.show(transaction, "dialog_loading");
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
                        // A show() that came after this hide() keeps the dialog.
                        if (counter <= 0) dialog.dismiss();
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
