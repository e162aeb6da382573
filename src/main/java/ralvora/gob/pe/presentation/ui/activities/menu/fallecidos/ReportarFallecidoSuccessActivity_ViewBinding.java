/*
 * Gives ReportarFallecidoSuccessActivity its exit: a debounced click on the required btn_volver
 * opens the main activity with the menu fragment tag. No fields are bound.
 */
package ralvora.gob.pe.presentation.ui.activities.menu.fallecidos;

import android.os.Bundle;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.dialog.FragmentTags;

import ralvora.gob.pe.R;

public class ReportarFallecidoSuccessActivity_ViewBinding implements Unbinder {

    public ReportarFallecidoSuccessActivity_ViewBinding(ReportarFallecidoSuccessActivity target, View view) {
        Utils.findRequiredView(view, R.id.btn_volver, "method 'onClickButtonVolverMenu'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The symptom screens' bindings use the same menu tag bundle, so each of these
                // exits lands on the menu fragment.
                Bundle bundle = new Bundle();
                bundle.putString(FragmentTags.tagFragment,FragmentTags.menuTag);
                target.openMainActivity(bundle);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
