/*
 * Wraps one SystemMessageItem as a diffable row whose type, ViewType.systemMessageType, selects
 * SystemMessageViewHolder. Its key joins the class name and the message's hashCode, and
 * getCurrentMessage hands the message to whoever binds the row.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.data.item

import com.bytedance.android.homed.decoration.bm_decoration.message.adapter.MessageAdapterFactory
import com.bytedance.android.homed.decoration.bm_decoration.message.system_message.bean.SystemMessageItem
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.uikit.recyclerview.diff.RecyclerItem

/**
 * 为通知消息包裹一相data。
 *
 * @property systemMessage 被包裹的通知消息。
 */
class SystemMessageItemWrapper(private val systemMessage: SystemMessageItem) : RecyclerItem() {

    /**
     * Assigned once in init from the constructor argument and never reassigned here, so it refers
     * to the same object as systemMessage.
     */
    private var currentMessage: SystemMessageItem

    init {
        currentMessage = systemMessage
    }

    override fun getKey(): String {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 511)
        if (patch.isSupported) {
            return patch.result as String
        }

        // The key combines the class name with the wrapped message's hash, so distinct messages
        // get distinct keys.
        return this.javaClass.name + "_" + systemMessage.hashCode()
    }

    override fun getType(): Int {
        val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 509)
        if (patch.isSupported) {
            return patch.result as Int
        }
        return MessageAdapterFactory.ViewType.systemMessageType
    }

    /**
     * Returns the wrapped message that was passed to the constructor.
     */
    fun getCurrentMessage() = currentMessage

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
