/*
 * Hardens a WebView. Most loading, history, cache, client and drawing calls run the superclass
 * method inside a try block that drops exceptions, and query methods return fixed fallbacks
 * instead. loadUrl and evaluateJavascript do not act immediately: they post a Runnable to the
 * view's message queue, which calls the superclass later. The client setters wrap what they
 * receive. A plain WebChromeClient goes inside a BridgeWebChromeClient, and a plain WebViewClient
 * goes inside a DelegatingWebViewClient after RenderProcessGoneHandler.wrap. Each overriding
 * method first offers the call to PatchProxy and skips its body when the result reports
 * isSupported.
 */
package com.ss.android.homed.pm_webview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.jsbridge.IESWebViewClient;
import com.webview.client.RenderProcessGoneHandler;
import com.ss.android.adwebview.BaseWebView;

import java.util.Map;

public class BridgeWebView extends BaseWebView {
    /**
     * Hook slot for this class's PatchProxy calls. The two anonymous Runnables below declare their
     * own separate slots.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All five constructors only forward to BaseWebView and add no state of their own.
     */
    public BridgeWebView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public BridgeWebView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BridgeWebView(Context context, AttributeSet attributeSet, int defStyleAttr, boolean privateBrowsing) {
        super(context, attributeSet, defStyleAttr, privateBrowsing);
    }

