/*
 * Turns a service rating message into view state. Header fields come from the payload, while the
 * user's score, summary and tags come from the message's local property map when that map is
 * present. Whether a score exists decides which title the summary shows, so the list item changes
 * its text once a rating is saved.
 */
package com.ss.android.homed.pm_im.chat.adapter.uibean

import com.bytedance.im.core.model.Message
import com.ss.android.homed.pm_im.bean.message.ServiceScoreMessage

/**
 * 评价消息-视图层Bean对象
 */
class UIServiceScoreMessage (
    mOriginMessage: ServiceScoreMessage,
    message: Message
): UIMessage() {

    private val serviceScoreMessage = mOriginMessage
    private val propertyMessage = message

    var title: String?
        private set
    var evaluationTitle: String?
        private set
    var serviceScoreType:String?
        private set
    var evaluationId:String?
        private set
    /**
     * -1 means not yet rated; hasScore treats any value of 0 or more as rated.
     */
    var score: Int = -1
        private set
    private var expireTime: Long = -1
    private var openWay: String?
    var scoreAbstract: String? = null
        private set
    var scoreTags: List<String>? = null
        private set

    private var displayText: String?

    init {
        imMessage = propertyMessage

        title = serviceScoreMessage.mTitle
        evaluationTitle = serviceScoreMessage.mEvaluationTitle
        serviceScoreType = serviceScoreMessage.mServiceScoreType
        evaluationId = serviceScoreMessage.mEvaluationId
        // A missing or non-numeric expiry becomes -1.
        expireTime = serviceScoreMessage.mExpireTime?.toLongOrNull() ?: -1
        openWay = serviceScoreMessage.mOpenWay

        // propertyMessage 中可能会带有分数
        if (propertyMessage.propertyItemListMap?.isNotEmpty() == true) {
            score = propertyMessage.propertyItemListMap["score"]?.firstOrNull()?.value?.toIntOrNull() ?: -1
            scoreAbstract = propertyMessage.propertyItemListMap["score_abstract"]?.firstOrNull()?.value
            // Tags are stored as one comma-joined string; "a,b" gives [a, b], and an empty string
            // gives a list holding one empty tag.
            scoreTags = propertyMessage.propertyItemListMap["score_tag_list"]?.firstOrNull()?.value?.split(",")
        }

        // 显示文案
        displayText = if (hasScore()) {
            evaluationTitle
        } else {
            title
        }
    }

    fun hasScore(): Boolean {
        return score >= 0
    }

    /**
     * Returns an empty string when the chosen title is null.
     */
    override fun getSummary(): String {
        return displayText ?: ""
    }

    /**
     * openWay and displayText are not compared; displayText follows from score and the two titles,
     * which are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as UIServiceScoreMessage

        if (title != other.title) return false
        if (evaluationTitle != other.evaluationTitle) return false
        if (serviceScoreType != other.serviceScoreType) return false
        if (evaluationId != other.evaluationId) return false
        if (score != other.score) return false
        if (scoreAbstract != other.scoreAbstract) return false
        if (scoreTags != other.scoreTags) return false
        if (expireTime != other.expireTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (evaluationTitle?.hashCode() ?: 0)
        result = 31 * result + (serviceScoreType?.hashCode() ?: 0)
        result = 31 * result + (evaluationId?.hashCode() ?: 0)
        result = 31 * result + score
        result = 31 * result + (scoreAbstract?.hashCode() ?: 0)
        result = 31 * result + (scoreTags?.hashCode() ?: 0)
        result = 31 * result + expireTime.hashCode()
        return result
    }

    companion object

}
