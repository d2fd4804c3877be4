package com.ss.android.homed.pm_usercenter.other.data.model

/**
 * 品牌信息
 */
interface BrandInfo {

    /**
     * 标题
     */
    val titleText: String

    /**
     * 按钮文案
     */
    val buttonText: String?

    /**
     * 打开路径
     */
    val displayUrl: String?
}

/** A case list's section header ("plan") is the same title/button/url info as a brand's. */
typealias PlanInfo = BrandInfo
