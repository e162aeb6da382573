/*
 * Connects DirectoryEmergencyActivity to its layout by assigning the RecyclerView under
 * R.id.rv_directorys to m_RvDirectory. findRequiredViewAsType fails if that view is missing or has
 * another type.
 */
package ralvora.gob.pe.presentation.ui.activities.DirectoryEmergencyActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;

public class DirectoryEmergencyActivity_ViewBinding implements Unbinder {
  public DirectoryEmergencyActivity_ViewBinding(DirectoryEmergencyActivity target, View source) {
    target.m_RvDirectory = Utils.findRequiredViewAsType(source, R.id.rv_directorys, "field 'm_RvDirectory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
