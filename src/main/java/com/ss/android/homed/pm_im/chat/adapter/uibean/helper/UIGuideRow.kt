/*
 * A guide row identified by its text, with optional child node, query and JSON data that can be
 * attached after construction.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean.helper

import com.ss.android.homed.pi_basemodel.query.QueryParams
import org.json.JSONObject

class UIGuideRow (mText: String) {
    val text: String = mText
    var childNodeStr: String? = null
    var queryParams: QueryParams? = null
    var jsonData: JSONObject? = null

    /**
     * Only text is compared, so rows that differ only in queryParams, jsonData or childNodeStr are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || javaClass != other.javaClass)
            return false

        other as UIGuideRow

        if (text != other.text)
            return false

        return true
    }

    override fun hashCode(): Int = text.hashCode()
}
