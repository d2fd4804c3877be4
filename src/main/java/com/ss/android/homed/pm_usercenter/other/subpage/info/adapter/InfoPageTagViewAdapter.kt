/*
 * Turns each TagInfo into a newly inflated FlowLayout tag view that shows the tag's name, and its
 * icon when it has one; the base TagAdapter starts with a null list.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.info.model.item.TagInfo
import com.evsaria.android.uikit.image.FixSimpleDraweeView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class InfoPageTagViewAdapter() : TagAdapter<TagInfo>(null as List<TagInfo>?) {

    override fun getView(parent: FlowLayout?, curPos: Int, item: TagInfo?): View? {
        // Returns no view when either parent or item is null; otherwise it inflates a new view on
        // every call and reuses none.
        if (parent == null || item == null) {
            return null
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.uc_other_pager_info_item_tag, parent, false)

        val tagIcon = view?.findViewById<FixSimpleDraweeView>(R.id.iucv_business_tag_logo)
        // A null, empty or whitespace-only iconUrl sets the icon to GONE, so it takes no space.
        if (item.iconUrl.isNullOrBlank()) {
            tagIcon?.visibility = View.GONE
        } else {
            tagIcon?.visibility = View.VISIBLE
            tagIcon?.setImageURI(item.iconUrl)
        }

        val tagName = view?.findViewById<TextView>(R.id.tvTagName)
        tagName?.text = item.tagName

        return view
    }
}
