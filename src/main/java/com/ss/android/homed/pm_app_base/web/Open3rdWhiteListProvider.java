/*
 * Supplies the built-in Open3rdWhiteList. getWhiteList delegates to createDefaultWhiteList, which
 * builds a new list of ten fixed entries on each call unless a patch result is returned instead.
 */
package com.ss.android.homed.pm_app_base.web;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class Open3rdWhiteListProvider {
    public static ChangeQuickRedirect quickRedirect;

    public Open3rdWhiteList getWhiteList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42235);
        if (proxyResult.isSupported) {
            return (Open3rdWhiteList) proxyResult.result;
        }
        return createDefaultWhiteList();
    }

    private Open3rdWhiteList createDefaultWhiteList() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 42236);
        if (proxyResult.isSupported) {
            return (Open3rdWhiteList) proxyResult.result;
        }
        // Entries are added as given. A caller that adds to the returned list does not affect
        // later calls, because each call starts from a new object.
        Open3rdWhiteList whiteList = new Open3rdWhiteList();
        whiteList.add("taobao");
        whiteList.add("tbopen");
        whiteList.add("tmall");
        whiteList.add("kaola");

        whiteList.add("vipshop");
        whiteList.add("vip");
        whiteList.add("suning");
        whiteList.add("yanxuan");

        whiteList.add("snssdk");
        whiteList.add("openapp.jdmobile");
        return whiteList;
    }
}
