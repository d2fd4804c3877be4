/*
 * Keeps the base fragment and, once the choice is ready, hands the activity and the call code to
 * the manager's video finish step.
 */
package com.ss.android.homed.pm_chooser.choose.view.activity.viewmodel

import android.app.Activity
import com.ss.android.homed.pm_chooser.manager.ChooserManager

class VideoChooseActivityViewModel : BaseChooseActivityViewModel() {

    override fun onChooseReady(activity: Activity) {
        ChooserManager.getInstance().finishVideoChoose(activity, callCode)
    }
}
