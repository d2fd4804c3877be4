/*
 * Keeps the favorite-packet list behind a list adapter and turns it into row data: a positions
 * list of view types that starts with the header type, and a map from row position to
 * FavorPacketItem for packet rows. updatePacketList either replaces the stored list (nothing
 * stored yet, or offset "0") or appends a page whose offset matches the stored one. It then stamps
 * a new update time and calls rebuildItems, which rebuilds positions and entryMap only when that
 * stamp has changed. The adapter reads rows through getItemType and getItemData. renamePacket,
 * updatePacketCount and removePacket edit entryMap in place and return the affected row so the
 * caller can refresh it.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.dimen.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacket;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder.FavorPacketViewHolderFactory;
import com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 管理收藏列表数据，具体的数据 《=》 数据数目 《=》 Adapter matrix
 */

public class FavorPacketListManager {

    /**
     * Passed to each PatchProxy.proxy call in this class together with a per-method number.
     */
    public static ChangeQuickRedirect quickRedirect;

    //api offset 参数
    private String offset = "0";

    //api pagesize 参数
    private String pageSize = "10";

    //list data
    private FavorPacketList packetList;

    /**
     * Copied from the stored list's hasMore flag only while rebuildItems actually rebuilds.
     */
    private boolean hasMore;

    /**
     * Time of the last change to packetList; rebuildItems compares it with lastVersion and skips
     * the rebuild when they match.
     */
    protected long lastUpdateTime;
    /**
     * Stamp of the last rebuild; both stamps start at 0, so a rebuild before any update returns
     * packetCount 0 and leaves positions null.
     */
    private long lastVersion;
    /**
     * Number of rows from the last rebuild, header included; removePacket lowers it by one.
     */
    private int packetCount;

    /**
     * Row position to item, for packet rows only; the header row and skipped packets have no key,
     * so getItemData returns null for them.
     */
    private HashMap<Integer, FavorPacketItem> entryMap;

    /**
     * View type for each row, read by getItemType; each rebuild replaces the whole list.
     */
    private List<Integer> positions;

    private int displayMode;

    public FavorPacketListManager(Context context) {
        displayMode = DimenUtils.getDisplayMode(context);
    }

    /**
     * 返回受此update操作影响的数据长度
     *
     * @param currentOffset    当前请求用的offset
     * @param packets          最新返回的packet 数据
     * @return 返回插入在0 位置，还是 size位置开始的数据影响
     */
    public Integer[] updatePacketList(String currentOffset, FavorPacketList packets, boolean isRefresh) {

        // When PatchProxy reports the call as supported, its result is returned and the body below
        // is skipped; most methods here open with the same guard.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{currentOffset, packets, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 54436);
        if (proxy.isSupported) {
            return (Integer[]) proxy.result;
        }

        int insertIndex = -1;
        int updateSize = -1;

        if (packets != null) {
            // Replace path: nothing is stored yet, or the request was for offset "0"; a response
            // equal to the stored list is ignored so the adapter is not told to redraw.
            if (this.packetList == null || TextUtils.equals(currentOffset, "0")) {
                if (!Objects.equals(this.packetList, packets)) {
                    // A first load reports 0 as its size and a replacement reports the new list's
                    // size; insertIndex 0 marks both as starting at the top.
                    updateSize = (this.packetList == null) ? 0 : packets.size();

                    this.packetList = packets;
                    // The new stamp must be set before rebuildItems, otherwise its version check
                    // would return the old row count without rebuilding.
                    updateVerison();

                    this.rebuildItems();
                    insertIndex = 0;
                }
            } else {
                // Append path: only a response to the offset stored now is taken, so a page for
                // any other offset is dropped.
                if (TextUtils.equals(offset, currentOffset) && !Objects.equals(this.packetList, packets)) {

                    // Counted in packets, not rows: the header row and skipped packets are not
                    // included. Example: with 10 stored packets and stored offset "10", a
                    // 10-packet response to "10" yields {10, 10}.
                    insertIndex = this.packetList.size();
                    updateSize = packets.size();

                    //追加到后面
                    this.packetList.addAll(packets);
                    // Paging state is taken from the newest page so that the next request
                    // continues after it.
                    this.packetList.setOffset(packets.getOffset());
                    this.packetList.setHasMore(packets.isHasMore());
                    this.packetList.setTotalNumber(packets.getTotalNumber());
                    updateVerison();

                    //追加到后面之后需要重新计算所有数据
                    this.rebuildItems();
                }
            }

            // Runs for every non-null response, even one that was ignored, so offset always
            // follows the stored list.
            if (this.packetList != null) {
                offset = packetList.getOffset();
            }
        }

        // An index left at -1 means no change was applied and the adapter has nothing to update.
        if (insertIndex < 0 || updateSize < 0) {
            return null;
        } else {
            return new Integer[]{insertIndex, updateSize};
        }
    }

