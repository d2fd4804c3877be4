package com.evsaria.android.utils.image

/**
 * 图片 URL 策略接口，定义 getUrlByKey 所需的三个核心字段
 */
interface UrlStrategy {
    val fallbackUrl: String?
    val dynamicUrl: String?
    val backupDynamicUrl: String?
}
