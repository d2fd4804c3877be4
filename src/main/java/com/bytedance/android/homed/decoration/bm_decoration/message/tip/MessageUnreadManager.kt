package com.bytedance.android.homed.decoration.bm_decoration.message.tip

import com.ss.android.homed.pi_basemodel.callback2.IndexCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the message tab's unread count (the total the system-message list last reported) and
 * tells each registered callback the count when it registers and whenever the count changes.
 */
class MessageUnreadManager private constructor() {

    @Volatile
    var unreadCount = 0
        private set

    private val callbacks = CopyOnWriteArrayList<IndexCallback>()

    fun setUnreadCount(count: Int) {
        val changed = count != unreadCount
        unreadCount = count
        if (changed) {
            for (callback in callbacks) {
                callback.onIndex(count)
            }
        }
    }

    fun addCallback(callback: IndexCallback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
        callback.onIndex(unreadCount)
    }

    fun removeCallback(callback: IndexCallback) {
        callbacks.remove(callback)
    }

    companion object {
        private val INSTANCE = MessageUnreadManager()

        @JvmStatic
        fun fetchUnreadCount(): MessageUnreadManager = INSTANCE
    }
}
