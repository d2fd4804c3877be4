/*
 * Holds one binding record whose label, create and expire times, source and url are set only in
 * the constructor. It offers getters for the label, expire time and url, and a check for a
 * non-empty label.
 */
package com.ss.android.homed.pm_usercenter.account.bean;

import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class PlatformBinding {
    public static ChangeQuickRedirect quickRedirect;

    private String label;
    private long createTime;
    private long expireTime;
    private String source;
    private String url;

    public PlatformBinding(String label, long createTime, long expireTime, String source, String url) {
        this.label = label;
        this.createTime = createTime;
        this.expireTime = expireTime;
        this.source = source;
        this.url = url;
    }

    public boolean hasLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 50524);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        // TextUtils.isEmpty treats null and zero-length strings as empty, so a label of a single
        // space still counts as present.
        return !TextUtils.isEmpty(label);
    }

    public String getLabel() {
        return label;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getUrl() {
        return url;
    }
}
