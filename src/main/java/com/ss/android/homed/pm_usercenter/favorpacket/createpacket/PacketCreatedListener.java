/*
 * Callback that receives the favorites packet entry FavorPacketCreateDialog creates.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.createpacket;

import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.bean.FavorPacketListEntry;

public interface PacketCreatedListener {
    void onSelected(FavorPacketListEntry favorPacketListEntry);
}
