/*
 * Requires a non-blank demand description in the form's detail and sends it as demand_description.
 * getWarning always returns null.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class DemandValidator(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getError(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66417)
        if(patchProxy.isSupported){
            return patchProxy.result as String?
        }

        return when {
            // A missing detail also yields null here, so it reports the same empty-description
            // message.
            form.decorationDetail?.mDemandDesc.isNullOrBlank() -> "需求描述不能为空"
            else -> null
        }

    }

    override fun getWarning()= null

    override fun getParams(): Map<String, String>? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66416)
        if(patchProxy.isSupported){
            return patchProxy.result as Map<String, String>?
        }

        // Reads form.getDemandDesc() rather than the detail field checked above; null becomes an
        // empty string, so the key is always sent.
        return mapOf("demand_description" to (form.getDemandDesc() ?: ""))
    }

}
