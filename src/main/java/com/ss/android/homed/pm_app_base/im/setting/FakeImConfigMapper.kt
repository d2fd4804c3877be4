/*
 * Maps a JSON object onto FakeImConfig. A null root gives the all-default config, and missing keys
 * take false, 0 or no scenes.
 */
package com.ss.android.homed.pm_app_base.im.setting

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.utils.optStringAt
import org.json.JSONObject

object FakeImConfigMapper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun fromJson(root: JSONObject?) : FakeImConfig {
        return PatchProxy.proxy(arrayOf<Any?>(root), null, changeQuickRedirect, true, 40303).let {
            if (it.isSupported) {
                it.result as FakeImConfig
            } else {
                if (root == null) return@let FakeImConfig()
                return@let FakeImConfig(
                    root.optBoolean("ab_switch"),
                    root.optInt("transition_style"),
                    root?.let {
                        // optJSONArray gives null when content_scenes is missing or is not an
                        // array; both that case and an empty array leave the scenes null.
                        it.optJSONArray("content_scenes").let { jArray ->
                            return@let if (jArray == null || jArray.length() <= 0) {
                                null
                            } else {
                                val list = ArrayList<String>()
                                var len = jArray.length()
                                for (i in 0 until  len) {
                                    val obj = jArray.optStringAt(i)
                                    // Entries that optStringAt returns as null or empty are
                                    // dropped, while for example ["210"] stays ["210"].
                                    if (!obj.isNullOrEmpty()) {
                                        list.add(obj)
                                    }
                                }
                                // If every entry was dropped, the scenes become null rather than
                                // an empty list, and getMemberIds still hands callers an empty
                                // list.
                                if (list.isEmpty()) return@let null
                                return@let list
                            }
                        }
                    },
                    root.optInt("content_transition_style"),
                    root.optInt("service_transition_style")
                )
            }
        }
    }
}
