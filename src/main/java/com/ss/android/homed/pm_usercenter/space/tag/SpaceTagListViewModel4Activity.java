/*
 * Declares no members of its own, so it behaves exactly as LoadingViewModel.
 */
package com.ss.android.homed.pm_usercenter.space.tag;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class SpaceTagListViewModel4Activity extends LoadingViewModel {
}
