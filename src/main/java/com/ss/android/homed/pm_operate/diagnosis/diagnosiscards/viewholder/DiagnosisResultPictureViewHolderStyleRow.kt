/*
 * Shows a diagnosis result row of up to four cover pictures and forwards taps on the row, or on
 * one picture, to a DiagnosisActionListener. The covers are found once while the holder is built,
 * through findCachedView and its findViewCache map. bindData either reloads the pictures and
 * listeners or, when the first payload is "just_data", replaces only the listeners. Both paths
 * then hand the item's itemInfo to the ClientShowHelper. Every method starts with a PatchProxy
 * call and returns early when that call reports itself as supported.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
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

class DiagnosisResultPictureViewHolderStyleRow(
    viewType: Int,
    parent: ViewGroup,
    clientShowHelper: ClientShowHelper
) : BaseDiagnosisViewHolder(
    viewType,
    parent,
    R.layout.card_diagnosis_result_picture_style_row,
    clientShowHelper
) {

    /**
     * Has to be declared before coverViews, because property initializers run in order. A later "=
     * null" would wipe the entries that coverViews had just cached.
     */
    private var findViewCache: HashMap<Int, View?>? = null

    /**
     * Index i of this array pairs with getImageInfo(i). All four ids must resolve, since a null
     * lookup fails the cast while the holder is being built.
     */
    @JvmField
    val coverViews = arrayOf<SimpleDraweeView>(
        findCachedView(R.id.image_cover01) as FixSimpleDraweeView,
        findCachedView(R.id.image_cover02) as FixSimpleDraweeView,
        findCachedView(R.id.image_cover03) as FixSimpleDraweeView,
        findCachedView(R.id.image_cover04) as FixSimpleDraweeView
    )
    /**
     * Decided once, during construction; bindData never changes isEnabled.
     */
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
    override fun bindData(
        dataSource: DiagnosisDataSource?,
        position: Int,
        listener: DiagnosisActionListener?,
        payloads: List<Any>?
    ) {
        if (PatchProxy.proxy(arrayOf(dataSource, position, listener, payloads), this, changeQuickRedirect, false, 50047).isSupported) {
            return
        }
        // A null source or item hides all four covers and leaves listeners that ignore taps.
        val item: DiagnosisCardS? = dataSource?.getItem(position, DiagnosisCardS::class) as DiagnosisCardS?
        if (payloads?.firstOrNull() == "just_data") {
            // Only the listeners change on this path, and the pictures from the last full bind
            // stay. The listeners are rebuilt because each one captures the item and position when
            // it is created.
            itemView.setOnClickListener(RowClickListener(item, listener, position))
            // 刷新点击事件对象
            for (index in coverViews.indices) {
                // This path uses RowPictureClickListener and the full bind uses
                // RowPictureIndexClickListener. Both send the same card, position and image.
                coverViews[index].setOnClickListener(RowPictureClickListener(index, item, listener, position))
            }
        } else {
            // 刷新数据
            for (index in coverViews.indices) {
                val cover = coverViews[index]
                // Example: for an item with three images, covers 0 to 2 load them and cover 3 is
                // hidden.
                val imageInfo = item?.getImageInfo(index)
                if (imageInfo != null) {
                    cover.visibility = View.VISIBLE
                    FrescoImageLoader.displayImage(cover, imageInfo)
                } else {
                    // INVISIBLE keeps the slot's layout space, unlike GONE.
                    cover.visibility = View.INVISIBLE
                    // 清除掉可能存在的旧图片
                    cover.controller = null
                }
            }

            itemView.setOnClickListener(RowClickListener(item, listener, position))
            // 刷新点击事件对象
            for (index in coverViews.indices) {
                coverViews[index].setOnClickListener(RowPictureIndexClickListener(index, item, listener, position))
            }
        }
        // Runs after either path, passing null itemInfo when no card was found.
        getClientShowHelper().bindItem(itemView, item?.itemInfo)
    }

    /**
     * A cache hit returns the stored view without a search. A miss queries containerView and
     * stores the result, even when it is null, and a stored null counts as a miss again next time.
     * With no containerView, the method returns null.
     */
    fun findCachedView(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 50048)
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
     * Calls onCardClick with the card and the position captured at bind time. Nothing happens when
     * either the card or the listener is null.
     */
    class RowClickListener(
        private val card: DiagnosisCardS?,
        private val listener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50043).isSupported) {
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
     * Calls onImageClick with getImageInfo(index), read at tap time, which is null for an empty
     * slot. RowPictureClickListener does the same.
     */
    class RowPictureIndexClickListener(
        private val index: Int,
        private val card: DiagnosisCardS?,
        private val listener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50039).isSupported) {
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

    class RowPictureClickListener(
        private val index: Int,
        private val card: DiagnosisCardS?,
        private val listener: DiagnosisActionListener?,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 50038).isSupported) {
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
     * Passed to each PatchProxy call in the holder's own methods. It stays null until set and is
     * separate from the listeners' fields.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
