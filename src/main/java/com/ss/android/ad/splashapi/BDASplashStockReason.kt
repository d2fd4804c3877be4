/*
 * Source-retained annotation for fields and parameters, with no members.
 */
package com.ss.android.ad.splashapi

@Target(AnnotationTarget.FIELD,AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class BDASplashStockReason {
    companion object
}
