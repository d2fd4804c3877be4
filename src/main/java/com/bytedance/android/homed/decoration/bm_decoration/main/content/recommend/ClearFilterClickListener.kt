/*
 * Posts a FilterClearEvent through EventBusUtils whenever an attached view is clicked; since it is
 * a stateless object, one instance serves every view that uses it.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.recommend

import android.view.View
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.event.FilterClearEvent
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.EventBusUtils

object ClearFilterClickListener : View.OnClickListener {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 393).isSupported) {
            return
        }
        EventBusUtils.post(FilterClearEvent())
    }

}
