/*
 * Passes the tag positions chosen in a TagFlowLayout to the score fragment's view model through
 * the fragment's static accessor. If the hotfix proxy reports the call as supported, the
 * forwarding is skipped.
 */
package com.ss.android.homed.pm_im.chat.score

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_im.chat.score.a.TagFlowAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class ScoreTagSelectListener internal constructor(private val adapter: TagFlowAdapter, private val fragment: ServiceScoreFragment) : TagFlowLayout.OnSelectListener {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSelected(selectPosSet: MutableSet<Int>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(selectPosSet), this, quickRedirect, false, 46682).isSupported) {
            return
        }
        // Each selection change sends the whole current set of selected positions, not just the
        // one that changed.
        ServiceScoreFragment.obtainViewModel(fragment).selectTags(selectPosSet!!)
    }
}
