/*
 * Activity-level view model that adds nothing to LoadingViewModel.
 */
package com.ss.android.homed.pm_app_base.web.kujiale;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class WebKuJiaLeActivityViewModel extends LoadingViewModel {
}
