/*
 * Callbacks for a click or a toggle on an FAQ node in the help list.
 */
package com.ss.android.homed.pm_usercenter.feedback.help

import com.ss.android.homed.pm_usercenter.feedback.help.uibean.UIFAQNode

interface FeedbackHelpListener {
    fun onNodeClick(node: UIFAQNode)

    fun onNodeToggle(node: UIFAQNode)
}
