/*
 * Reads a single follow flag from JSON into a small value object. parse and toString first check
 * PatchProxy and return its result when supported, while equals and hashCode compare the flag
 * directly.
 */
package com.ss.android.homed.pu_feed_card.tail.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONObject

class FollowButtonBean(private val followed: Boolean) {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun parse(jsonObject: JSONObject?): FollowButtonBean? {
            val redirector = PatchProxy.proxy(arrayOf(jsonObject), this, patchRedirect, false, 68460)
            if (redirector.isSupported) {
                return redirector.result as FollowButtonBean?
            }
            return jsonObject?.let {
                val condition = jsonObject.optBoolean("follow")
                FollowButtonBean(condition)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FollowButtonBean || followed != other.followed) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Gives 1 for true and 0 for false, so two beans that are equal always share a hash.
        return if (followed) 1 else 0
    }

    override fun toString(): String {
        val redirector = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 68463)
        if (redirector.isSupported) {
            return redirector.result as String
        }
        return "FollowButtonBean(followed=$followed)"
    }
}
