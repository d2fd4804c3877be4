/*
 * One selectable report reason, built from a report node, with visibility and selection flags that
 * ReportItemManager toggles when a choice is made. Its content fields and both flags all feed
 * equals and hashCode, so any toggle changes how it compares to an earlier copy.
 */
package com.ss.android.homed.pm_app_base.report.item;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_app_base.report.bean.ReportInfo;
import com.ss.android.homed.pm_app_base.report.viewholder.ReportViewHolderFactory;

import java.util.Objects;

public class ReportOptionItem extends ReportBaseItem {
    public static ChangeQuickRedirect quickRedirect;
    private String id;
    private String title;
    private String desc;
    /**
     * Options start visible and unselected.
     */
    private boolean visible = true;
    private boolean selected;

    public ReportOptionItem(ReportInfo.ReportNode reportNode, int position) {
        super(position);
        // A null node leaves id, title and desc null; such an option still gets a position and the
        // check type.
        if (reportNode != null) {
            // The node's value, key and type fill id, title and desc in that order; desc is what
            // onOptionChanged copies into the title row.
            this.id = reportNode.getValue();
            this.title = reportNode.getKey();
            this.desc = reportNode.getType();
        }
    }

    public void hide() {
        visible = false;
    }

    public void show() {
        visible = true;
    }

    public void select() {
        selected = true;
    }

    public void deselect() {
        selected = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        // Selects the TYPE_CHECK holder from ReportViewHolderFactory.
        return ReportViewHolderFactory.TYPE_CHECK;
    }

    @Override
    public String getKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41441);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The key is the class name plus the index, such as ReportOptionItem0 for the first
        // option, so it stays the same when only the flags change.
        return getClass().getSimpleName() + position;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 41440);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        ReportOptionItem that = (ReportOptionItem) obj;
        // super.equals checks the position; every field here, flags included, must also match.
        return visible == that.visible && selected == that.selected && Objects.equals(id, that.id) && Objects.equals(title, that.title) && Objects.equals(desc, that.desc);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41439);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return Objects.hash(super.hashCode(), id, title, desc, visible, selected);
    }
}
