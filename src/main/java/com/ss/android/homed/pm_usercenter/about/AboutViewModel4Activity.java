package com.ss.android.homed.pm_usercenter.about;

import com.evsaria.android.uikit.base.fragment.LoadingViewModel;

/**
 * No state of its own; the about screen's logic lives in AboutViewModel4Fragment.
 */
public class AboutViewModel4Activity extends LoadingViewModel {
}
