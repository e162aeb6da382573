/*
 * Runnable that shows its dialog only if it is not already visible, so running it repeatedly has
 * no further effect.
 */
package app.ui.navigation;

import androidx.appcompat.app.AlertDialog;

import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class ShowDialogTask implements Runnable {
    public final AlertDialog dialog;

    /**
     * The activity argument is not stored; only the dialog is kept.
     */
    public ShowDialogTask(BaseActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
