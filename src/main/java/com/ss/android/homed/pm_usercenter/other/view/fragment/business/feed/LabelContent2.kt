/*
 * Defines a label as display text paired with a data string.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.feed

/**
 * 标签内容
 */
interface LabelContent2 {

    val text: String
    val data: String

}
