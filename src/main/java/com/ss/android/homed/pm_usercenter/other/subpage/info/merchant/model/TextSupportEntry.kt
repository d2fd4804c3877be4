package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

/**
 * @Description 装修范围的文本内容，附带是否支持的标记
 */

class TextSupportEntry(
    override val text: String,
    override val isSupported: Boolean
) : DecorateRangeItem
