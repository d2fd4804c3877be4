/*
 * Handles a click on a helper tip card. When the message's desc is non-blank, it is opened as a
 * URL through the holder's listener and the message's extra is then logged as an event. A null or
 * blank desc makes the click do nothing, including the logging.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pm_im.chat.adapter.uibean.helper.UIHelperMessage390

class TipClickListener(private val tipData: UIHelperMessage390, private val holder: Helper390ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 45761).isSupported) {
            return
        }

        if (tipData.desc.isNullOrBlank()) {
            return
        }
        holder?.listener?.onUrlClickWithLog(tipData.desc, null)
        holder?.listener?.logEvent(LogParams.create(tipData.extra))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
