/*
 * Binds one DiagnosisRequestContentData item into a row layout, showing a cover image, the content
 * text and houseTypeDetail in an SSTextView, and sends card and cover taps to a
 * DiagnosisActionListener. The payload rules match the card style: "just_data" only rebuilds the
 * listeners, "light_ui" also resets the texts, and any other first payload, including none, also
 * reloads the cover. At construction, the diagnosis type fixes whether the row is enabled and how
 * many lines the content text may use. Views are looked up through findCachedView and its per-id
 * viewCache, and each bind ends with ClientShowHelper.bindItem.
 */
package com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.homed.decoration.R
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.adapter.DiagnosisActionListener
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisDataSource
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestContentData
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader

/**
 * @Description 诊断请求内容的行样式
 */
class DiagnosisRequestContentViewHolderStyleRow(diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper) : BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_request_content_style_row, clientShowHelper) {
    /**
     * Map from view id to the found view, created on first use. Its null initializer runs before
     * the init block below, so views looked up during construction are already cached for later
     * binds.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, listener: DiagnosisActionListener?, payloads: List<Any>?) {
        // When the PatchProxy call reports isSupported, bindData returns before reading the item
        // or touching any view.
        if (PatchProxy.proxy(arrayOf(dataSource, position, listener, payloads), this, changeQuickRedirect, false, 49956).isSupported) {
            return
        }
        // A null data source or missing item leaves contentData null; the safe calls below then
        // set null texts, and the listeners ignore clicks.
        val contentData: DiagnosisRequestContentData? = dataSource?.getItem(position, DiagnosisRequestContentData::class)
        // Only the first payload is checked; a null or empty list, or an unknown value, takes the
        // full rebind in else.
        when (if (payloads != null && payloads.isNotEmpty()) payloads.get(0) else null) {
            "just_data" -> {
                itemView.setOnClickListener(ItemClickListener(contentData, listener, position))
                (findCachedView(R.id.image_cover) as FixSimpleDraweeView).setOnClickListener(CoverClickListener(contentData, listener, position))
            }
            "light_ui" -> {
                (findCachedView(R.id.text_content) as TextView).text = contentData?.content
                (findCachedView(R.id.text_house_type) as SSTextView).text = contentData?.houseTypeDetail
                // Listeners are recreated because they hold the position and item from this bind;
                // keeping old ones on a reused row would report stale data.
                itemView.setOnClickListener(ItemClickListener(contentData, listener, position))
                (findCachedView(R.id.image_cover) as FixSimpleDraweeView).setOnClickListener(CoverClickListener(contentData, listener, position))
            }
            else -> {
                val imageCover = findCachedView(R.id.image_cover) as FixSimpleDraweeView
                FrescoImageLoader.displayImage(imageCover, contentData?.coverImage)
                // GONE removes the cover from layout when coverImage is null, so the row's texts
                // take up its space.
                imageCover.visibility = if (contentData?.coverImage != null) View.VISIBLE else View.GONE
                (findCachedView(R.id.text_content) as TextView).text = contentData?.content
                (findCachedView(R.id.text_house_type) as SSTextView).text = contentData?.houseTypeDetail
                itemView.setOnClickListener(ItemClickListener(contentData, listener, position))
                (findCachedView(R.id.image_cover) as FixSimpleDraweeView).setOnClickListener(CoverClickListener(contentData, listener, position))
            }
        }
        // Called after every branch so the helper always pairs itemView with the itemInfo of the
        // item now bound, or null.
        getClientShowHelper().bindItem(itemView, contentData?.itemInfo)
    }

    /**
     * Returns the view for this id under containerView, caching it after the first successful
     * lookup. It returns null with nothing cached when containerView is null. A stored null is
     * treated as a miss and looked up again next time. Callers cast the result to a non-null type,
     * so each requested id must exist in the layout.
     */
    fun findCachedView(id: Int): View? {
        var view: View?
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 49958)
        if (result.isSupported) {
            // When the PatchProxy call reports isSupported, its result is returned directly and
            // viewCache is left untouched.
            return result.result as View?
        } else {
            if (viewCache == null) {
                viewCache = HashMap()
            }
            var cachedView: View? = viewCache!![id]
            if (cachedView == null) {
                val containerView = this.containerView
                cachedView = if (containerView == null) {
                    return null
                } else {
                    containerView.findViewById<View>(id)
                }
                viewCache!![id] = cachedView
                view = cachedView
            } else {
                view = cachedView
            }
            return view
        }
    }

    /**
     * Forwards a tap on the whole row to onItemClick with the item and position captured at bind
     * time; the tap does nothing if either the item or the listener is null.
     */
    class ItemClickListener(private val card: DiagnosisRequestContentData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 49950).isSupported) {
                return
            }
            val card = card
            if (card != null) {
                if (listener != null) {
                    listener.onItemClick(card, position)
                }
            }
        }
    }

    /**
     * Forwards a tap on the cover image to onCoverClick, skipping the call when the item or the
     * listener is null.
     */
    class CoverClickListener(private val card: DiagnosisRequestContentData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 49951).isSupported) {
                return
            }
            val card = card
            if (card != null) {
                if (listener != null) {
                    listener.onCoverClick(card, position)
                }
            }
        }
    }

    /**
     * Runs once per holder, not per bind, so these settings follow the diagnosis type the holder
     * was built with and rebinding never changes them.
     */
    init {
        val diagnosisType = getDiagnosisType()
        // For diagnosis types 4 and 5, the row is disabled and the content shows every line. Any
        // other type keeps the row enabled and cuts the content to 2 lines.
        if (diagnosisType == 4 || diagnosisType == 5) {
            itemView.isEnabled = false
            (findCachedView(R.id.text_content) as TextView).maxLines = Integer.MAX_VALUE
        } else {
            itemView.isEnabled = true
            (findCachedView(R.id.text_content) as TextView).maxLines = 2
        }
    }

    /**
     * Redirect object shared by the PatchProxy.proxy calls made by this holder; each listener
     * class declares its own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
