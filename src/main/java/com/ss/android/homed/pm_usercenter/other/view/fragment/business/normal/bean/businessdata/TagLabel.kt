/*
 * Contract for one category label under a tag, with a highlight flag.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.businessdata

/**
 * 在业标签下面的品类
 */
interface TagLabel {
    fun getName(): String?

    fun isHighlight(): Boolean
}
