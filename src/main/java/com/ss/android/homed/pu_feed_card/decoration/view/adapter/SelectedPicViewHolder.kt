/*
 * Shows one chosen picture with a close icon. bind looks up its item, derives an image URI from
 * the item's tag title or the chooser's file path, and loads it through Fresco into the picture
 * view. Taps on the close icon and on the picture report the holder's current adapter position,
 * not the bound pos.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pu_feed_card.R
import com.evsaria.android.uikit.image.FixSimpleDraweeView

class SelectedPicViewHolder(parent: ViewGroup, private val listener: PicActionListener) :
    BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.decoration_layout_item_clue_selected, parent, false)){

    private fun loadImage(view: SimpleDraweeView, uri: Uri?, targetW: Int, targetH: Int) {
        uri?.let {
            val builder = ImageRequestBuilder.newBuilderWithSource(it)
            // Resize is requested only when both sizes are positive; a view that has not been
            // measured yet reports 0 and loads without resizing.
            if (targetW > 0 && targetH > 0) {
                val size = ResizeOptions(targetW, targetH)
                builder.resizeOptions = size
            }
            val request = builder.build()
            // Passing the old controller lets Fresco reuse it when the holder is rebound.
            val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.controller)
                .build()
            view.controller = controller
        }

    }

    override fun bind(list: List<PublishItem?>?, pos: Int) {
        // getOrNull turns an out-of-range pos into a no-op, leaving the views and listeners from
        // the previous bind in place.
        val item = list?.getOrNull(pos)
        item?.let { publishItem ->
            var uri: Uri? = null
            var filePath = publishItem.getTagProvider()?.title
            // Fall back to the chooser's file path when the tag value is blank
            if (filePath.isNullOrBlank()) {
                filePath = publishItem.getChooserModel()?.filePath
            }
            filePath?.takeIf { it.isNotBlank() }?.let {
                uri = if (it.startsWith("http://") || it.startsWith("https://")) Uri.parse(it) else Uri.parse("file://$it")

            }
            val pic = findViewById(R.id.iv_picture) as FixSimpleDraweeView
            // If no usable path was found, uri stays null and loadImage leaves the view's existing
            // controller untouched.
            loadImage(pic, uri, pic.measuredWidth, pic.measuredHeight)
            (findViewById(R.id.iv_close) as ImageView).setOnClickListener {
                // adapterPosition is read at click time, so it reflects moves made since bind;
                // RecyclerView reports NO_POSITION for a holder that is no longer in the adapter.
                listener.onDeleteClick(adapterPosition)
            }

            (findViewById(R.id.iv_picture) as FixSimpleDraweeView).setOnClickListener {
                listener.onItemClick(adapterPosition)
            }
        }

    }
}
