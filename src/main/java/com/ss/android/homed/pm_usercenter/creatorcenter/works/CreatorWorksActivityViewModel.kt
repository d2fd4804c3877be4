/*
 * Holds no state; it serves as the creator works activity's view model type.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works

import com.evsaria.android.uikit.base.BaseViewModel

class CreatorWorksActivityViewModel : BaseViewModel()
