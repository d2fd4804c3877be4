/*
 * Feeds a RollWindowLayout one page per tag string: getCount reports the array size, and
 * createView inflates tail_card_tag_text and puts the tag at that index into its text_title.
 */
package com.ss.android.homed.pu_feed_card.tail.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.homed.pu_feed_card.R
import com.ss.android.homed.uikit.layout.RollWindowLayout

class RollTextAdapter(private val tags: Array<String>) : RollWindowLayout.RollAdapter {
    override fun getCount(): Int {
        return tags.size
    }

    override fun createView(parent: ViewGroup, index: Int): View {
        val tagView = LayoutInflater.from(parent.context).inflate(R.layout.tail_card_tag_text, parent, false)
        val tagTv = tagView.findViewById<TextView>(R.id.text_title)
        // getOrNull leaves the text null instead of throwing when the index is outside the array.
        tagTv?.text = tags.getOrNull(index)
        return tagView
    }

}
