/*
 * Binds one OptionData group to a TagFlowLayout of four-column tags and applies the group's single
 * or multi selection limit and its initial selection. Tag clicks are reported through an
 * OnTagSelectListener that the hosting adapter supplies.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.holder

import android.view.View
import com.bytedance.android.homed.decoration.bm_decoration.R
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.OptionData
import com.bytedance.android.winnow.WinnowHolder
import com.zhy.view.flowlayout.TagFlowLayout

class FilterTagHolder(itemView: View) : WinnowHolder<OptionData>(itemView) {
    private val tagsFlow: TagFlowLayout = itemView.findViewById(R.id.tags_flow)

    override fun getLayoutRes(): Int = R.layout.item_filter_tags

    override fun onBindData(data: OptionData?) {
        bindOptions(data as OptionData)
    }

    fun bindOptions(data: OptionData) {
        tagsFlow.adapter = FilterTagAdapter(4, data)
        // Multi-select groups pass -1; all other groups allow one selected tag.
        tagsFlow.setMaxSelectCount(if (data.multi) -1 else 1)
        // A click sends the group's param and the tag position to the listener looked up through
        // getInterfaceImpl.
        tagsFlow.setOnTagClickListener { _, position, _ ->
            (getInterfaceImpl(OnTagSelectListener::class.java) as OnTagSelectListener).onTagSelected(data.param, position)
            true
        }
        // Each value's pendingSelected flag picks whether c or b is called for its index.
        for ((index, dto) in data.values.withIndex()) {
            if (dto.pendingSelected) {
                tagsFlow.c(index)
            } else {
                tagsFlow.b(index)
            }
        }
    }

    interface OnTagSelectListener {
        fun onTagSelected(type: String, position: Int)
    }
}
