/*
 * Selection listener that ignores every spinner event; the fragment passed in is not kept, so
 * attaching it leaves selection changes with no effect.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import ralvora.gob.pe.presentation.ui.fragment.CifrasFragment;

public class CifrasEmptySelectListener implements AdapterView.OnItemSelectedListener {
    public CifrasEmptySelectListener(CifrasFragment fragment) {
        /*
         * Do nothing.
         */
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        /*
         * Do nothing.
         */
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

        /*
         * Do nothing.
         */
    }
}
