/*
 * Parses tail buttons, each holding a word, a message and a jump url, from JSON and compares them
 * by value. The static parsers and each instance method first check PatchProxy with patchRedirect
 * and return its cast result when supported. parseArray passes each object slot to parse, and
 * equals and hashCode use the same three fields.
 */
package com.ss.android.homed.pu_feed_card.tail.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONArray
import org.json.JSONObject

class TailButton(
    private val word: String?,
    private val message: String?,
    private val jumpUrl: String?
) {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun parseArray(jsonArray: JSONArray?): Array<TailButton>? {
            val redirector = PatchProxy.proxy(arrayOf(jsonArray), this, patchRedirect, false, 68478)
            if (redirector.isSupported) {
                return redirector.result as Array<TailButton>?
            }
            // A null or empty array gives null, and so does an array whose slots hold no objects;
            // for example, [{}, "x", {}] gives two buttons and ["x"] gives null.
            val length = jsonArray?.length() ?: return null
            if (length <= 0) {
                return null
            }
            // The result has one button per object slot, in the same order; other slots are skipped.
            return (0 until length).mapNotNull { index ->
                jsonArray.optJSONObject(index)?.let { Companion.parse(it) }
            }.toTypedArray().takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun parse(jsonObject: JSONObject): TailButton {
            val redirector = PatchProxy.proxy(arrayOf(jsonObject), this, patchRedirect, false, 68477)
            if (redirector.isSupported) {
                return redirector.result as TailButton
            }
            val word = jsonObject.optString("button_word")
            val message = jsonObject.optString("im_msg")
            val jumpUrl = jsonObject.optString("jump_url")
            return TailButton(word, message, jumpUrl)
        }
    }

    override fun equals(other: Any?): Boolean {
        val redirector = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 68482)
        if (redirector.isSupported) {
            return redirector.result as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is TailButton
            || word != other.word
            || message != other.message
            || jumpUrl != other.jumpUrl
        ) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val redirector = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 68481)
        if (redirector.isSupported) {
            return redirector.result as Int
        }
        // Folds word, message and jumpUrl with 31 in the order equals compares them, and a null
        // string counts as 0.
        return ((word?.hashCode() ?: 0) * 31 + (message?.hashCode() ?: 0)) * 31 +
                (jumpUrl?.hashCode() ?: 0)
    }

    override fun toString(): String {
        val redirector = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 68484)
        if (redirector.isSupported) {
            return redirector.result as String
        }
        return "TailButton(mWord=$word, mMessage=$message, mJumpUrl=$jumpUrl)"
    }
}
