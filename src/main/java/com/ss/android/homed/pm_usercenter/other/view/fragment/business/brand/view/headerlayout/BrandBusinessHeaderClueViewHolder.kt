/*
 * View holder for one clue page: bind shows the item's cover image and routes taps to the
 * HeaderClueListener, while reportShow and reportHide pass this view to the ClientShowManager as
 * it appears and is recycled. The adapter calls bind from onBindViewHolder and the report methods
 * from attach and detach.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.view.headerlayout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.b.d.ClueItem
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlinx.android.extensions.LayoutContainer

class BrandBusinessHeaderClueViewHolder(
        parent: ViewGroup,
        val listener: HeaderClueListener?,
        private val exposureHelper: ClientShowManager?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.usercenter_layout_brand_business_header_clue, parent, false)), LayoutContainer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Exposed as containerView so that LayoutContainer view lookups search this item's view.
     */
    private val rootView = itemView

    /**
     * Stays -1 until a non-null item is bound; after that it holds the bound position.
     */
    private var position = -1

    override val containerView: View?
        get() = rootView


    fun bind(position: Int, item: ClueItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, item), this, changeQuickRedirect, false, 61439).isSupported) return
        // A null item skips the whole body, leaving the image, listener and position from any
        // earlier bind.
        if (item != null) {
            this.position = position
            // A null imageUrl likewise keeps whatever image the view already shows.
            item.imageUrl?.let {
                itemView.findViewById<FixSimpleDraweeView>(R.id.ivCover)?.setImageURI(it)
            }
            // A fresh listener on each bind captures this item, so taps report the item currently
            // bound.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 61435).isSupported) return
                    listener?.onClueClick(item)
                }

            })
        }
    }

    fun reportShow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61440).isSupported) return
        // Reports with -1L as the second argument and the holder's current adapter position.
        exposureHelper?.onItemShown(itemView, -1L, adapterPosition)
    }

    fun reportHide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61438).isSupported) return
        exposureHelper?.onItemRecycled(itemView)
    }

}
