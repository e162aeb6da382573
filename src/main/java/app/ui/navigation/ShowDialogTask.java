package app.ui.navigation;

import a.b.k.g_2;

import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class ShowDialogTask implements Runnable {
    public final g_2 dialog;

    public ShowDialogTask(BaseActivity activity, g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {

        // Calls show() only when the dialog is not already showing, avoiding a repeat show().
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
