/*
 * Single-method contract for sending a named event with optional log parameters.
 */
package com.ss.android.homed.pm_usercenter.other.adapter

import com.ss.android.homed.pi_basemodel.log.ILogParams

interface LogReporter {
    fun report(event: String, params: ILogParams?)
}
