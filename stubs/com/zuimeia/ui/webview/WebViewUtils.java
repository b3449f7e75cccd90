package com.zuimeia.ui.webview;

import android.webkit.WebView;

/**
 * Stand-in for the maker's WebView proxy helper (com.zuimeia.ui, no artifact): sets the process's
 * HTTP(S) proxy properties, which the network stack reads for new connections.
 */
public class WebViewUtils {

    public static void setProxy(WebView webView, String host, int port, String applicationClassName) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(port));
    }

    public static void clearProxy(WebView webView, String applicationClassName) {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }
}
