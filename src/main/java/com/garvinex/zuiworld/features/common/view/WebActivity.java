/*
 * Shows a web page or an HTML string from intent extras in a WebView, with back, forward and
 * refresh buttons and a loading bar in the title bar. onCreate sets the layout, reads the extras,
 * sets up the WebView, binds the buttons, syncs their enabled state, applies an optional proxy and
 * then loads the "URL" extra, or the "Data" HTML when no URL is given. The WebView clients update
 * progress, the title and the navigation buttons. App-scheme links go to other apps, and every
 * other link stays in this WebView. Download links are handed to a browser. A proxy set here is
 * cleared in onDestroy.
 */
package com.garvinex.zuiworld.features.common.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvinex.zuiworld.R;
import com.zuimeia.ui.activity.BaseTitleBarActivity;
import com.zuimeia.ui.webview.WebViewUtils;

/**
 * A simple web browser Activity for displaying web sites in the application.
 * Loads the URL or the HTML data passed in the intent extras.
 */
public class WebActivity extends BaseTitleBarActivity {
  private WebView webView;
  private View backButton;
  private View forwardButton;
  private View refreshButton;
  private String url;
  private String data;
  private String title;
  /**
   * Used only together with a non-empty proxyHost and a positive proxyPort; the -1 default port
   * therefore disables the proxy.
   */
  private boolean proxyEnabled = false;
  private String proxyHost;
  private int proxyPort;
  /**
   * Set once an app-scheme link is handed off; from then on the back key finishes instead of
   * walking the page history.
   */
  private boolean launchedExternal;

  // Helper methods

  private void readIntentExtras() {
    Intent intent = getIntent();
    url = intent.getStringExtra("URL");
    data = intent.getStringExtra("Data");
    title = intent.getStringExtra("Title");
    proxyEnabled = intent.getBooleanExtra("is_proxy", false);
    proxyHost = intent.getStringExtra("proxy_host");
    proxyPort = intent.getIntExtra("proxy_port", -1);
  }

  private void bindListeners() {
    // The title bar back closes the activity, while backButton below only moves within the page
    // history.
    setOnBackClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (webView.canGoBack()) {
          webView.goBack();
        }
        // onPageFinished refreshes the buttons again once the new page has loaded.
        updateNavButtons();
      }
    });
    forwardButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (webView.canGoForward()) {
          webView.goForward();
        }
        updateNavButtons();
      }
    });
    refreshButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // HTML passed as data has no URL to reload, so the data is loaded again; when a URL was
        // given, it was the one loaded, so reload is used.
        if (TextUtils.isEmpty(url) && !TextUtils.isEmpty(data)) {
          webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        } else {
          webView.reload();
        }
      }
    });
  }

  private void updateNavButtons() {
    backButton.setEnabled(webView.canGoBack());
    forwardButton.setEnabled(webView.canGoForward());
  }

  /**
   * Must run after setContentView and before bindListeners and updateNavButtons, because it
   * assigns the view fields they use.
   */
  protected void initWebView() {
    setBackText(R.string.web_view_back);
    if (!TextUtils.isEmpty(title)) {
      setTitleText(title);
    }
    backButton = findViewById(R.id.btn_browser_back);
    forwardButton = findViewById(R.id.btn_browser_forward);
    refreshButton = findViewById(R.id.btn_browser_refresh);
    webView = (WebView) findViewById(R.id.web_view);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setAppCacheEnabled(true);
    webView.getSettings().setDomStorageEnabled(true);
    // 1024 * 1024 * 4 = 4194304 bytes, a 4 MB app cache.
    webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 4);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.setDownloadListener(new BrowserDownloadListener());
    String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
    webView.getSettings().setAppCachePath(appCachePath);
    webView.getSettings().setAllowFileAccess(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      // File URLs stay readable, but on API 16 and up their scripts cannot reach other files or
      // origins.
      webView.getSettings().setAllowFileAccessFromFileURLs(false);
      webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }
    CookieManager.getInstance().setAcceptCookie(true);
    webView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        setLoadingProgress((float) progress);
      }

      @Override public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                                     WebStorage.QuotaUpdater quotaUpdater) {
        // Example: a page that needs 5 MB gets a 10 MB quota.
        quotaUpdater.updateQuota(requiredStorage * 2);
      }

      @Override public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title from the intent takes priority; page titles are shown only when none was given.
        if (TextUtils.isEmpty(WebActivity.this.title)) {
          setTitleText(title);
        }
      }
    });
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Progress is pinned at 2 when a page starts and at 100 when it finishes, around the 0–100
        // values reported by onProgressChanged.
        setLoadingProgress(100f);
        showLoading(false);
        updateNavButtons();
      }

      @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        setLoadingProgress(2f);
        showLoading(true);
      }

      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // App schemes are handed to the matching external app
        try {
          // If starting the external app throws, for example because no app handles the scheme,
          // returning false lets the WebView try the URL itself.
          if (url != null && (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("taobao://") || url
              .startsWith("tmall://"))) {
            launchedExternal = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            return true;
          }
        } catch (Exception e) {
          return false;
        }
        if (url != null) {
          // Any other URL is loaded in this WebView, and returning true stops the system from
          // opening it in another app.
          view.loadUrl(url);
          return true;
        }
        return false;
      }
    });
  }

  // Extended Activity lifecycle

  @Override public void onBackPressed() {
    // After an external app was opened, back finishes this activity even when there is history.
    if (webView.canGoBack() && !launchedExternal) {
      webView.goBack();
      updateNavButtons();
    } else {
      finish();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_view);
    readIntentExtras();
    initWebView();
    bindListeners();
    updateNavButtons();
    // The proxy is set before the first load so that the first request already goes through it.
    if (proxyEnabled && !TextUtils.isEmpty(proxyHost) && (proxyPort > 0)) {
      WebViewUtils.setProxy(webView, proxyHost, proxyPort, getApplication().getClass().getName());
    }
    // The URL takes precedence; the HTML data is used only when no URL is given.
    if (!TextUtils.isEmpty(url)) {
      webView.loadUrl(url);
    } else if (!TextUtils.isEmpty(data)) {
      webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }
  }

  @Override protected void onDestroy() {
    if (proxyEnabled) {
      // The same application class name is passed here as to setProxy.
      WebViewUtils.clearProxy(webView, getApplication().getClass().getName());
    }
    super.onDestroy();
  }

  // Helper classes

  class BrowserDownloadListener implements DownloadListener {
    /**
     * Tries the stock browser component first; if that throws, it falls back to any app that views
     * the URL, and a second failure is silently ignored.
     */
    @Override public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                          String mimetype, long contentLength) {
      // Prefer the stock browser, fall back to any app that can view the URL
      try {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        startActivity(intent);
      } catch (Exception e) {
        try {
          Intent intent = new Intent();
          intent.setAction(Intent.ACTION_VIEW);
          Uri uri = Uri.parse(url);
          intent.setData(uri);
          startActivity(intent);
        } catch (Exception e1) {
        }
      }
    }
  }
}
