/*
 * View model for FavorPacketCreateActivity; it adds nothing to LoadingViewModel.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.createpacket;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class FavorPacketCreateViewModel4Activity extends LoadingViewModel {
}
