/*
 * Builds the same kind of section as adapter A, but for LocalDesignerStreamB: a two-column vlayout
 * grid of LocalDesignerViewHolderB cells. Each cell is created with a LocalDesignerBClickListener
 * and the optional ClientShowManager. The count comes from the stream that the SparseCache holds
 * under this adapter's view type, and each cell is bound by passing that stream and a position to
 * bindItem. Each override apart from getViewType lets PatchProxy return a patched result first.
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
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.card.LocalDesignerStreamB
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

/**
 * maxCount caps the item count. itemViewType is both the BaseAdapter type and the entries key this
 * adapter reads.
 */
class LocalDesignerAdapterB<D : SparseCache<out Identifiable>>(
        private val mLocalDesignerAdapterClick: LocalDesignerBClickListener,
        private val clientShowManager: ClientShowManager? = null,
        private val maxCount: Int = Int.MAX_VALUE,
        private val itemViewType: Long = MAKE_VIEW_TYPE
) : BaseAdapter<D>(itemViewType) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Bit 41, one above adapter A's default and one below adapter C's.
         */
        const val MAKE_VIEW_TYPE = 1L shl 41
    }

    override fun onCreateLayoutHelper(): GridLayoutHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57807)
        if(result.isSupported) {
            return result.result as GridLayoutHelper
        }
        // Two columns with auto-expand off, 16dp side padding, 10dp bottom padding, 9dp gaps and a
        // C_3 background color taken from the application context.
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
     * An odd stream size such as 7 becomes a count of 8, so bindItem is called with position 7,
     * one past the stream's last index. A maxCount of 5 over 9 items gives 6.
     */
    override fun getDataItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 57806)
        if(result.isSupported) {
            return result.result as Int
        }
        // rounded up to an even count so the two-column grid is filled
        return Math.min(maxCount, ((getData()?.entries?.get(getViewType())) as? LocalDesignerStreamB)?.size
                ?: 0).let { it + it % 2 }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalDesignerViewHolderB {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 57804)
        if(result.isSupported) {
            return result.result as LocalDesignerViewHolderB
        }
        return LocalDesignerViewHolderB(parent, clientShowManager, mLocalDesignerAdapterClick)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The holder must be a LocalDesignerViewHolderB. The base binding runs before bindItem,
        // which receives null when the entry is absent or is not a LocalDesignerStreamB.
        val holder = viewHolder as LocalDesignerViewHolderB
        if(PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 57805).isSupported) {
            return
        }
        super.onBindViewHolder(holder, position)
        holder.bindItem((getData()?.entries?.get(getViewType())) as? LocalDesignerStreamB, position)
    }

}
