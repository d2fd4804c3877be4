/*
 * Empty view model used as ADVideoWebPageActivity's BaseActivity type argument.
 */
package com.ss.android.homed.pm_ad.videowebpage

import com.evsaria.android.uikit.base.BaseViewModel

class ADVideoWebPageViewModel4Activity : BaseViewModel()
