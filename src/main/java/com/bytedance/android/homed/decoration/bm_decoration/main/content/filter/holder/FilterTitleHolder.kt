/*
 * Shows a filter group's title string in one TextView row of the filter list.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.holder

import android.view.View
import android.widget.TextView
import com.bytedance.android.homed.decoration.bm_decoration.R
import com.bytedance.android.winnow.WinnowHolder

class FilterTitleHolder(itemView: View) : WinnowHolder<String>(itemView) {
    private val titleText: TextView = itemView.findViewById(R.id.filter_item_text)

    override fun getLayoutRes(): Int = R.layout.item_filter_title

    /**
     * data must be non-null, because the non-null cast throws otherwise.
     */
    override fun onBindData(data: String?) {
        bindTitle(data as String)
    }

    fun bindTitle(data: String) {
        titleText.text = data
    }
}
