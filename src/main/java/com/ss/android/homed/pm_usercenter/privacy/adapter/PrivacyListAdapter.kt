package com.ss.android.homed.pm_usercenter.privacy.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pi_basemodel.callback.DataCallback
import com.ss.android.homed.pm_usercenter.privacy.PrivacyListBuilder
import com.ss.android.homed.pm_usercenter.privacy.adapter.viewholder.PrivacyListBaseViewHolder
import com.ss.android.homed.pm_usercenter.privacy.adapter.viewholder.PrivacyViewHolderFactory

/**
 * Shows the rows of the list builder it is handed; the builder's items change only when a diff is
 * applied, so count and types always match the last dispatched diff.
 */
class PrivacyListAdapter(private val listener: PrivacyListListener?) : RecyclerView.Adapter<PrivacyListBaseViewHolder>(),
    DataCallback<PrivacyListBuilder> {

    private var listBuilder: PrivacyListBuilder? = null

    override fun onData(data: PrivacyListBuilder?) {
        listBuilder = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivacyListBaseViewHolder {
        return PrivacyViewHolderFactory.createViewHolder(viewType, parent, listener)
    }

    override fun onBindViewHolder(holder: PrivacyListBaseViewHolder, position: Int) {
        holder.bindItem(listBuilder, position)
    }

    override fun getItemCount(): Int {
        return listBuilder?.getCount() ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        return listBuilder?.getItemType(position) ?: -1
    }
}
