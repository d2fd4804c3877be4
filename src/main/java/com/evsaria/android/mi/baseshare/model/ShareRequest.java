/*
 * Pairs a share target Platform with an optional ShareConfig and a share count, and builds the
 * core library's data objects on demand. Both build methods delegate to the config and return null
 * when no config has been set, so callers must set one first or handle null.
 */
package com.evsaria.android.mi.baseshare.model;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.share.core.data.ShareTextData;
import com.ss.android.share.core.data.ShareWebData;
import com.ss.android.share.core.sharelet.Platform;

public class ShareRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Platform item;

    /**
     * Starts at 0 until setShareCount runs; no bounds are checked, so negative values are kept.
     */
    private int shareCount;

    /**
     * Starts at 1; this class has no setter for it.
     */
    private int mode = 1;

    private ShareConfig config;

    public ShareRequest(Platform item) {
        this.item = item;
    }

    public Platform getItem() {
        return item;
    }

    public int getMode() {
        return mode;
    }

    public int getShareCount() {
        return shareCount;
    }

    public ShareWebData buildDataItem(Context context) {
        // After the hotfix check, each call builds a fresh ShareDataItem from the config's current
        // fields.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 79347);
        if (result.isSupported) {
            return (ShareWebData) result.result;
        }
        return config == null ? null : config.toShareDataItem(context);
    }

    public ShareTextData buildShareParams(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 79348);
        if (result.isSupported) {
            return (ShareTextData) result.result;
        }
        // Each call makes a new ShareParams through ShareConfig.toShareParams, which also replaces
        // that config's stored shareParams.
        return config == null ? null : config.toShareParams(context);
    }

    public void setItem(Platform item) {
        this.item = item;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public ShareConfig getConfig() {
        return config;
    }

    public void setConfig(ShareConfig config) {
        this.config = config;
    }

}
