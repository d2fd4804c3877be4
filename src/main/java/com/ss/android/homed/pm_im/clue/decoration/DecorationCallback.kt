/*
 * Declares two callbacks: one takes a DecorationInfoMessage, the other an action string with
 * ILogParams.
 */
package com.ss.android.homed.pm_im.clue.decoration

import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage

interface DecorationCallback {
    fun onDecorationInfo(message: DecorationInfoMessage)
    fun onDecorationAction(action: String, logParams: ILogParams, )
}
