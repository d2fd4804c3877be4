/*
 * A list of UserBannerInfo entries that also carries a lastModifyTip string; equality and hashing
 * cover both the elements and the tip.
 */
package com.ss.android.homed.pm_usercenter.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Objects;

public class SpaceList extends ArrayList<UserBannerInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String lastModifyTip;

    public String getLastModifyTip() {
        return this.lastModifyTip;
    }

    public void setLastModifyTip(String lastModifyTip) {
        this.lastModifyTip = lastModifyTip;
    }

    @Override
    public boolean equals(Object obj) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect2, false, 52530);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (this == obj) {
            return true;
        }
        // getClass() instead of instanceof means only an object of exactly this class can be
        // equal, never a plain ArrayList or a subclass; super.equals then compares the elements in
        // order.
        if (obj == null || getClass() != obj.getClass() || !super.equals(obj)) {
            return false;
        }
        return Objects.equals(this.lastModifyTip, ((SpaceList) obj).lastModifyTip);
    }

    @Override
    public int hashCode() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 52529);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Combines the ArrayList hash with the tip, so adding, removing or reordering elements, or
        // changing the tip, changes the hash of an instance already used as a hash key.
        return Objects.hash(Integer.valueOf(super.hashCode()), this.lastModifyTip);
    }
}
