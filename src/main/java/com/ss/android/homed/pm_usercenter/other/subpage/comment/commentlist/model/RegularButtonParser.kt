/*
 * Reads an optional regular_button object from JSON into a ButtonHolder, wrapping an
 * AdvisoryInfoButton built from its button_word and jump_url.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optStringOrDefault
import com.ss.android.homed.pm_usercenter.bean.AdvisoryInfoButton
import org.json.JSONObject

object RegularButtonParser {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun parseRegularButton(obj: JSONObject?): ButtonHolder? {

        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(obj), null, changeQuickRedirect, true, 58811)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as ButtonHolder?
        } else if (obj != null) {
            // A missing regular_button object, or a blank title or url, leaves the button null but
            // still returns a holder; only a null obj yields a null holder.
            val button = obj.optJSONObject("regular_button")?.let {
                val title = it.optStringOrDefault("button_word")
                val url = it.optStringOrDefault("jump_url")
                if (title.isNullOrBlank() || url.isNullOrBlank()) {
                    null
                } else {
                    // The first argument 3 and the two trailing nulls are the same for every
                    // regular button.
                    AdvisoryInfoButton(
                        3,
                        title,
                        url,
                        null,
                        null
                    )
                }
            }
            ButtonHolder(button)
        } else {
            null
        }
    }
}
