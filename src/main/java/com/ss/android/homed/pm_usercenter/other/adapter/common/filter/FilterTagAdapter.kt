/*
 * Shows each filter of a group as a text label in a flow layout.
 */
package com.ss.android.homed.pm_usercenter.other.adapter.common.filter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.CommentFilterBean
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.FilterGroup
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class FilterTagAdapter(group: FilterGroup?)  : TagAdapter<CommentFilterBean>(group) {
    override fun getView(parent: FlowLayout, position: Int, bean: CommentFilterBean?): View {
         val layoutInflater = LayoutInflater.from(parent.context)
         // With attachToRoot false, the flow layout adds the view itself. The layout's root must
         // be a TextView, or the cast fails.
         val textView = layoutInflater.inflate(R.layout.comment_filter_label, parent, false) as TextView
         // A null bean leaves the label with no text.
         textView.text = bean?.getFilterName()
         return textView
    }
}
