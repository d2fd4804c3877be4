/*
 * Validates the room layout of a decoration form: living rooms, bedrooms, bathrooms and kitchens.
 * getError flags the form when every count is zero or below. Unlike the people and status rules,
 * getWarning has no IM simple-mode check. getParams reports each count of zero or more in a
 * LinkedHashMap ordered bedroom, livingroom, kitchen, bathroom.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class RoomCountRule(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {
    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getWarning(): String? {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 66427)
        // With no simple-mode check, the warning equals getError whenever the proxy does not
        // answer.
        return if (proxy.isSupported) proxy.result as String? else getError()
    }

    override fun getError(): String? {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 66426)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        val mDecorationDetail = form.decorationDetail
        // Example: 0 living rooms, 2 bedrooms, 0 bathrooms and 0 kitchens pass because one count
        // is positive. All zeros give a non-null result; a null decorationDetail gives null.
        return if (!(mDecorationDetail != null && mDecorationDetail.mLivingRoom <= 0 && mDecorationDetail.mBedroom <= 0 && mDecorationDetail.mBathroom <= 0 && mDecorationDetail.mKitchen <= 0)) null else ""
    }

    override fun getParams(): Map<String, String?>? {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 66425)
        if (proxy.isSupported) {
            return proxy.result as Map<String, String?>?
        }
        val mDecorationDetail = form.decorationDetail
        if (mDecorationDetail != null) {
            val linkedHashMap = LinkedHashMap<String, String?>()
            // Keys are added in this order, which differs from the order checked in getError. A
            // negative count drops its key, while zero is still sent.
            if (mDecorationDetail.mBedroom >= 0) {
                linkedHashMap["bedroom"] = mDecorationDetail.mBedroom.toString()
            }
            if (mDecorationDetail.mLivingRoom >= 0) {
                linkedHashMap["livingroom"] = mDecorationDetail.mLivingRoom.toString()
            }
            if (mDecorationDetail.mKitchen >= 0) {
                linkedHashMap["kitchen"] = mDecorationDetail.mKitchen.toString()
            }
            if (mDecorationDetail.mBathroom >= 0) {
                linkedHashMap["bathroom"] = mDecorationDetail.mBathroom.toString()
            }
            return linkedHashMap
        }
        return null
    }

}
