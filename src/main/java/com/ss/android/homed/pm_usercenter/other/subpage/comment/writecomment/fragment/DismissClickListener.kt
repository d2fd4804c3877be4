/*
 * Dismisses the dialog that was clicked and ignores which button was pressed. As a singleton
 * object, the same listener instance can be set on any number of dialogs.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.fragment

import android.content.DialogInterface

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object DismissClickListener : DialogInterface.OnClickListener {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        // When PatchProxy reports isSupported, onClick returns here and never reaches the dismiss
        // call.
        if (PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 59194).isSupported) {
            return
        }
        dialog.dismiss()
    }
}
