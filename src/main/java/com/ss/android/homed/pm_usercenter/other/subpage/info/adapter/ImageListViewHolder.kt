/*
 * Binds one image cell of the image list and reports taps on it. bindImage takes the bean's entry
 * at the given index and loads it, either as a URI string or as an ImageInfo, into the
 * SimpleDraweeView. It then attaches a click listener that reports the bean's viewType and the
 * index to the TextChangeListener.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.image.ImageInfo
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.ImageListBean
import com.evsaria.android.uikit.image.FrescoImageLoader
import kotlinx.android.extensions.LayoutContainer

class ImageListViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.um_item_info_image, parent, false)),
        LayoutContainer {

    override val containerView: View?
        get() = itemView
    /**
     * Looked up through findViewById on every access and nullable, so every use goes through a
     * safe call.
     */
    private val siv_image: SimpleDraweeView? get() = itemView.findViewById(R.id.siv_image)

    fun bindImage(data: ImageListBean<*>?, index: Int, listener: TextChangeListener?) {
        if (PatchProxy.proxy(arrayOf(data, index, listener), this, changeQuickRedirect, false, 59451).isSupported) {
            return
        }

        if (data == null) {
            return
        }

        // The index comes from the adapter position, which stays below the list size because
        // getItemCount returns that size.
        val imageItem = data.imageUrlList[index]
        // The element's runtime type picks the loader; an element that is neither a String nor an
        // ImageInfo leaves whatever image the recycled view already showed.
        if (imageItem is String) {
            siv_image?.setImageURI(imageItem)
        } else if (imageItem is ImageInfo) {
            FrescoImageLoader.displayImage(siv_image, imageItem)
        }

        // Each bind sets a new listener that replaces the previous one and captures this bind's
        // bean and index.
        siv_image?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, clickChangeQuickRedirect, false, 59448).isSupported) {
                    return
                }

                listener?.onTextChanged(data.viewType, index)
            }
        })

    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Separate redirect used only by the anonymous click listener's proxy check.
         */
        @JvmField
        var clickChangeQuickRedirect: ChangeQuickRedirect? = null

    }

}
