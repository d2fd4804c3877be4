/*
 * Gives each LogReporter callback shown here an empty body, so subclasses override only what they
 * need.
 */
package com.ss.android.homed.pi_basemodel.logging

import com.ss.android.homed.pi_basemodel.log.ILogParams

abstract class LogListenerAdapter : LogReporter {

    override fun onShow() {
    }

    override fun onEvent(eventName: String?, params: ILogParams?) {
    }

    override fun onEventWithParams(eventName: String?, params: ILogParams?) {
    }
}
