/*
 * Serializable Gson model for a quote check result, read from "quote_type", "can_quote" and
 * "toast_message" and exposed only through getters, so its values cannot change after it is built.
 */
package com.ss.android.homed.pm_im.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CheckQuoteResult (
    @SerializedName("quote_type")
    private val mQuoteType: String? = null,
    @SerializedName("can_quote")
    private val mCanQuote: Boolean,
    @SerializedName("toast_message")
    private val mToastMessage: String? = null

): Serializable {
    fun getMQuoteType(): String? {
        return mQuoteType
    }

    fun getMCanQuote(): Boolean {
        return mCanQuote
    }

    fun getMToastMessage(): String? {
        return mToastMessage
    }
}
