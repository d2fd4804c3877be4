/*
 * Pairs a group title with its NotifyItemList. items is null until set, and SettingParser passes
 * whatever parseNotifyItems returns, which is null for a null array.
 */
package com.ss.android.homed.pm_message.bean;

public class SettingGroup {
    private String title;
    private NotifyItemList items;

    public void setTitle(String title) {
        this.title = title;
    }

    public NotifyItemList getItems() {
        return items;
    }

    public void setItems(NotifyItemList items) {
        this.items = items;
    }
}
