package app.loading;

import a.k.a.c_2;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.util.Objects;

import ralvora.gob.pe.R;

public class LoadingDialogFragment extends c_2 {

    /**
     * Inflates the loading layout and gives the dialog window no title and a transparent
     * background. The dialog cannot be cancelled, so it stays until LoadingDialogManager.hide()
     * dismisses it.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View promptView = inflater.inflate(R.layout.dialog_fragment_loading, container, false);
        (Objects.requireNonNull(f0.getWindow())).requestFeature(Window.FEATURE_NO_TITLE);
        f0.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        c0 = false;

        if (f0 != null) {
            f0.setCancelable(false);
        }
        return promptView;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // super.onDismiss is called only for a non-null dialog interface.
        if (dialog != null) {
            super.onDismiss(dialog);
        }
    }

}
