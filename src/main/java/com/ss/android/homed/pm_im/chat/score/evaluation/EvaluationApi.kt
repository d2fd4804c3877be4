/*
 * Builds and sends the score evaluation and content satisfaction requests. Each function creates
 * an ApiFactory request for a fixed path, copies its arguments in with addHeader, turns caching
 * off and executes the request with a response handler and the caller's callback. The two menu
 * loaders parse the reply into a ScoreGroup through ScoreMenuParser and do not call build(). The
 * update, submit and acknowledge calls call build() first and use JsonEventHandler with a Unit
 * callback. The evaluation calls read every header value from getters of an IMConversation.
 */
package com.ss.android.homed.pm_im.chat.score.evaluation

import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.event.JsonEventHandler
import com.ss.android.homed.pi_basemodel.im.IMConversation
import com.ss.android.homed.pm_im.chat.score.b.ScoreGroup

fun loadEvaluationMenus(evaluationType: String?, listener: ResultCallback<ScoreGroup>) {
    val request = ApiFactory.newRequest<ScoreGroup>("/homed/api/im/evaluation/menus/v1/")
    request.addHeader("evaluation_type", evaluationType)
    request.setCacheable(false)
    request.execute(ScoreMenuParser(), listener)
}

fun updateEvaluation(scoreResult: IMConversation, listener: ResultCallback<Unit>) {
    val request = ApiFactory.newRequest<Unit>("/homed/api/im/housekeeper/evaluation/update/v1/")
    // Header mapping: content is the evaluation id, title is the type, conversation type is the
    // score, conversation id is the text, sender id is the extra and create time is the target
    // user id.
    request.addHeader("evaluation_id", scoreResult.getContent())
    request.addHeader("evaluation_type", scoreResult.getTitle())
    request.addHeader("score", scoreResult.getConversationType().toString())
    request.addHeader("evaluate_content", scoreResult.getConversationId())
    request.addHeader("extra", scoreResult.getSenderId())
    request.addHeader("target_user_id", scoreResult.getCreateTime().toString())

    request.setCacheable(false)
    request.build()
    request.execute(JsonEventHandler(), listener)
}

fun submitEvaluation(scoreResult: IMConversation, listener: ResultCallback<Unit>) {
    val request = ApiFactory.newRequest<Unit>("/homed/api/business/evaluation/submit/v1/")
    request.addHeader("evaluation_type", scoreResult.getTitle())
    request.addHeader("score", scoreResult.getConversationType().toString())
    request.addHeader("evaluate_content", scoreResult.getConversationId())
    request.addHeader("extra", scoreResult.getSenderId())
    request.addHeader("submit_from", scoreResult.getExtra())
    // target_user_id is sent only when the create time is positive, so zero or a negative time
    // leaves it out; acknowledgeEvaluation below always sends it.
    if (scoreResult.getCreateTime() > 0) {
        request.addHeader("target_user_id", scoreResult.getCreateTime().toString())
    }
    request.setCacheable(false)
    request.build()
    request.execute(JsonEventHandler(), listener)
}

/**
 * The listener may be null here, unlike in the other calls.
 */
fun acknowledgeEvaluation(scoreResult: IMConversation, listener: ResultCallback<Unit>?) {
    val request = ApiFactory.newRequest<Unit>("/homed/api/business/evaluation/ack/v1/")
    request.addHeader("evaluation_type", scoreResult.getTitle())
    request.addHeader("submit_from", scoreResult.getExtra())
    request.addHeader("target_user_id", scoreResult.getCreateTime().toString())
    request.setCacheable(false)
    request.build()
    request.execute(JsonEventHandler(), listener)
}

fun loadSatisfactionMenus(articleType: String?, listener: ResultCallback<ScoreGroup>) {
    val request = ApiFactory.newRequest<ScoreGroup>("/homed/api/pgc/content/satisfaction/menus/v1/")
    request.addHeader("article_type", articleType)
    request.setCacheable(false)
    request.execute(ScoreMenuParser(), listener)
}

fun submitSatisfaction(
    groupId: String?,
    score: String?,
    tagList: String?,
    articleType: String?,
    fromPage: String?,
    listener: ResultCallback<Unit>
) {
    val request =
        ApiFactory.newRequest<Unit>("/homed/api/pgc/content/satisfaction/evaluation_submission/v1/")
    request.addHeader("group_id", groupId)
    request.addHeader("score", score)
    request.addHeader("article_type", articleType)
    request.addHeader("from_page", fromPage)
    // tag_list is left out when it is null, empty or only whitespace; the other headers are added
    // as given.
    if (!tagList.isNullOrBlank()) request.addHeader("tag_list", tagList)
    request.setCacheable(false)
    request.build()
    request.execute(JsonEventHandler(), listener)
}
