/*
 * Holds the settings for an ad web view: an application context plus page URL, user agent, ad id,
 * log tag and an extra string, all kept in public fields. A caller fills a Builder with chained
 * setters and calls build, which copies the builder's values into a new config.
 */
package com.ss.android.adwebview.base.api;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class AdWebViewConfig {

    public Context appContext;
    public String pageUrl;
    public String userAgent;
    public String adId;
    public String logTag;
    public String extra;

    /**
     * Copies every builder field; builder.context must be set before build, because its
     * application context is read here and stored in place of the context itself.
     */
    AdWebViewConfig(Builder builder) {
        this.appContext = builder.context.getApplicationContext();
        this.pageUrl = builder.pageUrl;
        this.userAgent = builder.userAgent;
        this.adId = builder.adId;
        this.logTag = builder.logTag;
        this.extra = builder.extra;
    }

    /**
     * Leaves every field null, for callers that fill the public fields directly.
     */
    public AdWebViewConfig() {

    }

    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public String pageUrl;
        public String userAgent;
        public String adId;
        public String logTag;
        public String extra;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public AdWebViewConfig build() {
            // A patch result marked isSupported replaces the normal build; otherwise a new config
            // is made from this builder.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34116);
            if (result.isSupported) {
                return (AdWebViewConfig) result.result;
            }
            return new AdWebViewConfig(this);
        }
    }
}
