/*
 * Inflates the screen whose start button, wired in TriajeFragment_ViewBinding, opens
 * TriajeActivity.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.navigation.NavigationFragment;

import ralvora.gob.pe.R;

public class TriajeFragment extends NavigationFragment {

    @BindView(R.id.btn_iniciar_triaje)
    public Button m_btnIniciarTriaje;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_triaje, container, false);

        // ButterKnife.bind finds TriajeFragment_ViewBinding by class name, which sets the field
        // and the click listener; without this call the button does nothing.
        ButterKnife.bind(this, root);

        return root;
    }
}
