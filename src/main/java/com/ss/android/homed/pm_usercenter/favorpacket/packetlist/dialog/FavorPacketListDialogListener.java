/*
 * Callbacks for a refresh and for an action on a packet from a given source.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

public interface FavorPacketListDialogListener {
    void onRefresh2();
    void onItemAction(String packetId, String source);
}
