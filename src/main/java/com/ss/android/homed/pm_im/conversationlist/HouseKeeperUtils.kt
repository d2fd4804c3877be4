/*
 * Decides housekeeper membership by intersecting a conversation's member ids with the configured
 * keyword ids, parsed as longs. When no config is present, a single hard-coded id is used instead.
 */
package com.ss.android.homed.pm_im.conversationlist

import com.bytedance.im.core.model.Conversation
import com.bytedance.im.core.model.a_2
import com.ss.android.homed.pm_im.IMService
import java.util.Collections

object HouseKeeperUtils {

    @JvmStatic
    fun getHouseKeeperId(conversationId: String?): Long {
        val conversation = a_2.a().a(conversationId)
        // fallback housekeeper account id
        var result = 2146714469545192L
        if (conversation != null){
            // Unparsable keywords become -1. For example, members [10, 20] and keywords ["20",
            // "x"] give idList [20, -1] and a result of 20, the first member in memberIds order
            // found in the list.
            val idList = (IMService.getInstance().houseKeeperConfig?.getKeywords()?.map {
                it.toLongOrNull() ?: -1L
            } ?: listOf(2146714469545192L))
            val houseKeeperId = conversation.memberIds.intersect(idList).firstOrNull()
            if(houseKeeperId != null){
                result = houseKeeperId
            }
        }
        return result
    }

    @JvmStatic
    fun isHouseKeeperConversation(conversation: Conversation?): Boolean {
        // Returns true only for a non-null conversation whose members include a listed id, while
        // the current user's id is not listed.
        if(conversation != null) {
            val idList = (IMService.getInstance().houseKeeperConfig?.getKeywords()?.map {
                it.toLongOrNull() ?: -1L
            } ?: listOf(2146714469545192L))
            // the current user must not be a housekeeper and some member must be one
            if(IMService.getInstance().userId !in idList
                && !Collections.disjoint(idList, conversation.memberIds)
            ) return true
        }
        return false
    }
}
