/*
 * Keeps a paged list of favor packets and flattens it into adapter rows: a TYPE_CREATE header at
 * row 0, then one TYPE_ITEM row per packet that converts. mergePackets replaces or appends a page,
 * stamps lastUpdateTime and calls buildItems to refresh itemTypes and packetItemMap. getItemType
 * and getPacketItem then answer by row, and offset holds the next page to ask for. Each method
 * except the plain getters first lets a hotfix patch on quickRedirect answer instead.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.standard.tools.ui.DimenUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.homed.pm_usercenter.UserCenterUtils;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacket;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketList;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder.FavorPacketDialogViewHolderFactory;
import com.ss.android.homed.pm_usercenter.my.datahelper.FavorPacketItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class FavorPacketListStore {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Packets merged across pages; later pages are appended into this same object.
     */
    private FavorPacketList packetList;
    /**
     * Offset of the next page expected; a request at "0" replaces the held list instead of
     * appending.
     */
    private String offset = "0";
    private String pageSize = "10";
    /**
     * Copied from packetList only during a rebuild, so it reflects the list as last built.
     */
    private boolean hasMore;

    /**
     * Keys are adapter rows, not packet indexes, so the header and skipped packets shift them;
     * null when the list is empty.
     */
    private HashMap<Integer, FavorPacketItem> packetItemMap;
    private List<Integer> itemTypes;
    private int itemCount;
    private int screenWidth;
    /**
     * Stamp of the last build. It and lastUpdateTime both start at 0, so buildItems before any
     * merge returns 0 and leaves itemTypes null.
     */
    private long builtVersion;
    protected long lastUpdateTime;

    public FavorPacketListStore(Context context) {
        screenWidth = DimenUtils.getScreenWidth(context);
    }

    /**
     * Returns {start, size} of the changed packet range, or null when packetList is null or
     * nothing changed; indexes count packets, not adapter rows.
     */
    public Integer[] mergePackets(String offset, FavorPacketList packetList, boolean needChanged) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{offset, packetList, new Byte(needChanged ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 54582);
        if (proxyResult.isSupported) {
            return (Integer[]) proxyResult.result;
        }
        int data_start_index = -1;
        int data_size = -1;
        if (packetList != null) {
            // A later page is appended only when its offset equals the stored next offset and it
            // is a different list, so a repeated page is ignored. Example: 10 packets held with
            // offset "10", a page of 10 arrives at "10", result {10, 10}, now 20 packets.
            if (this.packetList != null && !TextUtils.equals(offset, "0")) {
                if (TextUtils.equals(this.offset, offset) && !Objects.equals(this.packetList, packetList)) {
                    data_start_index = this.packetList.size();
                    data_size = packetList.size();
                    this.packetList.addAll(packetList);
                    this.packetList.setOffset(packetList.getOffset());
                    this.packetList.setHasMore(packetList.isHasMore());
                    this.packetList.setTotalNumber(packetList.getTotalNumber());
                    // The new stamp must be set before buildItems, or the build is skipped and the
                    // old rows are kept.
                    lastUpdateTime = System.currentTimeMillis();
                    buildItems();
                }
            } else if (!Objects.equals(this.packetList, packetList)) {
                // Evaluated before the assignment: size is 0 when no list was held, otherwise the
                // new list's size.
                data_size = this.packetList == null ? 0 : packetList.size();
                this.packetList = packetList;
                lastUpdateTime = System.currentTimeMillis();
                buildItems();
                data_start_index = 0;
            }

            // The next offset is read back from the held list after any non-null input, even when
            // nothing merged.
            if (this.packetList != null) {
                this.offset = this.packetList.getOffset();
            }
        }

        return data_start_index >= 0 && data_size >= 0 ? new Integer[]{data_start_index, data_size} : null;
    }

    /**
     * Returns the number of adapter rows, header included, after refreshing the row types and the
     * position map.
     */
    public int buildItems() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 54577);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Items are rebuilt only when the list changed since the last build
        if (builtVersion == lastUpdateTime) {
            return itemCount;
        }

        List<Integer> itemTypes = new ArrayList<>();
        addHeaderItem(itemTypes);
        addPacketItems(itemTypes);

        itemCount = itemTypes.size();
        this.itemTypes = itemTypes;
        builtVersion = lastUpdateTime;

        return itemCount;
    }

    private void addHeaderItem(List<Integer> itemTypes) {
        if (PatchProxy.proxy(new Object[]{itemTypes}, this, quickRedirect, false, 54578).isSupported) {
            return;
        }
        itemTypes.add(FavorPacketDialogViewHolderFactory.TYPE_CREATE);
    }

    /**
     * 构建列表item
     */
    private void addPacketItems(List<Integer> itemTypes) {
        if (PatchProxy.proxy(new Object[]{itemTypes}, this, quickRedirect, false, 54575).isSupported) {
            return;
        }
        // The map stays null for a null or empty list, which getPacketItem reports as no item.
        HashMap<Integer, FavorPacketItem> packetItemMap = null;
        if (packetList != null && packetList.size() > 0) {
            packetItemMap = new HashMap<>();
            for (FavorPacket packet : packetList) {
                if (packet != null) {
                    FavorPacketItem item = convertPacket(packet);
                    if (item != null) {
                        // Key is the row the item is about to take. Example: header at 0, packet A
                        // at 1, packet B without a name skipped, packet C at 2.
                        packetItemMap.put(itemTypes.size(), item);
                        itemTypes.add(FavorPacketDialogViewHolderFactory.TYPE_ITEM);
                    }
                }
            }
        }
        if (packetList != null) {
            hasMore = packetList.isHasMore();
        }
        this.packetItemMap = packetItemMap;
    }

    /**
     * Returns null, so the packet gets no row, unless it has a non-empty name and favorite id.
     */
    private FavorPacketItem convertPacket(FavorPacket packet) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packet}, this, quickRedirect, false, 54579);
        if (proxyResult.isSupported) {
            return (FavorPacketItem) proxyResult.result;
        }
        FavorPacketItem favorPacketItem = null;
        if (packet != null && !TextUtils.isEmpty(packet.getName()) && !TextUtils.isEmpty(packet.getFavoriteId())) {
            favorPacketItem = new FavorPacketItem();
            favorPacketItem.setPacket(packet);
            favorPacketItem.setContentCount(packet.getContentCount());
            // Parsed only from a non-empty all-digit string, else 0: "2" gives 2, "-1" or "a" give
            // 0; a digit string beyond int range makes parseInt throw NumberFormatException.
            favorPacketItem.setFavorPacketType(TextUtils.isEmpty(packet.getFavorPacketType()) || !TextUtils.isDigitsOnly(packet.getFavorPacketType()) ? 0 : Integer.parseInt(packet.getFavorPacketType()));
            favorPacketItem.setCanRename(packet.isCanRename());
            favorPacketItem.setFavoriteId(packet.getFavoriteId());
            favorPacketItem.setHasNew(packet.isHasNew());

            if (packet.getImage() != null) {
                UserCenterUtils.ImageResult result = UserCenterUtils.cropImage(packet.getImage(), 400, 0.8667f, 0.8667f);
                // The image is set only when cropping produced image info; otherwise the item has
                // none.
                if (result.imageInfo != null) {
                    favorPacketItem.setImage(result.imageInfo);
                }
            }
            favorPacketItem.setName(packet.getName());
            favorPacketItem.setAvatar(packet.getFromUserAvatar());
        }
        return favorPacketItem;
    }

    /**
     * Returns -1 for any row outside the built list, including every row before the first build.
     */
    public int getItemType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 54580);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        if (itemTypes != null && position >= 0 && position < itemTypes.size()) {
            return itemTypes.get(position);
        }
        return -1;
    }

    /**
     * Returns null for the header row, for rows past the last item, and when no build has found
     * packets.
     */
    public FavorPacketItem getPacketItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, quickRedirect, false, 54581);
        if (proxyResult.isSupported) {
            return (FavorPacketItem) proxyResult.result;
        }
        if (packetItemMap != null) {
            return packetItemMap.get(position);
        }
        return null;
    }

    public FavorPacketList getPacketList() {
        return packetList;
    }

    public String getOffset() {
        return offset;
    }

    public String getPageSize() {
        return pageSize;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
