/*
 * Merges messages from registered InsertMessageSource objects into a chat message list.
 * collectInsertMessages works on a copy of the list. With no messages, it returns only the
 * sources' messages. Otherwise it shows each source the copy, places each source's message before
 * its target uuid, and appends those whose target is absent. removeInsertMessage dismisses and
 * drops one source by type.
 */
package com.ss.android.homed.pm_im.chat.datahelper.insertmessage

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.IMUtils
import java.util.concurrent.CopyOnWriteArrayList

class InsertMessageManager {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Copy-on-write, so removing a source during forEach iterates over a snapshot without a
     * concurrent modification error.
     */
    private val providers = CopyOnWriteArrayList<InsertMessageSource>()

    @Synchronized
    fun collectInsertMessages(messages: List<Message>?): List<Message> {

        val result = PatchProxy.proxy(arrayOf<Any?>(messages), this, changeQuickRedirect, false, 46109)
        if (result.isSupported) {
            return result.result as List<Message>
        }

        val msgs = CopyOnWriteArrayList(IMUtils.cloneMessages(messages) ?: arrayListOf())
        // For empty or null input, the result holds only the sources' non-null messages, in source
        // order.
        if (msgs.isEmpty()) {
            val insertMsgs = mutableListOf<Message>()
            providers.forEach {
                it.getMessage()?.also { msg ->
                    insertMsgs.add(msg)
                }
            }
            if (insertMsgs.isNotEmpty()) {
                msgs.addAll(insertMsgs)
            }
        } else {
            providers.forEach {
                it.insertMessages(msgs)
            }
            // These snapshots let matched sources be removed, and the working copy grow, while the
            // loops iterate.
            val tempProviders = CopyOnWriteArrayList(providers)
            val tempMsgs = CopyOnWriteArrayList(msgs)
            // 处理待插入消息
            if (tempProviders.isNotEmpty()) {

                // index counts original messages plus earlier insertions, so each inserted message
                // lands just before its target message.
                var index = 0
                // Worked example: take the copy [a, b, c] and a source X that targets b. At a, the
                // index moves to 1. At b, X goes in at index 1, giving [a, X, b, c], and the
                // source is dropped. With no sources left, the remaining messages add nothing.
                tempMsgs.forEach { msg ->
                    msg?.apply {
                        tempProviders.forEach {
                            if (it.getTargetUuid() == this.uuid) {
                                val targetMessage = it.getMessage()
                                targetMessage?.apply {
                                    msgs.add(index, targetMessage)
                                    index++
                                    tempProviders.remove(it)
                                }
                            }
                        }
                    }
                    if (tempProviders.isEmpty()) {
                        return@forEach
                    }
                    index++
                }
                // A source whose target uuid never appeared, or whose message was null at its
                // match, gets its message appended at the end if that message is non-null.
                if (tempProviders.isNotEmpty()) {
                    tempProviders.forEach {
                        it.getMessage()?.apply {
                            msgs.add(this)
                        }
                    }
                }
            }
        }
        return msgs
    }

    @Synchronized
    fun removeInsertMessage(type: InsertMessageType) {

        if (PatchProxy.proxy(arrayOf<Any?>(type), this, changeQuickRedirect, false, 46111).isSupported) {
            return
        }

        // Only the first source of the given type is dismissed and removed before the method
        // returns; if no source has that type, nothing happens.
        providers.forEach {
            if (it.getInsertType() == type) {
                it.dismiss()
                providers.remove(it)
                return
            }
        }
    }
}
