/*
 * Holds the report form's rows and rebuilds them when new report info arrives. updateReportInfo
 * turns the info into options, then a title row, then a submit footer, diffs that against the
 * current list and returns a lazy result. The new list replaces items only when that result is
 * read and no later rebuild has started, guarded by lock and version. onOptionChanged edits the
 * current item objects in place to reflect a choice, and the adapter reads items through
 * getItemCount, getItem and getItemViewType.
 */
package com.ss.android.homed.pm_app_base.report.item;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pi_basemodel.collection2.DataResult;
import com.ss.android.homed.pm_app_base.report.bean.ReportInfo;
import com.evsaria.android.uikit.recyclerview.DiffHelper;
import com.evsaria.android.uikit.recyclerview.diff.ItemCellDiffCallback;
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReportItemManager {
    /**
     * The last info given to updateReportInfo; passing equal info again skips the rebuild.
     */
    protected ReportInfo reportInfo;
    /**
     * Index of the title row in the last built list; it is written while building, before that
     * list is applied.
     */
    private int titlePosition;
    /**
     * Bumped for each diff result built; a pending result applies its list only if this still
     * equals the value it captured.
     */
    public volatile int version;
    public Object lock = new Object();
    /**
     * Replaced whole by a resolved result; it is null before the first result is read.
     */
    public List<ReportBaseItem> items;
    public static ChangeQuickRedirect quickRedirect;

    public DataResult<DiffHelper.RecyclerItem> updateReportInfo(ReportInfo info) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{info}, this, quickRedirect, false, 41425);
        if (proxyResult.isSupported) {
            return (DataResult<DiffHelper.RecyclerItem>) proxyResult.result;
        }
        // Objects.equals relies on ReportInfo's equals; passing the same info twice returns null
        // and leaves items as they are.
        if (!Objects.equals(this.reportInfo, info)) {
            this.reportInfo = info;
            return buildItems();
        }
        return null;
    }

    private DataResult<DiffHelper.RecyclerItem> buildItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41428);
        if (proxyResult.isSupported) {
            return (DataResult<DiffHelper.RecyclerItem>) proxyResult.result;
        }
        List<ReportBaseItem> newItems = new ArrayList<>();
        // The new list is filled outside the lock because it touches only local objects and
        // reportInfo.
        fillItems(newItems);
        synchronized (lock) {
            // Diffing under the lock keeps items from being swapped by a resolving result in the
            // middle of the comparison.
            final DiffHelper.DiffResult diffResult = DiffHelper.calculateDiff(new ItemCellDiffCallback(items, newItems));
            if (diffResult != null) {
                // Example: two rebuilds produce results captured at versions 1 and 2; reading the
                // first afterward finds version 2 and returns null, so the stale list is never
                // applied.
                version++;
                final int currentVersion = version;
                return new DataResult() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public Object getResult() {
                        return resolveResult();
                    }

                    public DiffHelper.DiffResult resolveResult() {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41422);
                        if (proxyResult.isSupported) {
                            return (DiffHelper.DiffResult) proxyResult.result;
                        }
                        synchronized (lock) {
                            // Only apply the new list if no newer diff was built in the meantime.
                            if (currentVersion == version) {
                                // The swap happens only when the caller reads the result, so
                                // counts and bindings see the old list until then.
                                items = newItems;
                                return diffResult;
                            }
                            return null;
                        }
                    }
                };
            }
        }
        // A null diff result leaves version and items untouched.
        return null;
    }

    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 41427);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public <T extends ReportBaseItem> T getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 41423);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        // Out-of-range and negative positions give null instead of throwing, and getItemViewType
        // turns that null into 0.
        if (items == null || position >= items.size() || position < 0) {
            return null;
        }
        return (T) items.get(position);
    }

    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 41424);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        RecyclerItem item = getItem(position);
        if (item != null) {
            return item.getType();
        }
        return 0;
    }

    private void fillItems(List<ReportBaseItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, quickRedirect, false, 41431).isSupported) {
            return;
        }
        // With no info or no node list the new list stays empty, without even a title or footer;
        // titlePosition then keeps its previous value.
        if (reportInfo == null) {
            return;
        }
        ReportInfo.ReportNodeList nodeList = reportInfo.getNodeList();
        if (nodeList == null) {
            return;
        }
        // Null nodes are skipped without taking an index, so nodes [a, null, b] yield options at 0
        // and 1, the title at 2 and the footer at 3.
        for (int i = 0; i < nodeList.size(); i++) {
            ReportInfo.ReportNode reportNode = nodeList.get(i);
            if (reportNode == null) {
                continue;
            }
            addOption(reportNode, items);
        }
        addTitle(items);
        addFooter(items);
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    private void addOption(ReportInfo.ReportNode reportNode, List<ReportBaseItem> items) {
        if (PatchProxy.proxy(new Object[]{reportNode, items}, this, quickRedirect, false, 41429).isSupported) {
            return;
        }
        if (reportNode == null) {
            return;
        }
        // The current size is the next free index, so each position equals its list index.
        items.add(new ReportOptionItem(reportNode, items.size()));
    }

    private void addTitle(List<ReportBaseItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, quickRedirect, false, 41430).isSupported) {
            return;
        }
        if (reportInfo == null) {
            return;
        }
        // Recorded before the add, so it holds the title row's own index.
        titlePosition = items.size();
        items.add(new ReportTitleItem(reportInfo, items.size()));
    }

    private void addFooter(List<ReportBaseItem> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, quickRedirect, false, 41432).isSupported) {
            return;
        }
        items.add(new ReportFooterItem(items.size()));
    }

    public void onOptionChanged(ReportOptionItem changedItem) {
        if (PatchProxy.proxy(new Object[]{changedItem}, this, quickRedirect, false, 41433).isSupported) {
            return;
        }
        if (changedItem == null) {
            return;
        }
        // The chosen option is hidden here but not marked selected.
        changedItem.hide();
        if (items == null) {
            return;
        }
        // Every other option is deselected and shown again, the title takes the chosen option's
        // desc, and the footer is checked. The chosen item itself matches no branch because its
        // position equals changedItem's.
        for (int i = 0; i < items.size(); i++) {
            ReportBaseItem baseItem = getItem(i);
            if (baseItem instanceof ReportOptionItem && changedItem.position != baseItem.position) {
                ReportOptionItem optionItem = (ReportOptionItem) baseItem;
                optionItem.deselect();
                optionItem.show();
            } else if (baseItem instanceof ReportTitleItem) {
                ReportTitleItem titleItem = (ReportTitleItem) baseItem;
                titleItem.setTitle(changedItem.getDesc());
            } else if (baseItem instanceof ReportFooterItem) {
                ReportFooterItem footerItem = (ReportFooterItem) baseItem;
                footerItem.check();
            }
        }
    }
}
