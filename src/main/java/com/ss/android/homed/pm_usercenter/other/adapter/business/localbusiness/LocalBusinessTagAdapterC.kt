/*
 * Plain RecyclerView adapter that lists LocalBusinessActivity tags, one
 * LocalBusinessTagViewHolderC per tag, each inflated from item_local_business_tag_c. The list is
 * held by reference and set through setTags, and the count and binding read that list on each
 * call. Each method with a body first offers the call to PatchProxy and returns the proxy's result
 * when it reports the call as supported.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.business.localbusiness

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.data.uibean.filter.list.LocalBusinessActivity

class LocalBusinessTagAdapterC : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setTags is called; while null, the item count is 0.
     */
    private var tags: List<LocalBusinessActivity>? = null

    override fun getItemCount(): Int {
        PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57611).let {
            if (it.isSupported) {
                return it.result as Int
            }
        }
        return tags?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createTagViewHolder(parent, viewType)
    }

    /**
     * viewType is ignored, and the view is inflated without being attached, because RecyclerView
     * attaches it itself.
     */
    fun createTagViewHolder(parent: ViewGroup, viewType: Int): LocalBusinessTagViewHolderC {
        PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 57612).let {
            if (it.isSupported) {
                return it.result as LocalBusinessTagViewHolderC
            }
        }
        return LocalBusinessTagViewHolderC(
            LayoutInflater.from(parent.context).inflate(R.layout.item_local_business_tag_c, parent, false)
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Casts to LocalBusinessTagViewHolderC, so a holder of any other type throws
        // ClassCastException.
        bindTagViewHolder(holder as LocalBusinessTagViewHolderC, position)
    }

    fun bindTagViewHolder(holder: LocalBusinessTagViewHolderC, position: Int) {
        PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 57613).let {
            if (it.isSupported) {
                return
            }
        }
        // If the list is null or the position is out of range, nothing is bound, and a recycled
        // holder keeps its previous content.
        tags?.getOrNull(position)?.let { holder.bindData(it) }
    }

    /**
     * Only stores the list and notifies nothing, so a caller that changes the tags after attaching
     * the adapter must trigger a refresh itself.
     */
    fun setTags(tags: List<LocalBusinessActivity>?) {
        this.tags = tags
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
