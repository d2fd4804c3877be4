/*
 * Holds a list of ApkInfo entries and serves them by position, treating an unset list as empty.
 * Every read first offers the call to PatchProxy, and when PatchProxy reports it as supported, its
 * result replaces the normal body.
 */
package com.ss.android.homed.project.download.adapter;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.project.download.ci.BuildFetcher;

import java.util.List;

public class ApkInfoAdapter {

    public static ChangeQuickRedirect patchRedirect;

    private List<BuildFetcher.ApkInfo> apkInfos;

    /**
     * Stores the given list reference itself, so later changes to that list show up in getItem and
     * getItemCount.
     */
    public void setApkInfos(List<BuildFetcher.ApkInfo> apkInfos) {
        this.apkInfos = apkInfos;
    }

    public BuildFetcher.ApkInfo getItem(int pos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pos}, this, patchRedirect, false, 64673);
        if (proxy.isSupported) {
            return (BuildFetcher.ApkInfo) proxy.result;
        }
        // With a list set, an out-of-range pos throws IndexOutOfBoundsException from List.get;
        // with no list set, null is returned.
        if (apkInfos != null) {
            return apkInfos.get(pos);
        }
        return null;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getItemCount() {
        PatchProxyResult proxy12 = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 64674);
        if (proxy12.isSupported) {
            return ((Integer) proxy12.result).intValue();
        } else if (apkInfos != null) {
            return apkInfos.size();
        } else {
            return 0;
        }
    }
}
