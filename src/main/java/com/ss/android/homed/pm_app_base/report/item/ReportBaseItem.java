/*
 * Base for report list items that gives each one a position index and makes equality depend on the
 * concrete class and that index; subclasses extend both with their own fields.
 */
package com.ss.android.homed.pm_app_base.report.item;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem;

import java.util.Objects;

public abstract class ReportBaseItem extends RecyclerItem {
    public static ChangeQuickRedirect quickRedirect;
    protected int position;

    public ReportBaseItem(int position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 41438);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == obj) return true;
        // Comparing getClass rather than using instanceof keeps an option item from ever equalling
        // a title or footer at the same index.
        if (obj == null || getClass() != obj.getClass()) return false;
        ReportBaseItem that = (ReportBaseItem) obj;
        return position == that.position;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41437);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Hashes just the position, matching equals.
        return Objects.hash(position);
    }
}
