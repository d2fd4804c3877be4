/*
 * Step lifecycle states that Gson writes as numeric strings, with WAITING as -1 before STARTED.
 */
package com.bytedance.ies.bullet.service.base.diagnose

import com.google.gson.annotations.SerializedName

enum class StepState(private var value: Int) {
    @SerializedName("-1") WAITING(-1),
    @SerializedName("0") STARTED(0),
    @SerializedName("1") SUCCESS(1),
    @SerializedName("2") FAILED(2);
}
