package com.evsaria.android.uikit.recyclerview.update

import androidx.recyclerview.widget.RecyclerView

/**
 * What changed in a list's data, to be told to its adapter: the whole list, or a range of rows.
 */
class AdapterUpdateResult private constructor(private val start: Int, private val count: Int) {

    fun dispatchTo(adapter: RecyclerView.Adapter<*>?) {
        adapter ?: return
        if (start < 0) {
            adapter.notifyDataSetChanged()
        } else if (count > 0) {
            adapter.notifyItemRangeChanged(start, count)
        }
    }

    companion object {
        @JvmStatic
        fun all(): AdapterUpdateResult = AdapterUpdateResult(-1, 0)

        @JvmStatic
        fun range(start: Int, count: Int): AdapterUpdateResult = AdapterUpdateResult(start, count)
    }
}
