/*
 * Value object for a user's block state: whether blocking is allowed and whether the user is
 * already blocked. equals and hashCode both use exactly these two booleans, so instances are
 * interchangeable in hash collections only while neither flag is changed through the setters.
 */
package com.ss.android.homed.pm_app_base.share.model;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.Objects;

public class BlockStatus {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 能否屏蔽
     */
    private boolean enabled;

    /**
     * 是否已经屏蔽
     */
    private boolean blocked;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 41676);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) return true;
        // Requires an exact class match rather than instanceof, so an instance of a subclass never
        // equals a plain BlockStatus.
        if (o == null || getClass() != o.getClass()) return false;
        BlockStatus that = (BlockStatus) o;
        return enabled == that.enabled &&
                blocked == that.blocked;
    }

    @Override
    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41675);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Objects.hash(enabled, blocked);
    }
}
