/*
 * Builds the chat-row state for a demand request from a DemandMessage plus the underlying IM
 * Message, whose property map may carry later process updates. init takes the last value stored
 * under the process key. When that value is one of three known codes, it replaces the state taken
 * from subType. statusText maps the resulting state to a fixed tag string. equals and hashCode
 * cover the process value, title, remark and state once the PatchProxy hook declines.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.DemandMessage

class UIDemandAskMessage(
        originMessage: DemandMessage,
        message: Message
) : UIMessage() {

    val title = originMessage.title
    val subtitle = originMessage.emptyTitle
    val remark = originMessage.text
    /**
     * This starts as the message's subType and is reassigned only in init, so it can hold a value
     * outside the four FILLED_STATE constants.
     */
    var filledState = originMessage.subType
        private set
    private var processValue: String = ""

    init {
        imMessage = message
        // Both the map and the process list are checked for emptiness, so last() is called only on
        // a non-empty list. With no entries, processValue stays empty and subType decides the
        // state.
        message?.propertyItemListMap?.run {
            if (this.isNotEmpty()) {
                message.propertyItemListMap[KEY_PROCESS]?.run {
                    if (this.isNotEmpty()) {
                        processValue = this.last().value
                    }
                }
            }
        }

        // the latest "process" property overrides the state carried by the message
        when (processValue) {
            VALUE_NO_FILLED -> filledState = FILLED_STATE_HAVE_SEND
            VALUE_FILLED -> filledState = FILLED_STATE_FILLED
            VALUE_HAVE_REFUSED -> filledState = FILLED_STATE_HAVE_REFUSED
        }
    }

    /**
     * Any state other than the four constants, including an unrecognised subType, yields be_null.
     */
    val statusText: String
        get() = when (filledState) {
            FILLED_STATE_FILLED -> "filled"
            FILLED_STATE_HAVE_REFUSED -> "filled\$refuse"
            FILLED_STATE_NO_FILLED -> "no_filled"
            FILLED_STATE_HAVE_SEND -> "filled\$send"
            else -> "be_null"
        }

    override fun equals(other: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(other), this,
                changeQuickRedirect72, false, 45031)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIDemandAskMessage

        if (processValue != other.processValue) return false
        if (title != other.title) return false
        if (remark != other.remark) return false
        if (filledState != other.filledState) return false

        return true
    }

    companion object {
        // Redirect hook consulted by PatchProxy
        @JvmField
        var changeQuickRedirect72: ChangeQuickRedirect? = null

        private const val KEY_PROCESS = "process"
        /**
         * Process codes do not equal state numbers. Code 1 maps to HAVE_SEND (4), code 2 to
         * HAVE_REFUSED (3) and code 3 to FILLED (1).
         */
        private const val VALUE_NO_FILLED = "1"
        private const val VALUE_FILLED = "3"
        private const val VALUE_HAVE_REFUSED = "2"

        const val FILLED_STATE_FILLED = 1
        const val FILLED_STATE_NO_FILLED = 2
        const val FILLED_STATE_HAVE_REFUSED = 3
        const val FILLED_STATE_HAVE_SEND = 4
    }

    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(), this,
                changeQuickRedirect72, false, 45030)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = processValue.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (remark?.hashCode() ?: 0)
        result = 31 * result + filledState
        return result
    }

}
