package com.ss.android.homed.pm_usercenter.feedback.help.uibean

/**
 * UI层节点List
 */
class UIFAQNodeList : ArrayList<UIFAQNode>()
