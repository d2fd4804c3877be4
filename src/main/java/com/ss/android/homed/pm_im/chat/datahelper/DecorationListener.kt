/*
 * Callback used by ChatUserCheckHelper to pass on each decoration info message.
 */
package com.ss.android.homed.pm_im.chat.datahelper

import com.ss.android.homed.pm_im.bean.message.DecorationInfoMessage

interface DecorationListener {

    /**
     * 装修状态改变
     */
    fun onDecorationChanged(decorationMsg: DecorationInfoMessage)

}
