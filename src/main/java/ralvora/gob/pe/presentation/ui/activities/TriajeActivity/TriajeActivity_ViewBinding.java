/*
 * Binds the web screen's views into the activity's fields and wires the back button. The back
 * button and progress bar are required lookups, while the nav title and WebView are optional and
 * may stay null, which matches the null checks in the activity. unbind leaves every reference in
 * place.
 */
package ralvora.gob.pe.presentation.ui.activities.TriajeActivity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;

public class TriajeActivity_ViewBinding implements Unbinder {
  @UiThread
  public TriajeActivity_ViewBinding(final TriajeActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickButtonBackButton'");
    target.m_btnBack = Utils.castView(view, R.id.btn_back, "field 'm_btnBack'", ImageView.class);
    // Back taps are debounced and only run the back dispatcher.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getOnBackPressedDispatcher().onBackPressed();
      }
    });
    target.m_lblNavTitle = Utils.findOptionalViewAsType(source, R.id.lblNavTitle, "field 'm_lblNavTitle'", TextView.class);
    // Optional: a layout without this id leaves the field null, and loadPage then returns at once.
    target.m_LiveWebView = Utils.findOptionalViewAsType(source, R.id.web_view, "field 'm_LiveWebView'", WebView.class);
    // Required, so loadPage and the page-finished callback can use it without a null check.
    target.m_progressCircular = Utils.findRequiredViewAsType(source, R.id.progressCircular, "field 'm_progressCircular'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Bindings are kept for the lifetime of the activity.
  }
}
