/*
 * Marks a child-level divider row, reported as view type 3.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.uibean

/**
 * 子级分割线节点
 */
class ChildDividerNode : UIBaseNode() {
    override fun getViewType(): Int {
        return 3
    }

}
