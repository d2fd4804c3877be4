/*
 * Defines the result callback and its status codes; Gson reads and writes each Status as the
 * quoted number in its annotation, for example Unauthorized as "-1".
 */
package com.bytedance.hybrid.pia.bridge.protocol

import com.google.gson.annotations.SerializedName

interface Callback {
    fun invoke(status: Status, data: String?)

    enum class Status(val value: Int) {
        @SerializedName("1") Success(1),
        @SerializedName("0") Failed(0),
        @SerializedName("-1") Unauthorized(-1),

        @SerializedName("-2") Unregistered(-2),

        @SerializedName("-3") InvalidParams(-3),

        @SerializedName("-4") InvalidResult(-4),

        @SerializedName("-5") InvalidVersion(-5);
    }
}
