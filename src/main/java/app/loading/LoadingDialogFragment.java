/*
 * Shows a loading indicator as a DialogFragment. onCreateView inflates its layout, drops the
 * window title and makes the background transparent, so only the layout is visible, and the user
 * cannot cancel it.
 */
package app.loading;

import androidx.fragment.app.DialogFragment;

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

public class LoadingDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View promptView = inflater.inflate(R.layout.dialog_fragment_loading, container, false);
        (Objects.requireNonNull(getDialog().getWindow())).requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Both the fragment and its dialog are made non-cancelable, so only code can dismiss it.
        setCancelable(false);

        if (getDialog() != null) {
            getDialog().setCancelable(false);
        }
        return promptView;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal logic runs only for a non-null dialog.
        if (dialog != null) {
            super.onDismiss(dialog);
        }
    }

}
