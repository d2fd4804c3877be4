/*
 * Shows the picked floor-plan images in a three-column grid with add, open and delete actions.
 * bind() creates a ClueImageAdapter that holds an ImageAdapterCallback and loads it with the data
 * source's publish images. update() reloads the list and redraws the grid. The callback routes
 * adding and opening images to the form callback's image callback, and it changes the stored
 * images before it notifies the shared imageAdapter.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.im

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.publish.PublishItem
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper2
import com.ss.android.homed.pu_feed_card.decoration.view.DecorationView
import com.ss.android.homed.pu_feed_card.decoration.view.adapter.ClueImageAdapter
import com.ss.android.homed.pu_feed_card.decoration.view.adapter.ClueItemDecoration
import com.ss.android.homed.pu_feed_card.decoration.view.adapter.PicActionListener
import com.ss.android.homed.pu_feed_card.decoration.view.callback.DecorationFormCallback

class DecorationHouseTypeImageView4IM(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DecorationView {

    override fun getView(): View = this
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Stays null until bind() runs, so update() and the callback's notify calls do nothing before
     * then.
     */
    var imageAdapter: ClueImageAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.decoration_im_house_type_image_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (findChildView(R.id.rv_type_images) as RecyclerView?)?.apply {
            // The grid's size can change as images are added or removed, so the fixed-size flag is
            // off.
            setHasFixedSize(false)
            addItemDecoration(ClueItemDecoration())
            layoutManager = GridLayoutManager(context, 3)
        }
    }

    override fun prepare() {
        super.prepare()
    }

    override fun setShown(shown: Boolean) {
        super.setShown(shown)
    }

    override fun bind(dataHelper: DecorationDataHelper, formCallback: DecorationFormCallback?) {
        val dataSource = dataHelper.getDataSource()
        imageAdapter = ClueImageAdapter(ImageAdapterCallback(dataSource, formCallback), 1)
        // The helper's own data source holds the images, so there are two getDataSource calls on
        // the way to the list.
        imageAdapter?.onData(dataSource.getDataSource().getPublishImages())
        (findChildView(R.id.rv_type_images) as RecyclerView?)?.apply { adapter = imageAdapter }
    }

    override fun update(dataHelper: DecorationDataHelper, formCallback: DecorationFormCallback?) {
        // 更新图片显示
        val dataSource = dataHelper.getDataSource()
        imageAdapter?.apply {
            onData(dataSource.getDataSource().getPublishImages())
            notifyDataSetChanged()
        }
    }

    private fun findChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        return viewCache?.get(id) ?: findViewById<View>(id)?.also {
            viewCache?.put(id, it)
        }
    }

    val type: String get() = "type_house_type_image"

    /**
     * Inner so that it can notify the enclosing view's current imageAdapter after it changes the
     * data.
     */
    inner class ImageAdapterCallback(val mUpdateHelper: DecorationDataHelper2, private val callback: DecorationFormCallback?) : PicActionListener {

        override fun onAddClick() {
            // Passes the current images and a pick callback; the picked list replaces the stored
            // one with null entries dropped, and the grid is then redrawn.
            callback?.getImageCallback()?.onHouseTypeImagesLoaded(mUpdateHelper.getDataSource().getPublishImages(), object : ImagePickCallback {
                override fun onImagesPicked(context: Context, publishImages: List<PublishItem?>) {
                    mUpdateHelper.getDataSource().setPublishImages(publishImages.filterNotNull())
                    imageAdapter?.notifyDataSetChanged()
                }
            })
        }

        /**
         * Reads getImages, not getPublishImages, and forwards the tap only when that list has
         * entries.
         */
        override fun onItemClick(position: Int) {
            val images = mUpdateHelper.getDataSource().getImages()
            if (!images.isNullOrEmpty()) {
                callback?.getImageCallback()?.onImagesLoaded(position, images)
            }
        }

        /**
         * Notifies only when the data source reports a removal. The items after the removed one
         * are then rebound so their positions shift down. For example, if five images drop to four
         * after position 1 is removed, positions 1 to 3 are redrawn.
         */
        override fun onDeleteClick(position: Int) {
            if (mUpdateHelper.getDataSource().removeImageAt(position)) {
                imageAdapter?.let { adapter ->
                    adapter.notifyItemRemoved(position)
                    if (position < adapter.itemCount) {
                        adapter.notifyItemRangeChanged(position, adapter.itemCount - position)
                    }
                }
            }
        }
    }

    /**
     * Receives the picked images from the image callback; the context argument is not used by the
     * handler above.
     */
    interface ImagePickCallback {
        fun onImagesPicked(context: Context, publishImages: List<PublishItem?>)
    }
}
