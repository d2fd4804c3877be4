/*
 * Marks a parent-level divider row, reported as view type 2.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.uibean

/**
 * 父级分割线节点
 */
class ParentDividerNode : UIBaseNode() {
    override fun getViewType(): Int {
        return 2
    }

}
