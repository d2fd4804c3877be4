/*
 * Defines the JSON message exchanged over the bridge and the rules for each kind. Gson omits null
 * fields when encoding, so an invocation carries no status and a callback no name or version. Id
 * signs tell the sides apart. Native invocations use ids 0 or below, and replies to them arrive
 * negative. Page invocations use ids 0 or above, and native replies to them need positive ids.
 */
package com.bytedance.hybrid.pia.bridge.protocol

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class ProtocolMessage(
    @SerializedName("type") val type: Type?,
    @SerializedName("id") val id: Int?,
    @SerializedName("data") val data: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("version") val version: Int?,
    @SerializedName("status") val status: Callback.Status?,
) {
    fun encode(): String {
        return gson.toJson(this)
    }

    enum class Type {
        @SerializedName("invocation") Invocation,
        @SerializedName("callback") Callback;
    }

    companion object {
        @JvmField
        val gson = Gson()

        fun createInvocation(id: Int, name: String, version: Int, data: String?): ProtocolMessage? {
            if (id > 0 || name.isEmpty() || version < 0) {
                return null
            }

            return ProtocolMessage(Type.Invocation, id, data, name, version, null)
        }

        fun createCallback(id: Int, status: Callback.Status, data: String?): ProtocolMessage? {
            if (id <= 0) {
                return null
            }

            return ProtocolMessage(Type.Callback, id, data, null, null, status)
        }

        /**
         * Malformed JSON, a missing or unknown type, or a field failing its rule yields null; for
         * example {"type":"callback","id":3,"status":"1"} is rejected because a callback id from
         * the page must be negative.
         */
        fun createFromWebRawMessage(raw: String): ProtocolMessage? {
            val msg = runCatching {
                gson.fromJson(raw, ProtocolMessage::class.java)
            }.getOrNull() ?: return null

            val ret = when (msg.type ?: return null) {
                Type.Invocation -> msg.id != null && msg.id >= 0 && msg.name != null && msg.name.isNotEmpty() && msg.version != null && msg.version >= 0

                Type.Callback -> msg.id != null && msg.id < 0 && msg.status != null
            }

            return if (ret) {
                msg
            } else {
                null
            }
        }
    }
}
