/*
 * Holds one node of the tree: a name, an optional value and optional children.
 */
package com.ss.android.homed.pm_usercenter.feedback.bean

/**
 * 客诉问题答案树
 *
 */
class FeedbackNode {

    var name: String = ""
        set(value) {
            field = value
        }
    var value: String? = null
    var children: FAQNodeList? = null
}
