/*
 * Inflates one TextView per tag string for a flow layout, picking the item layout by the mode
 * fixed at construction.
 */
package com.ss.android.homed.pm_im.chat.score.a

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/**
 * @Desc 标签流式布局的适配器
 */
class TagFlowAdapter(private val tagList: List<String>, private val mode: Int = MODE_GROUP) : TagAdapter<String>(tagList) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        const val MODE_SINGLE = 1
        const val MODE_GROUP = 2
    }

    override fun getView(parent: FlowLayout?, position: Int, t: String?): View? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(parent, position, t), this, patchRedirect, false, 46747)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as? View
        }
        // Only MODE_SINGLE picks item_score_tag; MODE_GROUP and any other value use the group
        // layout.
        val res = if (mode == MODE_SINGLE) R.layout.item_score_tag else R.layout.item_score_tag_mode_group
        // If the inflated root is not a TextView, getView returns null. The text is read from the
        // constructor list by position, not from t, and a position past its end gives null text.
        return (LayoutInflater.from(parent?.context).inflate(res, parent, false) as? TextView)?.apply {
            text = tagList.getOrNull(position)
        }
    }
}
