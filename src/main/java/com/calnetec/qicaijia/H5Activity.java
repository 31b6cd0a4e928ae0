/*
 * Shows a web page in a WebView, taking the url and header title from the launching intent,
 * enabling JavaScript and picking a cache mode from the network state.
 */
package com.calnetec.qicaijia;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.AppController;

public class H5Activity extends SwipeBackActivity {
    private String currentUrl = "http://www.baidu.com";
    private WebView webView;

    /**
     * Back steps through the WebView's history first and finishes the screen only when there is no
     * earlier page.
     */
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finishWithAnimation();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        activity = this;

        TextView title = (TextView) findViewById(R.id.header_title);
        // The launching intent carries the page's url and title.
        currentUrl = getIntent().getExtras().getString("url");
        title.setText(getIntent().getExtras().getString("title"));

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
        backLayout.setOnClickListener(new H5BackClickListener(this));

        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(currentUrl);
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        // Offline, LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale
        // one; online, LOAD_DEFAULT follows the normal cache rules.
        if (AppController.getInstance().isNetworkConnected()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
    }
}
