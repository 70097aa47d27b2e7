/*
 * Stand-in for the DuoMeng SDK's landing page screen (the ad SDK is not rebuilt here): a WebView
 * that loads the "url" extra.
 */
package com.dm.sdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dm.sdk.util.Logger;

public class DMAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // Links on the page open in this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        Log.i(Logger.TAG, "landing page " + url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
