/*
 * Checks the decoration phase and kick-off date in the form's detail and builds the matching
 * request fields. A phase must parse to a positive integer, and phase "1" also needs either an
 * exact or a rough kick-off date. getWarning mirrors getError, and both return null when there is
 * no detail.
 */
package com.ss.android.homed.pu_feed_card.decoration.datahelper.validator

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.decoration.datahelper.DecorationDataHelper

class PhaseValidator(dataHelper: DecorationDataHelper) : FieldValidator(dataHelper) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun getError(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66414)
        if(patchProxy.isSupported){
            return patchProxy.result as String?
        }

        form.decorationDetail?.let { detail ->
            val stage = detail.mDecorationPhase?.toIntOrNull() ?: -1
            if (stage <= 0) {
                return "请选择装修阶段"
            }

            // This is a string comparison: "01" parses to 1 and passes the check above, but it is
            // not equal to "1", so it skips the date requirement.
            if (detail.mDecorationPhase == "1") {
                // 装修阶段为 "1" 时需选择开工时间
                if (detail.mKickOffDate.isNullOrBlank() && detail.mRoughKickOffDate.isNullOrBlank()) {
                    return "请选择开工时间"
                }

            }

            return null
        }

        return null
    }

    override fun getWarning(): String? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66415)
        if(patchProxy.isSupported){
            return patchProxy.result as String?
        }
        return getError()
    }

    override fun getParams(): Map<String, String>? {
        val patchProxy = PatchProxy.proxy(emptyArray<Any>(), this, quickRedirect, false, 66413)
        if(patchProxy.isSupported){
            return patchProxy.result as Map<String, String>?
        }

        form.decorationDetail?.let {detail ->
            val map = mutableMapOf<String, String>()
            val stage = detail.mDecorationPhase?.toIntOrNull() ?: -1
            // The phase is sent as its original string only when it parses to a positive number;
            // otherwise the key is absent.
            if (stage > 0) {
                map["decoration_phase"] = detail.mDecorationPhase.orEmpty()
            }
            // When both dates are set, the exact date wins and the rough key is sent empty. With
            // neither set, neither key appears in the map.
            if (!detail.mKickOffDate.isNullOrBlank()) {
                //有精确时间，清空模糊时间
                map["kick_off_date"] = detail.mKickOffDate!!
                map["rough_kick_off_plan"] = ""
            } else
                if (!detail.mRoughKickOffDate.isNullOrBlank()) {
                    //模糊时间，清空精确时间
                    map["rough_kick_off_plan"] = detail.mRoughKickOffDate!!
                    map["kick_off_date"] = ""
                }

            return map
        }

        return null

    }

}
