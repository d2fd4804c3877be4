/*
 * Parses a resource id and type pair from JSON and compares it by value. parse, hashCode and
 * toString first check PatchProxy and return its result when supported, while equals compares both
 * ints directly.
 */
package com.ss.android.homed.pu_feed_card.tail.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

class ResourceBean(private val resId: Int, private val resType: Int) {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun parse(jsonObject: JSONObject?): ResourceBean? {
            val redirector = PatchProxy.proxy(arrayOf(jsonObject), this, patchRedirect, false, 68465)
            if (redirector.isSupported) {
                return redirector.result as ResourceBean?
            }
            return jsonObject?.let {
                ResourceBean(jsonObject.optInt("res_id"), jsonObject.optInt("res_type"))
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ResourceBean || resId != other.resId || resType != other.resType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val redirector = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 68466)
        if (redirector.isSupported) {
            return redirector.result as Int
        }
        // For example, resId 5 and resType 2 give 5*31+2 = 157, and the hash uses the same two
        // fields that equals compares.
        return resId.hashCode() * 31 + resType.hashCode()
    }

    override fun toString(): String {
        val redirector = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 68469)
        if (redirector.isSupported) {
            return redirector.result as String
        }
        return "ResourceBean(mResId=$resId, mResType=$resType)"
    }
}
