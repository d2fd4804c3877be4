/*
 * A WebView subclass that wraps navigation, history, cache, client and touch calls of its base
 * class in try blocks. An exception from the underlying WebView is dropped, and the method returns
 * a fixed fallback such as false, null, 100 or 1. Most overrides first ask the hotfix PatchProxy;
 * when a patch handles the call, they return early or return the patch's result. setWebViewClient
 * registers a delegating client that records each started page URL in currentUrl, which getSafeUrl
 * hands back. URL loads pass through rewriteUrl, which returns its input unchanged.
 */
package com.evsaria.android.web.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.jsbridge2.s;
import com.d.b.c;
import com.ss.android.homed.pm_webview.webview.BridgeWebView;

import java.util.Map;

public class SSWebView extends BridgeWebView implements s {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilt on each setWebViewClient call. This wrapper, not the caller's client, is what the
     * base WebView holds; its delegate is the caller's client as wrapped by
     * RenderProcessGoneHandler.
     */
    private DelegatingWebViewClient clientWrapper;

    /**
     * Written only by the wrapper's onPageStarted, so it stays null until a page start reaches a
     * wrapper installed by setWebViewClient.
     */
    public String currentUrl;

    public SSWebView(Context context) {
        super(context);
    }

    public SSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setNetworkAvailable(boolean networkAvailable) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy argument array, the same encoding
        // clearCache uses.
        if (PatchProxy.proxy(new Object[]{new Byte(networkAvailable?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 82969).isSupported) {
            return;
        }
        try {
            super.setNetworkAvailable(networkAvailable);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers){
        if (PatchProxy.proxy(new Object[]{url, headers}, this, changeQuickRedirect, false, 82956).isSupported) {
            return;
        }
        try {
            // The URL goes through rewriteUrl before the base load. Any Exception cancels the load
            // silently, with no signal back to the caller.
            super.loadUrl(rewriteUrl(url), headers);
        } catch (Exception ignored){

        }
    }

    @Override
    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 82955).isSupported) {
            return;
        }
        try {
            super.loadUrl(rewriteUrl(url));
        } catch (Exception ignored) {
        }

    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (PatchProxy.proxy(new Object[]{url, postData}, this, changeQuickRedirect, false, 82959).isSupported) {
            return;
        }
        try{
            // The post body is passed unchanged; only the URL goes through rewriteUrl.
            super.postUrl(rewriteUrl(url), postData);
        } catch (Exception ignored){

        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (PatchProxy.proxy(new Object[]{data, mimeType, encoding}, this, changeQuickRedirect, false, 82974).isSupported) {
            return;
        }
        try {
            // Data loads skip rewriteUrl; only the URL-taking loads and postUrl rewrite.
            super.loadData(data, mimeType, encoding);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (PatchProxy.proxy(new Object[]{baseUrl, data, mimeType, encoding, historyUrl}, this, changeQuickRedirect, false, 82953).isSupported) {
            return;
        }
        try {
            super.loadDataWithBaseURL(baseUrl,data,mimeType,encoding,historyUrl);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void stopLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82961).isSupported) {
            return;
        }
        try {
            super.stopLoading();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82958).isSupported) {
            return;
        }
        try {
            super.reload();
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean canGoBack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82971);
        if (proxyResult.isSupported) {
            // A patch result replaces the base call entirely and is cast to Boolean.
            return (Boolean) proxyResult.result;
        }
        try {
            return super.canGoBack();
        } catch (Exception ignored) {
            // A failure reports that there is no back history.
            return false;
        }
    }

    @Override
    public void goBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82957).isSupported) {
            return;
        }
        try {
            super.goBack();
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean canGoForward() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82966);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            return super.canGoForward();
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void goForward() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82968).isSupported) {
            return;
        }
        try {
            super.goForward();
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean canGoBackOrForward(int steps) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(steps)}, this, changeQuickRedirect, false, 82970);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            // The steps argument is signed: negative counts go back and positive ones go forward.
            // For example, -2 asks whether two back entries exist; on failure the answer is false.
            return super.canGoBackOrForward(steps);
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void goBackOrForward(int steps) {
        if (PatchProxy.proxy(new Object[]{new Integer(steps)}, this, changeQuickRedirect, false, 82973).isSupported) {
            return;
        }
        try {
            super.goBackOrForward(steps);
        } catch (Exception ignored) {
        }
    }
    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82951);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            return super.getUrl();
        } catch (Exception ignored) {
            // A failure yields null, the same value the base class gives when no page is loaded.
            return null;
        }
    }

    @Override
    public String getOriginalUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82975);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            return super.getOriginalUrl();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public int getProgress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82962);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return super.getProgress();
        } catch (Exception ignored) {
            // A failure reports 100, the top of the 0 to 100 range, so the load looks finished.
            return 100;
        }
    }

    @Override
    public int getContentHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82972);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return super.getContentHeight();
        } catch (Exception ignored) {
            // A failure yields 1, which callers cannot tell apart from a real content height of 1.
            return 1;
        }
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        if (PatchProxy.proxy(new Object[]{new Byte(includeDiskFiles?(byte)1:(byte)0)}, this, changeQuickRedirect, false, 82964).isSupported) {
            return;
        }
        try {
            super.clearCache(includeDiskFiles);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void clearFormData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82965).isSupported) {
            return;
        }
        try {
            super.clearFormData();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void clearHistory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82954).isSupported) {
            return;
        }
        try {
            super.clearHistory();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 82950).isSupported) {
            return;
        }
        try {
            // A new anonymous wrapper is built on every call, so an earlier wrapper and its
            // delegate are replaced rather than chained.
            clientWrapper = new DelegatingWebViewClient(){
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageStarted(WebView view, String url, Bitmap bitmap){
                    if (PatchProxy.proxy(new Object[]{view, url, bitmap}, this, changeQuickRedirect, false, 82948).isSupported) {
                        return;
                    }
                    // The URL is stored before super.onPageStarted, so anything that super call
                    // reaches already sees the new URL through getSafeUrl.
                    SSWebView.this.currentUrl = url;
                    super.onPageStarted(view, url, bitmap);
                }
            };
            // The caller's client is wrapped by RenderProcessGoneHandler before it becomes the
            // delegate.
            clientWrapper.setDelegate(com.webview.client.RenderProcessGoneHandler.wrap(client));
            // The base class receives the wrapper, so page callbacks pass through the URL
            // recording first.
            super.setWebViewClient(clientWrapper);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 82963).isSupported) {
            return;
        }
        try {
            super.setDownloadListener(listener);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (PatchProxy.proxy(new Object[]{client}, this, changeQuickRedirect, false, 82967).isSupported) {
            return;
        }
        try {
            super.setWebChromeClient(client);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 82952).isSupported) {
            return;
        }
        try {
            super.setBackgroundColor(color);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void computeScroll() {
        // computeScroll runs as part of drawing, so dropping its exception lets the frame
        // continue.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82960).isSupported) {
            return;
        }
        try {
            super.computeScroll();
        } catch (Exception ignored) {}
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 82949);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Throwable ignore) {
        }
        // Reached only when the base call threw. This method catches Throwable, wider than the
        // Exception caught elsewhere in the class, and reports the event as not consumed.
        return false;
    }

    @Override
    public String getSafeUrl() {
        // Returns the URL recorded at the last page start without asking the base WebView, and
        // consults no patch hook.
        return currentUrl;
    }

    private String rewriteUrl(String url) {
        return url;
    }
}
