// Stand-in for the webx extendable WebViewClient (outside code): a WebViewClient whose calls extension listeners can answer.
package com.bytedance.webx.d.a.a;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.webx.a_2;

import java.util.ArrayList;
import java.util.List;

public class b extends WebViewClient implements com.bytedance.webx.d.b {
    /** Listener stub: each method answers nothing by default, so the next listener or the client itself decides. */
    public static abstract class a {
        public WebResourceResponse e(WebView view, String url) {
            return null;
        }

        public WebResourceResponse b(WebView view, WebResourceRequest request) {
            return null;
        }

        public abstract a_2<?> w();
    }

    private final List<a_2<?>> extensions = new ArrayList<>();

    public void addExtension(a_2<?> extension) {
        extensions.add(extension);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        for (a_2<?> extension : extensions) {
            if (!extension.d()) {
                continue;
            }
            for (Object listener : extension.getListeners("shouldInterceptRequest")) {
                if (listener instanceof a) {
                    WebResourceResponse response = ((a) listener).b(view, request);
                    if (response != null) {
                        return response;
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        for (a_2<?> extension : extensions) {
            if (!extension.d()) {
                continue;
            }
            for (Object listener : extension.getListeners("shouldInterceptRequest")) {
                if (listener instanceof a) {
                    WebResourceResponse response = ((a) listener).e(view, url);
                    if (response != null) {
                        return response;
                    }
                }
            }
        }
        return super.shouldInterceptRequest(view, url);
    }
}
