/*
 * Shows one LocalBusinessDataB entry from a SparseCache in a two-column vlayout grid. The entry is
 * looked up in getData().entries under itemId, which also serves as the adapter's view type.
 * getDataItemCount sizes the grid, and onCreateViewHolder builds LocalBusinessViewHolderB with the
 * OnSubItemClickListener and ClientShowManager. Both bind paths end in bindLocalViewHolder. Each
 * method with a body first offers the call to PatchProxy and returns the proxy's result when it
 * reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataB
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import kotlin.math.min

/**
 * itemId is passed to BaseAdapter, returned as the view type and used as the lookup key, so two
 * instances built with the same key read the same entry. maxCount caps how many items are counted.
 */
class LocalBusinessAdapterB<D : SparseCache<out Identifiable>> constructor(
    private val clickListener: OnSubItemClickListener,
    private val clientShowHelper: ClientShowManager? = null,
    private val maxCount: Int = Int.MAX_VALUE,
    private val itemId: Long = 35184372088832L
) : BaseAdapter<D>(itemId) {

    override fun getDataItemCount(): Int {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57604).let {
            if (it.isSupported) {
                return it.result as Int
            }
        }
        // A missing cache, a missing key or a value of another type counts as 0. With 7 items and
        // the default maxCount, count is 7 and 8 is returned, so the padding slot reaches bindData
        // with position 7. A maxCount of 5 returns 6, one above the cap.
        val count = min(maxCount, getData()?.entries?.get(getViewType())?.let { (it as? LocalBusinessDataB)?.size } ?: 0)
        // 强制为2的倍数
        return count + count % 2
    }

    /**
     * viewType is ignored, so every holder is a LocalBusinessViewHolderB.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createLocalViewHolder(parent, viewType)
    }

    fun createLocalViewHolder(parent: ViewGroup, viewType: Int): LocalBusinessViewHolderB {
        PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 57603).let {
            if (it.isSupported) {
                return it.result as LocalBusinessViewHolderB
            }
        }
        return LocalBusinessViewHolderB(parent, clientShowHelper, clickListener)
    }

    /**
     * Both bind entry points cast to LocalBusinessViewHolderB, so a holder of any other type
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindLocalViewHolder(holder as LocalBusinessViewHolderB, position)
    }


    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindLocalViewHolder(holder as LocalBusinessViewHolderB, position)
    }

    fun bindLocalViewHolder(holder: LocalBusinessViewHolderB, position: Int) {
        PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 57605).let {
            if (it.isSupported) {
                return
            }
        }
        // Calls super.bindItem rather than bindItem, so the override above is not re-entered.
        super.bindItem(holder, position)
        // Passes null when the entry is missing or is not a LocalBusinessDataB.
        holder.bindData(getData()?.entries?.get(getViewType()) as? LocalBusinessDataB, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createGridLayoutHelper()
    }

    override fun getViewType(): Long {
        return itemId
    }

    fun createGridLayoutHelper(): GridLayoutHelper {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57606).let {
            if (it.isSupported) {
                return it.result as GridLayoutHelper
            }
        }
        // 2列布局
        return GridLayoutHelper(2).apply {
            // With auto-expand off, a lone cell in the last row would keep its half width; the
            // even item count keeps every row at two cells.
            setAutoExpand(false)
            // Adds 16dp on each side and 10dp below the grid, with none above; the 9dp gaps apply
            // between both rows and columns.
            setPadding(UIUtils.dpToPx(16), 0, UIUtils.dpToPx(16), UIUtils.dpToPx(10))
            setVGap(UIUtils.dpToPx(9))
            setHGap(UIUtils.dpToPx(9))
            // The colour is resolved from the application context, not from the parent view's
            // context.
            setBgColor(ContextCompat.getColor(AppContext2.getApplication2(), R.color.U5))
        }
    }

    companion object {
        /**
         * Null by default, and handed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
