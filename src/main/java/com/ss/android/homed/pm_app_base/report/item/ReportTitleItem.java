/*
 * The fill-blank row placed after the options. Its title starts as the report info's label and is
 * replaced with an option's desc when that option is chosen; equality covers position and title.
 */
package com.ss.android.homed.pm_app_base.report.item;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.report.bean.ReportInfo;
import com.ss.android.homed.pm_app_base.report.viewholder.ReportViewHolderFactory;

import java.util.Objects;

public class ReportTitleItem extends ReportBaseItem {
    public static ChangeQuickRedirect quickRedirect;

    private String title;

    public ReportTitleItem(ReportInfo reportInfo, int position) {
        super(position);
        if (reportInfo != null) {
            // A null info leaves the title null, though ReportItemManager builds this item only
            // when its info is non-null.
            this.title = reportInfo.getLabel();
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // Called from onOptionChanged, which edits the object held in the current list in place.
        this.title = title;
    }

    @Override
    public int getType() {
        // Selects the TYPE_FILL_BLANK holder from ReportViewHolderFactory.
        return ReportViewHolderFactory.TYPE_FILL_BLANK;
    }

    @Override
    public String getKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41436);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The key is, for example, ReportTitleItem3 when three options come before it; it stays
        // fixed as the title text changes, while equals does not.
        return getClass().getSimpleName() + position;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 41435);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        ReportTitleItem that = (ReportTitleItem) obj;
        // A new title makes the item unequal to its earlier copy.
        return Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41434);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return Objects.hash(super.hashCode(), title);
    }
}
