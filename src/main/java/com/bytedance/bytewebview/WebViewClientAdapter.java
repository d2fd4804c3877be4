/*
 * Base of default callbacks in the shape of WebViewClient, taking ManagedWebView in place of
 * WebView. Request-based methods convert the request to its URL string and forward to the older
 * URL-based methods, so a subclass that overrides only the legacy form still gets called. Where a
 * callback object is passed in, the default completes it in the refusing direction: certificate,
 * HTTP auth and SSL requests are cancelled, form resubmission is declined, and safe-browsing hits
 * show the interstitial. Each method with more than a constant body first consults PatchProxy,
 * except onFormResubmitLegacy.
 */
package com.bytedance.bytewebview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

/**
 * Compatibility class, refer to WebViewClient
 */
public class WebViewClientAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPageStarted(ManagedWebView view, String url, Bitmap favicon) {

    }

    public void onPageCommitVisible(ManagedWebView view, String url) {

    }

    public boolean shouldOverrideKeyEvent(ManagedWebView view, KeyEvent event) {
        return false;
    }

    /**
     * Converts the request's Uri to a string, so overriding only shouldOverrideUrlLoadingByUrl is
     * enough; the default result is false.
     */
    public boolean shouldOverrideUrlLoading(
            ManagedWebView view, WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 5911);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return shouldOverrideUrlLoadingByUrl(view, request.getUrl().toString());
    }


    public boolean shouldOverrideUrlLoadingByUrl(ManagedWebView view, String url) {
        return false;
    }

    /**
     * Same forwarding to shouldInterceptRequestByUrl, whose default result is null.
     */
    public WebResourceResponse shouldInterceptRequest(
            ManagedWebView view, WebResourceRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 5904);
        if (result.isSupported) {
            return (WebResourceResponse) result.result;
        }
        return shouldInterceptRequestByUrl(view, request.getUrl().toString());
    }

    @Deprecated
    public WebResourceResponse shouldInterceptRequestByUrl(ManagedWebView view, String url) {
        return null;
    }

    public void onLoadResource(ManagedWebView view, String url) {

    }

    public void onDoUpdateVisitedHistory(ManagedWebView view, String url,
                                         boolean isReload) {
    }

    /**
     * Only main-frame errors reach onReceivedErrorLegacy; errors for subresources are dropped by
     * default. The error's CharSequence description is turned into a String on the way.
     */
    public void onReceivedError(ManagedWebView view, WebResourceRequest request, WebResourceError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request, error}, this, changeQuickRedirect, false, 5905);
        if (result.isSupported) {
            return;
        }
        if (request.isForMainFrame()) {
            onReceivedErrorLegacy(view, error.getErrorCode(), error.getDescription().toString(),
                    request.getUrl().toString());
        }
    }

    @Deprecated
    public void onReceivedErrorLegacy(ManagedWebView view, int errorCode, String description, String failingUrl) {

    }

    public void onReceivedHttpError(ManagedWebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    /**
     * Cancels the certificate request, so no client certificate is sent.
     */
    public void onReceivedClientCertRequest(
            ManagedWebView view, ClientCertRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request}, this, changeQuickRedirect, false, 5906);
        if (result.isSupported) {
            return;
        }
        request.cancel();
    }

    /**
     * Sends the dontResend message, so the form data is not posted again; resend is not sent.
     */
    public void onFormResubmit(
            ManagedWebView view, Message dontResend, Message resend) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, dontResend, resend}, this, changeQuickRedirect, false, 5908);
        if (result.isSupported) {
            return;
        }
        dontResend.sendToTarget();
    }

    /**
     * Legacy form with the same outcome, but without the PatchProxy check.
     */
    @Deprecated
    public void onFormResubmitLegacy(ManagedWebView webView, Message dontResend, Message resend) {
        dontResend.sendToTarget();
    }

    public void onReceivedLoginRequest(ManagedWebView view, String realm,
                                       String account, String args) {

    }

    /**
     * Cancels the auth request, so no credentials are supplied.
     */
    public void onReceivedHttpAuthRequest(ManagedWebView view, HttpAuthHandler handler, String host, String realm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, handler, host, realm}, this, changeQuickRedirect, false, 5909);
        if (result.isSupported) {
            return;
        }
        handler.cancel();
    }

    /**
     * Cancels on any SSL error, so the load does not proceed; a subclass must override this to
     * accept a certificate.
     */
    public void onReceivedSslError(ManagedWebView view, SslErrorHandler handler, SslError error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 5910);
        if (result.isSupported) {
            return;
        }
        handler.cancel();
    }

    public void onScaleChanged(ManagedWebView view, float oldScale, float newScale) {

    }


    public void onUnhandledKeyEvent(ManagedWebView view, KeyEvent event) {

    }

    public boolean onRenderProcessGone(ManagedWebView view,
                                       RenderProcessGoneDetail detail) {
        return false;
    }

    /**
     * Shows the safe-browsing interstitial with reporting allowed; threatType is not inspected.
     */
    public void onSafeBrowsingHit(ManagedWebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, request, Integer.valueOf(threatType), callback}, this, changeQuickRedirect, false, 5907);
        if (result.isSupported) {
            return;
        }
        callback.showInterstitial(true);
    }
}
