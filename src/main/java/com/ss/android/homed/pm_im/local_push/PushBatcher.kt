/*
 * Collects messages for a fixed window and hands one of them to the listener. The first enqueue
 * while no list exists starts a 2000 ms timer on the main looper. Later enqueues before the timer
 * fires only join the list. When the timer fires, the message with the lowest a:im_push_order is
 * passed on, and the list is reset so the next enqueue opens a new window.
 */
package com.ss.android.homed.pm_im.local_push

import android.os.Handler
import android.os.Looper
import com.bytedance.im.core.model.Message

class PushBatcher(private val listener: OnLocalSendListener) {

    interface OnLocalSendListener {
        fun onMessageReady(message: Message?)
    }

    private val delayMillis: Long = 2000
    private var handler: Handler? = null
    private var queuedMessages: MutableList<Message>? = null

    fun enqueue(message: Message) {
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }
        queuedMessages.let {
            if (it == null) {
                queuedMessages = mutableListOf()
                queuedMessages?.add(0, message)
                handler?.postDelayed(object : Runnable{
                    override fun run() {
                        listener.onMessageReady(pickFirstMessage(queuedMessages))
                        clearQueue()
                    }
                }, delayMillis)
            } else {
                // New messages go to the front, so after the stable sort the most recently
                // enqueued message wins among equal push-order values.
                it.add(0, message)
            }
        }
    }

    private fun clearQueue() {
        queuedMessages?.let {
            it.clear()
        }
        // Resetting to null, not only clearing, is what makes the next enqueue post a fresh timer.
        queuedMessages = null
    }

    private fun pickFirstMessage(localMessageList: MutableList<Message>?): Message? {
        if ((localMessageList?.size ?: 0) > 1) {
            localMessageList?.apply {
                sortWith(QueuedPushOrderComparator())
            }
        }
        return localMessageList?.getOrNull(0)
    }

    private class QueuedPushOrderComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val a = (o1 as Message)?.ext?.get("a:im_push_order")?.toIntOrNull() ?: Int.MAX_VALUE
            val b = (o2 as Message)?.ext?.get("a:im_push_order")?.toIntOrNull() ?: Int.MAX_VALUE
            return compareValues(a, b)
        }
    }


}
