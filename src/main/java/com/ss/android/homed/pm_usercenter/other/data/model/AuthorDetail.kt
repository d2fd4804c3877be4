package com.ss.android.homed.pm_usercenter.other.data.model

/**
 *  作者详情（长列表部分）
 */
interface AuthorDetail {

    /**
     * 底部文案
     */
    val footerText: String

    /**
     * 打开路径
     */
    val displayUrl: String?
}
