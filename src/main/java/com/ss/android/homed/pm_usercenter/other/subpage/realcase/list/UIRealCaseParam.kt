/*
 * Holds one selectable parameter option: display text, name, numeric value, a changeable selected
 * flag and a fixed default flag. equals, hashCode and toString each let a patch answer through
 * PatchProxy before their own body runs.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.realcase.list

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

data class UIRealCaseParam(val paramText: String, val paramName: String, val paramValue: Int, var isSelected: Boolean, private val defaultFlag: Boolean) {
    companion object {
        // Hotfix hook: when a patch supports a method, its result replaces the original body
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    // The text, name, value and selected flag are read as properties; isDefault reads defaultFlag.
    val isDefault: Boolean
        get() = defaultFlag

    /**
     * All five fields take part, including the changeable isSelected, so toggling selection
     * changes both equality and hash. An instance used as a key in a hash-based set or map must
     * not be toggled while it is there.
     */
    override fun equals(other: Any?): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 60259)
        return if (proxy.isSupported) proxy.result as Boolean else this === other || other is UIRealCaseParam && paramText == other.paramText && paramName == other.paramName && paramValue == other.paramValue && isSelected == other.isSelected && defaultFlag == other.defaultFlag
    }

    override fun hashCode(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 60257)
        // Example: flipping isSelected from false to true raises the hash by 31, and flipping
        // defaultFlag raises it by 1; Int overflow wraps silently.
        return if (proxy.isSupported) proxy.result as Int else (((((paramText.hashCode() * 31 + paramName.hashCode()) * 31 + paramValue) * 31 + (if (isSelected) 1 else 0)) * 31 + (if (defaultFlag) 1 else 0)))
    }

    override fun toString(): String {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 60260)
        return if (proxy.isSupported) proxy.result as String else "UIRealCaseParam(mParamText=$paramText, mParamName=$paramName, mParamValue=$paramValue, mSelected=$isSelected, mIsDefault=$defaultFlag)"
    }
}
