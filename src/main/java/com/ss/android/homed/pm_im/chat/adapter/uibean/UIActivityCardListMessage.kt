/*
 * Wraps an activity card list message for the chat list and marks which cards the user has already
 * received. On construction it reads the raw IM message's property map and sets receiveStatus on
 * matching cards, so the cards of the origin message's list are changed in place. Equality checks
 * the parent, then compares only the card list.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.activitycard.ActivityCardList
import com.ss.android.homed.pm_im.bean.message.activitycard.ActivityCardMessage
import com.ss.android.homed.pm_im.chat.helper.houselevel.HouseLevelStore

class UIActivityCardListMessage(private val mOriginMessage: ActivityCardMessage, message: Message,
                                private val mUiController: HouseLevelStore) : UIMessage() {

    companion object

    val messageBean: ActivityCardList = mOriginMessage.mActivityCardList
    init {
        imMessage = message
        if (imMessage.propertyItemListMap != null && imMessage.propertyItemListMap.isNotEmpty()) {
            val receivedActivityIdList = mutableListOf<String>()
            imMessage.propertyItemListMap["received_activity_id"]?.forEach { propertyItem ->
                if (!propertyItem.value.isNullOrBlank()) {
                    receivedActivityIdList.add(propertyItem.value)
                }
            }
            // Only false statuses are touched, so a received card stays received: with ids ["a"],
            // card a goes from false to true and card b stays false.
            for (item in messageBean) {
                if (!item.receiveStatus) {
                    item.receiveStatus = receivedActivityIdList.contains(item.activityId)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as UIActivityCardListMessage
        return messageBean == other.messageBean
    }

    override fun hashCode(): Int {
        return messageBean.hashCode()
    }
}
