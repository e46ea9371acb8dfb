/*
 * Hosts a WebView that loads a fixed page when its view is created, with JavaScript and DOM
 * storage on, and keeps link navigation inside that view through CustomWebViewClient.
 * ViewUtils.inject binds the webView field from the inflated layout.
 */
package com.teldelor.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.teldelor.BaseFragment;
import com.teldelor.R;

/**
 * 网页框架
 *
 */
public class WebFragment extends BaseFragment {
    @ViewInject(R.id.webview)
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_web, container, false);
        // Fills webView from the inflated view; it must run before webView is touched.
        ViewUtils.inject(this, view);
        webView.loadUrl("http://s.p.qq.com/pub/jump?d=AAAP_N19");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Without this client, followed links could leave the view for another app.
        webView.setWebViewClient(new CustomWebViewClient(this));
        return view;
    }
}
