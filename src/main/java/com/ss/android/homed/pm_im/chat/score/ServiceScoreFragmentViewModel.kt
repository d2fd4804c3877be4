/*
 * Runs a scoring screen for a service or a piece of content. init reads the fragment arguments
 * into a ScoreDialogState. It then parses score content passed in the arguments, or requests score
 * menus by article type or by score type, and posts the title and the matching display item to the
 * view through LiveData. The view's selectLevel, selectTags and onCommentChanged calls write into
 * that same state and post updates for edit visibility and input count. submit builds an
 * IMConversation from the state, validates it and sends it through one of three requests, each of
 * which closes the screen when it succeeds.
 */
package com.ss.android.homed.pm_im.chat.score

import com.ss.android.homed.api.callback2.EmptyResultCallback
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.im.IMConversation
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pi_basemodel.log.LogParams
import com.ss.android.homed.pi_basemodel.log.LogParamsUtils
import com.ss.android.homed.pm_im.IMService
import com.ss.android.homed.pm_im.ImLogHelper2
import com.ss.android.homed.pm_im.chat.score.b.ScoreGroup
import com.ss.android.homed.pm_im.chat.score.c.ScoreDialogState
import com.ss.android.homed.pm_im.chat.score.c.ScoreDisplayItem
import com.ss.android.homed.pm_im.chat.score.evaluation.acknowledgeEvaluation
import com.ss.android.homed.pm_im.chat.score.evaluation.loadEvaluationMenus
import com.ss.android.homed.pm_im.chat.score.evaluation.loadSatisfactionMenus
import com.ss.android.homed.pm_im.chat.score.evaluation.submitEvaluation
import com.ss.android.homed.pm_im.chat.score.evaluation.submitSatisfaction
import com.ss.android.homed.pm_im.chat.score.evaluation.updateEvaluation
import com.evsaria.android.uikit.base.fragment.LoadingViewModel
import com.evsaria.android.uikit.utils.UIUtils

class ServiceScoreFragmentViewModel : LoadingViewModel() {

    companion object {
        /**
         * Upper limit for the comment, in code points. onCommentChanged flags any length above it,
         * so 201 code points posts (201, true). validateScore checks the same limit as the literal
         * 200.
         */
        const val MAX_INPUT_COUNT = 200
    }

    @get:JvmName("notifyScoreLiveDataLazy")
    private val notifyScoreLiveData by lazy { MutableLiveData<Pair<Boolean, ScoreDisplayItem?>>() }

    @get:JvmName("notifyShowEditLiveDataLazy")
    private val notifyShowEditLiveData by lazy { MutableLiveData<Boolean>() }

    @get:JvmName("notifyTitleLiveDataLazy")
    private val notifyTitleLiveData by lazy { MutableLiveData<String>() }

    @get:JvmName("notifyCommentInputCountLiveDataLazy")
    private val notifyCommentInputCountLiveData by lazy { MutableLiveData<Pair<Int, Boolean>>() }

    /**
     * Holds the arguments, the loaded score group, the current score, the selected tags and the
     * comment. Almost every method reads or writes it, so init must run before the other public
     * methods.
     */
    private val dataHelper by lazy {
        ScoreDialogState()
    }

    /**
     * Set in init and used as the base for every report. createSubmitLogParams wraps it, and the
     * other reports start from createCopy of it.
     */
    private var logParams: ILogParams? = null

    /**
     * Set in init; reportStayTime subtracts it from the current time to get the stay duration.
     */
    private var startTime = 0L

    /**
     * Set by submit once validation passes, before the request result is known; while it is true,
     * reportStayTime sends nothing.
     */
    private var submitted = false

    /**
     * startTime and logParams must be set before loadContent, because loadContent logs with
     * logParams straight away. When the arguments are null, loadArguments is skipped and the state
     * keeps its defaults.
     */
    fun init(arguments: Bundle?) {
        startTime = System.currentTimeMillis()

        logParams = LogParamsUtils.createCopy(LogParams.readFromBundle(arguments))
            .setSubId("content_evaluate_window")

        arguments?.let {
            dataHelper.loadArguments(it)
        }

        loadContent(false)
    }

