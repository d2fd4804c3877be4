/*
 * Common base for the rows of the main favor-packet list. Subclasses inflate their own view and
 * override bind, which does nothing here.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder;

import android.view.View;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.FavorPacketListManager;

import java.util.List;

public class BaseFavorPacketViewHolder extends VBaseViewHolder {

    public BaseFavorPacketViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Gets the list manager, the adapter position and the partial-update payloads. Rows with no
     * per-position content may leave it empty.
     */
    public void bind(FavorPacketListManager manager, int position, List<Object> payloads) {

    }
}
