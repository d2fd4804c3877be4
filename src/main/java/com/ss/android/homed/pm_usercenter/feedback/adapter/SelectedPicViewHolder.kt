/*
 * View holder for one selected picture in the feedback grid. bind takes the item at its position
 * and resolves a path from the tag provider's title or else from the chooser model's file path. It
 * turns that path into a network or file Uri and hands it to loadImage, which builds a Fresco
 * controller for the picture view. It also shows the tag icon only when the item has tags and
 * wires delete and picture clicks to the listener.
 */
package com.ss.android.homed.pm_usercenter.feedback.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pm_usercenter.R
import com.evsaria.android.uikit.image.FixSimpleDraweeView

class SelectedPicViewHolder(parent: ViewGroup, @JvmField val mListener: ImageActionListener) :
    BaseViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_feedback_select_pic,
            parent,
            false
        )
    ) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Does nothing for a null uri, which leaves the view's current controller in place.
     */
    private fun loadImage(
        simpleDraweeView: SimpleDraweeView,
        uri: Uri?,
        width: Int,
        height: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(simpleDraweeView, uri, width, height),
                this,
                quickRedirect,
                false,
                54889
            ).isSupported
        ) {
            return
        }
        if (uri == null) {
            return
        }
        val imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
        // Before the view has been measured its measured size is 0, so the image is then decoded
        // without resize options.
        if (width > 0 && height > 0) {
            imageRequest.setResizeOptions(ResizeOptions(width, height))
        }
        val request = imageRequest.build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(simpleDraweeView.controller)
            .build()
        simpleDraweeView.controller = controller
    }

    override fun bind(list: List<PublishItem>?, position: Int) {
        if (PatchProxy.proxy(arrayOf(list, position), this, quickRedirect, false, 54887).isSupported) {
            return
        }
        if (list == null) {
            return
        }
        // getOrNull gives null for a position past the end of the list, so such a bind draws
        // nothing.
        val publishItem = list.getOrNull(position)
        if (publishItem == null) {
            return
        }
        val tagProvider = publishItem.tagProvider
        var path = tagProvider?.title
        // A blank title falls back to the chooser's file path.
        if (path.isNullOrBlank()) {
            path = publishItem.chooserModel?.filePath
        }
        var uri: Uri? = null
        if (!path.isNullOrBlank()) {
            uri = if (path!!.startsWith("http://") || path.startsWith("https://")) {
                Uri.parse(path)
            } else {
                Uri.parse("file://${path}")
            }
        }
        val simpleDraweeView = itemView.findViewById<FixSimpleDraweeView>(R.id.iv_picture)!!
        loadImage(simpleDraweeView, uri, simpleDraweeView.measuredWidth, simpleDraweeView.measuredHeight)

        val tags = publishItem.tagProvider?.tags
        val ivTag = itemView.findViewById<ImageView>(R.id.iv_tag)!!
        ivTag.visibility = if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE

        itemView.findViewById<ImageView>(R.id.iv_close)!!
            .setOnClickListener { if (PatchProxy.proxy(arrayOf(it), this, quickRedirect, false, 54884).isSupported) {
                return@setOnClickListener
            }
                // adapterPosition is read when the click happens, so the listener gets the tile's
                // current place even after earlier items have moved.
                mListener.onDeleteClick(adapterPosition)
            }
        itemView.findViewById<FixSimpleDraweeView>(R.id.iv_picture)!!
            .setOnClickListener { if (PatchProxy.proxy(arrayOf(it), this, quickRedirect, false, 54885).isSupported) {
                return@setOnClickListener
            }
                mListener.onPicClick(adapterPosition)
            }
    }
}
