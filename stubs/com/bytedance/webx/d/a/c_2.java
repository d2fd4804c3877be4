// Stand-in for the webx WebView container (outside code): a WebView that keeps the clients set on it and installs them behind its extendable client.
package com.bytedance.webx.d.a;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.webx.d.a.a.b;

public class c_2 extends WebView {
    /** Listener for the container's own calls (load, lifecycle); each method does nothing by default. */
    public static abstract class a {
        public abstract com.bytedance.webx.a_2<?> w();

        /** The web view the listener's extension is bound to. */
        public WebView x() {
            Object view = w().b();
            return view instanceof WebView ? (WebView) view : null;
        }

        public void a(String url) {
        }

        public void a(String url, java.util.Map<String, String> additionalHttpHeaders) {
        }

        public void a(String data, String mimeType, String encoding, String historyUrl, String optionalCallback) {
        }

        public void b(String url, String data, String mimeType) {
        }

        public void a(String url, byte[] postData) {
        }

        public void d() {
        }

        public void f() {
        }

        public void s() {
        }

        public void b() {
        }
    }

    /** The listener under its long names (the PIA extension uses it). */
    public static abstract class ListenerStub extends a {
        public abstract com.bytedance.webx.a_2<?> getExtension();

        @Override
        public com.bytedance.webx.a_2<?> w() {
            return getExtension();
        }

        public void loadUrl(String url) {
            a(url);
        }

        public void loadUrl(String url, java.util.Map<String, String> additionalHttpHeaders) {
            a(url, additionalHttpHeaders);
        }

        public void destroy() {
        }
    }

    private final b extendableWebViewClient = new b();
    private final com.bytedance.webx.d.a.a.a_2 extendableWebChromeClient = new com.bytedance.webx.d.a.a.a_2();
    private WebViewClient webViewClientCompat;
    private WebChromeClient webChromeClientCompat;

    public c_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public b getExtendableWebViewClient() {
        return extendableWebViewClient;
    }

    public com.bytedance.webx.d.a.a.a_2 getExtendableWebChromeClient() {
        return extendableWebChromeClient;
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
