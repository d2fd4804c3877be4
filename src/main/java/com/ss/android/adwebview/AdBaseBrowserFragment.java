/*
 * Shows an ad web page in a fragment, with fullscreen video and a top overlay that page script can
 * hide. onCreateView inflates the layout and binds the video frame, web view container and
 * overlay. onActivityCreated then reads the launch arguments, builds the web view request and
 * loads the URL, so binding must happen first. Fullscreen video requests arrive through the inner
 * chrome client, which calls showCustomView and hideCustomView around the shared customView and
 * callback state. Lifecycle calls go on to the web view, and subclasses can supply the JS
 * callback, web client and chrome client through hook methods.
 */
package com.ss.android.adwebview;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bytedance.article.common.jsbridge.annotations.JsBridgeMethod;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.ad.utils.FullscreenUtils;
import com.ss.android.ad.utils.WebViewUtils;
import com.ss.android.adwebview.ui.AdFullscreenVideoFrame;

public class AdBaseBrowserFragment extends Fragment {
    public static ChangeQuickRedirect patchRedirect;
    public long adId;
    protected String downloadAppLogExtra;
    protected long groupId;
    protected String injectJs;
    /**
     * Told when fullscreen video starts and ends; when null, no one is told.
     */
    private FullscreenListener listener;
    private int adInterceptFlag;
    public boolean isFromAppAd;
    /**
     * When false, every request to show fullscreen video is declined at once.
     */
    private boolean allowCustomView = true;
    /**
     * Set by showCustomView and cleared by hideCustomView, so it serves as the fullscreen flag for
     * both.
     */
    private View customView;
    /**
     * Kept from showCustomView so hideCustomView can tell the web view its view was hidden.
     */
    WebChromeClient.CustomViewCallback customViewCallback;
    private RelativeLayout fullscreenContainer;
    private boolean overlayDisabled;
    private View overlayView;
    protected String url;
    protected WebView4Ad webView;
    protected WebViewContainer4Ad webViewContainer;
    AdFullscreenVideoFrame videoFrame;

