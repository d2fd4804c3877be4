/*
 * Empty LoadingViewModel subclass that serves as PrivacyActivity's view model type.
 */
package com.ss.android.homed.pm_usercenter.privacy

import com.evsaria.android.uikit.base.fragment.LoadingViewModel

class PrivacyViewModel4Activity : LoadingViewModel()
