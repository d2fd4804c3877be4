/*
 * Holds one FAQ entry of the tree shown in the list: its title, its expansion state and links to
 * its parent and children. Its view type is 0 for a top-level entry and 1 once a parent is set.
 * The view holder factory turns those types into the parent or the child row.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.uibean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * UI层FAQ布局节点
 */
class UIFAQNode : UIBaseNode() {

    var key: String? = null
    var parent: UIFAQNode? = null
    var children: UIFAQNodeList? = null
    var isExpanded: Boolean = false
    var level = -1
    var position = -1
    var title: String = ""
        set(value) {
            // If the proxy reports supported, the assignment is skipped and the old title stays.
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 55028)
            if (proxyResult.isSupported) {
                return
            }
            field = value
        }

    private val hasParent: Boolean get() = parent != null

    override fun getViewType(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 55029)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        return if (hasParent) 1 else 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
