/*
 * Source-retained annotation for parameters, fields and functions, with no members.
 */
package com.ss.android.ad.splashapi

@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class SplashAdClickType {
    companion object
}
