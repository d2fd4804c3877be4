/*
 * Renders each ScoreDetail for a FlowLayout as a LinearLayout inflated from
 * user_center_comment_score. The item's name goes into score_title and its score into
 * score_content.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.ScoreDetail
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class ScoreTagAdapter(scoreList: List<ScoreDetail>?) : TagAdapter<ScoreDetail>(scoreList) {
    companion object {
        var quickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * When quickRedirect is set and PatchProxy reports isSupported, the proxy's view is returned
     * instead of an inflated row.
     */
    override fun getView(parent: FlowLayout, position: Int, item: ScoreDetail?): View {

        if (quickRedirect != null) {
            val proxy =
                PatchProxy.proxy(arrayOf(parent, position, item), this, quickRedirect, false, 58810)
            if (proxy.isSupported)
                return proxy.result as View
        }
        // The cast requires the layout root to be a LinearLayout; any other root throws
        // ClassCastException.
        val ret = LayoutInflater.from(parent.context)?.inflate(R.layout.user_center_comment_score, parent, false) as LinearLayout

        // The ?. on both text assignments tolerates a missing child id. A null item leaves both
        // texts empty.
        val title = ret.findViewById<TextView>(R.id.score_title)
        val content = ret.findViewById<TextView>(R.id.score_content)

        title?.text = item?.name
        content?.text = item?.score

        return ret
    }
}
