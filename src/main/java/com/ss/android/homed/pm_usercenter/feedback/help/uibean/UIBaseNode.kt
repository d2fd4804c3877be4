/*
 * Common base for list rows; each subclass reports its view type.
 */
package com.ss.android.homed.pm_usercenter.feedback.help.uibean

/**
 * UI层节点，用于UI展示
 */
abstract class UIBaseNode {
    abstract fun getViewType(): Int
}
