/*
 * Fills one section of a vlayout list with a two-column grid of LocalDesignerViewHolderA cells,
 * all fed by the LocalDesignerStreamA stored in the shared SparseCache under this adapter's view
 * type. getDataItemCount sizes the section from that stream. onCreateViewHolder wires each holder
 * to the click listener and the optional ClientShowManager, and onBindViewHolder hands the holder
 * the stream and its position. Every override except getViewType first offers its call to
 * PatchProxy and returns the patched result when it is supported.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamA
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * itemViewType is passed to BaseAdapter and is also the key that picks this section's stream out
 * of getData().entries.
 */
class LocalDesignerAdapterA<D : SparseCache<out Identifiable>>(
    private val mLocalDesignerAdapterClick: LocalDesignerAClickListener,
    private val clientShowManager: ClientShowManager? = null,
    private val maxCount: Int = Int.MAX_VALUE,
    private val itemViewType: Long = MAKE_VIEW_TYPE
) : BaseAdapter<D>(itemViewType) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Only bit 40 is set; adapters B and C default to bits 41 and 42.
         */
        const val MAKE_VIEW_TYPE = 1L shl 40
    }

    override fun onCreateLayoutHelper(): GridLayoutHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57803)
        if (result.isSupported) {
            return result.result as GridLayoutHelper
        }
        return GridLayoutHelper(2).apply {
            setAutoExpand(false)
            setPadding(UIUtils.dpToPx(16), 0, UIUtils.dpToPx(16), UIUtils.dpToPx(10))
            setVGap(UIUtils.dpToPx(9))
            setHGap(UIUtils.dpToPx(9))
            setBgColor(
                ContextCompat.getColor(
                    AppContext2.getApplication2() as Context,
                    R.color.C_3
                )
            )
        }
    }

    override fun getViewType(): Long {
        return itemViewType
    }

    /**
     * The cap applies before rounding. An uncapped size of 5 gives 6, and its extra position 5 has
     * no item, so LocalDesignerViewHolderA.bind shows tv_empty there. A size of 10 with maxCount 3
     * gives 4, and all four are real items. A missing entry gives 0.
     */
    override fun getDataItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57802)
        if (result.isSupported) {
            return result.result as Int
        }
        // rounded up to an even count so the two-column grid is filled
        return (Math.min(maxCount, ((getData()?.entries?.get(getViewType())) as? LocalDesignerStreamA)?.size?:0)
                .let { it + it % 2 })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalDesignerViewHolderA {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 57801)
        if (result.isSupported) {
            return result.result as LocalDesignerViewHolderA
        }
        return LocalDesignerViewHolderA(parent, clientShowManager, mLocalDesignerAdapterClick)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast assumes every holder came from onCreateViewHolder. The stream is read again on
        // each bind, and a missing entry reaches bind as null, which shows the empty state.
        val holder = viewHolder as LocalDesignerViewHolderA
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 57800).isSupported) {
            return
        }
        super.onBindViewHolder(holder, position)
        holder.bind((getData()?.entries?.get(getViewType())) as? LocalDesignerStreamA, position)
    }

}
