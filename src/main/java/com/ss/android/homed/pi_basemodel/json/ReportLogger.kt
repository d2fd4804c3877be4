/*
 * Event-reporter contract with enabled and debug flags, shared JSON parameters, and a report call.
 */
package com.ss.android.homed.pi_basemodel.json

import org.json.JSONObject

interface ReportLogger {

    fun isEnabled(): Boolean

    fun isDebug(): Boolean

    fun getParams(): JSONObject?

    fun report(eventName: String?, eventParams: String?)
}
