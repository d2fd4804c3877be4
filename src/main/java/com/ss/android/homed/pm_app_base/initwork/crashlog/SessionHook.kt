/*
 * Flushes pending impressions each time a batch of log events goes out; the session start and
 * terminate callbacks do nothing.
 */
package com.ss.android.homed.pm_app_base.initwork.crashlog

import com.ss.android.common.applog.AppLog
import com.evsaria.android.uikit.impression.ImpressionManager2
import org.json.JSONObject

class SessionHook : AppLog.ILogSessionHook {
    override fun onLogSessionStart(sessionId: Long) {
    }

    override fun onLogSessionBatchEvent(sessionId: Long, session: String, app_log: JSONObject) {
        // Flush pending impressions whenever a batch of log events goes out
        ImpressionManager2.getInstance().flush()
    }

    /**
     * Termination does not flush, so impressions queued after the last batch are not pushed by
     * this hook.
     */
    override fun onLogSessionTerminate(sessionId: Long, session: String, app_log: JSONObject) {
    }
}
