/*
 * Holds one square comment picture in the grid and reports clicks on it to a handler. The
 * constructor inflates the item layout and sizes it to imageWidth on both sides. bind sets grid
 * margins from the position, loads the picture URI and attaches an ImageClickListener, which
 * forwards the comment, the full list and the position. findViewCached finds views through
 * containerView and keeps them by id.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.utils.UIUtils
import kotlinx.android.extensions.LayoutContainer

class CommentImageListViewHolder(
    parent: ViewGroup,
    imageWidth: Int,
    val handler: CommentBindListener?
)
    : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ug_view_sns_image_item,parent,false)),
    LayoutContainer {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Created on the first lookup; maps view ids to the views found for them.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        // Inflating against parent gives itemView layout params, which are set here to an
        // imageWidth by imageWidth square.
        itemView.layoutParams.apply {
            width = imageWidth
            height = imageWidth
        }
    }

    /**
     * columnCount must be nonzero, because position is divided by it; rowCount is the row count
     * the adapter derives.
     */
    fun bind(comment: IUIComment?, position: Int, rowCount: Int, columnCount: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(comment, position, rowCount, columnCount), this, changeQuickRedirect, false, 57696).isSupported) {
            return
        }
        val layoutParams = this.itemView.layoutParams
        // Margins are set only when the holder sits in a GridLayoutManager.
        if (layoutParams is GridLayoutManager.LayoutParams) {
            val gridParams = layoutParams
            // Indexes are 1-based: position 4 with 3 columns gives column 2 and row 2, so with
            // rowCount 2 the item keeps its end margin but loses its bottom margin.
            val columnIndex = (position % columnCount) + 1
            val rowIndex = (position / columnCount) + 1
            // No end margin on the last column, no bottom margin on the last row
            gridParams.setMarginEnd(if (columnIndex == columnCount) 0 else UIUtils.dpToPx(2))
            gridParams.bottomMargin = if (rowIndex != rowCount) UIUtils.dpToPx(2) else 0
        }
        comment?.pictureList?.let { pictureList ->
            pictureList.getOrNull(position)?.run {
                val imageView = findViewCached(R.id.ivCommentImage) as FixSimpleDraweeView
                imageView.setImageURI(this)
                // Without a handler, no click listener is attached.
                if (handler != null) {
                    imageView.setOnClickListener(
                        ImageClickListener(this, pictureList, this@CommentImageListViewHolder, position, comment))
                }
            }
        }
    }

    /**
     * Keeps the values from one bind, so a click reports the picture that was bound at that time.
     */
    class ImageClickListener internal constructor(
        private val url: String,
        private val pictureList: List<String>,
        private val holder: CommentImageListViewHolder,
        private val position: Int,
        private val comment: IUIComment
    ) : View.OnClickListener {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 57694).isSupported) {
                return
            }
            // Passes the whole pictureList with the index, not only the clicked URL.
            holder.handler?.bindComment(comment, pictureList, position)
        }
    }

    /**
     * Returns itemView, the root that findViewCached searches.
     */
    override val containerView: View?
        get() {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57698)
            if (proxy.isSupported) {
                return proxy.result as View?
            }
            return this.itemView
        }

    fun findViewCached(id: Int): View? {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 57697)
        if (proxy.isSupported) {
            return proxy.result as View?
        }

        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an id that was not found is searched again on each
        // call.
        var view = viewCache!![id]
        if (view == null) {
            // Returns null without caching when there is no container.
            val container = containerView ?: return null
            view = container.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
