/*
 * Activity view model with no state or behaviour of its own.
 */
package com.ss.android.homed.pm_usercenter.favorpacket.contentlist;

import com.evsaria.android.uikit.base.BaseViewModel;

public class FavorContentViewModel4Activity extends BaseViewModel {


}
