/*
 * WebView client for the map fragment that keeps every link inside the same WebView. It hides the
 * fragment's progress indicator when a page finishes and shows a short toast with the error
 * description on load errors.
 */
package app.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import ralvora.gob.pe.presentation.ui.fragment.MapWebViewFragment;

public class MapWebViewClient extends WebViewClient {
    public final MapWebViewFragment fragment;

    public MapWebViewClient(MapWebViewFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps navigation inside this view instead of
        // handing the link to another app.
        view.loadUrl(url);

        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This runs for each finished page load, so the indicator is hidden after the first page
        // completes.
        fragment.m_progressCircular.setVisibility(View.GONE);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description , String failingUrl) {
        // No toast is shown when fragment.getContext() returns null.
        if (fragment.getContext() == null) {
            return;
        }

        Toast.makeText(fragment.getContext(), "Error:" + description, Toast.LENGTH_SHORT).show();
    }
}
