// Stand-in for the webx extendable WebViewClient (outside code): wraps the app's WebViewClient; resource requests go to extension listeners first.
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

        public void a(WebView view, String url, android.graphics.Bitmap favicon) {
        }

        public void b(WebView view, String url) {
        }

        public void a(WebView view, WebResourceRequest request, android.webkit.WebResourceError error) {
        }

        public void a(WebView view, int errorCode, String description, String failingUrl) {
        }

        public void a(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

        public void a(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
        }

        public boolean a(WebView view, WebResourceRequest request) {
            return false;
        }

        public boolean a(WebView view, String url) {
            return false;
        }

        public abstract a_2<?> w();
    }

    /** The listener stub under its long names (the PIA extension uses it); requests the client hands on reach shouldInterceptRequest. */
    public static abstract class ListenerStub extends a {
        public abstract a_2<?> getExtension();

        @Override
        public a_2<?> w() {
            return getExtension();
        }

        @Override
        public WebResourceResponse e(WebView view, String url) {
            return shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse b(WebView view, WebResourceRequest request) {
            return shouldInterceptRequest(view, request);
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return null;
        }

        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return null;
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }

        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        }

        public void onPageFinished(WebView view, String url) {
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    private final List<a_2<?>> extensions = new ArrayList<>();
    private WebViewClient delegate;

    /** The client set on the WebView by the app; calls no extension answers go to it. */
    public void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    public WebViewClient getDelegate() {
        return delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return delegate != null ? delegate.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return delegate != null ? delegate.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        if (delegate != null) {
            delegate.onLoadResource(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, android.webkit.WebResourceRequest request, android.webkit.WebResourceError error) {
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, response);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, android.webkit.RenderProcessGoneDetail detail) {
        return delegate != null ? delegate.onRenderProcessGone(view, detail) : super.onRenderProcessGone(view, detail);
    }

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
        return delegate != null ? delegate.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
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
        return delegate != null ? delegate.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
    }
}
