/*
 * Shows a diagnosis card with up to four cover pictures and an image count label, and forwards
 * taps on the card or on one picture to a DiagnosisActionListener. The covers are looked up once,
 * during construction, through findCachedView, which memoizes findViewById results in
 * findViewCache. bindData has two paths. One redraws everything. The other, taken for a
 * "just_data" payload, only swaps the click listeners. Both paths end by passing the item to the
 * ClientShowHelper. Each method first calls PatchProxy and returns early when that call reports
 * itself as supported.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.facebook.drawee.view.SimpleDraweeView
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisCardS
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader

class DiagnosisResultPictureViewHolderStyleCard(
    viewType: Int,
    parent: ViewGroup,
    clientShowHelper: ClientShowHelper
) : BaseDiagnosisViewHolder(
    viewType,
    parent,
    R.layout.card_diagnosis_result_picture_style_card,
    clientShowHelper
) {

    /**
     * Must stay above coverViews, because property initializers run top to bottom. If it were
     * declared later, its "= null" would wipe the map after coverViews had already filled it.
     */
    private var findViewCache: HashMap<Int, View?>? = null

    /**
     * Cover i shows getImageInfo(i), for i from 0 to 3. All four ids must resolve, because a null
     * lookup fails its cast while the holder is being built.
     */
    @JvmField
    val coverViews = arrayOf<SimpleDraweeView>(
        findCachedView(R.id.image_cover01) as FixSimpleDraweeView,
        findCachedView(R.id.image_cover02) as FixSimpleDraweeView,
        findCachedView(R.id.image_cover03) as FixSimpleDraweeView,
        findCachedView(R.id.image_cover04) as FixSimpleDraweeView
    )
    init {
        // Diagnosis types 4 and 5 are not clickable
        when (getDiagnosisType()) {
            4,
            5  -> {
                itemView.isEnabled = false
            }

            else -> {
                itemView.isEnabled = true
            }
        }
    }
    /**
     * A null dataSource or item still runs every step: the covers are hidden, the count label is
     * gone and the listeners ignore taps.
     */
    override fun bindData(
        dataSource: DiagnosisDataSource?,
        position: Int,
        listener: DiagnosisActionListener?,
        payloads: List<Any>?
    ) {
        // When the proxy reports the call as supported, none of the binding below runs.
        if (PatchProxy.proxy(arrayOf(dataSource, position, listener, payloads), this, changeQuickRedirect, false, 50033).isSupported) {
            return
        }
        // Only the first payload is compared. Null or empty payloads, or any other first value,
        // take the full bind.
        val item: DiagnosisCardS? = dataSource?.getItem(position, DiagnosisCardS::class) as DiagnosisCardS?
        if (payloads?.firstOrNull() == "just_data") {
            // Images and the count label keep what the last full bind drew. The listeners are
            // rebuilt because each one holds the item and position captured when it was created.
            itemView.setOnClickListener(CardClickListener(item, listener, position))
            // 刷新点击事件对象
            for (index in coverViews.indices) {
                coverViews[index].setOnClickListener(PictureClickListener(index, item, listener, position))
            }
        } else {
            // 刷新数据
            for (index in coverViews.indices) {
                val cover = coverViews[index]
                val imageInfo = item?.getImageInfo(index)
                // Example: an item with images at indexes 0 and 1 shows covers 0 and 1 and hides
                // covers 2 and 3.
                if (imageInfo != null) {
                    cover.visibility = View.VISIBLE
                    FrescoImageLoader.displayImage(cover, imageInfo)
                } else {
                    // INVISIBLE, unlike GONE, keeps the slot's space in the layout.
                    cover.visibility = View.INVISIBLE
                    // 清除掉可能存在的旧图片
                    cover.controller = null
                }
            }

            (findCachedView(R.id.text_image_count) as TextView?)?.let {textCount ->
                val countText = item?.getCountText()
                textCount.text = countText
                // Null, empty or blank text hides the label with GONE; any other text shows it.
                textCount.visibility =
                    if (countText?.isNotBlank() == true) View.VISIBLE else View.GONE
            }

            itemView.setOnClickListener(CardClickListener(item, listener, position))
            // 刷新点击事件对象
            for (index in coverViews.indices) {
                coverViews[index].setOnClickListener(PictureIndexClickListener(index, item, listener, position))
            }
        }
        getClientShowHelper().bindItem(itemView, item?.itemInfo)
    }

    /**
     * Searches containerView only on a cache miss. A null lookup is stored but reads back as a
     * miss, so an id missing from the layout is searched again on every call. With no
     * containerView, the method returns null and stores nothing.
     */
    fun findCachedView(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 50034)
        if (result.isSupported) {
            return result.result as View?
        }
        if (findViewCache == null) {
            findViewCache = HashMap()
        }
        var view = findViewCache!![id]
        if (view == null) {
            val container = containerView ?: return null
            view = container.findViewById(id)
            findViewCache!![id] = view
        }
        return view
    }

    /**
     * Passes the card and the position captured at bind time to onCardClick. When either the card
     * or the listener is null, a tap does nothing.
     */
    class CardClickListener(
        private val card: DiagnosisCardS?,
        private val listener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50029).isSupported) {
                return
            }
            card?.let {
                listener?.onCardClick(it, position)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Reads the image info for its index from the card at tap time, so onImageClick receives null
     * when that slot is empty. PictureClickListener below behaves the same way.
     */
    class PictureIndexClickListener(
        private val index: Int,
        private val card: DiagnosisCardS?,
        private val listener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50025).isSupported) {
                return
            }
            card?.let {
                listener?.onImageClick(it, position, it.getImageInfo(index))
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class PictureClickListener(
        private val index: Int,
        private val card: DiagnosisCardS?,
        private val listener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50024).isSupported) {
                return
            }
            card?.let {
                listener?.onImageClick(it, position, it.getImageInfo(index))
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Handed to every PatchProxy call in the holder's own methods. It starts null, and each nested
     * listener has a separate field of its own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
