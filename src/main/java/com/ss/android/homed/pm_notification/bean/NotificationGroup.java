/*
 * Groups notification items with a position and an InformStatusList, all set through plain
 * accessors. The one-item constructor seeds the list. The no-arg constructor leaves items null
 * until setItems is called, so callers of getItems must handle null. getFirstItem returns the head
 * of the list unless PatchProxy supplies a result first.
 */
package com.ss.android.homed.pm_notification.bean;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.util.ArrayList;

public class NotificationGroup {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int position;
    private ArrayList<NotificationItem> items;
    private InformStatusList statusList;

    public NotificationGroup() {
    }

    public NotificationGroup(NotificationItem item) {
        // A null item leaves items null rather than an empty list, so getFirstItem then returns
        // null.
        if (item != null) {
            items = new ArrayList<>();
            items.add(item);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<NotificationItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<NotificationItem> items) {
        this.items = items;
    }

    public InformStatusList getStatusList() {
        return statusList;
    }

    public void setStatusList(InformStatusList statusList) {
        this.statusList = statusList;
    }

    public NotificationItem getFirstItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49306);
        if (result.isSupported) {
            return (NotificationItem) result.result;
        }
        if (items != null && !items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }
}
