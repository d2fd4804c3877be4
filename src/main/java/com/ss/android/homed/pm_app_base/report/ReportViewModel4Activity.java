/*
 * Declares an empty loading view model that adds nothing to its base.
 */
package com.ss.android.homed.pm_app_base.report;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

public class ReportViewModel4Activity extends LoadingViewModel {
}
