/*
 * A bridge interceptor that can also send chat content by message type.
 */
package com.ss.android.homed.pm_im.chat.adapter.viewholder.adapter.chat

import com.ss.android.homed.lynx.bridge.BridgeInterceptor

interface IMDelegate : BridgeInterceptor {
    fun sendContent(messageType: Int, content: String)
}
