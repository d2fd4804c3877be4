/*
 * Turns one cached company-card entry into a single vlayout row. The entry is read from the
 * inherited SparseCache under this adapter's Long viewType. getDataItemCount decides whether the
 * row exists, and bindItem fills an OwnCompanyViewHolder from the entry, passing along the
 * ServiceCallback for clicks. Each method first lets PatchProxy handle the call and returns the
 * patch's result when it does.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.bean.CompanyCardInfo
import com.ss.android.homed.pm_usercenter.bean.ExhibitItem
import com.ss.android.homed.pm_usercenter.other.adapter.BaseAdapter
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable

/**
 * adapterClick is given to every bound row, and the row reports its company to it on click.
 */
class OwnCompanyAdapter<D : SparseCache<out Identifiable>>(private val adapterClick: ServiceCallback,
                        private val clientShowManager: ClientShowManager?,
                        viewType: Long = 2251799813685248L) : BaseAdapter<D>(viewType) {

    override fun getViewType(): Long {
        return viewType
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * The viewType argument is ignored, and each holder is inflated from own_company_holder.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): OwnCompanyViewHolder {
        var result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 57760)
        return if (result.isSupported) {
            result.result as OwnCompanyViewHolder
        } else {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.own_company_holder, parent, false)
            OwnCompanyViewHolder(itemView, clientShowManager)
        }
    }

    /**
     * This casts to OwnCompanyViewHolder, so a holder of any other type throws ClassCastException.
     */
    override fun bindItem(holder: BaseViewHolder, position: Int) {
        bindItem(holder as OwnCompanyViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as OwnCompanyViewHolder, position)
    }

    fun bindItem(holder: OwnCompanyViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 57761).isSupported) {
            return
        }

        super.bindItem(holder, position)
        (data?.entries?.get(viewType) as? CompanyCardInfo)?.let {
            holder.bindItem(it, adapterClick)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        var result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57762)
        return if (result.isSupported) {
            result.result as LayoutHelper
        } else {
            // A new SingleLayoutHelper is built on every call.
            SingleLayoutHelper()
        }
    }

    override fun getDataItemCount(): Int {
        var result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57763)
        return if (result.isSupported) {
            result.result as Int
        } else {
            // The row count is 1 only when the entry under viewType is an ExhibitItem. It is 0
            // otherwise, including when data or its entries are null.
            if (data?.entries?.get(viewType) is ExhibitItem) {
                1
            } else {
                0
            }
        }
    }

}
