/*
 * Holds one menu booth entry; isShow stays private and is read only through isDisplayable.
 */
package com.ss.android.homed.pm_usercenter.bean

/**
 * MenuExhibit
 * 展位实体
 */
data class MenuExhibit(
        val name: String?,
        val label: String?,
        val icon: String?,
        val uri: String?,
        val redDot: Int,
        private val isShow: Boolean,
        val isNeedLogin: Boolean,
        val type: String?,
        val isCancelRedDot: Boolean
) {
    /**
     * True only when the entry is shown and name, icon and uri are all non-blank.
     */
    val isDisplayable: Boolean
        get() = isShow && !name.isNullOrBlank() && !icon.isNullOrBlank() && !uri.isNullOrBlank()
}
