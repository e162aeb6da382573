/*
 * Shows one of two web pages in an embedded WebView with a progress spinner. onCreate picks the
 * page from the intent: extras carrying a non-null bono value load the first address with its
 * title, while a missing intent or missing extras load the second address, set its title and log a
 * screen view. loadPage configures the WebView settings and a client that keeps navigation inside
 * the view, shows a toast on load errors and hides the spinner when a page finishes.
 */
package ralvora.gob.pe.presentation.ui.activities.TriajeActivity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import app.dialog.FragmentTags;

import ralvora.gob.pe.R;
import ralvora.gob.pe.presentation.ui.activities.base.BaseActivity;

public class TriajeActivity extends BaseActivity {
    @BindView(R.id.web_view)
    public WebView m_LiveWebView;

    @BindView(R.id.progressCircular)
    public ProgressBar m_progressCircular;

    @BindView(R.id.lblNavTitle)
    @Nullable
    public TextView m_lblNavTitle;

    @BindView(R.id.btn_back)
    public ImageView m_btnBack;

    @Override
    public AssetManager getAssets() {
        // Returns the assets through the activity's Resources object.
        return this.getResources().getAssets();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triaje);
        setUpAnalytics();
        // Extras present but without a bono value fall into neither branch, so no page is loaded
        // and the title is left as the layout sets it.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if(getIntent().getExtras().getString(FragmentTags.bonoKeyExtras) != null){
                String URL = "https://www.bfu.gob.pe";
                loadPage(URL);
                if (m_lblNavTitle != null) {
                    m_lblNavTitle.setText("Bono");
                }
            }
        } else {
            String URL = "https://www.gob.pe/coronavirus-triaje";
            loadPage(URL);
            if (m_lblNavTitle != null) {
                m_lblNavTitle.setText("Triaje");
            }
            logScreenView("TRIAJE_WEBVIEW_ACTIVITY");
        }
    }

    public final void loadPage(String URL){

        // The WebView is bound as optional, so without it this returns before anything is touched;
        // the progress bar is a required binding and is used without a check.
        if(m_LiveWebView==null) return;
        // The spinner stays visible until onPageFinished hides it.
        m_progressCircular.setVisibility(View.VISIBLE);

        m_LiveWebView.getSettings().setJavaScriptEnabled(true);
        m_LiveWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        m_LiveWebView.getSettings().setUseWideViewPort(true);
        m_LiveWebView.getSettings().setLoadWithOverviewMode(true);
        m_LiveWebView.getSettings().setAppCacheEnabled(true);
        // The app cache is kept under the app's cache directory.
        m_LiveWebView.getSettings().setAppCachePath(this.getCacheDir().getPath());
        m_LiveWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        m_LiveWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        m_LiveWebView.getSettings().setJavaScriptEnabled(true);
        m_LiveWebView.getSettings().setGeolocationEnabled(true);
        m_LiveWebView.getSettings().setDatabaseEnabled(true);
        m_LiveWebView.getSettings().setDomStorageEnabled(true);
        // Geolocation data is kept under the app's files directory.
        m_LiveWebView.getSettings().setGeolocationDatabasePath(this.getFilesDir().getPath());
        m_LiveWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each requested URL in this same view and returning true keeps link
                // navigation inside the WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Shows the error description as a short toast.
                Toast.makeText(TriajeActivity.this, "Error:" + description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                m_progressCircular.setVisibility(View.GONE);
            }
        });
        m_LiveWebView.loadUrl(URL);
    }
}
