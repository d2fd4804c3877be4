/*
 * Adapts an ExpertRankDataProvider to a vlayout DelegateAdapter section with a linear layout. The
 * provider arrives through onData and the action listener through setListener; the adapter only
 * stores both and passes them to each holder's bind. The item count and view types come from the
 * provider. ExpertRankViewHolderManager builds the holders by view type, and every RecyclerView
 * callback casts its holder to ExpertRankBaseViewHolder before binding.
 */
package com.ss.android.homed.pm_operate.diagnosis.expertranklist.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.data.IDataBinder
import com.ss.android.homed.pm_operate.diagnosis.expertranklist.data.ExpertRankDataProvider

class ExpertRankListAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>(), IDataBinder<ExpertRankDataProvider> {

    /**
     * Created once on first use, so onCreateLayoutHelper returns the same helper on every call.
     */
    private val mLayoutHelper: LinearLayoutHelper by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50501)
        if (result.isSupported) return@lazy result.result as LinearLayoutHelper
        return@lazy LinearLayoutHelper()
    }
    /**
     * Built lazily when the first holder is created and reused for every later view type.
     */
    private val mExpertRankViewHolderManager: ExpertRankViewHolderManager by lazy {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50500)
        if (result.isSupported) return@lazy result.result as ExpertRankViewHolderManager
        return@lazy ExpertRankViewHolderManager()
    }
    private var model: ExpertRankDataProvider? = null

    private var listener: ExpertRankActionListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Full bind path: the holder receives null payloads.
        bindViewHolder(holder as ExpertRankBaseViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Partial bind path: the RecyclerView payload list is passed through unchanged and may be
        // empty.
        bindViewHolder(holder as ExpertRankBaseViewHolder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createExpertRankViewHolder(parent, viewType)
    }

    fun setListener(listener: ExpertRankActionListener?) {
        this.listener = listener
    }

    fun createExpertRankViewHolder(parent: ViewGroup, viewType: Int): ExpertRankBaseViewHolder {
        // A supported patch redirect supplies the holder in place of the manager.
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 50508)
        if (result.isSupported) {
            return result.result as ExpertRankBaseViewHolder
        }
        // The manager receives the view type produced by getItemViewType and returns the holder
        // for it.
        return getViewHolderManager().createViewHolder(parent, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(position), this, changeQuickRedirect, false, 50504)
        // While no provider is set, every position reports type 0.
        return if (result.isSupported) result.result as Int
        else model?.getViewType(position) ?: 0
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50505)
        // The count is zero until onData supplies a provider, so no holder is created or bound
        // before then.
        return if (result.isSupported) result.result as Int
        else model?.getCount() ?: 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50506)
        return if (result.isSupported) result.result as LayoutHelper
        else getLayoutHelper()
    }


    fun bindViewHolder(holder: ExpertRankBaseViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 50509).isSupported) return
        holder.bind(model, position, listener, null)
    }

    fun bindViewHolder(holder: ExpertRankBaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position, payloads), this, changeQuickRedirect, false, 50502).isSupported) {
            return
        }
        holder.bind(model, position, listener, payloads)
    }

    override fun onData(model: ExpertRankDataProvider?) {
        // Only swaps the reference; nothing here tells RecyclerView to refresh, and the new
        // provider is first used at the next count, type or bind query.
        this.model = model
    }

    private fun getLayoutHelper(): LayoutHelper {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50507)
        return if (result.isSupported) {
            result.result as LayoutHelper
        } else {
            mLayoutHelper
        }
    }

    private fun getViewHolderManager(): ExpertRankViewHolderManager {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50503)
        return if (result.isSupported) {
            result.result as ExpertRankViewHolderManager
        } else {
            mExpertRankViewHolderManager
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
