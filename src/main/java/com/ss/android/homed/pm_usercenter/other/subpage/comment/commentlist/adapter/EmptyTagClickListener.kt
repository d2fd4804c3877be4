/*
 * A shared no-op tag click listener that returns false for every tap, used where tags are
 * display-only.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.adapter

import android.view.View

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

object EmptyTagClickListener : TagFlowLayout.OnTagClickListener {
    override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        return false
    }
}
