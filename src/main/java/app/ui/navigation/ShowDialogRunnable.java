package app.ui.navigation;

import a.b.k.g_2;

import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class ShowDialogRunnable implements Runnable {
    public final g_2 dialog;

    public ShowDialogRunnable(BaseActivity activity, g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {

        // Calls show() only when the dialog is not already on screen, so running twice is
        // harmless.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
