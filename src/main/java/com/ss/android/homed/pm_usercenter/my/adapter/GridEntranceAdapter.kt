/*
 * RecyclerView adapter that inflates item_grid_entrance rows into SingleGridEntranceViewHolder,
 * handing every holder the same FavorActionListener, and binds each position from a
 * UIGridEntranceList. Both item count and per-position content read that one list. setDataHelper
 * only stores the list and does not notify observers, so a refresh has to be requested separately.
 */
package com.ss.android.homed.pm_usercenter.my.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.my.datahelper.UIGridEntranceList

/**
 * 我的页，格子入口列表
 */
class GridEntranceAdapter(private val adapterClick: FavorActionListener) : RecyclerView.Adapter<SingleGridEntranceViewHolder>() {

    private var dataHelper: UIGridEntranceList? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): SingleGridEntranceViewHolder {
        return createGridViewHolder(viewGroup, i)
    }

    fun createGridViewHolder(viewGroup: ViewGroup, i: Int): SingleGridEntranceViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_grid_entrance, viewGroup, false)
        return SingleGridEntranceViewHolder(adapterClick, itemView)
    }

    override fun getItemCount(): Int {
        // A null list yields zero items, so the grid stays empty until setDataHelper supplies
        // data.
        return dataHelper?.count ?: 0
    }

    override fun onBindViewHolder(holder: SingleGridEntranceViewHolder, position: Int) {
        bindGridViewHolder(holder, position)
    }

    fun bindGridViewHolder(holder: SingleGridEntranceViewHolder, position: Int) {
        // With no list set this passes null, and bindView then leaves the holder untouched.
        holder.bindView(dataHelper?.getEntrance(position))
    }

    fun setDataHelper(data: UIGridEntranceList?) {
        this.dataHelper = data
    }
}
