/*
 * Callback taking possibly-null log params for one log event.
 */
package com.ss.android.homed.pi_basemodel.logevent

import com.ss.android.homed.pi_basemodel.log.ILogParams

interface LogEventListener {
    fun onLogEvent(logParams: ILogParams?)
}
