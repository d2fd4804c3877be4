/*
 * Checks and sends the budget, reading two sources: getError tests detail.mBudget, while getParams
 * sends form.getBudget(). getWarning always returns null.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class BudgetValidator(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getError(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66406)
        if (patchProxy.isSupported) {
            return patchProxy.result as String?
        }

        // With no detail there is no error, so the budget check passes.
        val detail = form.decorationDetail ?: return null

        if (detail.mBudget <= 0) {
            return "预算不能为空"
        }

        return null
    }

    override fun getWarning() = null

    override fun getParams(): Map<String, String>? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66405)
        if (patchProxy.isSupported) {
            return patchProxy.result as Map<String, String>?
        }

        // Unlike the <= 0 test in getError, zero passes here and is sent; only a negative budget
        // leaves the key out.
        if (form.getBudget() < 0) {
            return null
        }
        return mapOf("budget" to form.getBudget().toString())
    }

}
