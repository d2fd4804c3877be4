/*
 * Renders the conversation list's empty-state row by giving its item view a top padding that lifts
 * the fixed-height content above the screen's vertical center. The padding is computed once per
 * holder on first use and applied again on every bind. View lookups go through a per-holder cache
 * keyed by resource id.
 */
package com.ss.android.homed.pm_im.conversation_list_b.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.conversation_list_b.conversation.uibean.EmptyItem
import com.ss.android.homed.uikit.commonadapter.dataengine.DataEngineCallbackHolder
import com.evsaria.android.uikit.utils.UIUtils

class MessageEmptyViewHolder4B(context: Context, parent: ViewGroup?) : DataEngineCallbackHolder<EmptyItem>(context, parent, R.layout.im_conv_list_empty_item) {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Computed on first access and then kept for this holder. For example, at 3 px per dp with a
     * 2000 px screen and a 72 px status bar: (2000 - 468) / 2 - 300 - 72 = 394 px.
     */
    private val mMarginTop: Int by lazy {
        val rootHeight = DimenUtils.getScreenHeight(context)
        val contentHeight = UIUtils.dpToPx(156)

        // 内容区垂直居中后，再上移100dp及状态栏高度
        (rootHeight - contentHeight) / 2 - UIUtils.dpToPx(100) - DimenUtils.getStatusBarHeight(context)
    }

    private var mViews: HashMap<Int, View?>? = null

    override fun bindData(data: EmptyItem, position: Int, payloads: List<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(data, position, payloads), this, changeQuickRedirect, false, 47354).isSupported) {
            return
        }
        // Only the top padding changes; the bound item's content does not affect the layout.
        itemView.setPadding(0, exposeIfVisible(), 0, 0)
    }

    override fun onExpose() {
        //do nothing
    }

    private fun exposeIfVisible(): Int {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 47352)
        return if (patchProxy.isSupported) {
            patchProxy.result as Int
        } else mMarginTop
    }

    override fun findViewInRoot(resId: Int): View? {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(resId), this, changeQuickRedirect, false, 47353)
        if (patchProxy.isSupported) {
            return patchProxy.result as View?
        }
        var ret: View?
        if (mViews == null) {
            mViews = HashMap()
        }
        // A stored null and a missing key look the same here, so an id that was not found is
        // searched again on the next call.
        if (mViews!!.get(resId).also { ret = it } == null) {
            // With no container view, nothing is cached and null is returned.
            val root = containerView ?: return null
            ret = root.findViewById(resId)
            mViews!!.put(resId, ret)
        }
        return ret
    }
}
