/*
 * Turns a JSON array of filter options into a model by deserializing each element with Gson. It
 * serves as the response parser for the options request.
 */
package com.bytedance.android.homed.decoration.bm_decoration.main.api

import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.FilterOptionModel
import com.bytedance.android.homed.decoration.bm_decoration.main.content.filter.model.OptionData
import com.google.gson.Gson
import com.ss.android.homed.api.event.ResponseParser
import org.json.JSONArray

class FilterOptionParser : ResponseParser<FilterOptionModel?>() {

    private val gson = Gson()

    override fun parseArray(array: JSONArray?): FilterOptionModel? {
        val model = parseSafely(array)
        return model
    }

    private fun parseSafely(array: JSONArray?): FilterOptionModel? {
        // A null or empty array returns null before any parsing is done.
        if (array == null || array.length() == 0) return null
        val list = mutableListOf<OptionData>()
        for (index in 0 until array.length()) {
            // Each element is turned back into a string for Gson. Any element that Gson maps to
            // null is dropped.
            val option = gson.fromJson(array[index].toString(), OptionData::class.java)
            if (option != null) {
                list.add(option)
            }
        }
        // If no element survives, the result is null rather than a model holding an empty list.
        if (list.isNotEmpty()) {
            val model = FilterOptionModel()
            model.data = list
            return model
        } else {
            return null
        }
    }
}
