/*
 * Empty view model with no state or logic of its own.
 */
package com.ss.android.homed.pm_ad.webpage

import com.evsaria.android.uikit.base.BaseViewModel

class ADWebPageViewModel : BaseViewModel()
