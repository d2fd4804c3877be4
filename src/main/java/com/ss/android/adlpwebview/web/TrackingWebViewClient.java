/*
 * Wraps the WebView loading and navigation callbacks so that an optional event tracker hears about
 * each event first, an optional JS-bridge handler may consume URLs, and an optional delegate
 * client then gets the callback before the WebViewClient default runs. All three collaborators are
 * held in fields and null-checked on every call, so any of them may be absent. Callbacks that must
 * answer a handler or message (SSL errors, form resubmission, client certificates, HTTP auth) skip
 * super once a delegate exists. Error callbacks for APK or non-web URLs are dropped before anyone
 * sees them.
 */
package com.ss.android.adlpwebview.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.android.adlpwebview.jsb.HostMethodHandler;
import com.ss.android.adlpwebview.utils.UrlUtils;
import com.d.b.c;

public class TrackingWebViewClient extends WebViewClient {
    /**
     * Optional tracker; told about interceptions, navigations, page start and finish, SSL, network
     * and HTTP errors, always before the delegate.
     */
    private WebViewEventTracker tracker;
    /**
     * Optional client that receives each callback after tracking; where a callback returns a
     * decision, its answer is used.
     */
    private WebViewClient delegate;
    /**
     * Optional JS-bridge handler; a true from handleUrl during shouldOverrideUrlLoading consumes
     * the navigation before the delegate is asked.
     */
    private HostMethodHandler jsbHandler;

    /**
     * Package-private, so only this package can attach a delegate; passing null restores the plain
     * WebViewClient behaviour for every callback.
     */
    void setDelegate(WebViewClient delegate) {
        this.delegate = delegate;
    }

    /**
     * The interception is reported to the tracker as a resource load, then the delegate's
     * response, which may be null, is returned unchanged.
     */
    @SuppressLint("NewApi")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (tracker != null) {
            tracker.onLoadResource(view, url, null, false);
        }
        if (delegate != null) {
            return delegate.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (tracker != null) {
            // A null request is reported with an empty URL rather than skipped, so the tracker
            // still sees the call.
            tracker.onLoadResource(view, request == null ? "" : request.getUrl().toString(), null, false);
        }
        if (delegate != null) {
            return delegate.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * String variant: the tracker logs the navigation first, then the JS bridge and the delegate
     * each get a chance to consume it; if neither returns true, the WebViewClient default decides.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (tracker != null) {
            tracker.onDoUpdateVisitedHistory(view, url, false);
        }

        if (jsbHandler != null) {
            if (jsbHandler.handleUrl(url)) {
                return true;
            }
        }

        if (delegate != null) {
            // Unlike the request-based overload, a false from the delegate is not final here;
            // control falls through to super.
            if (delegate.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
        }

        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * Request-based variant: the JS bridge is skipped when request is null, and once a delegate
     * exists its answer, true or false, is returned without consulting super.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        if (tracker != null) {
            tracker.onDoUpdateVisitedHistory(view, request == null ? "" : request.getUrl().toString(), false);
        }

        if (jsbHandler != null && request != null) {
            if (jsbHandler.handleUrl(request.getUrl().toString())) {
                return true;
            }
        }

        if (delegate != null) {
            return delegate.shouldOverrideUrlLoading(view, request);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * The tracker is not called here, because resource loads reach it through
     * shouldInterceptRequest; the JS bridge still inspects each URL, but its boolean result is
     * discarded since this callback cannot cancel anything.
     */
    @Override
    public void onLoadResource(WebView view, String url) {

        if (delegate != null) {
            delegate.onLoadResource(view, url);
        }

        if (jsbHandler != null) {
            jsbHandler.handleUrl(url);
        }

        super.onLoadResource(view, url);
    }

    /**
     * Visited-history updates reach the tracker through shouldOverrideUrlLoading instead, so this
     * override only forwards to the delegate.
     */
    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {

        if (delegate != null) {
            delegate.doUpdateVisitedHistory(view, url, isReload);
        }

        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        if (tracker != null) {
            tracker.onSslError(view, handler, error);
        }

        // The delegate must answer the SslErrorHandler itself; returning here keeps super, whose
        // default cancels the load, from answering the same handler a second time.
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
            return;
        }

        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        if (tracker != null) {
            tracker.onPageStarted(view, url);
        }

        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        if (tracker != null) {
            tracker.onPageFinished(view, url);
        }

        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }

        super.onPageFinished(view, url);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        if (delegate != null) {
            delegate.onPageCommitVisible(view, url);
        }
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {

        if (delegate != null) {
            delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
        super.onTooManyRedirects(view, cancelMsg, continueMsg);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Checked before tracking, so failures for APK downloads or custom schemes reach neither
        // the tracker, the delegate nor super; a null or empty URL is not filtered.
        if (isNonWebUrl(failingUrl)) {
            return;
        }
        if (tracker != null) {
            tracker.onReceivedError(view, errorCode, description, failingUrl);
        }

        if (delegate != null) {
            delegate.onReceivedError(view, errorCode, description, failingUrl);
        }

        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Same filtering as the string overload; the tracker gets the code and description
        // flattened to its four-argument form, while the delegate receives the original objects.
        if (isNonWebUrl(request.getUrl().toString())) {
            return;
        }
        if (tracker != null) {
            tracker.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        }
        super.onReceivedError(view, request, error);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        // The tracker receives the status code, reason phrase, URL and main-frame flag of the
        // failed response.
        if (tracker != null) {
            tracker.onHttpError(view, response.getStatusCode(), response.getReasonPhrase(), request.getUrl().toString(), request.isForMainFrame());
        }

        if (delegate != null) {
            delegate.onReceivedHttpError(view, request, response);
        }
        super.onReceivedHttpError(view, request, response);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {

        // The default sends dontResend; returning after the delegate keeps that default from
        // answering the same message twice.
        if (delegate != null) {
            delegate.onFormResubmission(view, dontResend, resend);
            return;
        }
        super.onFormResubmission(view, dontResend, resend);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {

        // Same rule as for form resubmission: once a delegate exists it alone must proceed with or
        // cancel the request, because super would cancel it.
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(view, request);
            return;
        }
        super.onReceivedClientCertRequest(view, request);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                          String realm) {

        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
            return;
        }
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {

        // With a delegate present, its answer alone decides whether the key event is withheld from
        // the WebView.
        if (delegate != null) {
            return delegate.shouldOverrideKeyEvent(view, event);
        }

        return super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {

        if (delegate != null) {
            delegate.onUnhandledKeyEvent(view, event);
        }
        super.onUnhandledKeyEvent(view, event);
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {

        if (delegate != null) {
            delegate.onScaleChanged(view, oldScale, newScale);
        }
        super.onScaleChanged(view, oldScale, newScale);
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {

        if (delegate != null) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        }
        super.onReceivedLoginRequest(view, realm, account, args);
    }

    // Errors for APK downloads and non-http(s)/file schemes are ignored.
    private static boolean isNonWebUrl(String url) {
        // A null or empty URL counts as a web URL, so its errors are still reported.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        url = UrlUtils.stripQuery(url);
        return url.contains(".apk") || !(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://"));
    }
    
    /**
     * Neither the tracker nor the delegate is consulted here; the return value comes straight from
     * c.a.
     */
    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

        return c.a(view, detail);
    }
}
