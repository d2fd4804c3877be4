/*
 * Describes a bridge method that turns its JSON params string into a typed value with one shared
 * Gson instance, then runs and reports a status and optional data through the callback.
 */
package com.bytedance.hybrid.pia.bridge.binding

import com.bytedance.hybrid.pia.bridge.protocol.Callback
import com.bytedance.pia.core.api.bridge.IAuthorizer.Privilege
import com.google.gson.Gson
import org.json.JSONException

interface BridgeMethod2<PARAMS> {
    val name: String
    val version: Int
    val privilege: Privilege
    val paramsType: Class<PARAMS>

    fun decodeParams(params: String?): PARAMS {
        // methods whose params type is Unit take no JSON params
        return if (paramsType.isInstance(Unit)) {
            Unit as PARAMS
        } else {
            // Gson returns null for a null string and throws on malformed JSON, and PortBinding
            // answers both cases with InvalidParams.
            gson.fromJson(params, paramsType)
        }
    }

    @Throws(JSONException::class)
    operator fun invoke(params: PARAMS, callback: (status: Callback.Status, data: String?) -> Unit)

    companion object {
        private val gson = Gson()
    }
}
