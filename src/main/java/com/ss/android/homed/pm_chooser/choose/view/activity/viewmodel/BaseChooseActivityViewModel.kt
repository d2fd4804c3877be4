/*
 * Builds the chooser fragment from the launch bundle and keeps the call and request codes found in
 * its nested "extra" bundle. When a child activity returns OK with the matching request code, it
 * finishes the host activity and passes that data on. The codes stay at 0 and 233 until
 * createFragment reads an extra.
 */
package com.ss.android.homed.pm_chooser.choose.view.activity.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ss.android.homed.pm_chooser.choose.view.fragment.ChooserFragment
import com.evsaria.android.uikit.base.fragment.LoadingViewModel

/**
 * 选择器Activity内容管理
 */
abstract class BaseChooseActivityViewModel : LoadingViewModel() {

    var callCode = 0
    var requestCode = 233

    open fun createFragment(bundle: Bundle?): Fragment {
        val fragment = ChooserFragment()
        if (bundle != null) {
            val extra = bundle.getBundle("extra")
            if (extra != null) {
                callCode = extra.getInt("params_call_code", 0)
                requestCode = extra.getInt("params_request_code", 233)
                // Arguments are attached only when "extra" exists, so a bundle without it gives a
                // fragment with no arguments and leaves the codes unchanged.
                fragment.arguments = bundle
            }
        }
        return fragment
    }

    open fun onChooseReady(activity: Activity){}

    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            activity.setResult(resultCode, data)
            activity.finish()
        }
    }

}
