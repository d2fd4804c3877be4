/*
 * Supplies the kickoff tag flow layout with one view per item of the choose group's meta list.
 * Each view is inflated from the tag layout and labelled with the item's name.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.helper.kickoff

import android.view.LayoutInflater
import android.view.View

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.ss.android.homed.pu_feed_card.decoration.bean.ChooseGroup
import com.ss.android.homed.pu_feed_card.decoration.bean.MetaItem
import com.ss.android.homed.uikit.textview.SSTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * Tags come from the group's metaList as given at construction, and the view holder builds a new
 * adapter on every bind.
 */
class KickOffTagAdapter(singleConfig: ChooseGroup) : TagAdapter<MetaItem>(singleConfig.metaList) {
    override fun getView(parent: FlowLayout?, pos: Int, item: MetaItem?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, pos, item), this, changeQuickRedirect, false, 45900)
        if (result.isSupported) {
            return result.result as View?
        }
        // Only a text view layout gets the tag text; anything else yields no view
        val tagView = LayoutInflater.from(parent?.context).inflate(R.layout.item_helper_kickoff_tag, parent, false) as? SSTextView
        // A null item leaves the tag text null.
        tagView?.text = item?.name
        return tagView
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
