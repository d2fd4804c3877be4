/*
 * Drives a show/hide state for a bottom button inside a web page by sending bridge events to the
 * container's WebView. Playback callbacks, hideBottomButton and a delayed touch-up runnable each
 * write a page status code. adjustBottomBtnPosition maps that code to show (2) or hide (1). Only
 * when the mapped state changes does it recompute the visible height and inject a script. The
 * delayed touch-up is posted to a main-looper Handler, so it runs on the UI thread.
 */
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

public class VideoAdDetailWebViewManager {
    /**
     * Used as the tag for every trackAdLabelEvent call in this class.
     */
    public static String TAG = "VideoAdDetailWebViewManager";
    public static ChangeQuickRedirect quickRedirect;
    private LandingPageListener container;
    /**
     * Last page status code. It stays -1 until the first event, and -1 maps to neither show nor
     * hide in adjustBottomBtnPosition.
     */
    public int status = -1;
    private Handler handler;
    /**
     * Last height computed on a state change, in pixels. It starts at -1, so the first computed
     * height normally differs from it.
     */
    private int adjustBottomBtnHeight = -1;
    /**
     * Gate for adjustBottomBtnPosition: while false, status codes are still recorded but nothing
     * is sent to the page.
     */
    private boolean adShown;
    private Runnable touchUpRunnable;
    /**
     * Last applied button state, 1 for hide or 2 for show. It starts at 0, so the first mapped
     * state of 1 or 2 always counts as a change.
     */
    private int bottomButtonStatus;
    private VideoWebModel webModel;

