/*
 * Empty view model that serves as DownloadActivity's BaseActivity type argument.
 */
package com.ss.android.homed.project.download;

import com.evsaria.android.uikit.base.BaseViewModel;

public class DownloadViewModel extends BaseViewModel {
    public DownloadViewModel() {
    }
}