    @Override
    // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 33822);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Inflated without attaching, since the fragment returns the root and the framework adds
        // it to the container.
        this.fullscreenContainer = (RelativeLayout) inflater.inflate(R.layout.fragment_base_browser, container, false);
        // Binding here makes webView non-null for readArguments and initWebView, which run later
        // in onActivityCreated.
        bindViews(this.fullscreenContainer);
        return this.fullscreenContainer;
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 33831).isSupported) {
            super.onActivityCreated(savedInstanceState);
            Bundle arguments = getArguments();
            if (arguments != null) {
                readArguments(arguments);
                initWebView();
                // Registers this fragment, whose disable_overlay method carries the JsBridgeMethod
                // annotation, with the web view's bridge controller; onDestroy undoes this.
                getJsBridgeController().register(this);
            } else if (getActivity() != null) {
                // Without arguments there is no URL to show, so the host activity is closed
                // instead of setting up the page.
                getActivity().finish();
            }
        }
    }

    public void bindViews(RelativeLayout root) {
        if (!PatchProxy.proxy(new Object[]{root}, this, patchRedirect, false, 33829).isSupported) {
            this.videoFrame = (AdFullscreenVideoFrame) root.findViewById(R.id.video_frame);
            this.videoFrame.setListener(new AdFullscreenVideoFrame.OnBackListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                // com.ss.android.adwebview.ui.AdFullscreenVideoFrame.OnBackListener
                public void onBack() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33816).isSupported) {
                        return;
                    }
                    // Pressing back in the video frame leaves fullscreen the same way the page
                    // would.
                    AdBaseBrowserFragment.this.hideCustomView();
                }
            });
            this.webViewContainer = (WebViewContainer4Ad) root.findViewById(R.id.webview_container);
            this.webView = this.webViewContainer.getAdWebView();
            this.overlayView = root.findViewById(R.id.top_overlay);
        }
    }

    public void readArguments(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 33824).isSupported) {
            this.url = bundle.getString("bundle_url");
            this.adId = bundle.getLong("ad_id", 0);
            this.groupId = bundle.getLong("group_id", 0);
            this.downloadAppLogExtra = bundle.getString("bundle_download_app_log_extra");
            this.injectJs = bundle.getString("bundle_inject_jscript");
            this.isFromAppAd = bundle.getBoolean("bundle_is_from_app_ad");
            this.adInterceptFlag = bundle.getInt("bundle_ad_intercept_flag");
            // A missing URL becomes an empty string, so the builder and loadUrl never receive
            // null; the other values default to 0 or false.
            if (this.url == null) {
                this.url = "";
            }
            // setMediaPlaybackRequiresUserGesture exists from API 17 on, and clearing it lets page
            // media start without a tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            }
        }
    }

    private void initWebView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33835).isSupported) {
            // the builder chain starts from a null reference of the builder type
            WebView4Ad.RequestBuilder builder = WebView4Ad.RequestBuilder.create(this.url, this.adId, this.downloadAppLogExtra).setDisableIntercept(this.isFromAppAd).setAdType(this.adInterceptFlag).setExtValue(this.groupId);
            // The callback comes from the subclass hook and the inject script from the bundle, and
            // either may be null.
            builder.setCallback(createJsInjection()).setExtraData(this.injectJs);
            // Subclasses adjust the request here, after the base fields are set and before the
            // clients are attached.
            configureRequest(builder);
            FullscreenChromeClient chromeClient = new FullscreenChromeClient();
            // The subclass's chrome client, which may be null, is wrapped so fullscreen handling
            // runs before the call is passed on.
            chromeClient.setDelegate(createChromeClient());
            builder.setChromeClient(chromeClient).setWebClient(createWebViewClient());
            this.webView.setup(builder);
            loadUrl(this.url);
        }
    }

    private void hideCustomView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33820).isSupported) {
            // With no fullscreen view shown, only the saved callback is dropped and nothing is
            // notified.
            if (this.customView == null) {
                this.customViewCallback = null;
                return;
            }
            FullscreenListener fullscreenListener = this.listener;
            if (fullscreenListener != null) {
                fullscreenListener.onExitFullscreen();
            }
            // These steps undo showCustomView in order: the frame is hidden, the view removed and
            // fullscreen turned off, and then the web view is told through the saved callback.
            this.videoFrame.setVisibility(View.GONE);
            this.videoFrame.removeView(this.customView);
            FullscreenUtils.setFullscreen(getActivity(), false);
            this.customView = null;
            this.customViewCallback.onCustomViewHidden();
        }
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (!PatchProxy.proxy(new Object[]{view, callback}, this, patchRedirect, false, 33821).isSupported) {
            // A request is declined by reporting the view hidden at once, both when custom views
            // are not allowed and when one is already shown.
            if (!this.allowCustomView) {
                callback.onCustomViewHidden();
            } else if (this.customView != null) {
                callback.onCustomViewHidden();
            } else {
                FullscreenListener fullscreenListener = this.listener;
                if (fullscreenListener != null) {
                    fullscreenListener.onEnterFullscreen();
                }
                // The callback is saved before the view is added so that hideCustomView can report
                // back.
                this.customViewCallback = callback;
                this.videoFrame.addView(view);
                this.customView = view;
                FullscreenUtils.setFullscreen(getActivity(), true);
                this.videoFrame.setVisibility(View.VISIBLE);
                // Focus goes to the frame so it can receive the back press that leads to
                // hideCustomView.
                this.videoFrame.requestFocus();
            }
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33828).isSupported) {
            super.onResume();
            // webView is only set once bindViews has run, hence the null check here and in
            // onPause.
            WebView4Ad adControlledWebView = this.webView;
            if (adControlledWebView != null) {
                adControlledWebView.resume();
            }
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33832).isSupported) {
            super.onPause();
            WebView4Ad adControlledWebView = this.webView;
            if (adControlledWebView != null) {
                adControlledWebView.pause();
            }
        }
    }

    @Override
    // androidx.fragment.app.Fragment
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33830).isSupported) {
            WebView4Ad adControlledWebView = this.webView;
            if (adControlledWebView != null) {
                // The bridge is unregistered only when webView exists, since getJsBridgeController
                // reads through it.
                adControlledWebView.release();
                getJsBridgeController().unregister(this);
            }
            super.onDestroy();
        }
    }

    @JsBridgeMethod(privilege = "public", value = "disable_overlay")
    private void disableOverlay() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33819).isSupported) {
            // INVISIBLE hides the overlay but keeps its space in the layout, and the flag records
            // that page script turned it off.
            this.overlayView.setVisibility(View.INVISIBLE);
            this.overlayDisabled = true;
        }
    }

    public final JsBridgeController getJsBridgeController() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33834);
        if (proxy.isSupported) {
            return (JsBridgeController) proxy.result;
        }
        // Needs bindViews to have run, as it reads the controller from webView.
        return this.webView.getJsbridgeController();
    }

    public final WebView4Ad getWebView() {
        return this.webView;
    }

    public final void setAllowCustomView(boolean allowCustomView) {
        // Affects only later show requests; a view already shown stays until it is hidden.
        this.allowCustomView = allowCustomView;
    }

    public void loadUrl(String url) {
        // Does nothing before webView is bound.
        if (!PatchProxy.proxy(new Object[]{url}, this, patchRedirect, false, 33826).isSupported && this.webView != null) {
            WebViewUtils.loadUrl(this.webView, url);
        }
    }

    /**
     * Hook for subclasses; the default leaves the request unchanged.
     */
    public void configureRequest(WebView4Ad.RequestBuilder requestBuilder) {
    }

    /**
     * These default hooks return null, which initWebView passes into the request builder or sets
     * as the chrome delegate.
     */
    public JsCallback createJsInjection() {
        return null;
    }

    public WebViewClient createWebViewClient() {
        return null;
    }

    public WebChromeClient createChromeClient() {
        return null;
    }

    private class FullscreenChromeClient extends ChromeClientProxy {
        public static ChangeQuickRedirect patchRedirect;

        private FullscreenChromeClient() {
        }

        /**
         * The fragment handles the fullscreen view first, and then the call goes on to
         * ChromeClientProxy.
         */
        @Override // com.ss.android.adwebview.ChromeClientProxy, android.webkit.WebChromeClient
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (!PatchProxy.proxy(new Object[]{view, callback}, this, patchRedirect, false, 33817).isSupported) {
                AdBaseBrowserFragment.this.showCustomView(view, callback);
                super.onShowCustomView(view, callback);
            }
        }

        @Override // com.ss.android.adwebview.ChromeClientProxy, android.webkit.WebChromeClient
        public void onHideCustomView() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33818).isSupported) {
                AdBaseBrowserFragment.this.hideCustomView();
                super.onHideCustomView();
            }
        }
    }

    /**
     * Fired before the video frame is shown and before it is hidden.
     */
    public interface FullscreenListener {
        void onEnterFullscreen();

        void onExitFullscreen();
    }
}
