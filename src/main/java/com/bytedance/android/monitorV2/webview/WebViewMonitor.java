/*
 * Combines BaseMonitor with the webview.base callback, handler, observer and tracker types and
 * with HomepageItem and MapInfo into one WebView monitor contract, and adds a debug switch and
 * attach and detach hooks. The nested Builder collects settings: most setters store their argument
 * and return the same Builder, setUploader also derives a reporter from the uploader, and putExtra
 * adds to a JSONObject. Fields that are never set keep their defaults, such as reportOnDetach true
 * and maxLength 100.
 */
package com.bytedance.android.monitorV2.webview;

import android.webkit.WebView;

import com.bytedance.android.monitorV2.base.BaseMonitor;
import com.bytedance.android.monitorV2.util.JsonUtils;
import com.bytedance.android.monitorV2.webview.base.HomepageItem;
import com.bytedance.android.monitorV2.webview.base.MapInfo;
import com.bytedance.android.monitorV2.webview.base.ServiceInfo;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import org.json.JSONObject;

/******************************************************************
 *                                                                 *
 * Easy to use interface only for WebView                          *
 *                                                                 *
 ******************************************************************/

public interface WebViewMonitor extends BaseMonitor, com.bytedance.android.monitorV2.webview.base.WebViewCallback, HomepageItem, MapInfo, com.bytedance.android.monitorV2.webview.base.WebViewHandler, com.bytedance.android.monitorV2.webview.base.WebViewObserver, com.bytedance.android.monitorV2.webview.base.WebViewTracker {

    void setDebug(boolean debug);

    void onAttach(WebView webView);

    void onDetach(WebView webView);

    /**
     * Each setter returns this, so calls can be chained. The fields are package-private, so code
     * outside this package can only reach them through the setters.
     */
    class Builder {
        public static ChangeQuickRedirect quickRedirect;
        String tag = "";
        String bizTag;
        String channel = "";
        DisLikeData uploader;
        com.bytedance.android.monitorV2.report.Reporter reporter;
        boolean reportOnDetach = true;
        String locationAfterDetach = "loc_after_detach";
        boolean jsEnabled;
        @Deprecated
        boolean legacyFlag = true;
        String scene = "";
        String pageScene = "";
        int maxLength = 100;
        String[] allowedUrls;
        String[] blockedUrls;
        ServiceInfo jsListener;
        JSONObject extras = new JSONObject();
        boolean reportEnabled;
        MapInfo probe;
        WebViewEventListener eventListener;
        LegacyWebViewMonitor legacyListener;

        /**
         * The constructor is package-private, so Builders are created only inside
         * com.bytedance.android.monitorV2.webview.
         */
        Builder() {
        }

        /**
         * Stores the varargs array itself. An array passed by the caller stays shared, a call with
         * no arguments stores an empty array, and without any call the field stays null.
         */
        public Builder setAllowedUrls(String... urls) {
            this.allowedUrls = urls;
            return this;
        }

        /**
         * 设置上报器
         *
         * @param uploader 打点的上报器
         * @return Builder
         */
        public Builder setUploader(DisLikeData uploader) {
            // When PatchProxy reports the call as supported, its result is returned and neither
            // uploader nor reporter is changed.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uploader}, this, quickRedirect, false, 1543);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            this.uploader = uploader;
            // A new UploadReporter is built on every call, so reporter always wraps the latest
            // uploader.
            this.reporter = new com.bytedance.android.monitorV2.UploadReporter(uploader);
            return this;
        }

        /**
         * 设置该webview监控打点所属的channel
         *
         * @param channel a string marking this monitor's channel
         * @return Builder
         */
        public Builder setChannel(String channel) {
            // Nothing is checked here, so null replaces the empty-string default.
            this.channel = channel;
            return this;
        }

        /**
         * 是否启用注入JS SDK
         *
         * @param enabled true开启，false关闭
         * @return Builder
         */
        public Builder setJsEnabled(boolean enabled) {
            this.jsEnabled = enabled;
            return this;
        }

        /**
         * 设置监听器
         *
         * @param listener 监听器
         * @return Builder
         */
        public Builder setJsListener(ServiceInfo listener) {
            this.jsListener = listener;
            return this;
        }

        /**
         * 为Monitor添加参数。
         *
         * @param key   参数的key
         * @param value 参数的value
         * @return Builder
         */
        public Builder putExtra(String key, String value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key, value}, this, quickRedirect, false, 1542);
            if (proxy.isSupported) {
                return (Builder) proxy.result;
            }
            // Writes into the one extras object created with this Builder, so pairs from repeated
            // calls build up together.
            JsonUtils.put(this.extras, key, value);
            return this;
        }
    }
}
