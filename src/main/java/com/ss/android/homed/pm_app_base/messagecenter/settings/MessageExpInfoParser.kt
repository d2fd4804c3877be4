/*
 * Turns a settings JSON string into a MessageExpInfo. Null or blank input gives null, and a
 * missing "group" gives group zero.
 */
package com.ss.android.homed.pm_app_base.messagecenter.settings

import org.json.JSONException
import org.json.JSONObject

class MessageExpInfoParser {
    @Throws(JSONException::class)
    fun parse(config: String?): MessageExpInfo? {
        if (config.isNullOrBlank()) return null
        val group = JSONObject(config).optInt("group",0)
        return MessageExpInfo(group)
    }
}
