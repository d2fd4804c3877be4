/*
 * Plain RecyclerView adapter that shows the entries of a Features object as feature_item rows.
 * setData diffs the current Features against the new one, swaps the new one in and dispatches the
 * changes. getItemCount and bindItem then read from the swapped-in value. Each method first lets
 * PatchProxy handle the call and returns the patch's result if it does.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.designer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.Features

class ServiceFeatureListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This starts as a newly constructed Features. The code here only ever replaces it in setData
     * and never changes it in place.
     */
    private var features = Features()

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun setData(data: Features) {
        if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 57768).isSupported) {
            return
        }
        // The diff runs with move detection on and is computed before features is reassigned.
        // features must be replaced before dispatchUpdatesTo, because the dispatched notifications
        // can trigger binds that read it.
        DiffUtil.calculateDiff(ServiceFeatureListDiffCallBack(features, data), true).also {
            features = data
            it.dispatchUpdatesTo(this)
        }
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ServiceFeatureListViewHolder {
        var result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 57770)
        return if (result.isSupported) {
            result.result as ServiceFeatureListViewHolder
        } else {
            ServiceFeatureListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.feature_item, parent, false))
        }
    }

    override fun getItemCount(): Int {
        var result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 57771)
        return if (result.isSupported) {
            result.result as Int
        } else {
            features.size
        }
    }

    /**
     * This casts to ServiceFeatureListViewHolder, and every holder made by createItemViewHolder is
     * of that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ServiceFeatureListViewHolder, position)
    }

    fun bindItem(holder: ServiceFeatureListViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 57769).isSupported) {
            return
        }
        holder.bindFeature(features[position])
    }

}
