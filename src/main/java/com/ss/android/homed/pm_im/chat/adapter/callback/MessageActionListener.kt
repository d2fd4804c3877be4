/*
 * Callbacks for an ActivityCardInfo. Click and long click receive only the card, while bind also
 * receives a UIActivityCardListMessage.
 */
package com.ss.android.homed.pm_im.chat.adapter.callback

import com.ss.android.homed.pi_basemodel.c.ActivityCardInfo
import com.ss.android.homed.pm_im.chat.adapter.uibean.UIActivityCardListMessage

interface MessageActionListener {

    fun onMessageClick(info: ActivityCardInfo)

    fun onMessageBind(info: ActivityCardInfo, message: UIActivityCardListMessage)

    fun onMessageLongClick(info: ActivityCardInfo)
}
