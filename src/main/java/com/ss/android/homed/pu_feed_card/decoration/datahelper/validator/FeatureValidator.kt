/*
 * Places no checks on house features: getError and getWarning both return null. getParams always
 * sends house_special and falls back to an empty string when the detail or its mHouseFeatures is
 * null.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class FeatureValidator(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getError() = null

    override fun getWarning(): String? {
        return null
    }

    override fun getParams(): Map<String, String>? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66418)
        if(patchProxy.isSupported){
            return patchProxy.result as Map<String, String>?
        }
        
        val detail = form.decorationDetail
        return mapOf("house_special" to (detail?.mHouseFeatures ?: ""))
    }

}
