/*
 * Delivers a JSONArray on success, or a failure signal with no arguments.
 */
package com.ss.android.homed.pi_basemodel.aj.b

import org.json.JSONArray

interface DataCallback {
    /**
     * 成功回调
     */
    fun onSuccess(jsonArray: JSONArray)

    /**
     * 失败回调
     */
    fun onFailure()
}
