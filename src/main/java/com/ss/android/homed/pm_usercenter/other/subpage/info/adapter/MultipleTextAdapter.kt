package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TitleMultipleTextBean

/**
 * Rows of a multiple-text bean, two texts to a row: row i shows list items 2i and 2i+1.
 */
class MultipleTextAdapter : RecyclerView.Adapter<MultipleTextViewHolder>() {

    private var data: TitleMultipleTextBean? = null
    private var selectionMarker: InfoSelectionMarker? = null

    /**
     * The adapter is not notified here; the caller refreshes it once data and marker are set.
     */
    fun setData(data: TitleMultipleTextBean?) {
        this.data = data
    }

    fun setSelectionMarker(marker: InfoSelectionMarker?) {
        selectionMarker = marker
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultipleTextViewHolder {
        return MultipleTextViewHolder(parent)
    }

    override fun onBindViewHolder(holder: MultipleTextViewHolder, position: Int) {
        holder.bindData(data, position, selectionMarker)
    }

    // An odd count leaves the last row with a single text.
    override fun getItemCount(): Int {
        val size = data?.multipleTextList?.size ?: 0
        return (size + 1) / 2
    }
}
