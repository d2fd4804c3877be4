package com.ss.android.homed.pm_chooser.choose.view.activity.viewmodel

import android.app.Activity
import com.ss.android.homed.tracking.impression.ChooserService

class VideoChooseActivityViewModel : BaseChooseActivityViewModel() {

    /**
     * Video choosing hands the activity and callCode to the service when ready.
     */
    override fun onChooseReady(activity: Activity) {
        ChooserService.getInstance().finishVideoChoose(activity, callCode)
    }
}
