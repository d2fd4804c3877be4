/*
 * Provides a single-column vlayout section of LocalDesignerViewHolderC rows, built from the
 * LocalDesignerStreamC that the SparseCache holds under this adapter's view type. Unlike adapters
 * A and B, it uses a LinearLayoutHelper and does not pad the count, so each row maps to exactly
 * one stream item. Every override except getViewType asks PatchProxy first and returns its result
 * when it is supported.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer.localdesigner

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamC
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * The constructor's LocalDesignerBinder is passed to each holder. itemViewType serves as both the
 * BaseAdapter type and the entries key.
 */
class LocalDesignerAdapterC<D : SparseCache<out Identifiable>>(
    private val mLocalDesignerAdapterClick: LocalDesignerBinder,
    private val clientShowManager: ClientShowManager? = null,
    private val maxCount: Int = Int.MAX_VALUE,
    private val itemViewType: Long = MAKE_VIEW_TYPE
) : BaseAdapter<D>(itemViewType) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Bit 42, distinct from the defaults of adapter A (bit 40) and adapter B (bit 41).
         */
        const val MAKE_VIEW_TYPE = 1L shl 42
    }

    override fun onCreateLayoutHelper(): LinearLayoutHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57808)
        if (result.isSupported) {
            return result.result as LinearLayoutHelper
        }
        // The 9dp argument is the divider height between rows. Side padding is 16dp and bottom
        // padding is 10dp.
        return LinearLayoutHelper(UIUtils.dpToPx(9)).apply {
            setPaddingLeft(UIUtils.dpToPx(16))
            setPaddingRight(UIUtils.dpToPx(16))
            setPaddingBottom(UIUtils.dpToPx(10))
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
     * There is no rounding here: 7 items with maxCount 3 give 3, and a missing or mistyped entry
     * gives 0.
     */
    override fun getDataItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57811)
        if (result.isSupported) {
            return result.result as Int
        }
        return Math.min(maxCount, ((getData()?.entries?.get(getViewType())) as? LocalDesignerStreamC)?.size
                ?: 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalDesignerViewHolderC {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 57809)
        if (result.isSupported) {
            return result.result as LocalDesignerViewHolderC
        }
        return LocalDesignerViewHolderC(parent, clientShowManager, mLocalDesignerAdapterClick)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Casts to LocalDesignerViewHolderC before the patch check, then passes bindItem the
        // stream, or null when the entry is absent.
        val holder = viewHolder as LocalDesignerViewHolderC
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 57810).isSupported) {
            return
        }
        super.onBindViewHolder(holder, position)
        holder.bindItem((getData()?.entries?.get(getViewType())) as? LocalDesignerStreamC, position)
    }

}
