/*
 * Takes its error from the form and sends the phone fields that PhoneInputState.setDetail writes
 * into the DecorationDetail. getWarning mirrors getError, and getParams returns null when there is
 * no detail.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class ContactValidator(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getError(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66411)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }

        // There is no check of its own here: whatever getHouseLocation returns is passed on as the
        // error.
        return form.getHouseLocation()
    }

    override fun getWarning(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66412)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }

        return getError()
    }

    override fun getParams(): Map<String, String>? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66410)
        if (patchProxy.isSupported) {
            return patchProxy.result as Map<String, String>?
        }

        form.decorationDetail?.let {
            val map = mutableMapOf<String, String>()
            // All four keys are always present, with null fields sent as empty strings. After
            // setDetail, only the token and carrier pair or the verification code can hold a
            // value.
            map["phone"] = it.mPhone ?: ""
            map["phone_token"] = it.mPhoneToken ?: ""
            map["vercode"] = it.mVerifyCode ?: ""
            map["tel_from"] = it.mCarrier ?: ""
            return map
        }

        return null
    }

}
