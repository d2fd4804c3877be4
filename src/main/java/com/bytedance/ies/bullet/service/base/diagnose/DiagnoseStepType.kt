/*
 * Diagnosis step kinds, which Gson writes as their numeric strings, "1" and "2".
 */
package com.bytedance.ies.bullet.service.base.diagnose

import com.google.gson.annotations.SerializedName

enum class DiagnoseStepType(private var value: Int) {
    @SerializedName("1") CONTAINER(1),
    @SerializedName("2") BRIDGE(2);
}
