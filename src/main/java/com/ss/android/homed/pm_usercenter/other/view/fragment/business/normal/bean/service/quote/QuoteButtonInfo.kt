/*
 * Carries a quote card's button: a numeric type, its label, a jump URL and a description. It is
 * parsed from JSON and is Serializable together with its fields.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.service.quote

import java.io.Serializable
import org.json.JSONObject

class QuoteButtonInfo(val buttonType: Int,
                      val buttonWord: String,
                      val jumpUrl: String?,
                      val buttonDesc: String) : Serializable {

    companion object {

        /**
         * Parses the button info; returns null when [quoteButtonInfo] is null.
         */
        @JvmStatic
        fun buildFromJson(quoteButtonInfo: JSONObject?): QuoteButtonInfo? {
            // Missing keys read as 0 or as empty strings, so only a null object gives null.
            // jumpUrl is therefore never null from this parser, even though its type allows it.
            quoteButtonInfo?.also {
                val buttonType = quoteButtonInfo.optInt("button_type")
                val buttonWord = quoteButtonInfo.optString("button_word")
                val jumpUrl = quoteButtonInfo.optString("jump_url")
                val buttonDesc = quoteButtonInfo.optString("button_desc")
                return QuoteButtonInfo(buttonType, buttonWord, jumpUrl, buttonDesc)
            }
            return null
        }
    }
}
