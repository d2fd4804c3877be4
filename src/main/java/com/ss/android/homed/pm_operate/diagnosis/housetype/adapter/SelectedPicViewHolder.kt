/*
 * Shows one selected house-type picture in a list row. bindData picks the picture at the given
 * position and takes its image from the house-type info URL, or from the chooser's local file path
 * when that URL is blank. It hands the source to loadImage, which builds a Fresco request sized to
 * the view. It shows the tag icon only when the picture has house-type ids, and sends delete and
 * picture taps to the listener passed to the constructor.
 */
package com.ss.android.homed.pm_operate.diagnosis.housetype.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.homed.pi_basemodel.publish.PublishPicture
import com.evsaria.android.uikit.image.FixSimpleDraweeView

/**
 * @Description 户型图页 已选图片 ViewHolder
 */
class SelectedPicViewHolder(parent: ViewGroup, val mListener: HouseTypeImageListener) : BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_create_house_type_select_pic, parent, false)) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Does nothing when uri is null. Resizing is requested only when both sizes are positive. The
     * caller passes measured sizes, which are 0 before the first layout, so an unmeasured view
     * gets no resize hint. Passing the current controller as the old one lets Fresco reuse it
     * across binds.
     */
    private fun loadImage(view: SimpleDraweeView, uri: Uri?, width: Int, height: Int) {
        if (PatchProxy.proxy(arrayOf(view, uri, width, height), this, changeQuickRedirect, false, 50856).isSupported) {
            return
        }
        uri?.let {
            val requestBuilder = ImageRequestBuilder.newBuilderWithSource(it)
            if (width > 0 && height > 0) {
                requestBuilder.resizeOptions = ResizeOptions(width, height)
            }
            val request = requestBuilder.build()
            val controller = Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(view.controller).build()
            view.controller = controller
        }
    }

    override fun bindData(list: List<PublishPicture>?, position: Int) {
        if (PatchProxy.proxy(arrayOf(list, position), this, changeQuickRedirect, false, 50854).isSupported || list == null) {
            return
        }
        // An out-of-range position returns without touching the row, so it keeps the views from
        // any earlier bind.
        val picture = list.getOrNull(position) ?: return
        // 设置图片
        var text = picture.houseTypeInfo?.imageUrl
        // A blank URL counts as missing, so the chooser's file path is tried next; if both are
        // blank, uri is null and no image is requested.
        if (text.isNullOrBlank()) {
            text = picture.chooserModel?.filePath
        }
        val uri = if (text.isNullOrBlank()) {
            null
        } else {
            if (text.startsWith("http://") || text.startsWith("https://")) Uri.parse(text) else Uri.parse("file://$text")
        }
        loadImage(containerView.findViewById<FixSimpleDraweeView>(R.id.iv_picture), uri, containerView.findViewById<FixSimpleDraweeView>(R.id.iv_picture).measuredWidth, containerView.findViewById<FixSimpleDraweeView>(R.id.iv_picture).measuredHeight)
        // 设置户型数据显示
        val ids = picture.houseTypeInfo?.ids
        // GONE rather than INVISIBLE, so the icon takes no space when the list is null or empty.
        containerView.findViewById<ImageView>(R.id.iv_tag).visibility = if (ids.isNullOrEmpty()) View.GONE else View.VISIBLE
        // 事件
        containerView.findViewById<ImageView>(R.id.iv_del).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this@SelectedPicViewHolder, changeQuickRedirect, false, 50851).isSupported) {
                return@setOnClickListener
            }
            // Listeners are set again on every bind and read adapterPosition at tap time, so the
            // listener gets the row's current position rather than the bound one; right after
            // removal that can be NO_POSITION (-1).
            mListener.onDelete(adapterPosition)
        }
        containerView.findViewById<FixSimpleDraweeView>(R.id.iv_picture).setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this@SelectedPicViewHolder, changeQuickRedirect, false, 50852).isSupported) {
                return@setOnClickListener
            }
            mListener.onItemClick(adapterPosition)
        }
    }
}
