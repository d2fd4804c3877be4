/*
 * Carries the model and adapter position captured at bind time and reports both to the listener's
 * onItemClick on a tap; a supported PatchProxy.proxy result drops the tap instead.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import android.view.View
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl

/**
 * The position is fixed at construction, so it is only as current as the most recent bindView that
 * created this listener.
 */
class ItemClickListener(private val listener: ChooserActionListener,
                        private val mediaModel: ChooserModelImpl,
                        private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 43580).isSupported) {
            return
        }
        listener.onItemClick(mediaModel, position)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
