/*
 * Inflates a layout that holds a WebView4Ad and registers itself as that view's event listener,
 * turning toast and loading action codes into overlay UI. The title and action views start hidden.
 * The loading overlay sits in a ViewStub that is inflated on the first toast or loading event.
 * Showing either one freezes a snapshot of the web view under the overlay, and hiding either one
 * removes the snapshot.
 */
package com.ss.android.adwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.FullscreenUtils;
import com.ss.android.adwebview.ui.LoadingToastAnimator;

public class WebViewContainer4Ad extends RelativeLayout implements WebView4Ad.AdEventListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private WebView4Ad adWebView;
    private TextView titleView;
    private TextView actionView;
    private FrameLayout contentFrame;
    private FrameLayout loadingFrame;
    private LoadingToastAnimator loadingHelper;
    private ImageView snapshotView;

    public WebViewContainer4Ad(Context context) {
        this(context, null);
    }

    public WebViewContainer4Ad(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewContainer4Ad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34099).isSupported) {
            return;
        }
        inflateViews();
    }

    private void inflateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34100).isSupported) {
            return;
        }
        // The layout is attached to this view, so the views found below are its children.
        // Registering as the intercept container lets WebView4Ad.dispatchAdEvent reach onAdEvent.
        inflate(getContext(), R.layout.ss_ad_webview_container, this);
        adWebView = (WebView4Ad) findViewById(R.id.web_view);
        adWebView.setInterceptUIContainer(this);
        contentFrame = (FrameLayout) findViewById(R.id.ad_content_frame);
        titleView = (TextView) findViewById(R.id.ad_title_view);
        FullscreenUtils.setVisibility(titleView, View.GONE);
        actionView = (TextView) findViewById(R.id.ad_action_txt);
        FullscreenUtils.setVisibility(actionView, View.GONE);
    }

    public void addWebContent(View webView, ViewGroup.LayoutParams lp) {
        if (PatchProxy.proxy(new Object[]{webView, lp}, this, changeQuickRedirect, false, 34098).isSupported) {
            return;
        }
        // Adding at contentFrame's index puts the new view just before contentFrame in child
        // order, so contentFrame keeps drawing on top of it.
        int index = indexOfChild(contentFrame);
        addView(webView, index, lp);
    }

    public WebView4Ad getAdWebView() {
        return adWebView;
    }

    @Override
    public void onAdEvent(int action, String msg) {
        if (PatchProxy.proxy(new Object[]{new Integer(action), msg}, this, changeQuickRedirect, false, 34097).isSupported) {
            return;
        }
        // Codes 1–4 match WebView4Ad's show-toast, hide-toast, show-loading and hide-loading
        // codes; the reload code 5 and any other value are ignored here.
        switch (action) {
            case 1: // 显示提示
                if (ensureLoadingView()) {
                    // Showing a toast first hides any loading spinner. The snapshot is captured
                    // only while it is hidden, so a toast shown over loading keeps the earlier
                    // image.
                    loadingHelper.hideLoading();
                    loadingHelper.showToast(msg);
                    if (snapshotView.getVisibility() == GONE) {
                        snapshotView.setImageBitmap(LoadingToastAnimator.captureViewBitmap(adWebView));
                        snapshotView.setVisibility(VISIBLE);
                    }
                }
                break;
            case 2: // 隐藏提示
                if (ensureLoadingView()) {
                    loadingHelper.hideToast();
                    if (snapshotView.getVisibility() == VISIBLE) {
                        snapshotView.setVisibility(GONE);
                    }
                }
                break;
            case 3: // 显示加载
                if (ensureLoadingView()) {
                    loadingHelper.showLoading();
                    if (snapshotView.getVisibility() == GONE) {
                        snapshotView.setImageBitmap(LoadingToastAnimator.captureViewBitmap(adWebView));
                        snapshotView.setVisibility(VISIBLE);
                    }
                }
                break;
            case 4: // 隐藏加载
                if (ensureLoadingView()) {
                    loadingHelper.hideLoading();
                    if (snapshotView.getVisibility() == VISIBLE) {
                        snapshotView.setVisibility(GONE);
                    }
                }
                break;
        }
    }

    private boolean ensureLoadingView() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34101);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The stub is inflated only once and the cached frame is reused after that, which matters
        // because an inflated ViewStub is no longer in the hierarchy. Returns false only when the
        // stub is missing on the first call, and then the event is skipped.
        if (loadingFrame != null) {
            return true;
        }
        ViewStub vs = (ViewStub) findViewById(R.id.js_loading_layout);
        if (vs != null) {
            loadingFrame = (FrameLayout) vs.inflate();
            loadingHelper = new LoadingToastAnimator(loadingFrame);
            snapshotView = (ImageView) loadingFrame.findViewById(R.id.snapshot);
        } else {
            return false;
        }
        return true;
    }
}
