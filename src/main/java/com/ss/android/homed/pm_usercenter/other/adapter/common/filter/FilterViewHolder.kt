/*
 * View holder for one filter row. It inflates the filter layout and, on bind, sets up its tag flow
 * layout with the group's line limit, a click handler and a tag adapter, all built over the same
 * group.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.adapter.BaseViewHolder
import com.ss.android.homed.pm_usercenter.other.clientshowhelper.ClientShowManager
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

class FilterViewHolder constructor(mParent: ViewGroup, showHelper: ClientShowManager?, val groupId: Long, val mFilterAdapterClick: FilterClickListener)
    : BaseViewHolder(inflateView(mParent), showHelper) {

    companion object{
        private fun inflateView(mParent: ViewGroup): View {
            return LayoutInflater.from(mParent.context).inflate(R.layout.layout_comment_filter_holder, mParent, false)
        }
    }

    /**
     * A null group, or a layout without the tag view, changes nothing, so a reused holder keeps
     * its earlier tags.
     */
    fun bindGroup(group: FilterGroup?) {
        if(group != null){
            val flowLayout = containerView?.findViewById<TagFlowLayout>(R.id.tag_layout)
            if(flowLayout != null) {
                flowLayout.setMaxLine(group.maxLine)
                flowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
                    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                        // Positions are read from the same group the adapter shows, so a tap maps
                        // to the visible filter. A position outside the group is ignored.
                        group.getOrNull(position)?.let {
                            mFilterAdapterClick.onFilterClick(groupId, it)
                        }
                        return false
                    }
                })
                flowLayout.adapter = FilterTagAdapter(group)
            }
        }
    }
}
