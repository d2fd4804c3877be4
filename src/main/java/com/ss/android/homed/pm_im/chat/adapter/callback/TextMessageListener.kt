/*
 * Callbacks for a UILocalBusinessGuideMessage. Click, long click and retry receive only the
 * message, while select, bind and update also receive the ShowableItem involved, which supplies a
 * title and an integer type.
 */
package com.ss.android.homed.pm_im.chat.adapter.callback

import com.ss.android.homed.pm_im.chat.adapter.uibean.ShowableItem
import com.ss.android.homed.pm_im.chat.adapter.uibean.UILocalBusinessGuideMessage

interface TextMessageListener {

    fun onTextLongClick(message: UILocalBusinessGuideMessage)

    fun onTextSelect(message: UILocalBusinessGuideMessage, item: ShowableItem)

    fun onTextClick(message: UILocalBusinessGuideMessage)

    fun onTextBind(message: UILocalBusinessGuideMessage, item: ShowableItem)

    fun onTextUpdate(message: UILocalBusinessGuideMessage, item: ShowableItem)

    fun onTextRetry(message: UILocalBusinessGuideMessage)
}
