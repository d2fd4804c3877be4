/*
 * Keeps the base fragment and, once the choice is ready, clears the manager's image selection for
 * the stored call code.
 */
package com.ss.android.homed.pm_chooser.choose.view.activity.viewmodel

import android.app.Activity
import com.ss.android.homed.pm_chooser.manager.ChooserManager

/**
 * 选择器Activity内容管理
 */
class ImageChooseActivityViewModel : BaseChooseActivityViewModel() {

    override fun onChooseReady(activity: Activity){
        ChooserManager.getInstance().clearImageChoose(callCode)
    }
}
