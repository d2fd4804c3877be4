package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder;

import android.view.ViewGroup;

/**
 * Row types of the favor packet list: the "create packet" row and the packet rows.
 */
public class FavorPacketViewHolderFactory {
    public static final int createType = 1;
    public static final int itemType = 2;

    /**
     * The list's log params are not known here, so the rows get none.
     */
    public static BaseFavorPacketViewHolder createViewHolder(ViewGroup parent, int viewType, FavorPacketActionListener listener) {
        if (viewType == createType) {
            return new FavorPacketCreateViewHolder(parent, listener, null);
        }
        return new FavorPacketViewHolder(parent, listener, null);
    }
}
