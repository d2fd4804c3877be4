/*
 * Adds no members to LoadingViewModel and serves as LicenseActivity's view-model type argument.
 */
package com.ss.android.homed.pm_usercenter.about.license;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class LicenseActivityViewModel extends LoadingViewModel {
}
