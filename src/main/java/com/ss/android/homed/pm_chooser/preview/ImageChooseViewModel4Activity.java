/*
 * Empty activity view model; all of its behaviour comes from BaseViewModel.
 */
package com.ss.android.homed.pm_chooser.preview;

import com.evsaria.android.uikit.base.BaseViewModel;

public class ImageChooseViewModel4Activity extends BaseViewModel {
}
