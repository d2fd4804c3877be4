/*
 * Shows one LocalBusinessDataC entry from a SparseCache as a single-column vlayout list. The entry
 * is looked up in getData().entries under itemId, which also serves as the adapter's view type.
 * getDataItemCount sizes the list, and onCreateViewHolder builds LocalBusinessViewHolderC with the
 * LocalBusinessAdapterClick listener and ClientShowManager. Both bind paths end in
 * bindLocalViewHolder. Each method with a body first offers the call to PatchProxy and returns the
 * proxy's result when it reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessDataC
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2
import kotlin.math.min

/**
 * itemId is passed to BaseAdapter, returned as the view type and used as the lookup key, so two
 * instances built with the same key read the same entry. maxCount is a hard cap on how many items
 * are counted.
 */
class LocalBusinessAdapterC<D : SparseCache<out Identifiable>> constructor(
    private val clickListener: LocalBusinessAdapterClick,
    private val clientShowHelper: ClientShowManager? = null,
    private val maxCount: Int = Int.MAX_VALUE,
    private val itemId: Long = 70368744177664L
) : BaseAdapter<D>(itemId) {

    override fun getDataItemCount(): Int {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57608).let {
            if (it.isSupported) {
                return it.result as Int
            }
        }
        // Unlike the grid adapters, the count is not rounded up, because each item fills its own
        // row. For example, 5 items with a maxCount of 3 returns 3. A missing cache, a missing key
        // or a value of another type returns 0.
        return min(maxCount, getData()?.entries?.get(getViewType())?.let { (it as? LocalBusinessDataC)?.size } ?: 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createLocalViewHolder(parent, viewType)
    }

    /**
     * viewType is ignored, so every holder is a LocalBusinessViewHolderC.
     */
    fun createLocalViewHolder(parent: ViewGroup, viewType: Int): LocalBusinessViewHolderC {
        PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 57609).let {
            if (it.isSupported) {
                return it.result as LocalBusinessViewHolderC
            }
        }
        return LocalBusinessViewHolderC(parent, clientShowHelper, clickListener)
    }

    /**
     * Both bind entry points cast to LocalBusinessViewHolderC, so a holder of any other type
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindLocalViewHolder(holder as LocalBusinessViewHolderC, position)

    }


    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindLocalViewHolder(holder as LocalBusinessViewHolderC, position)
    }

    fun bindLocalViewHolder(holder: LocalBusinessViewHolderC, position: Int) {
        PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 57610).let {
            if (it.isSupported) {
                return
            }
        }
        // Calls super.bindItem rather than bindItem, so the override above is not re-entered.
        super.bindItem(holder, position)
        // Uses the holder's bindItem, not bindData, and passes null when the entry is missing or
        // is not a LocalBusinessDataC.
        holder.bindItem(getData()?.entries?.get(getViewType()) as? LocalBusinessDataC, position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLinearLayoutHelper()
    }

    override fun getViewType(): Long {
        return itemId
    }

    fun createLinearLayoutHelper(): LinearLayoutHelper {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57607).let {
            if (it.isSupported) {
                return it.result as LinearLayoutHelper
            }
        }
        // The constructor argument sets 9dp of spacing between rows. There is 16dp of padding on
        // each side and 10dp below, with none above.
        return LinearLayoutHelper(UIUtils.dpToPx(9)).apply {
            setPaddingLeft(UIUtils.dpToPx(16))
            setPaddingRight(UIUtils.dpToPx(16))
            setPaddingBottom(UIUtils.dpToPx(10))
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
