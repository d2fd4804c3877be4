/*
 * Common base for the rows of the favor-packet dialog list. Each subclass inflates its own item
 * view and overrides bind, which does nothing here.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.viewholder;

import android.view.View;

import com.alibaba.android.vlayout.VBaseViewHolder;
import com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog.FavorPacketListStore;

import java.util.List;

public class BaseFavorPacketDialogViewHolder extends VBaseViewHolder {

    public BaseFavorPacketDialogViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Gets the dialog's store, the adapter position and the partial-update payloads. A row that
     * shows no per-position data can leave this empty.
     */
    public void bind(FavorPacketListStore packetListStore, int position, List<Object> payloads) {

    }
}
