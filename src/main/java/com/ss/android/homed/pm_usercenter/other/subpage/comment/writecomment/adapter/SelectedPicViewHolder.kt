/*
 * Shows one chosen picture in the comment editor. bind picks the item at the position, resolves an
 * image source and loads it with Fresco through loadImage. It also toggles a tag marker and wires
 * preview and delete taps to the WriteCommentImageListener.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pm_usercenter.R

class SelectedPicViewHolder(
    parent: ViewGroup,
    val mListener: WriteCommentImageListener
) : BaseViewHolder(
    LayoutInflater.from(parent.context)
        .inflate(R.layout.pm_usercenter_item_comment_select_pic, parent, false)
) {


    /**
     * Decodes the image at most at the given size when both values are positive; otherwise the
     * request carries no resize.
     */
    private fun loadImage(view: SimpleDraweeView, uri: Uri?, width: Int, height: Int) {

        if (uri == null) {
            return
        }

        val builder = ImageRequestBuilder.newBuilderWithSource(uri)
        // Measured sizes are 0 before the view has been laid out, so early binds load without
        // ResizeOptions.
        if (width > 0 && height > 0) {
            builder.setResizeOptions(ResizeOptions(width, height))
        }
        val request = builder.build()

        // Passing the old controller lets Fresco reuse it when the holder is rebound to another
        // image.
        val controller =
            Fresco.newDraweeControllerBuilder().setImageRequest(request).setOldController(view.getController())
                .build()

        view.setController(controller)
    }

    override fun bind(list: List<PublishItem>?, position: Int) {
        // Out-of-range positions give null, and then nothing here runs, so the views keep whatever
        // the previous bind set.
        val item = list?.getOrNull(position)
        item?.apply {

            // The tag provider's title takes precedence; the chooser model's file path is the
            // fallback when the title is null or blank.
            var path = this.getTagProvider()?.getTitle()
            if (path.isNullOrBlank()) {
                path = this.getChooserModel()?.getFilePath()
            }
            val uri = if (path.isNullOrBlank()) {
                null
            } else if (path!!.startsWith("http://") || path.startsWith("https://")) {
                Uri.parse(path)
            } else {
                Uri.parse("file://$path")
            }

            loadImage(
                itemView.findViewById<SimpleDraweeView>(R.id.iv_picture)!!,
                uri,
                (itemView.findViewById<SimpleDraweeView>(R.id.iv_picture)!!).measuredWidth,
                (itemView.findViewById<SimpleDraweeView>(R.id.iv_picture)!!).measuredHeight
            )

            // The tag marker shows only when the tag provider has at least one tag; a null
            // provider or tag list hides it.
            if (this.getTagProvider()?.getTags().isNullOrEmpty()) {
                (itemView.findViewById<ImageView>(R.id.iv_tag)!!).visibility = View.GONE
            } else {
                (itemView.findViewById<ImageView>(R.id.iv_tag)!!).visibility =
                    View.VISIBLE
            }

            (itemView.findViewById<ImageView>(R.id.iv_picture_preview)!!).setOnClickListener(object:
                View.OnClickListener {
                override fun onClick(v: View?) {
                    // adapterPosition is read at tap time, so it follows moves and removals made
                    // after this bind.
                    mListener.onPreviewClick(adapterPosition)
                }
            })

            (itemView.findViewById<SimpleDraweeView>(R.id.iv_picture)!!).setOnClickListener(object:
                View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tapping the picture itself reports onDeleteClick, while iv_picture_preview
                    // reports onPreviewClick.
                    mListener.onDeleteClick(adapterPosition)
                }
            })

        }


    }
}
