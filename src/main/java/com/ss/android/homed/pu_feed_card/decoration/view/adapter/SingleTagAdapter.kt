/*
 * Supplies text tags to a TagScrollGroup, one per MetaItem in the group's metaList, each labelled
 * with the item's name. When the selection changes, the base class handles it first, then the
 * tag's stroke style switches between MEDIUM when selected and REGULAR when not.
 */
package com.ss.android.homed.pu_feed_card.decoration.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.pu_feed_card.decoration.bean.ChooseGroup
import com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem
import com.ss.android.homed.uikit.textview.SSTextView
import com.evsaria.android.uikit.view.tag.TagScrollGroup

class SingleTagAdapter(singleConfig: ChooseGroup) : TagScrollGroup.TagAdapter<MetaItem>(singleConfig.metaList) {


    override fun createView(parent: TagScrollGroup, position: Int, singleMeta: MetaItem): View {
        val text = LayoutInflater.from(parent.context)
            .inflate(R.layout.decoration_default_single_tab, parent, false) as TextView
        text.text = singleMeta.name


        return text
    }

    override fun onSelected(position: Int, view: View) {
        // The style change applies only when the inflated view is an SSTextView; any other
        // TextView keeps its style.
        super.onSelected(position, view)
        (view as? SSTextView)?.setStrokeStyle(SSTextView.StrokeStyle.MEDIUM)
    }

    override fun onUnselected(position: Int, view: View) {
        super.onUnselected(position, view)
        (view as? SSTextView)?.setStrokeStyle(SSTextView.StrokeStyle.REGULAR)
    }
}
