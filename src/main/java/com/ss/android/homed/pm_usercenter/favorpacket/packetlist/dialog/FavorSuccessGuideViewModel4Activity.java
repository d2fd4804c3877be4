/*
 * Supplies the guide activity's view model type, adding nothing to LoadingViewModel.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.packetlist.dialog;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class FavorSuccessGuideViewModel4Activity extends LoadingViewModel {
}
