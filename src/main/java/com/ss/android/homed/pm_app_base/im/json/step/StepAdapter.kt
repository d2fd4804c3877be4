/*
 * Plugs Step parsing into ResponseParser. parseData hands the JSON to parseStep, which calls
 * Step.fromJson unless PatchProxy supplies a result, so null input or a blank step_url yields
 * null.
 */
package com.ss.android.homed.pm_app_base.im.json.step

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_app_base.im.step.Step
import org.json.JSONObject

class StepAdapter: ResponseParser<Step>() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun parseData(json: JSONObject?): Step? {
        return parseStep(json)
    }

    fun parseStep(json: JSONObject?): Step? {
        return PatchProxy.proxy(arrayOf<Any?>(json), this, changeQuickRedirect, false, 40298).let {
            if (it.isSupported) {
                it.result as Step?
            } else {
                Step.fromJson(json)
            }
        }
    }
}
