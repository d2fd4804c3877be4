/*
 * Validates the house area on the shared form. A value of zero or below from form.getHouseArea()
 * gives the missing-area message from both getError and getWarning, and getParams then sends
 * nothing; any positive value is sent as house_area.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class AreaValidator(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getError(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66403)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }

        // Zero counts as missing, hence the <= 0 bound.
        if (form.getHouseArea() <= 0) {
            return "请填写房屋面积"
        }
        return null
    }

    override fun getWarning(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66404)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }

        return getError()
    }

    override fun getParams(): Map<String, String>? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66402)
        if (patchProxy.isSupported) {
            return patchProxy.result as Map<String, String>?
        }

        // Same bound as getError, so the request never carries a house_area of zero or below.
        if (form.getHouseArea() <= 0) {
            return null
        }
        return mapOf("house_area" to form.getHouseArea().toString())
    }

}
