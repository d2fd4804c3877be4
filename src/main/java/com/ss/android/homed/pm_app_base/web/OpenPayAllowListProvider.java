/*
 * Supplies the default OpenPayAllowList. getAllowList delegates to createDefaultAllowList, which
 * builds a new one-entry list on each call unless a patch result is returned instead.
 */
package com.ss.android.homed.pm_app_base.web;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class OpenPayAllowListProvider {
    public static ChangeQuickRedirect quickRedirect;

    public OpenPayAllowList getAllowList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42243);
        if (proxyResult.isSupported) {
            return (OpenPayAllowList) proxyResult.result;
        }
        return createDefaultAllowList();
    }

    private OpenPayAllowList createDefaultAllowList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42242);
        if (proxyResult.isSupported) {
            return (OpenPayAllowList) proxyResult.result;
        }
        // The variable is named whiteList but holds the allow list, and any value other than its
        // single entry is absent from the defaults.
        OpenPayAllowList whiteList = new OpenPayAllowList();
        whiteList.add("vendor.example");
        return whiteList;
    }
}
