/*
 * A feature entry: its text and whether it is supported.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

interface FeatureItem {

    fun getText(): String

    fun isSupported(): Boolean
}
