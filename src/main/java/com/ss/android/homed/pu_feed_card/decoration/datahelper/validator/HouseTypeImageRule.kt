/*
 * Validates a decoration form's floor-plan image as a hard rule: getError flags a missing upload
 * URI and getWarning always returns null. getParams reports the URI as floor_plan_image and also
 * decides whether that key is sent at all when no URI is set.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class HouseTypeImageRule(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getError(): String? {
        val proxy = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 66429)
        if (proxy.isSupported) {
            return proxy.result as String?
        } else {
            val mDecorationDetail = form.decorationDetail
            val mHouseTypeUri = mDecorationDetail?.mHouseTypeUri
            // A null decorationDetail also lands here, so a missing form section is reported the
            // same way as a missing image.
            return if (mHouseTypeUri.isNullOrBlank()) {
                "图片不能为空"
            } else {
                null
            }
        }
    }

    override fun getWarning(): String? {
        return null
    }

    override fun getParams(): Map<String, String?>? {
        val proxy = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 66428)
        if (proxy.isSupported) {
            return proxy.result as Map<String, String>?
        } else {
            val mDecorationDetail = form.decorationDetail
            // Three outcomes: a non-blank URI is sent as is; a blank URI with no mHouseTypeImage
            // sends the key with an empty value; a blank URI with an image object present gives an
            // empty map, so the key is left out. A null detail returns null.
            return if (mDecorationDetail != null) {
                val map = mutableMapOf<String, String?>()
                if (!mDecorationDetail.mHouseTypeUri.isNullOrBlank()) {
                    map["floor_plan_image"] = mDecorationDetail.mHouseTypeUri
                } else if (mDecorationDetail.mHouseTypeImage == null) {
                    map["floor_plan_image"] = ""
                }
                map
            } else null
        }
    }

}
