/*
 * Checks a decoration form's house status and turns it into a request parameter. The status is a
 * string that getError and getParams both parse to an integer, with null or non-numeric text
 * counting as -1. A value of 1 or more passes and is sent as house_status; anything else is
 * flagged. getWarning reuses getError except in IM simple mode, where it returns null.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class HouseStatusRule(private val dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in this class; each method returns the proxy's
         * result instead of running its own logic when isSupported is true.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getWarning(): String? {
        val proxy = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 66424)
        return if (proxy.isSupported) {
            proxy.result as String?
        } else {
            if (dataHelper.isImSimpleMode()) null else getError()
        }
    }

    override fun getError(): String? {
        val proxy = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 66423)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        form.decorationDetail?.let { detail ->
            if ((detail.mHouseStatus?.toIntOrNull() ?: -1) <= 0) {
                return ""
            }
        }
        return null
    }

    override fun getParams(): Map<String, String?>? {
        val proxy = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 66422)
        if (proxy.isSupported) {
            return proxy.result as Map<String, String>?
        }
        form.decorationDetail?.let { detail ->
            if ((detail.mHouseStatus?.toIntOrNull() ?: -1) > 0) {
                return mapOf("house_status" to detail.mHouseStatus)
            }
        }
        return null
    }

}
