/*
 * Binds the profile screen's views into the activity's fields. The title label is looked up with
 * plain findViewById and may end up null, which is why the activity null-checks it. The back
 * button and the list are required and fail at bind time when absent.
 */
package ralvora.gob.pe.presentation.ui.activities.ProfileActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBackButton'");
    target.m_btnBack = Utils.castView(view, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tap calls the back dispatcher directly rather than the activity's onBackPressed
        // override.
        target.getOnBackPressedDispatcher().onBackPressed();
      }
    });
    target.m_lblNavTitle = Utils.castView(source.findViewById(R.id.lblNavTitle), R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);
    target.m_rvProfile = Utils.findRequiredViewAsType(source, R.id.rvProfile, "field 'm_rvProfile'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
