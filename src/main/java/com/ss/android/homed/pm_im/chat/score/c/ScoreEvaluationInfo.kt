/*
 * Packs score results into the IMConversation interface by reusing its getters. Each getter
 * returns one score field, so readers must go by this mapping, not by the getter names.
 */
package com.ss.android.homed.pm_im.chat.score.c

import com.ss.android.homed.pi_basemodel.im.IMConversation

/**
 * @desc 评分evaluation info
 */
class ScoreEvaluationInfo(
    private val messageUuid: String? = null,//评分消息
    private val score: Int = -1,//评分
    private val scoreAbstract: String? = null,//评分摘要
    private val scoreTagStr: String? = null,
    private val extraAdvice: String? = null,
    private val evaluationId: String? = null,//评价id
    private val evaluationType: String?,
    private val targetUid: Long = -1,
    private val submitFrom: String? = null,
) : IMConversation {

    /**
     * Score maps to conversation type, tag text to conversation id, advice to sender id,
     * evaluation id to content, type to title, target uid to create time and source to extra.
     */
    override fun getConversationType(): Int {
        return score
    }

    override fun getConversationId(): String? {
        return scoreTagStr
    }

    override fun getSenderId(): String? {
        return extraAdvice
    }

    override fun getContent(): String? {
        return evaluationId
    }

    override fun getTitle(): String? {
        return evaluationType
    }

    override fun getCreateTime(): Long {
        return targetUid
    }

    override fun getExtra(): String? {
        return submitFrom
    }
}
