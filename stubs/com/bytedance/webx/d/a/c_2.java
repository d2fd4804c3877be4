// Stand-in for the webx WebView container (outside code): a WebView that keeps the clients set on it and installs them behind its extendable client.
package com.bytedance.webx.d.a;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.webx.d.a.a.b;

public class c_2 extends WebView {
    private final b extendableWebViewClient = new b();
    private WebViewClient webViewClientCompat;
    private WebChromeClient webChromeClientCompat;

    public c_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public b getExtendableWebViewClient() {
        return extendableWebViewClient;
    }

    public WebViewClient getWebViewClientCompat() {
        return webViewClientCompat;
    }

    public WebChromeClient getWebChromeClientCompat() {
        return webChromeClientCompat;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        webViewClientCompat = client;
        // The app's client is wrapped, so extensions see resource requests first.
        extendableWebViewClient.setDelegate(client);
        super.setWebViewClient(extendableWebViewClient);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        webChromeClientCompat = client;
        super.setWebChromeClient(client);
    }
}
