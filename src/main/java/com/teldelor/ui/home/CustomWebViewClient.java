/*
 * Keeps each link the page follows inside the same WebView by loading the URL itself and returning
 * true, so no other app is asked to handle it.
 */
package com.teldelor.ui.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CustomWebViewClient extends WebViewClient {
    final WebFragment host;

    CustomWebViewClient(WebFragment host) {
        this.host = host;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
