/*
 * Validates a decoration form's style preference as a soft rule: it can raise a warning but never
 * an error. When a style is chosen, it is sent as house_style. The warning and the parameter use
 * the same blank test on mHouseStyle, so a form that gets a warning sends no house_style.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class HouseStyleRule(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {
    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getWarning(): String? {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 66431)
        if (proxy.isSupported) {
            return proxy.result as String?
        }
        val mDecorationDetail = form.decorationDetail
        // A null decorationDetail gives no warning; only an existing detail whose style is null,
        // empty or whitespace returns the prompt.
        return if (!(mDecorationDetail != null && mDecorationDetail.mHouseStyle
                .isNullOrBlank())
        ) null else "请选择风格偏好"
    }

    override fun getError(): String? {
        return null
    }

    override fun getParams(): Map<String, String?>? {
        val proxy =
            PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 66430)
        if (proxy.isSupported) {
            return proxy.result as Map<String, String?>?
        }
        val houseStyle = form.decorationDetail?.mHouseStyle
        return if (!houseStyle.isNullOrBlank()) {
            mapOf("house_style" to houseStyle)
        } else null
    }

}
