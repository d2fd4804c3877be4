/*
 * Shows a VR header item. bindData loads its cover image, points the Lottie animation at the
 * vr_icon/ assets folder, shows or hides a brand icon group, and makes a tap pass the stored item
 * to onBusinessSelected. Binding, clicks and exposure all use the same stored vrItem, so each one
 * reflects the most recent VR item bound. exposeItem and unexposeItem report the view to
 * ClientShowManager on attach and detach.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.view.header.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadItem
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.headvideo.HeadVrItem
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import kotlinx.android.extensions.LayoutContainer

class NormalBusinessHeaderVRViewHolder(parent: ViewGroup,
                                       private val index: Int,
                                       private val showHelper: ClientShowManager?,
                                       val listener: MediaHeaderCallback?)
    : BaseNormalBusinessHeaderViewHolder(LayoutInflater.from(parent.context).inflate(2131493860, parent, false)), LayoutContainer {

    /**
     * Replaced only when a HeadVrItem is bound; other item types leave it unchanged.
     */
    private var vrItem: HeadVrItem? = null

    override val containerView: View?
        get() = this.itemView

    override fun exposeItem() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62757).isSupported) {
            return
        }
        // Before any VR item is bound, the type argument is null.
        showHelper?.onItemShown(itemView, vrItem?.type?.toLong(), adapterPosition)
    }

    override fun unexposeItem() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 62756).isSupported) {
            return
        }
        showHelper?.onItemRecycled(itemView)
    }

    override fun bindData(position: Int, list: List<HeadItem>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(position, list), this, patchRedirect, false, 62754).isSupported) {
            return
        }
        // A null list gives a null item and nothing is bound; a position outside the list throws.
        val item: HeadItem? = list?.get(position)
        if (item is HeadVrItem) {
            vrItem = item
            val url: String? = vrItem?.imageUrl
            // A null URL skips the load, so the background keeps whatever image it showed before.
            url?.let {
                itemView.findViewById<FixSimpleDraweeView>(R.id.header_background).setImageURI(it)
            }

            val lottieAnimationView: LottieAnimationView? = itemView.findViewById(R.id.lottie_anim)
            lottieAnimationView?.let {
                // Lottie loads the images that the animation references from this assets folder.
                it.setImageAssetsFolder("vr_icon/")
            }

            val group: Group? = itemView.findViewById(R.id.head_vr_brand_group)
            group?.let {
                val brand: String? = vrItem?.icon
                // A null, empty or whitespace-only icon hides the whole brand group. Any other
                // value shows the group and is loaded as the brand image URI.
                if (brand.isNullOrBlank()) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    itemView.findViewById<FixSimpleDraweeView>(R.id.head_vr_brand).setImageURI(item.icon)
                }
            }

            itemView.setOnClickListener(object : View.OnClickListener {

                override fun onClick(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 62752).isSupported) {
                        return
                    }
                    // vrItem is read when the tap happens, so the listener gets the item from the
                    // latest VR bind, and the tap does nothing if no item is set.
                    vrItem?.let {
                        listener?.onBusinessSelected(it)
                    }
                }

            })
        }
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