    public VideoAdDetailWebViewManager(VideoWebModel videoWebModel, LandingPageListener iVideoAdDetailWebviewContainer) {
        this.webModel = videoWebModel;
        this.container = iVideoAdDetailWebviewContainer;
        // Bound to the main looper so the delayed touch-up runs on the UI thread, where WebView
        // calls have to be made.
        this.handler = new Handler(Looper.getMainLooper());
        this.touchUpRunnable = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;

            public void run() {
                // When the patch proxy reports isSupported, the method body is skipped. The same
                // guard opens every method below.
                if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74995).isSupported) {
                    VideoWebManager.getInstance().trackAdLabelEvent(VideoAdDetailWebViewManager.TAG, "mTouchUpRunnable");
                    // Status 3 maps to show, so a touch-up that is not cancelled within its delay
                    // brings the button back.
                    VideoAdDetailWebViewManager.this.status = 3;
                    VideoAdDetailWebViewManager.this.adjustBottomBtnPosition();
                }
            }
        };
    }

    public void hideBottomButton() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 74996).isSupported) {
            // If the status is already 2, this returns without cancelling, so a touch-up posted
            // earlier can still fire and set status 3.
            if (this.status != 2) {
                // Cancel first so that a pending touch-up cannot overwrite the hide status a
                // moment later.
                cancelTouchUp();
                this.status = 2;
                adjustBottomBtnPosition();
            }
        }
    }

    public void scheduleTouchUp() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75007).isSupported) {
            // Each call queues another run 400 ms out. cancelTouchUp drops every pending copy,
            // because Handler.removeCallbacks removes all posts of the same Runnable.
            postTouchUp();
        }
    }

    public void onVideoPlaying() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75012).isSupported) {
            // Playing (6) maps to hide. The pending touch-up is cancelled so it cannot switch the
            // status to 3 during playback.
            this.status = 6;
            cancelTouchUp();
            adjustBottomBtnPosition();
        }
    }

    public void onVideoPaused() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75003).isSupported) {
            // Paused (7) and ended (8) both map to show.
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
            if (this.adShown) {
                int lastStatus = this.bottomButtonStatus;
                // Codes outside the switch, such as the initial -1, leave this at -1.
                int newStatus = -1;
                // Map the page status to the bottom button state: 2 = show, 1 = hide.
                switch (this.status) {
                    case 0:
                    case 3:
                    case 5:
                    case 7:
                    case 8:
                        newStatus = 2;
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 6:
                        newStatus = 1;
                        break;
                }
                VideoWebManager videoWebManager = VideoWebManager.getInstance();
                String tag = TAG;
                videoWebManager.trackAdLabelEvent(tag, "adJustBottomBtnPosition lastBottomBtnStatus：" + lastStatus + ",mBottomButtonStatus:" + newStatus);
                // A repeated mapped state does nothing; for example, paused then ended both map to
                // 2, so the second event sends no script even if the scroll height changed.
                if (lastStatus != newStatus) {
                    int lastHeight = this.adjustBottomBtnHeight;
                    // The height is recomputed only on a state change, and the new value is stored
                    // before the send check below.
                    this.adjustBottomBtnHeight = computeBottomBtnHeight();
                    VideoWebManager.getInstance().trackAdLabelEvent(tag, "adJustBottomBtnPosition lastAdjustBottomBtnH：" + lastHeight + ",mAdjustBottomBtnH:" + this.adjustBottomBtnHeight);
                    // The change is dropped only when the height was 0 and is still 0 and the
                    // target is not hide. For example, last 0, new 0 and newStatus 2 sends nothing
                    // and leaves bottomButtonStatus unchanged, so the next event retries. A hide
                    // always passes.
                    if (lastHeight != this.adjustBottomBtnHeight || lastHeight != 0 || newStatus == 1) {
                        // Committed before the script is sent. A mapped state of -1 that gets here
                        // is stored, but no script is sent for it.
                        this.bottomButtonStatus = newStatus;
                        WebView webView = null;
                        LandingPageListener landingContainer = this.container;
                        if (landingContainer != null) {
                            webView = landingContainer.getWebView();
                        }
                        WebView webView2 = webView;
                        int currentStatus = this.bottomButtonStatus;
                        // Any state other than 1 or 2 falls through both branches and sends
                        // nothing.
                        if (currentStatus != 1) {
                            if (currentStatus == 2) {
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

    private int computeBottomBtnHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 75010);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (this.container == null) {
            return 0;
        }
        VideoWebModel videoWebModel = this.webModel;
        // The container's bottom bar height is subtracted only when the model is a new middle
        // page.
        int bottomBarHeight = (videoWebModel == null || !videoWebModel.isNewMiddlePage().booleanValue()) ? 0 : this.container.getBottomBarHeight();
        // Visible part of the scroll range: a range of 600 with offset -200 and a bar of 100 gives
        // 600 - 200 - 100 = 300 px. Nothing clamps the result, so it can go negative.
        return (this.container.getTotalScrollRange() - Math.abs(this.container.getScrollOffset())) - bottomBarHeight;
    }

    private void loadBottomBtnHideJs(WebView webView) {
        // A null WebView, for example when the container is null, skips the send entirely.
        if (!PatchProxy.proxy(new Object[]{webView}, this, quickRedirect, false, 74999).isSupported && webView != null) {
            VideoWebManager.getInstance().trackAdLabelEvent(TAG, "loadBottomBtnHideJs");
            JSONObject params = new JSONObject();
            JSONObject message = new JSONObject();
            try {
                // Hide carries a height of -1 because the page only needs the status.
                params.putOpt("height", -1);
                params.putOpt("status", "hide");
                message.putOpt("__msg_type", "event");
                message.putOpt("__event_id", "changeBtnPosition");
                message.putOpt("__params", params);
                StringBuilder stringBuilder = new StringBuilder();
                // JSONObject.toString yields JSON, which is a valid JavaScript object literal, so
                // it is passed straight in as the call argument.
                stringBuilder.append("javascript:ToutiaoJSBridge._handleMessageFromToutiao(");
                stringBuilder.append(message.toString());
                stringBuilder.append(")");
                evaluateJs(webView, stringBuilder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void loadBottomBtnShowJs(WebView webView, int heightPx) {
        if (!PatchProxy.proxy(new Object[]{webView, new Integer(heightPx)}, this, quickRedirect, false, 75004).isSupported && webView != null) {
            JSONObject params = new JSONObject();
            JSONObject message = new JSONObject();
            VideoWebManager.getInstance().trackAdLabelEvent(TAG, "loadBottomBtnShowJs bottomH:" + heightPx);
            try {
                // The page receives the height in dp; 300 px becomes 300 divided by the screen
                // density.
                params.putOpt("height", DisplayUtils.px2dp(webView.getContext(), heightPx));
                params.putOpt("status", "show");
                message.putOpt("__msg_type", "event");
                message.putOpt("__event_id", "changeBtnPosition");
                message.putOpt("__params", params);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("javascript:ToutiaoJSBridge._handleMessageFromToutiao(");
                stringBuilder.append(message.toString());
                stringBuilder.append(")");
                evaluateJs(webView, stringBuilder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void evaluateJs(WebView webView, String script) {
        // Below API 19 evaluateJavascript does not exist, and nothing is sent on those versions.
        if (!PatchProxy.proxy(new Object[]{webView, script}, this, quickRedirect, false, 75006).isSupported && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The script's return value is received and ignored.
            webView.evaluateJavascript(script, new ValueCallback<String>() {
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
                // 400 ms delay before the touch-up status is applied.
                handler.postDelayed(this.touchUpRunnable, 400);
            }
        }
    }
}
