/*
 * Binds one DiagnosisRequestContentData item into a card layout with a cover image, a content text
 * and a house-type text, and sends taps on the whole card and on the cover to a
 * DiagnosisActionListener. bindData fetches the item for its position, then uses the first payload
 * to decide how much to refresh. "just_data" only replaces the two click listeners, and "light_ui"
 * also resets both texts. Anything else, including no payloads, also reloads the cover image.
 * Views come from findCachedView, which keeps findViewById results per id in viewCache, and each
 * bind ends by passing itemView and the item's itemInfo to the shared ClientShowHelper.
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
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.evsaria.android.uikit.image.FrescoImageLoader

/**
 * @Description 诊断请求内容的卡片样式
 */
class DiagnosisRequestContentViewHolderStyleCard(diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper) : BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_request_content_style_card, clientShowHelper) {
    /**
     * Created on the first findCachedView call and kept for the life of the holder. It maps a view
     * id to the view found under containerView, so each id is searched once as long as the search
     * finds a view.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, listener: DiagnosisActionListener?, payloads: List<Any>?) {
        // When the PatchProxy call reports isSupported, bindData returns at once and none of the
        // steps below run.
        if (PatchProxy.proxy(arrayOf(dataSource, position, listener, payloads), this, changeQuickRedirect, false, 49947).isSupported) {
            return
        }
        // contentData is null when dataSource is null or has no matching item; every read below
        // uses safe calls, so the texts become null and the listeners hold a null card, which they
        // ignore on click.
        val contentData: DiagnosisRequestContentData? = dataSource?.getItem(position, DiagnosisRequestContentData::class)
        // Only the first payload picks the branch: payloads ["light_ui", "just_data"] take the
        // light_ui path, and a null or empty list falls through to the full rebind in else.
        when (if (payloads != null && payloads.isNotEmpty()) payloads.get(0) else null) {
            "just_data" -> {
                // Listeners are rebuilt on every branch because each one holds the contentData and
                // position it was created with; a reused holder would otherwise report the
                // previous item and index.
                itemView.setOnClickListener(ItemClickListener(contentData, listener, position))
                (findCachedView(R.id.image_cover) as FixSimpleDraweeView).setOnClickListener(CoverClickListener(contentData, listener, position))
            }
            "light_ui" -> {
                (findCachedView(R.id.text_content) as TextView).text = contentData?.content
                (findCachedView(R.id.text_house_type) as TextView).text = contentData?.houseType
                // light_ui leaves the cover image as it was and only refreshes the texts and
                // listeners.
                itemView.setOnClickListener(ItemClickListener(contentData, listener, position))
                (findCachedView(R.id.image_cover) as FixSimpleDraweeView).setOnClickListener(CoverClickListener(contentData, listener, position))
            }
            else -> {
                val imageCover = findCachedView(R.id.image_cover) as FixSimpleDraweeView
                FrescoImageLoader.displayImage(imageCover, contentData?.coverImage)
                // INVISIBLE keeps the cover's layout space when coverImage is null, so the card
                // keeps the same size whether or not the item has a cover.
                imageCover.visibility = if (contentData?.coverImage != null) View.VISIBLE else View.INVISIBLE
                (findCachedView(R.id.text_content) as TextView).text = contentData?.content
                (findCachedView(R.id.text_house_type) as TextView).text = contentData?.houseType
                itemView.setOnClickListener(ItemClickListener(contentData, listener, position))
                (findCachedView(R.id.image_cover) as FixSimpleDraweeView).setOnClickListener(CoverClickListener(contentData, listener, position))
            }
        }
        // Runs after every branch, including just_data, so the helper gets the current itemView
        // paired with this position's itemInfo, or null when no item was found.
        getClientShowHelper().bindItem(itemView, contentData?.itemInfo)
    }

    /**
     * Returns the view with this id under containerView, served from viewCache after the first
     * successful lookup. It returns null without caching when containerView is null. A null from
     * findViewById is stored, but a null entry counts as a miss, so the next call searches again.
     * Callers cast the result to a non-null view type, so the layout must contain every id they
     * ask for.
     */
    fun findCachedView(id: Int): View? {
        var view: View?
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 49949)
        if (result.isSupported) {
            // When the PatchProxy call reports isSupported, its result is returned as the view and
            // the cache is neither read nor filled.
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
     * Handles a tap on the whole card and forwards it to onItemClick with the item and position
     * captured at bind time. The tap does nothing when either the item or the listener is null.
     */
    class ItemClickListener(private val card: DiagnosisRequestContentData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 49938).isSupported) {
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
     * Handles a tap on the cover image and forwards it to onCoverClick in the same way, also doing
     * nothing when the item or the listener is null.
     */
    class CoverClickListener(private val card: DiagnosisRequestContentData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 49939).isSupported) {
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
     * Redirect object passed to every PatchProxy.proxy call made by the holder itself; each nested
     * listener class has its own field.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
