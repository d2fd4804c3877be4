package com.ss.android.videoweb.sdk.fragment2.webview;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.videoweb.sdk.LandingPageListener;
import com.ss.android.videoweb.sdk.utils.DisplayUtils;
import com.ss.android.videoweb.sdk.domain.VideoWebModel;
import com.ss.android.videoweb.sdk.fragment.VideoWebManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drives the landing page's bottom button through JS bridge events, based on a numeric page status
 * that scroll, touch and video callbacks set.
 */
public class VideoAdDetailWebViewManager {
    public static String TAG = "VideoAdDetailWebViewManager";
    public static ChangeQuickRedirect quickRedirect;
    private LandingPageListener container;
    /**
     * Status codes: 3 is set by the delayed touch-up, 2 by hideBottomButton, and 6, 7 and 8 by
     * video playing, paused and ended. -1 matches no case in adjustBottomBtnPosition, so no button
     * state is derived from it.
     */
    public int status = -1;
    private Handler handler;
    /**
     * Last height sent to the page, in px. -1 means it has not been computed yet.
     */
    private int adjustBottomBtnHeight = -1;
    private boolean adShown;
    private Runnable touchUpRunnable;
    private int bottomButtonStatus;
    private VideoWebModel webModel;

    public VideoAdDetailWebViewManager(VideoWebModel videoWebModel, LandingPageListener iVideoAdDetailWebviewContainer) {
        this.webModel = videoWebModel;
        this.container = iVideoAdDetailWebviewContainer;
        // Bound to the main looper so the touch-up runnable runs on the UI thread, where WebView
        // calls must be made.
        this.handler = new Handler(Looper.getMainLooper());
        this.touchUpRunnable = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            public void run() {
                // When the proxy reports the call as supported, it replaces the body. Every
                // proxied method below follows this pattern.
                if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74995).isSupported) {
                    VideoWebManager.getInstance().trackAdLabelEvent(VideoAdDetailWebViewManager.TAG, "mTouchUpRunnable");
                    // Fires 400 ms after postTouchUp unless a hide or video event cancels it
                    // first. Status 3 maps to the show state.
                    VideoAdDetailWebViewManager.this.status = 3;
                    VideoAdDetailWebViewManager.this.adjustBottomBtnPosition();
                }
            }
        };
    }

    public void hideBottomButton() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74996).isSupported) {
            // Repeated hides are ignored. The pending touch-up is cancelled first so it cannot
            // switch the button back to shown afterwards.
            if (this.status != 2) {
                cancelTouchUp();
                this.status = 2;
                adjustBottomBtnPosition();
            }
        }
    }

    /**
     * Each call posts another delayed runnable without removing earlier ones. Only cancelTouchUp
     * clears them.
     */
    public void scheduleTouchUp() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75007).isSupported) {
            postTouchUp();
        }
    }

    public void onVideoPlaying() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75012).isSupported) {
            this.status = 6;
            // Cancelling before adjusting keeps a pending touch-up from overriding the video state
            // 400 ms later.
            cancelTouchUp();
            adjustBottomBtnPosition();
        }
    }

    public void onVideoPaused() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75003).isSupported) {
            this.status = 7;
            cancelTouchUp();
            adjustBottomBtnPosition();
        }
    }

    public void onVideoEnded() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75005).isSupported) {
            this.status = 8;
            cancelTouchUp();
            adjustBottomBtnPosition();
        }
    }

    private void adjustBottomBtnPosition() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74997).isSupported) {
            // Nothing is sent until adShown is true.
            if (this.adShown) {
                int i2 = this.bottomButtonStatus;
                int i3 = -1;
                // Map the page status to the bottom button state: 2 = show, 1 = hide.
                switch (this.status) {
                    case 0:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                        i3 = 2;
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 6:
                        i3 = 1;
                        break;
                }
                VideoWebManager instance = VideoWebManager.getInstance();
                String str = TAG;
                instance.trackAdLabelEvent(str, "adJustBottomBtnPosition lastBottomBtnStatus：" + i2 + ",mBottomButtonStatus:" + i3);
                // JS is only sent when the mapped state differs from the last one sent, so
                // repeated events with the same status cost one comparison.
                if (i2 != i3) {
                    int i4 = this.adjustBottomBtnHeight;
                    // The height is recomputed on every state change, not only on show, so
                    // adjustBottomBtnHeight always holds the latest layout value.
                    this.adjustBottomBtnHeight = computeBottomBtnHeight();
                    VideoWebManager.getInstance().trackAdLabelEvent(str, "adJustBottomBtnPosition lastAdjustBottomBtnH：" + i4 + ",mAdjustBottomBtnH:" + this.adjustBottomBtnHeight);
                    if (i4 != this.adjustBottomBtnHeight || i4 != 0 || i3 == 1) {
                        this.bottomButtonStatus = i3;
                        WebView webView = null;
                        LandingPageListener iVideoAdDetailWebviewContainer = this.container;
                        if (iVideoAdDetailWebviewContainer != null) {
                            webView = iVideoAdDetailWebviewContainer.getWebView();
                        }
                        WebView webView2 = webView;
                        int i5 = this.bottomButtonStatus;
                        // Any state other than 1 or 2 stores the status but sends nothing to the
                        // page.
                        if (i5 != 1) {
                            if (i5 == 2) {
                                loadBottomBtnShowJs(webView2, this.adjustBottomBtnHeight);
                                return;
                            }
                            return;
                        }
                        loadBottomBtnHideJs(webView2);
                    }
                }
            }
        }
    }

    /**
     * Returns the visible page height minus the absolute scroll offset, and also minus the bottom
     * bar on the new middle page. Example: 1800 − |−200| − 120 = 1480 px. A null container gives
     * 0.
     */
    private int computeBottomBtnHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75010);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (this.container == null) {
            return 0;
        }
        VideoWebModel videoWebModel = this.webModel;
        // isNewMiddlePage() is unboxed here, so the model must not return null for it.
        int c = (videoWebModel == null || !videoWebModel.isNewMiddlePage().booleanValue()) ? 0 : this.container.getBottomBarHeight();
        return (this.container.getTotalScrollRange() - Math.abs(this.container.getScrollOffset())) - c;
    }

    private void loadBottomBtnHideJs(WebView webView) {
        if (!PatchProxy.proxy(new Object[]{webView}, this, quickRedirect, false, 74999).isSupported && webView != null) {
            VideoWebManager.getInstance().trackAdLabelEvent(TAG, "loadBottomBtnHideJs");
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            try {
                // Hide sends a fixed height of -1. Only the show message carries a real height.
                jSONObject.putOpt("height", -1);
                jSONObject.putOpt("status", "hide");
                jSONObject2.putOpt("__msg_type", "event");
                jSONObject2.putOpt("__event_id", "changeBtnPosition");
                jSONObject2.putOpt("__params", jSONObject);
                StringBuilder stringBuilder = new StringBuilder();
                // The message is wrapped as a call to the page's bridge handler, with the JSON
                // object as its argument.
                stringBuilder.append("javascript:ToutiaoJSBridge._handleMessageFromToutiao(");
                stringBuilder.append(jSONObject2.toString());
                stringBuilder.append(")");
                evaluateJs(webView, stringBuilder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadBottomBtnShowJs(WebView webView, int i) {
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(i)}, this, quickRedirect, false, 75004).isSupported && webView != null) {
            JSONObject jSONObject2 = new JSONObject();
            JSONObject jSONObject3 = new JSONObject();
            VideoWebManager.getInstance().trackAdLabelEvent(TAG, "loadBottomBtnShowJs bottomH:" + i);
            try {
                // The height is sent to the page in dp. Example: 1480 px at density 3 becomes
                // about 493 dp.
                jSONObject2.putOpt("height", DisplayUtils.px2dp(webView.getContext(), i));
                jSONObject2.putOpt("status", "show");
                jSONObject3.putOpt("__msg_type", "event");
                jSONObject3.putOpt("__event_id", "changeBtnPosition");
                jSONObject3.putOpt("__params", jSONObject2);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("javascript:ToutiaoJSBridge._handleMessageFromToutiao(");
                stringBuilder.append(jSONObject3.toString());
                stringBuilder.append(")");
                evaluateJs(webView, stringBuilder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void evaluateJs(WebView webView, String str) {
        // Below API 19 there is no evaluateJavascript, so the message is silently dropped on those
        // devices.
        if (!PatchProxy.proxy(new Object[]{webView, str}, this, quickRedirect, false, 75006).isSupported && Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript(str, new ValueCallback<String>() {
                public void onReceiveValue(String value) {
                    onEvaluated(value);
                }

                public void onEvaluated(String value) {
                }
            });
        }
    }

    private void cancelTouchUp() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75000).isSupported) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(this.touchUpRunnable);
            }
        }
    }

    private void postTouchUp() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74998).isSupported) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.postDelayed(this.touchUpRunnable, 400);
            }
        }
    }
}
