/*
 * View model for DraftListActivity, adding nothing to LoadingViewModel.
 */
package com.ss.android.homed.pm_usercenter.draft;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class DraftListActivityViewModel extends LoadingViewModel {}
