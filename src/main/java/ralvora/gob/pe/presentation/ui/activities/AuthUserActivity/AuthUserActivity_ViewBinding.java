/*
 * Binds the authentication screen's next button so that a tap opens the permission detail screen
 * on top of this one.
 */
package ralvora.gob.pe.presentation.ui.activities.AuthUserActivity;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import ralvora.gob.pe.R;

public class AuthUserActivity_ViewBinding implements Unbinder {
  public AuthUserActivity_ViewBinding(final AuthUserActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClickContinuar'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap starts the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startActivity(new Intent(target, PermissionDetailActivity.class));
      }
    });
  }

  @Override
  public void unbind() {
  }
}
