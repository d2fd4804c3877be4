/*
 * Turns one cached case-feed entry into a single row of a vlayout page. The data comes from the
 * inherited SparseCache, keyed by this adapter's Long viewType. bindItem looks up that key, casts
 * the entry to CaseFeedList and hands it, with maxCount, to a CasesViewHolder built from an
 * inflated layout. Each method first asks PatchProxy whether a patch handles the call. If one
 * does, the method returns the patch's result instead of running its own body.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import com.ss.android.homed.pm_usercenter.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.designer.CaseFeedList

/**
 * maxCount caps how many cases the holder shows and defaults to 3. viewType also serves as the key
 * of this adapter's entry in the data cache.
 */
class CasesAdapter<D : SparseCache<out Identifiable>>(private val logParams: ILogParams,
                                                      private val maxCount: Int = 3,
                                                      viewType: Long = 65536L,
                                                      private val clientShowManager: ClientShowManager? = null) : BaseAdapter<D>(viewType) {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getViewType(): Long {
        return viewType
    }

    /**
     * Because this is lazy, one SingleLayoutHelper is built and then reused by every later
     * createLayoutHelper call that reaches the layoutHelper getter.
     */
    private val layoutHelperLazy = lazy {
        var result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57750)
        if (result.isSupported) {
            result.result as SingleLayoutHelper
        } else {
            SingleLayoutHelper()
        }
    }

    private val layoutHelper: SingleLayoutHelper
        get() {
            var result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57753)
            return if (result.isSupported) {
                result.result as SingleLayoutHelper
            } else {
                layoutHelperLazy.value
            }
        }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return createLayoutHelper()
    }

    fun createLayoutHelper(): SingleLayoutHelper {
        var result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57752)
        return if (result.isSupported) {
            result.result as SingleLayoutHelper
        } else {
            layoutHelper
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * The viewType argument is ignored. Every holder comes from the same layout and receives the
     * adapter's clientShowManager and logParams.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): CasesViewHolder {
        var result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 57754)
        return if (result.isSupported) {
            result.result as CasesViewHolder
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(2131493636, parent, false)
            CasesViewHolder(itemView, clientShowManager, logParams)
        }
    }

    /**
     * Both overrides cast to CasesViewHolder, so only holders created by this adapter may be
     * passed. A holder of any other type throws ClassCastException.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindItem(holder as CasesViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as CasesViewHolder, position)
    }

    fun bindItem(holder: CasesViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 57751).isSupported) {
            return
        }
        super.bindItem(holder, position)
        // Here viewType is the adapter's Long key, not a RecyclerView view type. A missing entry,
        // or one that is not a CaseFeedList, reaches the holder as null, and the holder then binds
        // nothing.
        holder.bindItem(data?.entries?.get(viewType) as? CaseFeedList, maxCount)
    }
}
