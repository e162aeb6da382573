/*
 * Binds TriajeFragment's start button and makes each click open TriajeActivity through the
 * fragment's openActivity.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.TriajeActivity.TriajeActivity;

public class TriajeFragment_ViewBinding implements Unbinder {
    /**
     * @param target TriajeFragment target
     * @param source Source View
     */
    public TriajeFragment_ViewBinding(final TriajeFragment target, View source) {

        View view;
        // A required lookup, so the layout must have btn_iniciar_triaje; the same view is then
        // cast, stored and given the click listener.
        view = Utils.findRequiredView(source, R.id.btn_iniciar_triaje, "field 'm_btnIniciarTriaje' and method 'onClickButtonIniciarTriaje'");
        target.m_btnIniciarTriaje = Utils.castView(view, R.id.btn_iniciar_triaje, "field 'm_btnIniciarTriaje'", Button.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clicks made while getActivity() is null are dropped, and no activity is opened.
                if (target.getActivity() != null) {

                    // Passes null and two false flags through to openActivity, while
                    // DebouncingOnClickListener drops rapid repeat taps.
                    target.openActivity(target.getActivity(), null, TriajeActivity.class, false, false);

                }
            }
        });
    }

    @Override
    public void unbind() {
    }
}
