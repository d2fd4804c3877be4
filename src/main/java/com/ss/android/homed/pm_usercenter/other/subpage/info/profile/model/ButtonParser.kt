/*
 * Turns the JSON object under a given key into an IButton, or returns null when that key is
 * missing or not an object.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.info.profile.model

import com.ss.android.homed.api.utils.optNonEmptyString
import org.json.JSONObject

object ButtonParser {

    fun parseButton(from: JSONObject?, name: String): IButton? {
        val data = from?.optJSONObject(name)
        if (data != null) {
            val title = data.optNonEmptyString("title")
            val content = data.optNonEmptyString("content")
            val buttonText = data.optNonEmptyString("button_doc")
            // All three fields are required; if any one is missing or blank, for example an empty
            // button_doc, no button is made.
            if (title.isNullOrBlank() || content.isNullOrBlank() || buttonText.isNullOrBlank()) {
                return null
            }
            return ButtonData(title, content, buttonText)
        }
        return null
    }
}
