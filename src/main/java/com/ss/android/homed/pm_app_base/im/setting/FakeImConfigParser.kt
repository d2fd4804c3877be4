/*
 * Turns stored pseudo IM config text into a FakeImConfig. Null or blank text gives null, text that
 * is not a JSON object throws JSONException, and any parsed object is handed to
 * FakeImConfigMapper.
 */
package com.ss.android.homed.pm_app_base.im.setting

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.json.JSONException
import org.json.JSONObject

class FakeImConfigParser {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Throws(JSONException::class)
    fun parse(p : String?) : FakeImConfig? {
        return PatchProxy.proxy(arrayOf<Any?>(p), this, changeQuickRedirect, false, 40301).let {
            if (it.isSupported) {
                it.result as FakeImConfig?
            } else {
                if (p.isNullOrBlank()) {
                    return@let null
                } else {
                    var result : FakeImConfig? = null
                    JSONObject(p).apply {
                        // Keys missing from the object take their defaults in the mapper, so "{}"
                        // gives the default config.
                        result = FakeImConfigMapper.fromJson(this)
                    }
                    return@let result
                }
            }
        }
    }
}
