/*
 * Read-only title, explanatory content and button label, each declared non-null.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model

interface IButton {

    /**
     * 标题
     */
    fun getTitle(): String

    /**
     * 标题说明内容
     */
    fun getContent(): String

    /**
     * 查看文档文案
     */
    fun getButtonText(): String

}
