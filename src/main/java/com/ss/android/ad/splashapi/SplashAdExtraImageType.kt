/*
 * Source-retained annotation allowed only on value parameters, with no members.
 */
package com.ss.android.ad.splashapi

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class SplashAdExtraImageType {
    companion object
}
