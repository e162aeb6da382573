/*
 * Hosts a map page in a WebView. onCreateView inflates the layout and binds views through
 * ButterKnife. Only when the web view exists in the layout does it go on to show the progress bar,
 * configure JavaScript, wide viewport, caching, DOM storage and geolocation, attach a
 * MapWebViewClient holding this fragment, and load a fixed URL. The Back key walks the page
 * history before the host sees the press.
 */
package ralvora.gob.pe.presentation.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.navigation.NavigationFragment;
import app.ui.fragment.MapWebViewClient;

import ralvora.gob.pe.R;

public class MapWebViewFragment extends NavigationFragment {
    @BindView(R.id.web_view)
    public WebView m_LiveWebView;
    @BindView(R.id.progressCircular)
    public ProgressBar m_progressCircular;

    public MapWebViewFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_map_web_view, container, false);
        ButterKnife.bind(this, rootView);
        // m_LiveWebView is bound optionally, so a layout without web_view leaves it null; all
        // setup is then skipped and the bare layout is returned.
        if (m_LiveWebView != null) {
            // Shown before loading starts; nothing in this method hides it again.
            m_progressCircular.setVisibility(View.VISIBLE);
            this.m_LiveWebView.getSettings().setJavaScriptEnabled(true);
            this.m_LiveWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            this.m_LiveWebView.getSettings().setUseWideViewPort(true);
            this.m_LiveWebView.getSettings().setLoadWithOverviewMode(true);
            this.m_LiveWebView.getSettings().setAppCacheEnabled(true);
            // The cache and geolocation paths come from the activity, so this block must only run while it
            // is non-null; a null would throw here.
            this.m_LiveWebView.getSettings().setAppCachePath(this.getActivity().getCacheDir().getPath());
            this.m_LiveWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            this.m_LiveWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            this.m_LiveWebView.getSettings().setJavaScriptEnabled(true);
            this.m_LiveWebView.getSettings().setGeolocationEnabled(true);
            this.m_LiveWebView.getSettings().setDatabaseEnabled(true);
            this.m_LiveWebView.getSettings().setDomStorageEnabled(true);
            this.m_LiveWebView.getSettings().setGeolocationDatabasePath(this.getActivity().getFilesDir().getPath());
            // Set before loadUrl so the first page load is already handled by this client.
            this.m_LiveWebView.setWebViewClient(new MapWebViewClient(this));
            this.m_LiveWebView.loadUrl("https://visor.geoperu.gob.pe/#");
            this.m_LiveWebView.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                    // Only the key-down of Back is consumed, and only while the page has history;
                    // otherwise false lets the Back press reach the activity as usual, and the
                    // matching key-up is never consumed.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                        final WebView webView = (WebView)v;
                        if (webView.canGoBack()) {
                            webView.goBack();
                            return true;
                        }
                    }
                    return false;
                }
            });

        }
        return rootView;
    }

}
