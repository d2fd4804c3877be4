/*
 * Declares the activity's view model, which adds nothing to LoadingViewModel.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter

import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class CreatorCenterActivityViewModel : LoadingViewModel()
