package com.evsaria.android.module.update.impl.log

import android.text.TextUtils
import com.ss.android.homed.impression.ImpressionHelper
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.shell.applog.LogServiceProxy
import org.json.JSONObject

/**
 * The update dialog's event reporting: sends the params as one app-log event (v3) under their
 * event name; params without an event name send nothing.
 */
object EventLogger {

    @JvmStatic
    fun reportEvent(params: ILogParams?, callback: ImpressionHelper.ImpressionCallback?) {
        if (params == null || TextUtils.isEmpty(params.getEvent())) {
            return
        }
        val json = JSONObject()
        params.insertToJson(json)
        LogServiceProxy.get().onEventV3(params.getEvent(), json, callback)
    }
}
