/*
 * Shows a header image item. bindData loads the item's image into the background view and makes a
 * tap report the bound position to the listener. It also stores the item, and exposeItem later
 * reports that item's type. exposeItem and unexposeItem pass the view to ClientShowManager as the
 * adapter attaches and detaches it.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadImageItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadItem
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlinx.android.extensions.LayoutContainer

class NormalBusinessHeaderImageViewHolder(parent: ViewGroup,
                                          private val index: Int,
                                          private val showHelper: ClientShowManager?,
                                          val listener: MediaHeaderCallback?)
    : BaseNormalBusinessHeaderViewHolder(LayoutInflater.from(parent.context).inflate(2131493857, parent, false)), LayoutContainer {

    /**
     * Set only when the bound item is a HeadImageItem; binding another item type leaves the
     * previous value in place.
     */
    private var imageItem: HeadImageItem? = null

    override val containerView: View?
        get() = this.itemView

    override fun bindData(position: Int, list: List<HeadItem>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, list), this, patchRedirect, false, 62748).isSupported) {
            return
        }
        // A null list gives a null item and nothing is bound; a position outside the list throws.
        val item: HeadItem? = list?.get(position)
        if (item is HeadImageItem) {
            imageItem = item
            val url: String? = item.imageUrl
            // A null URL is passed through to the view as is.
            itemView.findViewById<FixSimpleDraweeView>(R.id.header_background).setImageURI(url)
            itemView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 62746).isSupported) {
                        return
                    }
                    // position is captured at bind time, so a tap reports the position from the
                    // last bind that carried an image item.
                    listener?.onPageChanged(position)
                }
            })
        }
    }

    override fun exposeItem() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62751).isSupported) {
            return
        }
        // Before any image item is bound, the type argument is null; adapterPosition is read at
        // attach time.
        showHelper?.onItemShown(itemView, imageItem?.type?.toLong(), adapterPosition)
    }

    override fun unexposeItem() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62750).isSupported) {
            return
        }
        showHelper?.onItemRecycled(itemView)
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
