/*
 * Binds one media cell of the chooser grid. bindView sets the item click, refreshes the selection
 * badge and the gray mask, and on a full bind also sets the single-select mask, loads a downsized
 * preview from the model's file path and calls the subclass's bindMediaInfo. canSelect decides the
 * gray mask and defers to the subclass's canSelectMedia in single-select mode. Views are looked up
 * through findCachedViewById, backed by a lazily created id-to-view map. Every method first passes
 * its arguments to PatchProxy.proxy and, when the result is supported, returns that result instead
 * of running its body.
 */
package com.ss.android.homed.pm_chooser.choose.view.fragment.adapter

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.homed.pm_chooser.R
import com.ss.android.homed.pm_chooser.choose.bean.ChooserModelImpl
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.ss.android.homed.shell.mediamanager.media.MediaModel
import kotlinx.android.extensions.LayoutContainer

abstract class BaseMediaViewHolder(containerView: View, private val maxSelectedCount: Int) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    override val containerView: View? = containerView
    /**
     * Created on first lookup; maps a view id to the view found under containerView so that
     * repeated binds skip findViewById.
     */
    private var viewCache: HashMap<Int, View?>? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * True only for exactly 1; 0 and any value above 1 both give false.
         */
        fun isSingleSelect(maxSelectedCount: Int) = maxSelectedCount == 1
        /**
         * Only -1L matches; any other negative value counts as a real position.
         */
        fun isNoPosition(position: Long) = (position == -1L)
        /**
         * Videos get the video cell with its duration; every other type is shown as an image.
         */
        fun isSingleSelection(type: Int) = (type == MediaModel.TYPE_VIDEO)
    }

    // In single-select mode the subclass decides; in multi-select mode the model's own flag does
    private fun canSelect(isSelectMulti: Boolean, mediaModel: ChooserModelImpl) : Boolean {
        // A supported proxy result is cast and returned as is, so the mode check below is skipped.
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(isSelectMulti, mediaModel), this, changeQuickRedirect, false, 43586)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else {
            if (!isSelectMulti) {
                canSelectMedia(mediaModel)
            } else {
                mediaModel.isSelectable
            }
        }
    }
    /**
     * Called only in single-select mode; returning false makes the gray mask cover the cell.
     */
    abstract fun canSelectMedia(mediaModel: ChooserModelImpl): Boolean

    /**
     * position goes back to the listener unchanged, and itemSize is used as both the width and the
     * height for preview decoding.
     */
    fun bindView(isSelectMulti: Boolean, mediaModel: ChooserModelImpl, position: Int, itemSize: Int, itemSelectClickListener: ChooserActionListener, payloads: List<Any>) {
        if (PatchProxy.proxy(arrayOf<Any>(isSelectMulti, mediaModel, position, itemSize, itemSelectClickListener, payloads), this, changeQuickRedirect, false, 43584).isSupported) {
            return
        }
        // Replaced on every bind, partial ones included, so a tap always reports this bind's model
        // and position.
        itemView.setOnClickListener(ItemClickListener(itemSelectClickListener, mediaModel, position))

        // A local function so that the partial and full paths share one refresh; it captures
        // isSelectMulti, mediaModel and position from this call.
        val updateSelectView = fun() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 43582).isSupported) {
                return
            }
            val selectIndexView = findCachedViewById(R.id.iv_select_index) as ImageView
            selectIndexView.isSelected = mediaModel.isSelect
            val selectIndexTextView = findCachedViewById(R.id.tv_select_index) as TextView
            // A selected model with selectNum 3 shows "3"; an unselected one shows empty text.
            selectIndexTextView.text = if (mediaModel.isSelect) mediaModel.selectNum.toString() else ""
            selectIndexView.visibility = if (isSelectMulti) View.VISIBLE else View.GONE
            // The tap reaches onItemSelect only in multi-select mode; in single-select mode the
            // badge is gone and the lambda calls nothing.
            selectIndexView.setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any?>(it), this@BaseMediaViewHolder, changeQuickRedirect, false, 43581).isSupported) {
                    return@setOnClickListener
                }
                (if (isSelectMulti) itemSelectClickListener else null)?.onItemSelect(mediaModel, position)
            }

            selectIndexTextView.visibility = if (isSelectMulti) View.VISIBLE else View.GONE

            val grayMask = findCachedViewById(R.id.chooser_v_shadow_view) as FixSimpleDraweeView
            // The mask is shown exactly when canSelect returns false.
            grayMask.visibility = if(canSelect(isSelectMulti, mediaModel)) View.GONE else View.VISIBLE
        }

        // A partial rebind only refreshes the selection state
        if (payloads.size > 0) {
            // Only the first payload is checked; a first payload that is not a Bundle, or lacks
            // the key, leaves the cell unchanged.
            if ((payloads[0] as? Bundle)?.containsKey("select_change") == true) {
                updateSelectView()
            }
        } else {
            updateSelectView()
            // In single-select mode, a selected cell shows this mask instead of a numbered badge;
            // the !! throws if the layout has no such view.
            findCachedViewById(R.id.chooser_v_single_selected_mask)!!.visibility = if (!isSelectMulti && mediaModel.isSelect) View.VISIBLE else View.GONE

            val previewImageView = findCachedViewById(R.id.iv_preview) as FixSimpleDraweeView
            // With itemSize 360 the request asks Fresco to resize toward 360x360 instead of the
            // file's full size.
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + mediaModel.filePath))
                    .setResizeOptions(ResizeOptions(itemSize, itemSize)).build()
            // Passing the old controller lets Fresco reuse it when a recycled holder is rebound.
            previewImageView.setController(Fresco
                    .newDraweeControllerBuilder()
                    .setOldController(previewImageView.getController())
                    .setImageRequest(request)
                    .build())

            // Runs last, after the preview request is set, so that subclasses only add
            // type-specific overlays.
            bindMediaInfo(mediaModel)
        }
    }

    abstract fun bindMediaInfo(mediaModel: ChooserModelImpl)

    /**
     * Open so that a subclass with its own containerView and cache can replace it; this version
     * returns null when containerView is null.
     */
    open fun findCachedViewById(id: Int): View? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 43587)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }

        if (viewCache == null) {
            viewCache = HashMap()
        }

        var resultView = viewCache!![id]
        // A missing id is stored as null, which this check treats as absent, so the id is searched
        // again on the next call.
        if (resultView == null) {
            val container = containerView ?: return null
            resultView = container.findViewById(id)
            viewCache!![id] = resultView
        }
        return resultView
    }
}
