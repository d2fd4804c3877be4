/*
 * Sends parseData through dispatch to the parent ResponseParser's parsing, drops its result and
 * returns Unit.
 */
package com.ss.android.homed.api.event

import org.json.JSONObject

class JsonEventHandler : ResponseParser<Unit>() {
    override fun parseData(jsonObject: JSONObject?): Unit {
        dispatch(jsonObject)
        return Unit
    }

    fun dispatch(jsonObject: JSONObject?) {
        super.parseData(jsonObject)
    }
}
