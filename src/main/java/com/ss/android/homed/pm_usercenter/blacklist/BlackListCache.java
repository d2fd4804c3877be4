/*
 * Holds the paged block list for one screen and turns it into rows indexed by position.
 * mergeBlackList either replaces the stored BlackList (when nothing is stored yet or the offset is
 * "0") or appends a page whose offset matches the one remembered from the last merge, then bumps
 * lastUpdateTime. getItemCount compares that stamp with cachedUpdateTime and, when they differ,
 * rebuilds itemTypes and entries through buildItemIndex. getItemType and getEntry read that index,
 * and removeItem deletes one item by id and rebuilds it. Methods that call PatchProxy.proxy return
 * its result instead of running their body when isSupported is set.
 */
package com.ss.android.homed.pm_usercenter.blacklist;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.blacklist.bean.BlackList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BlackListCache {

    /**
     * Hook object passed to the PatchProxy.proxy calls of the outer class.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Row type per position, rebuilt by buildItemIndex, which adds 0 for each row, so every type
     * is 0.
     */
    private List<Integer> itemTypes;

    /**
     * Maps row position to its Entry; null before the first build and whenever the list is null or
     * empty.
     */
    private SparseArray<Entry> entries;

    private int itemCount = 0;

    /**
     * itemCount and itemTypes are valid while cachedUpdateTime equals lastUpdateTime, so any
     * change to blackList must set lastUpdateTime to a new value before getItemCount will rebuild.
     */
    private long cachedUpdateTime = 0;
    protected long lastUpdateTime = 0;

    private int itemHeight;



    /**
     * Copied from blackList.isHasMore() on each rebuild; the view model's loadMore checks it
     * before asking for another page.
     */
    private boolean hasMoreData = false;

    /**
     * All pages merged so far; load-more pages are appended into this same object rather than
     * replacing it.
     */
    protected BlackList blackList;

    /**
     * Offset of the next page as a string; mergeBlackList appends only a page requested with
     * exactly this value and resets it from the list after each merge.
     */
    private String offset = "0";
    /**
     * Sent as the count of every page request.
     */
    private String pageSize = "10";

    /**
     * The context is used only to convert 80 dp into pixels for itemHeight.
     */
    public BlackListCache(Context context) {
        this.itemHeight = (int) DimenUtils.dip2Px(context, 80.f);
    }

    /**
     * Returns {removeStart, addStart} when the stored list changed, or null when nothing changed,
     * blackList is null, or offset matches neither "0" nor the remembered offset.
     */
    public Integer[] mergeBlackList(String offset, BlackList blackList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{offset, blackList}, this, quickRedirect, false, 52605);
        if (result.isSupported) {
            return (Integer[]) result.result;
        }
        if (blackList == null) {
            return null;
        }
        int removeStart = -1;
        int addStart = -1;

        // Replace path. Example: a first load of 10 items returns {0, 0}; refreshing an existing
        // list with a new page of 10 returns {0, 10}.
        if (this.blackList == null || TextUtils.equals(offset, "0")) {
            // A list equal to the stored one changes nothing and the method returns null.
            if (!Objects.equals(this.blackList, blackList)) {
                if (this.blackList == null) {
                    addStart = 0;
                } else {
                    addStart = blackList.size();
                }
                removeStart = 0;


                this.blackList = blackList;
                lastUpdateTime = System.currentTimeMillis();
                // Rebuilds the row index at once, since lastUpdateTime has just moved.
                getItemCount();
            }
        } else if (TextUtils.equals(this.offset, offset)) {
            if (!Objects.equals(this.blackList, blackList)) {
                removeStart = this.blackList.size();
                addStart = blackList.size();
                this.blackList.addAll(blackList);
                // Offset and hasMore come from the newest page, so the next loadMore continues
                // after it.
                this.blackList.setOffset(blackList.getOffset());
                this.blackList.setHasMore(blackList.getHasMore());

                lastUpdateTime = System.currentTimeMillis();
                getItemCount();
            }
        }

        // Runs on every call with a stored list, even when nothing merged, keeping offset in step
        // with that list.
        if (this.blackList != null) {
            this.offset = String.valueOf(this.blackList.getOffset());
        }
        Integer[] positions = null;
        if (removeStart >= 0 && addStart >= 0) {
            positions = new Integer[]{removeStart, addStart};
        }
        return positions;
    }

    /**
     * Counts non-null items, rebuilding only when lastUpdateTime has moved since the last build;
     * before any merge both stamps are 0, so it returns 0 without building.
     */
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52600);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (cachedUpdateTime == lastUpdateTime) {
            return itemCount;
        }

        List<Integer> categories = new ArrayList<>();
        buildItemIndex(categories);
        itemCount = categories.size();
        itemTypes = categories;
        cachedUpdateTime = lastUpdateTime;
        return itemCount;
    }

    public BlackList getBlackList() {
        return blackList;
    }

    /**
     * Adds one type per non-null item and keys each Entry by the same dense position. Example:
     * items [A, null, B] give entries at 0 and 1 and two types, so row positions can differ from
     * blackList indexes once nulls appear.
     */
    private void buildItemIndex(List<Integer> categories) {
        if (PatchProxy.proxy(new Object[]{categories}, this, quickRedirect, false, 52603).isSupported) {
            return;
        }
        SparseArray<Entry> entries = null;
        // 包数据不为空
        if (blackList != null && !blackList.isEmpty()) {
            entries = new SparseArray<>();
            for (int i = 0; i < blackList.size(); i++) {
                BlackList.BlackListItem item = blackList.get(i);
                if (item != null) {
                    Entry entry = new Entry(categories.size(), item);
                    entries.put(categories.size(), entry);
                    categories.add(0);
                }
            }
        }
        // hasMoreData keeps its previous value when blackList is null.
        if (blackList != null) {
            this.hasMoreData = blackList.isHasMore();
        }
        this.entries = entries;
    }

    /**
     * Returns 0 for negative or out-of-range positions and before the first build.
     */
    public int getItemType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 52602);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (itemTypes == null || position < 0 || position >= itemTypes.size()) {
            return 0;
        }
        return itemTypes.get(position);
    }

    /**
     * Returns null when the index has not been built or no entry exists at that position.
     */
    public Entry getEntry(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 52604);
        if (result.isSupported) {
            return (Entry) result.result;
        }
        if (entries != null) {
            return entries.get(position);
        }
        return null;
    }

    public String getOffset() {
        return offset;
    }

    public String getPageSize() {
        return pageSize;
    }

    public boolean hasMore() {
        return hasMoreData;
    }


    /**
     * Writes the blackList index of the first item with a matching id into removedIndex[0], so the
     * array needs at least one slot. Returns false for an empty id, a null array, an empty list or
     * no match, leaving removedIndex untouched.
     */
    public boolean removeItem(String id, int[] removedIndex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, removedIndex}, this, quickRedirect, false, 52599);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(id) || removedIndex == null) {
            return false;
        }
        boolean isRemoved = false;
        if (blackList == null || blackList.size() == 0) {
            return isRemoved;
        }
        for (int i = 0; i < blackList.size(); i++) {
            BlackList.BlackListItem blackListItem = blackList.get(i);
            if (blackListItem == null) {
                continue;
            }
            if (TextUtils.equals(blackListItem.getId(), id)) {
                removedIndex[0] = i;
                blackList.remove(blackListItem);
                isRemoved = true;
                // Stopping at the first match removes only one item when ids repeat.
                break;
            }
        }
        // Only a real removal bumps lastUpdateTime and rebuilds the row index.
        if (isRemoved) {
            lastUpdateTime = System.currentTimeMillis();
            getItemCount();
        }
        return isRemoved;
    }




    /**
     * Flat row model holding the display fields of one BlackListItem and the row position it was
     * built for.
     */
    public static class Entry {

        public static ChangeQuickRedirect quickRedirect;
        public String name;
        public String avatarUrl;
        public String id;
        public String subtitle;
        public int position;


        public Entry(int position, BlackList.BlackListItem item) {
            bind(position, item);
        }

        /**
         * A null item leaves every field at its default: null strings and position 0.
         */
        private void bind(int position, BlackList.BlackListItem item) {
            if (PatchProxy.proxy(new Object[]{position, item}, this, quickRedirect, false, 52598).isSupported) {
                return;
            }
            if (item == null) {
                return;
            }
            this.position = position;
            this.name = item.getName();
            this.avatarUrl = item.getAvatarUrl();
            this.id = item.getId();
            this.subtitle = item.getSubtitle();
        }
    }
}
