/*
 * Builds name tags for a TagScrollGroup from FilterItems, using the same user_center_comment_tag
 * layout as CommentTagAdapter. Unlike that adapter, it returns null rather than a view when the
 * group or the item is missing.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterItem
import com.evsaria.android.uikit.view.tag.TagScrollGroup

class CommentTagScrollAdapter : TagScrollGroup.TagAdapter<FilterItem>() {
    companion object {
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns null in two cases: when PatchProxy handles the call and yields null, or when the
     * group or item is null. Otherwise it returns the inflated TextView, which is not attached to
     * the group.
     */
    override fun createView(group: TagScrollGroup?, position: Int, item: FilterItem?): View? {

        var ret: View?
        if (quickRedirect != null) {
            val proxy =
                PatchProxy.proxy(arrayOf(group, position, item), this, quickRedirect, false, 58809)
            if (proxy.isSupported)
                return proxy.result as View?
        }
        // Both are needed, because the group supplies the context and layout params and the item
        // supplies the text.
        if (group != null && item != null) {
            ret = LayoutInflater.from(group.context)?.inflate(R.layout.user_center_comment_tag, group, false)
            (ret as? TextView)?.text = item.name
            // Because the as? casts are used, a layout root that is not a TextView gives null
            // instead of throwing.
            return ret as? TextView
        }else{
            return null
        }
    }

}
