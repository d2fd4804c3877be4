/*
 * Puts the camera chooser fragment in place of the base one and reads the same codes from the
 * "extra" bundle. When the choice is ready, it clears the manager's image selection for the call
 * code.
 */
package com.ss.android.homed.pm_chooser.choose.view.activity.viewmodel

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ss.android.homed.pm_chooser.choose.view.fragment.ChooserCameraFragment
import com.ss.android.homed.pm_chooser.manager.ChooserManager

class CameraChooseActivityViewModel : BaseChooseActivityViewModel() {


    override fun onChooseReady(activity: Activity) {
        // callCode is still 0 here unless createFragment has already read an extra.
        ChooserManager.getInstance().clearImageChoose(callCode)
    }

    override fun createFragment(bundle: Bundle?): Fragment {
        val fragment = ChooserCameraFragment()
        if (bundle != null) {
            val extra = bundle.getBundle("extra")
            if (extra != null) {
                callCode = extra.getInt("params_call_code", 0)
                requestCode = extra.getInt("params_request_code", 233)
                fragment.arguments = bundle
            }
        }
        return fragment
    }
}
