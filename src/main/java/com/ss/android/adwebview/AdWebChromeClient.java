/*
 * Tracks page-load progress, forwards console messages to the JS bridge, asks the user about
 * geolocation access, and reports a DOM completion time that the page sends back through a prompt.
 * WebView4Ad builds it with the same WapStatHelper, bridge, ad id and log extra it uses itself, so
 * progress updates and the preload entry taken in onJsPrompt go through that one stats object.
 * onJsPrompt handles only messages that start with the load-time prefix, which
 * WebView4Ad.reportLoadTime produces when the activity finishes; every other prompt goes to the
 * superclass. A weak reference keeps the last geolocation dialog so that a new prompt or a hide
 * request can dismiss it.
 */
package com.ss.android.adwebview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.adwebview.base.AdWebViewServices;
import com.ss.android.adwebview.base.api.DialogFactory;
import com.ss.android.adwebview.preload.PreloadResult;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 目前用途：
 * 1. 统计进度
 * 2. js通信
 */

public final class AdWebChromeClient extends ChromeClientProxy {

    /**
     * Checked by PatchProxy.proxy at the top of each overridden method; when the proxy reports
     * isSupported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = AdWebChromeClient.class.getSimpleName();

    private Context context;
    /**
     * Gets every console message through its URL handler; it may be null, and then messages are
     * only logged.
     */
    private AdJsBridge consoleSink;
    private WapStatHelper adStats;
    private long adId, extValue;
    private String logExtra;
    /**
     * Held weakly so this client does not keep an old dialog and its Context alive; it is read
     * again before a new prompt and when the prompt is hidden.
     */
    private WeakReference<Dialog> dialogRef;

    AdWebChromeClient(Context context, AdJsBridge jsBridge, WapStatHelper adStats, long adId, String logExtra, long extValue) {
        this.context = context;
        this.consoleSink = jsBridge;
        this.adStats = adStats;
        this.adId = adId;
        this.logExtra = logExtra;
        this.extValue = extValue;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 33839).isSupported) {
            return;
        }
        // Progress goes to the shared stats helper before the superclass sees it.
        adStats.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        if (PatchProxy.proxy(new Object[]{message, new Integer(lineNumber), sourceID}, this, changeQuickRedirect, false,
                33840).isSupported) {
            return;
        }
        Log.d(TAG, message + " -- line " + lineNumber);
        // Any exception from the bridge is swallowed, so console output from page script cannot
        // stop the callback; the message still reaches the superclass.
        try {
            if (consoleSink != null)
                consoleSink.handleBytedanceUrl(message);
        } catch (Exception e) {
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                   final GeolocationPermissions.Callback callback) {
        if (PatchProxy.proxy(new Object[]{origin, callback}, this, changeQuickRedirect, false, 33841).isSupported) {
            return;
        }
        // With no origin or no callback there is nothing to grant, so no dialog is shown and the
        // superclass is not called either.
        if (TextUtils.isEmpty(origin) || callback == null) {
            return;
        }

        // A dialog from an earlier prompt that is still showing is dismissed first, so at most one
        // geolocation dialog is on screen.
        Dialog dialog = dialogRef != null ? dialogRef.get() : null;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        DialogFactory dialogFactory =
            AdWebViewServices.getCookieProvider();
        // The positive button grants and asks WebView to remember the choice (allow=true,
        // retain=true); the negative button denies without remembering it (false, false).
        dialog = dialogFactory.createDialog(context, context.getString(R.string.ss_geo_title), context.getString(R.string.ss_geo_content, origin), context.getString(R.string.ss_never_allow), context.getString(R.string.ss_allow), new DialogFactory.DialogClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPositive(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 33837).isSupported) {
                    return;
                }
                callback.invoke(origin, true, true);
            }

            @Override
            public void onNegative(DialogInterface dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 33838).isSupported) {
                    return;
                }
                callback.invoke(origin, false, false);
            }
        });
        // Not cancelable, so back or outside taps cannot close the dialog without an answer being
        // sent to the callback.
        dialog.setCancelable(false);
        dialog.show();
        dialogRef = new WeakReference<>(dialog);

        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33843).isSupported) {
            return;
        }
        Dialog dialog = dialogRef != null ? dialogRef.get() : null;
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        super.onGeolocationPermissionsHidePrompt();
    }

    /**
     * Prefix of a prompt message whose remainder is a load time in milliseconds, as built by
     * WebView4Ad.reportLoadTime from performance.timing.
     */
    private final static String WEB_STAT_LOAD_TIME = "sslocal://loadtime:";
    // 网页通过prompt回传loading时间
    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, url, message, defaultValue, result}, this,
                changeQuickRedirect, false, 33842);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (!TextUtils.isEmpty(message) && message.startsWith(WEB_STAT_LOAD_TIME)) {
            String time = message.substring(WEB_STAT_LOAD_TIME.length());
            // -1 is kept when the suffix is not a number; values at or above 90000 are clamped to
            // 90000, and zero or negatives become -2. For example, "…:120000" gives 90000, "…:0"
            // gives -2 and "…:abc" gives -1.
            long loadTime = -1;
            try {
                loadTime = Long.parseLong(time);
                if (loadTime >= 90 * 1000) {
                    loadTime = 90 * 1000;
                } else if (loadTime <= 0) {
                    loadTime = -2;
                }
            } catch (NumberFormatException e) {
            }
            JSONObject extra = new JSONObject();
            try {
                extra.putOpt("dom_complete_time", loadTime);
                extra.put("log_extra", logExtra);
                extra.put("is_ad_event", "1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This first event is sent for every load-time prompt, whether or not preload data
            // exists.
            AdWebViewServices.getWebViewProvider().reportEvent("", "dom_complete_time", "ad_wap_stat", adId, 0L, extra);

            if (adStats != null) {
                // A second event with preload details is sent only when the stats helper holds an
                // entry for this adId; it reports info.adId and the extValue passed in at
                // construction.
                PreloadResult info = adStats.takePreloadEntry(adId);
                if (info != null) {
                    // 发送打点事件
                    JSONObject adExtra = new JSONObject();
                    try {
                        adExtra.putOpt("load_status", info.loadStatus)
                                .putOpt("preload", info.preload)
                                .putOpt("match_percent", info.matchPercent)
                                .putOpt("load_count", info.loadCount)
                                .putOpt("load_size", info.loadSize)
                                .putOpt("total_count", info.totalCount)
                                .putOpt("total_size", info.totalSize)
                                .putOpt("dom_complete_time", loadTime)
                                .putOpt("load_time", info.loadTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONObject event = new JSONObject();
                    try {
                        event.put("is_ad_event", "1");
                        event.put("ad_extra_data", adExtra.toString());
                        event.put("log_extra", logExtra);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AdWebViewServices.getWebViewProvider().reportEvent("umeng", "ad_wap_stat", "landing_page", info.adId, extValue, event);
                }
            }
            // Confirming with an empty string lets the page's prompt() return without a dialog,
            // and returning true marks the prompt as handled here.
            result.confirm("");
            return true;
        } else {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }

}
