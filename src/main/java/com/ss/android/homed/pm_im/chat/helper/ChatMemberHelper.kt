/*
 * Holds two fixed user ids and picks one as the self id according to AppVersion.isBoeEnabled for
 * the application context; the other methods test a single id, or a group conversation's members,
 * against these ids.
 */
package com.ss.android.homed.pm_im.chat.helper

import com.bytedance.im.core.model.Conversation
import com.ss.android.homed.shell.appstate.AppVersion
import com.evsaria.android.utils.common.AppContext2

object ChatMemberHelper {

    private val defaultUserId = 1978773474387053L
    private val sandboxUserId = 404260677236792L

    @JvmStatic
    fun getSelfUserId(): Long {
        val selfUserId = if (AppVersion.isBoeEnabled(
                AppContext2.getApplication2()
            )
        ) {
            sandboxUserId
        } else {
            defaultUserId
        }
        return selfUserId
    }

    @JvmStatic
    fun isSelfUserId(userId: Long): Boolean {
        // Matches either constant whatever the current mode, while containsSelf checks only the id
        // that getSelfUserId returns right now.
        return userId == defaultUserId || userId == sandboxUserId
    }

    @JvmStatic
    fun containsSelf(conversation: Conversation?): Boolean {
        var result = false
        // A non-group conversation, a null conversation and a null member list all give false.
        if (conversation != null && conversation.isGroupChat()) {
            conversation.getMemberIds()?.let { result = it.contains(getSelfUserId()) }
        }
        return result
    }
}