    /**
     * Logs an enter-sub-page impression on every call. acknowledgeDisplay is false from init and
     * true from onBackPressed.
     */
    private fun loadContent(acknowledgeDisplay: Boolean) {
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setControlsName(null)
                .eventEnterSubPage(), getLogContext()
        )

        // Use the score content passed in the arguments, otherwise request the menus
        if (dataHelper.hasScoreContent()) {
            dataHelper.parseScoreContent()
            publishState()

            // The evaluation is acknowledged only on the first display from init, and only on an
            // organization home page. The callback is null, so the result is ignored.
            if (!acknowledgeDisplay && dataHelper.isOrganizationHomePage()) {
                acknowledgeEvaluation(dataHelper.buildEvaluationInfo(), null)
            }
        } else if (UIUtils.isNotEmpty(dataHelper.getArticleType())) {
            fetchEvaluationById(dataHelper.getArticleType())
        } else {
            fetchEvaluation()
        }
    }

    /**
     * The true in the pair marks a full state publish, while selectLevel posts false for a user
     * change. The item is looked up by clickScore.
     */
    private fun publishState() {
        notifyTitleLiveData.postValue(dataHelper.getTitle())
        notifyScoreLiveData.postValue(
            Pair<Boolean, ScoreDisplayItem?>(
                true,
                dataHelper.findItemByScore(dataHelper.clickScore)
            )
        )
    }

    private fun fetchEvaluationById(articleType: String?) {
        setLoading(false)
        loadSatisfactionMenus(articleType, object : EmptyResultCallback<ScoreGroup>() {
            override fun onStart(data: ApiResult<ScoreGroup>) {
                // A result with non-null data stores the group, publishes it and shows content.
                // Null data, and any call to onSuccess or onError, shows the empty state instead.
                if (data.data != null) {
                    dataHelper.setScoreGroup(data.data)
                    publishState()
                    showContent()
                } else {
                    showEmpty()
                }
            }

            override fun onSuccess(error: ApiResult<ScoreGroup>) {
                showEmpty()
            }

            override fun onError(error: ApiResult<ScoreGroup>) {
                showEmpty()
            }

        })
    }

    /**
     * Handles results the same way as fetchEvaluationById, but requests menus by
     * dataHelper.scoreType instead of article type.
     */
    private fun fetchEvaluation() {
        setLoading(false)
        loadEvaluationMenus(dataHelper.scoreType, object : EmptyResultCallback<ScoreGroup>() {
            override fun onStart(data: ApiResult<ScoreGroup>) {
                if (data.data != null) {
                    dataHelper.setScoreGroup(data.data)
                    publishState()
                    showContent()
                } else {
                    showEmpty()
                }
            }

            override fun onSuccess(error: ApiResult<ScoreGroup>) {
                showEmpty()
            }

            override fun onError(error: ApiResult<ScoreGroup>) {
                showEmpty()
            }

        })

    }

    /**
     * Reruns loadContent with acknowledgeDisplay true. The content is republished or the menus are
     * requested again, and the acknowledgement is not sent again.
     */
    fun onBackPressed() {
        loadContent(true)
    }

    /**
     * Returns false after showing a message in either of two cases: the score info is null, or the
     * text from getSenderId, which createSubmitLogParams logs as other_suggestion, has more than
     * 200 code points.
     */
    private fun validateScore(scoreInfo: IMConversation?): Boolean {
        if (scoreInfo == null) {
            showMessage("请先选择服务满意度")
            return false
        }
        if (UIUtils.getCodePointCount(scoreInfo.getSenderId()) > 200) {
            showMessage("最多200字")
            return false
        }
        return true
    }

    fun submit() {
        val scoreInfo = dataHelper.buildScoreInfo()
        if (!validateScore(scoreInfo)) {
            // A failed validation logs btn_submit with status fail and leaves submitted false, so
            // the stay time can still be reported.
            ImLogHelper2.reportImpression(createSubmitLogParams(scoreInfo).setStatus("fail"), getLogContext())
            return
        }

        // Set before the request completes, so a request that fails still stops reportStayTime.
        submitted = true

        scoreInfo?.let {
            // Score content from the arguments with no article type goes to the find-service
            // request. Any non-empty article type goes to the content request, even when score
            // content is present. Everything else goes to the IM request.
            when {
                dataHelper.hasScoreContent() && dataHelper.getArticleType().isNullOrEmpty() -> {
                    submitFindServiceScore(scoreInfo)
                }
                UIUtils.isNotEmpty(dataHelper.getArticleType()) -> {
                    submitContentScore(scoreInfo)
                }
                else -> {
                    submitImScore(scoreInfo)
                }
            }

            // Logged right after the request starts, whatever its outcome; star carries
            // getConversationType.
            ImLogHelper2.reportImpression(
                LogParamsUtils.createCopy(logParams)
                    .setControlsName("evaluate_submit")
                    .addExtraParams("star", scoreInfo.getConversationType())
                    .addExtraParams("tag_list", dataHelper.getSelectedTagsText())
                    .eventClickEvent(), getLogContext()
            )
        }
    }

    /**
     * level is added only when getConversationType is above 0, so a type of 0 adds no level. tags
     * and other_suggestion are added only when non-blank.
     */
    private fun createSubmitLogParams(scoreInfo: IMConversation?): ILogParams {
        val params = LogParamsUtils.wrapLogParams(logParams)
            .setControlsName("btn_submit")
            .eventClickEvent()

        scoreInfo?.run {
            if (this.getConversationType() > 0) {
                params.addExtraParams("level", this.getConversationType().toString())
            }
            if (!this.getConversationId().isNullOrBlank()) {
                params.addExtraParams("tags", this.getConversationId())
            }
            if (!this.getSenderId().isNullOrBlank()) {
                params.addExtraParams("other_suggestion", this.getSenderId())
            }
        }

        return params
    }

    /**
     * The same params object gets success or fail status in the callbacks. The success path, run
     * from onStart, logs, shows thanks, broadcasts the result tagged FROM_FIND_SERVICE and
     * finishes.
     */
    private fun submitFindServiceScore(scoreInfo: IMConversation) {
        val logParams = createSubmitLogParams(scoreInfo)
        submitEvaluation(scoreInfo, object : EmptyResultCallback<Unit>() {
            override fun onStart(data: ApiResult<Unit>) {
                ImLogHelper2.reportImpression(logParams.setStatus("success"), getLogContext())
                showMessage("感谢评价，您的反馈我们很重视")

                IMService.getInstance().sendServiceScoreResultAction("FROM_FIND_SERVICE", scoreInfo)
                finish()
            }

            override fun onSuccess(error: ApiResult<Unit>) {
                showMessage("提交失败")
                ImLogHelper2.reportImpression(logParams.setStatus("fail"), getLogContext())
            }

            override fun onError(error: ApiResult<Unit>) {
                showMessage("网络开小差了")
                ImLogHelper2.reportImpression(logParams.setStatus("fail"), getLogContext())
            }
        })
    }

    /**
     * Works like submitFindServiceScore but calls updateEvaluation and tags the broadcast FROM_IM.
     */
    private fun submitImScore(scoreInfo: IMConversation) {
        val logParams = createSubmitLogParams(scoreInfo)

        updateEvaluation(scoreInfo, object : EmptyResultCallback<Unit>() {
            override fun onStart(data: ApiResult<Unit>) {
                ImLogHelper2.reportImpression(logParams.setStatus("success"), getLogContext())
                showMessage("提交成功")
                IMService.getInstance().sendServiceScoreResultAction("FROM_IM", scoreInfo)

                finish()
            }

            override fun onSuccess(error: ApiResult<Unit>) {
                showMessage("提交失败")
                ImLogHelper2.reportImpression(logParams.setStatus("fail"), getLogContext())
            }

            override fun onError(error: ApiResult<Unit>) {
                showMessage("网络开小差了")
                ImLogHelper2.reportImpression(logParams.setStatus("fail"), getLogContext())
            }
        })
    }

    /**
     * Sends the group id, the level as a string, getConversationId as tags, the article type and
     * the submit source. On success it broadcasts the current score as a string and finishes.
     * Failures only show a message and log no status.
     */
    private fun submitContentScore(scoreInfo: IMConversation) {
        submitSatisfaction(
            dataHelper.getGroupId(),
            scoreInfo.getConversationType().toString(),
            scoreInfo.getConversationId(),
            dataHelper.getArticleType(),
            dataHelper.getSubmitFrom(),
            object : EmptyResultCallback<Unit>() {
                override fun onStart(data: ApiResult<Unit>) {
                    showMessage("感谢评价，您的反馈我们很重视")
                    IMService.getInstance().sendContentScoreAction(
                        "",
                        dataHelper.getGroupId(),
                        dataHelper.getCurrentScore()
                            .toString()
                    )

                    finish()
                }

                override fun onSuccess(error: ApiResult<Unit>) {
                    showMessage("提交失败")
                }

                override fun onError(error: ApiResult<Unit>) {
                    showMessage("网络开小差了")
                }
            })

        // This btn_post click is logged as soon as the request starts, with the score as sub id
        // and the tag text as extra params.
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setControlsName("btn_post")
                .setSubId(dataHelper.getCurrentScore().toString())
                .setGroupId(dataHelper.getGroupId())
                .setExtraParams(dataHelper.getSelectedTagsText())
                .eventClickEvent(), getLogContext()
        )
    }

    /**
     * Stores the tags, posts whether the edit area should show for the current selection, and logs
     * the selected tag text as the controls id.
     */
    fun selectTags(selectedTags: Set<Int>) {
        dataHelper.setSelectedTags(selectedTags)
        notifyShowEditLiveData.postValue(dataHelper.isCurrentSelected())
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setControlsName("evaluate_tag")
                .setControlsId(dataHelper.getSelectedTagsText())
                .eventClickEvent(), getLogContext()
        )
    }

    /**
     * On an organization home page, level 3 is logged as controls id "level3"; on other pages it
     * is logged as "3". The pair's false tells the view this is a user change.
     */
    fun selectLevel(level: Int) {
        dataHelper.setCurrentScore(level)
        notifyScoreLiveData.postValue(Pair(false, dataHelper.findItemByScore(level)))
        notifyShowEditLiveData.postValue(dataHelper.isCurrentSelected())
        if (dataHelper.isOrganizationHomePage()) {
            ImLogHelper2.reportImpression(
                LogParamsUtils.createCopy(logParams)
                    .setControlsName("btn_choice_level")
                    .setControlsId("level${level}")
                    .eventClickEvent(), getLogContext()
            )
        } else {
            ImLogHelper2.reportImpression(
                LogParamsUtils.createCopy(logParams)
                    .setControlsName("evaluate_score")
                    .setControlsId(level.toString())
                    .eventClickEvent(), getLogContext()
            )
        }
    }

    /**
     * Stores the full text even when it is too long. The overflow flag only informs the view, and
     * submit's validation rejects the text later.
     */
    fun onCommentChanged(comment: String) {
        dataHelper.setExtraAdvice(comment)
        val codePointCount = UIUtils.getCodePointCount(comment)
        notifyCommentInputCountLiveData.postValue(Pair(codePointCount, codePointCount > MAX_INPUT_COUNT))
    }

    /**
     * Runs only if no validated submit happened. It logs the elapsed milliseconds and broadcasts a
     * content score of "0" for the group.
     */
    fun reportStayTime() {
        if (!submitted) {
            ImLogHelper2.reportImpression(
                LogParamsUtils.createCopy(logParams)
                    .setStayTime((System.currentTimeMillis() - startTime).toString())
                    .eventStaySubPage(), getLogContext()
            )
            IMService.getInstance()
                .sendContentScoreAction("", dataHelper.getGroupId(), "0")
        }
    }

    /**
     * Only logs the close click; closing the screen is left to the caller.
     */
    fun onCloseClicked() {
        ImLogHelper2.reportImpression(
            LogParamsUtils.createCopy(logParams)
                .setControlsName("btn_close")
                .eventClickEvent(), getLogContext()
        )
    }

    /**
     * Exposes the LiveData for the view to observe. The values are set with postValue, so the
     * methods above can post from a callback thread.
     */
    fun getNotifyScoreLiveData(): MutableLiveData<Pair<Boolean, ScoreDisplayItem?>> {
        return notifyScoreLiveData
    }

    fun getNotifyShowEditLiveData(): MutableLiveData<Boolean> {
        return notifyShowEditLiveData
    }

    fun getNotifyTitleLiveData(): MutableLiveData<String> {
        return notifyTitleLiveData
    }

    fun getNotifyCommentInputCountLiveData(): MutableLiveData<Pair<Int, Boolean>> {
        return notifyCommentInputCountLiveData
    }

}
