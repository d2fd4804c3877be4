/*
 * Pairs a cover image URL with a jump URL and gives the pair value semantics: two instances are
 * equal when both strings match, with null matching only null, each method first checking
 * PatchProxy.proxy with the class's quickRedirect hook.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class CreationClass(
        val coverUrl: String?,
        val jumpUrl: String?
) {

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52890)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is CreationClass) return false

        if (coverUrl != other.coverUrl) return false
        if (jumpUrl != other.jumpUrl) return false

        return true
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52889)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Field order matters: coverUrl null and jumpUrl "a" hash to 97, while coverUrl "a" and
        // jumpUrl null give 97 * 31 = 3007.
        var result = coverUrl?.hashCode() ?: 0
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52892)
        if (result.isSupported) {
            return result.result as String
        }
        // String templates print a null URL as the text null.
        return "CreationClass(mCoverUrl=$coverUrl, mJumpUrl=$jumpUrl)"
    }
}
