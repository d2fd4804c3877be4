package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.viewholder;

import com.ss.android.homed.pi_basemodel.log.ILogParams;
import com.ss.android.homed.pm_usercenter.bean.ShareInfo;

/**
 * What the favor packet list page does for its rows and its top bar: create a packet, share or stop
 * sharing, go back, and open a packet's page.
 */
public interface FavorPacketActionListener {

    void onCreatePacketClick();

    void onShare(ShareInfo shareInfo);

    void onCancelShareClick();

    void onBackClick();

    void onJump(String url, ILogParams logParams);
}
