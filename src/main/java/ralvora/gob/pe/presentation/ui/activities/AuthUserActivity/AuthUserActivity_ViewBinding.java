package ralvora.gob.pe.presentation.ui.activities.AuthUserActivity;

import android.content.Intent;
import android.view.View;

import b.b.b_2;
import b.b.c_2;

import butterknife.Unbinder;

import ralvora.gob.pe.R;

public class AuthUserActivity_ViewBinding implements Unbinder {
  /**
   * Tapping btn_next opens PermissionDetailActivity. This screen is not finished and stays on the
   * back stack beneath it.
   */
  public AuthUserActivity_ViewBinding(final AuthUserActivity target, View source) {
    View view;
    view = c_2.a(source, R.id.btn_next, "method 'onClickContinuar'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.startActivity(new Intent(target, PermissionDetailActivity.class));
      }
    });
  }
}
