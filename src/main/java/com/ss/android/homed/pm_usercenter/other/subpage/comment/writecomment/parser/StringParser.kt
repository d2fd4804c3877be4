/*
 * Reads a JSON array response as a single String, taking element 0; a null array yields null.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.writecomment.parser

import com.ss.android.homed.api.event.ResponseParser
import org.json.JSONArray

class StringParser : ResponseParser<String>() {
    override fun parseArray(array: JSONArray?): String? {
        return parseString(array)
    }

    fun parseString(array: JSONArray?):String? {
        array?.apply {
            // Only the first element is used; any later elements are ignored.
            return array.getString(0)
        }
        return null
    }
}
