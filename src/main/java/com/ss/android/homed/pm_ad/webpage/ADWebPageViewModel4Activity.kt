/*
 * Empty view model used as ADWebPageActivity's BaseActivity type argument.
 */
package com.ss.android.homed.pm_ad.webpage

import com.evsaria.android.uikit.base.BaseViewModel

class ADWebPageViewModel4Activity : BaseViewModel()
