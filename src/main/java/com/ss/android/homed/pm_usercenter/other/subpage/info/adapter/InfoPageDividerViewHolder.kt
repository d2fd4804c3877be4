/*
 * Sizes the divider row from a SpaceViewBean. bindDivider copies the bean's horizontal margin to
 * both the start and the end margin and copies its top margin. It then sets the params back on the
 * view, so the new margins take effect.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.SpaceViewBean

class InfoPageDividerViewHolder(parent: ViewGroup, clientShowHelper: ClientShowManager?): BaseViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.um_item_info_divider, parent, false), clientShowHelper) {
    override val containerView: View
        get() = itemView
    private val v_divider: View? get() = itemView.findViewById(R.id.v_divider)

    fun bindDivider(divider: SpaceViewBean?) {
        if (PatchProxy.proxy(arrayOf(divider), this, changeQuickRedirect, false, 59466).isSupported) {
            return
        }
        // A null bean keeps whatever margins the recycled view already had.
        if (divider == null) return
        val layoutParams = v_divider?.layoutParams
        // Only RecyclerView.LayoutParams are changed; any other params type is left as is. For
        // example, a horizontalMargin of 16 gives 16 on each side.
        if (layoutParams is RecyclerView.LayoutParams) {
            layoutParams.apply {
                marginStart = divider.horizontalMargin
                marginEnd = divider.horizontalMargin
                topMargin = divider.topMargin
                // Setting the params again asks the view to lay out with the new margins.
                v_divider?.layoutParams = this
            }

        }

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
