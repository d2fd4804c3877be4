/*
 * Turns the stored fresco_fix text into a FrescoFix. Null or blank text gives null, and text that
 * is not a JSON object throws JSONException.
 */
package com.ss.android.homed.pm_app_base.frescofix

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONException
import org.json.JSONObject

class FrescoFixParser {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(JSONException::class)
    fun parse(p : String?) : FrescoFix? {
        return PatchProxy.proxy(arrayOf<Any?>(p), this, changeQuickRedirect, false, 39915).let {
            if (it.isSupported) {
                it.result as FrescoFix?
            } else {
                // Whitespace-only text such as "  " also returns null here, before JSONObject is
                // ever called.
                if (p.isNullOrBlank()) {
                    return@let null
                } else {
                    var result : FrescoFix? = null
                    JSONObject(p).apply {
                        result = this.let {
                            // Missing keys fall back to false. For example,
                            // {"decode_webp_fix":true} gives the webp fix on and the image flash
                            // fix off, and "{}" gives both off.
                            FrescoFix(
                                it.optBoolean("decode_webp_fix", false),
                                it.optBoolean("image_flash_fix", false)
                            )
                        }
                    }
                    return@let result
                }
            }
        }
    }
}
