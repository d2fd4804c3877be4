/*
 * Reports a name submission's outcome back to a NameEditDialog on the main thread: both paths hide
 * the loading bar and show a toast, and only success dismisses the dialog.
 */
package com.ss.android.homed.pm_im.chat.dialog

import android.view.View
import com.ss.android.homed.common.ThreadFacade
import com.ss.android.homed.uikit.toast.ToastUtils
import kotlinx.android.synthetic.main.dialog_name_edit.*

class NameResultCallbackImpl(private val dialog: NameEditDialog): NameEditDialog.ResultCallback {

    override fun onSuccess() {
        // Posting to the main thread lets the listener report from any thread, because this code
        // touches the dialog's views.
        ThreadFacade.runOnMainThread {
            dialog.pb_loading?.visibility = View.GONE
            ToastUtils.showToast(dialog.context, "设置成功")
            dialog.dismiss()
        }

    }

    override fun onFailure() {
        ThreadFacade.runOnMainThread {
            dialog.pb_loading?.visibility = View.GONE
            ToastUtils.showToast(dialog.context, "设置失败")
        }
    }
}
