/*
 * Source-retained marker for parameters, fields and functions. It declares nothing beyond an empty
 * companion.
 */
package com.ss.android.homed.pm_ad.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Des: 链接类型
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class LinkType {
    companion object
}
