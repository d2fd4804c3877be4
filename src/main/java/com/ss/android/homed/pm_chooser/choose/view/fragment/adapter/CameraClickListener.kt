/*
 * Forwards any tap on the camera cell to the listener's onCameraClick, unless PatchProxy.proxy
 * reports a supported result, in which case the tap is dropped.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class CameraClickListener(private val itemSelectClickListener: ChooserActionListener) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 43588).isSupported) {
            return
        }
        itemSelectClickListener.onCameraClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
