/*
 * The submit-button row at the end of the report list. It holds a checked flag that becomes true
 * once an option is chosen and counts toward content equality.
 */
package com.ss.android.homed.pm_app_base.report.item;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.report.viewholder.ReportViewHolderFactory;

import java.util.Objects;

public class ReportFooterItem extends ReportBaseItem {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Only check sets this, and only to true; nothing shown clears it, so a footer stays checked
     * until the list is rebuilt with new items.
     */
    private boolean checked;
    protected String text;

    public ReportFooterItem(int position) {
        super(position);
    }

    public boolean isChecked() {
        return checked;
    }

    public void check() {
        this.checked = true;
    }

    @Override
    public int getType() {
        // This type makes the adapter build the submit-button holder.
        return ReportViewHolderFactory.TYPE_SUBMIT_BUTTON;
    }

    @Override
    public String getKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41444);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The key is the class name plus the index, for example ReportFooterItem4 for a footer
        // after three options and the title; it is the same across rebuilds of the same shape.
        return getClass().getSimpleName() + position;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 41443);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        ReportFooterItem that = (ReportFooterItem) obj;
        // A changed checked state makes two footers at the same index unequal, so a check
        // registers as a content change while getKey stays the same.
        return checked == that.checked && Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41442);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return Objects.hash(super.hashCode(), text, checked);
    }
}