    /**
     * Shared body of both loadUrl overloads. The load is posted, not run inline, so it has not
     * started when loadUrl returns, and calls made right after it may still see the state from
     * before.
     */
    private void postLoadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        if (!PatchProxy.proxy(new Object[]{url, additionalHttpHeaders}, this, changeQuickRedirect, false, 64562).isSupported) {
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64535).isSupported) {
                        try {
                            // Null and empty header maps both choose the one-argument load. For
                            // example, loadUrl(u, new HashMap()) ends up as super.loadUrl(u).
                            if (additionalHttpHeaders == null || additionalHttpHeaders.isEmpty()) {
                                // BridgeWebView.super skips this class's own loadUrl. Calling
                                // loadUrl here would only post the load again instead of reaching
                                // the WebView.
                                BridgeWebView.super.loadUrl(url);
                            } else {
                                BridgeWebView.super.loadUrl(url, additionalHttpHeaders);
                            }
                        } catch (Exception e) {
                            // The exception is printed, not thrown, because the caller returned
                            // before this Runnable ran.
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void setNetworkAvailable(boolean networkUp) {
        // Booleans are boxed as a Byte 1 or 0 for the proxy. Any exception from the platform call
        // is dropped, so the call becomes a no-op.
        if (!PatchProxy.proxy(new Object[]{new Byte(networkUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64565).isSupported) {
            try {
                super.setNetworkAvailable(networkUp);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (!PatchProxy.proxy(new Object[]{url, additionalHttpHeaders}, this, changeQuickRedirect, false, 64547).isSupported) {
            // Delegates to postLoadUrl, which chooses the header or no-header load when the
            // Runnable runs.
            postLoadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (!PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 64546).isSupported) {
            // A null header map sends the load down the one-argument path.
            postLoadUrl(url, null);
        }
    }

    @Override
    public void evaluateJavascript(final String script, final ValueCallback<String> resultCallback) {
        if (!PatchProxy.proxy(new Object[]{script, resultCallback}, this, changeQuickRedirect, false, 64545).isSupported) {
            // The script runs later from the message queue, like loadUrl, so resultCallback fires
            // only after that. Unlike postLoadUrl there is no try block, so an exception
            // propagates out of run().
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64537).isSupported) {
                        // This reaches BaseWebView's evaluateJavascript past this class's
                        // override, so the script is not posted a second time.
                        BridgeWebView.super.evaluateJavascript(script, resultCallback);
                    }
                }
            });
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (!PatchProxy.proxy(new Object[]{url, postData}, this, changeQuickRedirect, false, 64551).isSupported) {
            try {
                // Unlike loadUrl, postUrl runs at once, on the caller's thread, and is not posted.
                super.postUrl(url, postData);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (!PatchProxy.proxy(new Object[]{data, mimeType, encoding}, this, changeQuickRedirect, false, 64570).isSupported) {
            try {
                // Immediate, like postUrl. A failure leaves the current page as it was.
                super.loadData(data, mimeType, encoding);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!PatchProxy.proxy(new Object[]{baseUrl, data, mimeType, encoding, historyUrl}, this, changeQuickRedirect, false, 64543).isSupported) {
            try {
                super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void stopLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64554).isSupported) {
            try {
                super.stopLoading();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void reload() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64550).isSupported) {
            try {
                super.reload();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public boolean canGoBack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64567);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            // A thrown exception reads as having no back history.
            return super.canGoBack();
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public void goBack() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64548).isSupported) {
            try {
                super.goBack();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public boolean canGoForward() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64559);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            return super.canGoForward();
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public void goForward() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64563).isSupported) {
            try {
                super.goForward();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Like canGoBack, a failure reads as "cannot move by that many steps".
     */
    @Override
    public boolean canGoBackOrForward(int steps) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(steps)}, this, changeQuickRedirect, false, 64566);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            // steps is boxed as an Integer for the proxy; the method's own comment gives the
            // failure result.
            return super.canGoBackOrForward(steps);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public void goBackOrForward(int steps) {
        if (!PatchProxy.proxy(new Object[]{new Integer(steps)}, this, changeQuickRedirect, false, 64569).isSupported) {
            try {
                super.goBackOrForward(steps);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64540);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // A failure returns null, the same value the platform gives when no page is loaded, so
            // callers that already handle null need no extra case.
            return super.getUrl();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public String getOriginalUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64571);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // Same null fallback as getUrl.
            return super.getOriginalUrl();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public int getProgress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64555);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return super.getProgress();
        } catch (Exception unused) {
            // A failure reports 100, the value for a finished load, so code waiting for progress
            // to reach 100 is not left waiting.
            return 100;
        }
    }

    @Override
    public int getContentHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64568);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return super.getContentHeight();
        } catch (Exception unused) {
            // The fallback is 1, not 0, so a failure is never reported as zero content height.
            return 1;
        }
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        if (!PatchProxy.proxy(new Object[]{new Byte(includeDiskFiles ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64557).isSupported) {
            try {
                super.clearCache(includeDiskFiles);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void clearFormData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64558).isSupported) {
            try {
                super.clearFormData();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void clearHistory() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64544).isSupported) {
            try {
                super.clearHistory();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void setWebViewClient(WebViewClient webViewClient) {
        if (!PatchProxy.proxy(new Object[]{webViewClient}, this, changeQuickRedirect, false, 64539).isSupported) {
            try {
                // Any other client is wrapped in a delegating client before it is installed
                if (webViewClient instanceof DelegatingWebViewClient) {
                    super.setWebViewClient(webViewClient);
                } else {
                    DelegatingWebViewClient delegatingWebViewClient = new DelegatingWebViewClient();
                    // The caller's client is first passed through RenderProcessGoneHandler.wrap,
                    // and the result of that becomes the delegate.
                    delegatingWebViewClient.setDelegate(RenderProcessGoneHandler.wrap(webViewClient));
                    super.setWebViewClient(delegatingWebViewClient);
                }
                // The check uses the argument as given. So a DelegatingWebViewClient passed in
                // directly also logs unless it is itself an IESWebViewClient, and null always
                // logs.
                if (!(webViewClient instanceof IESWebViewClient)) {
                    Log.e("JsBridge", "WebView Client:" + webViewClient + " is not an child of IESWebViewClient, JsBridge may not working!");
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void setDownloadListener(DownloadListener downloadListener) {
        if (!PatchProxy.proxy(new Object[]{downloadListener}, this, changeQuickRedirect, false, 64556).isSupported) {
            try {
                // Installed as given, with no wrapping, unlike the two client setters.
                super.setDownloadListener(downloadListener);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void setWebChromeClient(WebChromeClient webChromeClient) {
        if (!PatchProxy.proxy(new Object[]{webChromeClient}, this, changeQuickRedirect, false, 64561).isSupported) {
            try {
                // An existing BridgeWebChromeClient is installed as it is, so it is never wrapped
                // twice. Anything else, null included, becomes the delegate of a fresh bridge, and
                // a null delegate leaves the bridge on platform defaults only.
                if (webChromeClient instanceof BridgeWebChromeClient) {
                    super.setWebChromeClient(webChromeClient);
                    return;
                }
                // Each call builds a new bridge, so the delegate from an earlier call does not
                // carry over.
                BridgeWebChromeClient bridgeWebChromeClient = new BridgeWebChromeClient();
                bridgeWebChromeClient.setDelegate(webChromeClient);
                super.setWebChromeClient(bridgeWebChromeClient);
            } catch (Exception unused) {
            }
        }
    }

    @Override // android.webkit.WebView
    public void setBackgroundColor(int color) {
        // color is boxed as an Integer for the proxy, and errors from the platform call are
        // dropped.
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 64542).isSupported) {
            try {
                super.setBackgroundColor(color);
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void computeScroll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64552).isSupported) {
            try {
                // Called during drawing. A failure skips this scroll update instead of propagating
                // into the draw pass.
                super.computeScroll();
            } catch (Exception unused) {
            }
        }
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, 64538);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            // Catches Throwable, wider than the Exception caught elsewhere. Errors thrown while
            // handling a touch are swallowed too, and the event counts as not consumed.
            return super.onTouchEvent(motionEvent);
        } catch (Throwable unused) {
            return false;
        }
    }
}
