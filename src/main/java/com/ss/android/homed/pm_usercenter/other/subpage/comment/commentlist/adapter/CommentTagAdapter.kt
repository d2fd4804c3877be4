/*
 * Supplies a FlowLayout with one TextView per FilterItem, each inflated from
 * user_center_comment_tag and showing the item's name. The constructor hands the FilterList
 * straight to TagAdapter.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterItem
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterList
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class CommentTagAdapter(filterList: FilterList?) : TagAdapter<FilterItem>(filterList) {
    companion object {
        var quickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Passing parent with attachToRoot false gives the view layout params from the FlowLayout
     * without adding it. The inflated root itself is returned, and the cast requires that root to
     * be a TextView. A null item sets null text, so the tag shows empty.
     */
    override fun getView(parent: FlowLayout, position: Int, item: FilterItem?): View {
        // When quickRedirect is set, the arguments go to PatchProxy.proxy first; if the result
        // reports isSupported, its result is returned and the inflation below is skipped.
        if (quickRedirect != null) {
            val proxy =
                PatchProxy.proxy(arrayOf(parent, position, item), this, quickRedirect, false, 58808)
            if (proxy.isSupported)
                return proxy.result as View
        }
        val ret = LayoutInflater.from(parent.context)?.inflate(R.layout.user_center_comment_tag, parent, false) as TextView
        ret.text = item?.name
        return ret
    }
}
