/*
 * Receives tap and long-press callbacks from a draft row, each passing that row's DraftItem.
 */
package com.ss.android.homed.pm_usercenter.draft.adapter;

public interface DraftItemListener {

    public void onItemClick(DraftItem item);

    public void onItemLongClick(DraftItem item);

}
