package com.ss.android.homed.pm_usercenter.favorpacket.packetlist;

import com.evsaria.android.uikit.base.BaseViewModel;

/**
 * Empty view model that only types the list activity's BaseActivity.
 */
public class FavorPacketListViewModel4Activity extends BaseViewModel {
}
