/*
 * Binds one DiagnosisRequestUserData item into a card showing the author name and the date, and
 * sends a tap on the whole card to a DiagnosisActionListener through onItemClick. bindData gets
 * the item for the position and uses the first payload to choose the work. "just_data" only
 * replaces the click listener, while "light_ui" and every other case, including no payloads, also
 * reset both texts. Views are looked up through findCachedView, which keeps them per id in
 * viewCache, and every bind ends by handing itemView and itemInfo to ClientShowHelper.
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
import com.ss.android.homed.pm_operate.diagnosis.diagnosiscards.datahelper.DiagnosisRequestUserData
import com.ss.android.homed.pm_operate.diagnosis.diagnosislist.ClientShowHelper

/**
 * @Description 用户
 */
class DiagnosisRequestUserViewHolderStyleCard(diagnosisType: Int, parent: ViewGroup, clientShowHelper: ClientShowHelper) : BaseDiagnosisViewHolder(diagnosisType, parent, R.layout.card_diagnosis_request_user_style_card, clientShowHelper) {
    /**
     * Per-holder cache from view id to the view found under containerView, created on the first
     * lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun bindData(dataSource: DiagnosisDataSource?, position: Int, listener: DiagnosisActionListener?, payloads: List<Any>?) {
        // When the PatchProxy call reports isSupported, the bind returns early and none of the
        // steps below run.
        if (PatchProxy.proxy(arrayOf(dataSource, position, listener, payloads), this, changeQuickRedirect, false, 49966).isSupported) {
            return
        }
        // userData is null when there is no data source or matching item, so the texts are set to
        // null and clicks are ignored.
        val userData: DiagnosisRequestUserData? = dataSource?.getItem(position, DiagnosisRequestUserData::class)
        // Only payloads[0] matters; "light_ui" and the default branch do the same work, because
        // this card has no image to skip.
        when (if (payloads != null && payloads.isNotEmpty()) payloads.get(0) else null) {
            "just_data" -> itemView.setOnClickListener(ItemClickListener(userData, listener, position))
            "light_ui" -> {
                (findCachedView(R.id.text_author_name) as TextView).text = userData?.authorName
                (findCachedView(R.id.text_date) as TextView).text = userData?.date
                // The listener is rebuilt even on light_ui because it holds the item and position
                // from the bind that created it.
                itemView.setOnClickListener(ItemClickListener(userData, listener, position))
            }
            else -> {
                (findCachedView(R.id.text_author_name) as TextView).text = userData?.authorName
                (findCachedView(R.id.text_date) as TextView).text = userData?.date
                itemView.setOnClickListener(ItemClickListener(userData, listener, position))
            }
        }
        // Runs after every branch so the helper sees the current itemView with this item's
        // itemInfo, or null.
        getClientShowHelper().bindItem(itemView, userData?.itemInfo)
    }

    /**
     * Returns the view for this id, caching it after the first successful findViewById. It returns
     * null without caching when containerView is null. A stored null counts as a miss and is
     * searched again. Callers cast the result to TextView, so both text ids must exist in the
     * layout.
     */
    fun findCachedView(id: Int): View? {
        var view: View?
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 49967)
        if (result.isSupported) {
            // When the PatchProxy call reports isSupported, its result is used as the view and the
            // cache is skipped.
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
     * Forwards a card tap to onItemClick with the item and position captured at bind time, doing
     * nothing when either the item or the listener is null.
     */
    class ItemClickListener(private val card: DiagnosisRequestUserData?, private val listener: DiagnosisActionListener?, private val position: Int) : View.OnClickListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(view: View?) {
            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 49962).isSupported) {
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
     * Redirect object passed to this holder's PatchProxy.proxy calls; ItemClickListener declares
     * its own.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
