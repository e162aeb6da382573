/*
 * Fills MapWebViewFragment's web view and progress bar fields from the inflated layout.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ralvora.gob.pe.R;

public class MapWebViewFragment_ViewBinding implements Unbinder {
    /**
     * @param target MapWebViewFragment target
     * @param source Source View
     */
    public MapWebViewFragment_ViewBinding(MapWebViewFragment target, View source) {

        // An optional lookup, so a missing web_view yields null instead of throwing, which the
        // fragment checks before any setup; progressCircular is required.
        target.m_LiveWebView = Utils.findOptionalViewAsType(source, R.id.web_view, "field 'm_LiveWebView'", WebView.class);
        target.m_progressCircular = Utils.findRequiredViewAsType(source, R.id.progressCircular, "field 'm_progressCircular'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
