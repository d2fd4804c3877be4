/*
 * Holds one clickable text link read from a JSON object: its display text, plus an optional action
 * string, query parameters and logging object, all produced by the companion's fromJson.
 */
package com.ss.android.homed.pm_im.bean.message.helper

import com.ss.android.homed.pi_basemodel.query.QueryParams
import org.json.JSONObject

class ActionLink (
    val mText: String
) {
    var action: String? = null
    var queryParams: QueryParams? = null
    var appLog: JSONObject? = null

    companion object ActionLinkFactory {
        @JvmStatic
        fun fromJson(obj: JSONObject?): ActionLink? {
            if (obj != null) {
                val text = obj.optString("text")
                val action = obj.optString("action")
                val queryParams = QueryParams.buildFromJson(obj.optJSONObject("query_params"))
                val appLog = obj.optJSONObject("app_log")

                // Only the text decides validity. A missing text key gives an empty string from
                // optString, so the link is dropped, while an empty action or absent query
                // parameters still pass.
                if (!text.isNullOrBlank()) {
                    return ActionLink(text).apply {
                        this.action = action
                        this.queryParams = queryParams
                        this.appLog = appLog
                    }
                }
            }
            return null
        }
    }
}
