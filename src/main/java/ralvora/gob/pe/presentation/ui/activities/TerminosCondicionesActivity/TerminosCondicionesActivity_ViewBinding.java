/*
 * Binds the terms screen's views into the activity's public fields and wires the back button. The
 * back button, title and text views are required lookups, so a layout without them fails when the
 * binding is built. The nav title is optional and may stay null, which is why the activity checks
 * it before use; unbind leaves every reference in place.
 */
package ralvora.gob.pe.presentation.ui.activities.TerminosCondicionesActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;

public class TerminosCondicionesActivity_ViewBinding implements Unbinder {
  @UiThread
  public TerminosCondicionesActivity_ViewBinding(final TerminosCondicionesActivity target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBackButton'");
    target.m_btnBack = Utils.castView(view, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
    // The debouncing listener drops rapid repeat taps. Unlike onBackPressed, this only calls
    // the back dispatcher and not slideTransition.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnBackPressedDispatcher().onBackPressed();
      }
    });
    // Optional lookup: the field stays null when the layout has no view with this id.
    target.m_lblNavTitle = Utils.findOptionalViewAsType(source, R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);
    target.m_tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'm_tvTitle'", TextView.class);
    target.m_tvTerminosCondiciones = Utils.findRequiredViewAsType(source, R.id.tv_terminos_condiciones, "field 'm_tvTerminosCondiciones'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Bindings are kept for the lifetime of the activity.
  }
}
