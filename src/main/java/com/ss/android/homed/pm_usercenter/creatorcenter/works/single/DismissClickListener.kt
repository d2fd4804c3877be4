/*
 * Dismisses the dialog whose button was pressed and keeps no state, so one shared instance serves
 * every dialog, here the promote dialog's first button.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.works.single

import android.content.DialogInterface

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object DismissClickListener : DialogInterface.OnClickListener {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (PatchProxy.proxy(arrayOf(dialog, which), this, patchRedirect, false, 53277).isSupported) {
            return
        }
        dialog?.dismiss()
    }
}
