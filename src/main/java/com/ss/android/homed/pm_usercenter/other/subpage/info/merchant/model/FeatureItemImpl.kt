/*
 * Immutable feature entry holding a display text and whether the merchant supports it.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.merchant.model

class FeatureItemImpl(private val mText: String, private val mIsSupport: Boolean) : FeatureItem {

    override fun getText(): String = mText

    override fun isSupported(): Boolean = mIsSupport
}