    /**
     * Stamps packetList as changed with the current time in milliseconds; rebuildItems later
     * compares lastVersion against it.
     */
    private void updateVerison() {
        this.lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * 重新计算列表数据
     */
    public int rebuildItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, quickRedirect, false, 54428);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        //重复访问，就不计算了
        if (this.lastVersion == this.lastUpdateTime) {
            return packetCount;
        }

        // A fresh list is filled first and assigned afterwards, so the positions field keeps its
        // old value until the header and all packet rows are in place.
        List<Integer> positions = new ArrayList<>();

        addHeader(positions);

        // Example: packets [A, null, B] give positions [createType, itemType, itemType] and
        // entryMap {1: A's item, 2: B's item}, so the method returns 3.
        addPacketItems(positions);

        this.packetCount = positions.size();

        this.positions = positions;

        // Recorded last, so the cache check matches only after a complete rebuild.
        this.lastVersion = this.lastUpdateTime;

        return this.packetCount;
    }

    private void addHeader(List<Integer> positions) {
        if (PatchProxy.proxy(new Object[]{positions}, this, quickRedirect, false, 54429).isSupported) {
            return;
        }
        // The header is row 0 and is added before any packet row, which keeps entryMap keys equal
        // to row positions.
        positions.add(FavorPacketViewHolderFactory.createType);
    }

    private void addPacketItems(List<Integer> positions) {

        if (PatchProxy.proxy(new Object[]{positions}, this, quickRedirect, false, 54426).isSupported) {
            return;
        }

        // Stays null when there are no packets; getItemData then returns null, renamePacket and
        // updatePacketCount return -1, and removePacket returns null.
        HashMap<Integer, FavorPacketItem> entryMap = null;

        if (this.packetList != null && this.packetList.size() > 0) {
            entryMap = new HashMap<>();
            for (FavorPacket packet : this.packetList) {

                if (packet == null)//following data invalid
                {
                    continue;
                }

                FavorPacketItem packetItem = buildPacketItem(packet);

                if (packetItem == null)//following data invalid
                {
                    continue;
                }

                //hold packetItem
                entryMap.put(positions.size(), packetItem);

                // The key above was read as positions.size() before this add, so every map key
                // equals its row's index in positions.
                positions.add(FavorPacketViewHolderFactory.itemType);

            }
        }

        // hasMore follows the stored list even when the list holds no packets.
        if (this.packetList != null) {
            this.hasMore = this.packetList.isHasMore();
        }

        this.entryMap = entryMap;

    }

    /**
     * Turns one packet into row data, or returns null when the packet, its name or its favorite id
     * is missing, which makes addPacketItems skip that packet.
     */
    private FavorPacketItem buildPacketItem(FavorPacket packet) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packet}, this, quickRedirect, false, 54431);
        if (proxy.isSupported) {
            return (FavorPacketItem) proxy.result;
        }

        if (packet == null || TextUtils.isEmpty(packet.getName())
                || TextUtils.isEmpty(packet.getFavoriteId())) {
            return null;
        }

        FavorPacketItem packetItem = new FavorPacketItem();

        packetItem.setPacket(packet);
        packetItem.setContentCount(packet.getContentCount());
        packetItem.setFavoriteId(packet.getFavoriteId());
        // The type must be a plain digit string; empty or other text gives 0, so "3" gives 3 while
        // "-3" and "3a" both give 0.
        packetItem.setFavorPacketType(TextUtils.isEmpty(packet.getFavorPacketType()) || !TextUtils.isDigitsOnly(packet.getFavorPacketType()) ? 0 : Integer.parseInt(packet.getFavorPacketType()));
        packetItem.setCanRename(packet.isCanRename());
        packetItem.setHasNew(packet.isHasNew());

        if (packet.getImage() != null) {
            // The image is set only when cropping yields imageInfo; otherwise the item has no
            // image.
            UserCenterUtils.ImageResult result = UserCenterUtils.cropImage(packet.getImage(), 400, 0.8667F, 0.8667F);
            if (result.imageInfo != null) {
                packetItem.setImage(result.imageInfo);
            }
        }

        packetItem.setName(packet.getName());
        packetItem.setAvatar(packet.getFromUserAvatar());

        return packetItem;
    }

    /**
     * @return 由index，返回构造ViewHolder必要的数据，并用于标记所使用的ViewHolder 对象
     */
    public int getItemType(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index}, this, quickRedirect, false, 54432);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        // Returns -1 for an index outside the rows, or for any index before the first rebuild.
        if (this.positions == null || index < 0 || index >= this.positions.size()) {
            return -1;
        } else {
            return this.positions.get(index);
        }
    }

    /**
     * 由index，返回 在onBind时所需的实体数据
     */
    public FavorPacketItem getItemData(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index}, this, quickRedirect, false, 54434);
        if (proxy.isSupported) {
            return (FavorPacketItem) proxy.result;
        }

        // The header row and skipped rows have no key and give null, as does every index before
        // any packets are loaded.
        if (this.entryMap != null) {
            return this.entryMap.get(index);
        }

        return null;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getOffset() {
        return offset;
    }

    public FavorPacketList getPacketList() {
        return packetList;
    }

    /**
     * Sets the new name on a matching item and returns its row so the caller can refresh it;
     * returns -1 when there are no items, no match, or the new name is empty.
     */
    public int renamePacket(String favoriteId, String newName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{favoriteId, newName}, this, quickRedirect, false, 54437);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        if (this.entryMap == null) {
            return -1;
        }

        //假设有新的数据返回，则更新，并返回更新位置
        for (Map.Entry<Integer, FavorPacketItem> item : entryMap.entrySet()) {
            if (item == null) {
                continue;
            }
            FavorPacketItem value = item.getValue();
            if (value == null) {
                continue;
            }
            if (TextUtils.equals(favoriteId, value.getFavoriteId())) {
                if (!TextUtils.isEmpty(newName)) {
                    value.setName(newName);
                    return item.getKey();
                }
            }
        }

        return -1;
    }

    /**
     * Stores the parsed count on a matching item and returns its row. Returns -1 for empty,
     * non-numeric or negative input, for no items, for no match, or for an unchanged count.
     * Example: "12" against a stored 10 sets 12 and returns the row, while "10" returns -1.
     */
    public int updatePacketCount(String favoriteId, String countNum) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{favoriteId, countNum}, this, quickRedirect, false, 54430);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }

        int count = -1;
        if (!TextUtils.isEmpty(countNum)) {
            try {
                count = Integer.valueOf(countNum);
            } catch (NumberFormatException e) {
                count = -1;
            }
        }

        if (count < 0) {
            return -1;
        }

        if (this.entryMap == null) {
            return -1;
        }

        //假设有新的数据返回，则更新，并返回更新位置
        for (Map.Entry<Integer, FavorPacketItem> item : entryMap.entrySet()) {
            if (item == null) {
                continue;
            }
            FavorPacketItem value = item.getValue();
            if (value == null) {
                continue;
            }
            if (TextUtils.equals(favoriteId, value.getFavoriteId())) {
                if (count != value.getContentCount()) {
                    value.setContentCount(count);
                    return item.getKey();
                }
            }
        }

        return -1;
    }

    /**
     * Shallow copy: keys and item references are shared, so removePacket can still read the old
     * position-to-item pairs while it overwrites entryMap.
     */
    public HashMap<Integer, FavorPacketItem> copyMap(HashMap<Integer, FavorPacketItem> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{map}, this, quickRedirect, false, 54433);
        if (proxy.isSupported) {
            return (HashMap<Integer, FavorPacketItem>) proxy.result;
        }

        if (map == null) {
            return null;
        }

        HashMap<Integer, FavorPacketItem> copyMap = new HashMap<>();
        for (Map.Entry<Integer, FavorPacketItem> entry : map.entrySet()) {
            if (entry == null) {
                continue;
            }

            copyMap.put(entry.getKey(), entry.getValue());

        }

        return copyMap;
    }

    /**
     * Removes the item with packetFavId by moving each later item down one key and dropping the
     * last key. Returns {insertIndex, oldSize - insertIndex}, or null when there are no items or
     * none matches. Example: with keys 1 to 5 and the match at 3, keys 3 and 4 take the items from
     * 4 and 5, key 5 is removed, and the result is {3, 2}.
     */
    public Integer[] removePacket(String packetFavId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{packetFavId}, this, quickRedirect, false, 54435);
        if (proxy.isSupported) {
            return (Integer[]) proxy.result;
        }

        if (this.entryMap == null) {
            return null;
        }

        // The snapshot is taken before the shift because the second loop overwrites entryMap in
        // place.
        HashMap<Integer, FavorPacketItem> iPacketTemp = copyMap(this.entryMap);

        int oldSize = this.entryMap.size();
        int insertIndex = -1;
        int recycleIndex = -1;

        //找到要删除的位置
        for (Iterator<Map.Entry<Integer, FavorPacketItem>> item = this.entryMap.entrySet().iterator(); item != null && item.hasNext(); ) {
            Map.Entry<Integer, FavorPacketItem> entry = item.next();
            if (entry == null) {
                continue;
            }
            FavorPacketItem value = entry.getValue();
            if (value == null) {
                continue;
            }
            // When several items share the id, the last one the iterator meets is taken.
            if (TextUtils.equals(packetFavId, value.getFavoriteId())) {
                insertIndex = entry.getKey();
                recycleIndex = insertIndex;
            }
        }

        //后面的数据前移一位，并记录最后一个位置
        for (Iterator<Map.Entry<Integer, FavorPacketItem>> item = this.entryMap.entrySet().iterator(); item != null && item.hasNext(); ) {
            Map.Entry<Integer, FavorPacketItem> entry = item.next();
            if (entry == null) {
                continue;
            }
            // Each key from the removed one upward takes the item at key + 1 in the snapshot; the
            // highest key receives null and is recorded in recycleIndex.
            if (insertIndex >= 0 && entry.getKey() >= insertIndex && iPacketTemp != null) {
                // A put on an existing key only replaces the value and does not change the map's
                // structure, so the running iterator stays valid.
                this.entryMap.put(entry.getKey(), iPacketTemp.get(entry.getKey() + 1));
                if (entry.getKey() > recycleIndex) {
                    recycleIndex = entry.getKey();
                }
            }
        }

        // Drops the emptied highest key and lowers both the row count and the list's total by one.
        if (recycleIndex >= 0) {
            this.entryMap.remove(recycleIndex);
            this.packetCount -= 1;
            this.packetList.setTotalNumber(this.packetList.getTotalNumber() - 1);
        }

        // With no match this is oldSize + 1, and the check below discards it because insertIndex
        // is still -1.
        int affectedCount = oldSize - insertIndex;

        if (insertIndex < 0 || affectedCount < 0) {
            return null;
        } else {
            return new Integer[]{insertIndex, affectedCount};
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
