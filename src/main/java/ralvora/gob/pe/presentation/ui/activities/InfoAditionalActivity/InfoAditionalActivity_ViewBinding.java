/*
 * Wires InfoAditionalActivity's fields to views in the given source view and hooks up the back
 * button. The back button and both action buttons are required, so a missing view fails at binding
 * time. The title is looked up with findViewById and may be left null.
 */
package ralvora.gob.pe.presentation.ui.activities.InfoAditionalActivity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;

public class InfoAditionalActivity_ViewBinding implements Unbinder {
  public InfoAditionalActivity_ViewBinding(final InfoAditionalActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBackButton'");
    target.m_btnBack = Utils.castView(view, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
    // DebouncingOnClickListener drops rapid repeat clicks. A click runs the activity's back
    // handling and then its slide transition.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPressed();
        target.slideTransition();
      }
    });
    target.m_lblNavTitle = Utils.castView(source.findViewById(R.id.lblNavTitle), R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);
    target.m_btnResolverDudas = Utils.findRequiredViewAsType(source, R.id.btnResolverDudas, "field 'm_btnResolverDudas'", Button.class);
    target.m_btnCuidarte = Utils.findRequiredViewAsType(source, R.id.btn_cuidarte, "field 'm_btnCuidarte'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
