/*
 * Names a group of CreationClass entries; equality and hashing look at the items array by content
 * and then at the name, each call first offered to PatchProxy.proxy with the class's quickRedirect
 * hook.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class CreationGroup(
        val items: Array<CreationClass>?,
        val name: String?
) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52895)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is CreationGroup) return false

        // Items are compared element by element with CreationClass.equals, order included; a null
        // array matches only another null array.
        if (items != null) {
            if (other.items == null) return false
            if (!items.contentEquals(other.items)) return false
        } else if (other.items != null) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52894)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Array hash comes first and then the name, matching the order used in equals.
        var result = items?.contentHashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
