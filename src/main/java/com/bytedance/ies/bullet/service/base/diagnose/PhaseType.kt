/*
 * Trace span phases; Gson writes each one as its one-letter code, such as B for begin and E for
 * end, which fills the ph key of SpanInfo.
 */
package com.bytedance.ies.bullet.service.base.diagnose

import com.google.gson.annotations.SerializedName

enum class PhaseType(private var value: String) {
    @SerializedName("i") SPAN_INSTANT("i"),
    @SerializedName("B") SPAN_BEGIN("B"),
    @SerializedName("E") SPAN_END("E"),
    @SerializedName("X") SPAN_COMPLETE("X"),
    @SerializedName("M") SPAN_META("M"),
    @SerializedName("G") SPAN_GLOBAL_EXTRA("G");
}
