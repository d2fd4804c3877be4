/*
 * Creates IADLogParams instances, always of the concrete ADLogParams type, from nothing, from JSON
 * or as a copy of another instance.
 */
package com.ss.android.homed.pi_basemodel.ad

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object ADLogParamsFactory {

    @JvmStatic
    fun create(): IADLogParams {
        return ADLogParams()
    }

    @JvmStatic
    fun fromJson(json: JSONObject?): IADLogParams {
        // Null JSON falls back to a default-constructed instance, so the result is never null.
        if (json != null) {
            return ADLogParams(json)
        }
        return create()
    }

    @JvmStatic
    fun copy(params: IADLogParams?): IADLogParams {
        // A null source gives a new default instance instead of null.
        if (params != null) {
            return ADLogParams(params)
        }
        return create()
    }
}
