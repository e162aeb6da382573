/*
 * Fills AlertsFragment's two bound fields by looking up their ids in the inflated layout;
 * ButterKnife.bind finds this class by its name.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import ralvora.gob.pe.R;

public class AlertsFragment_ViewBinding implements Unbinder {
  public AlertsFragment_ViewBinding(AlertsFragment target, View source) {
    // A required lookup throws if the id is missing or has the wrong view type, quoting the field
    // description.
    target.m_rvAlerts = Utils.findRequiredViewAsType(source, R.id.rvAlerts, "field 'm_rvAlerts'", RecyclerView.class);
    target.m_lyNoAlertas = Utils.findRequiredViewAsType(source, R.id.ly_no_alertas, "field 'm_lyNoAlertas'", LinearLayout.class);
  }

  /**
   * Does nothing, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
