package com.ss.android.homed.pm_im.clue.demand

import com.evsaria.android.uikit.base.BaseViewModel

/**
 * 需求详情页ViewModel
 */
class DemandDetailActivityViewModel : BaseViewModel()
