package com.ss.android.homed.uikit.commonadapter.simple

/**
 * Template数据构造结构
 */
data class TemplateData(val template: Int = -1, val data: Any? = null)
