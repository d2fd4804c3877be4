/*
 * Holds the state behind a score dialog: loadArguments reads the screen arguments, and
 * parseScoreContent or setScoreGroup turns score JSON into display items. The setters then record
 * the chosen score, tag positions and advice until buildScoreInfo or buildEvaluationInfo packs
 * them into a ScoreEvaluationInfo. The current score is the key shared by the lookups, since
 * findItemByScore matches it against the items' score values. Because setCurrentScore clears
 * selected tags and advice, and loadArguments calls it, tags and advice must be set after the
 * score, not before.
 */
package com.ss.android.homed.pm_im.chat.score.c

import android.os.Bundle
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.im.IMConversation
import com.ss.android.homed.pm_im.chat.score.b.ScoreGroup
import com.ss.android.homed.pm_im.chat.score.b.ScoreParser
import org.json.JSONObject

/**
 * @Desc 评分相关的数据逻辑处理
 */
class ScoreDialogState {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        private const val KEY_SCORE_CLICK_SCORE = "KEY_SCORE_CLICK_SCORE"
        private const val KEY_SCORE_TYPE = "KEY_SCORE_TYPE"
        private const val KEY_EVALUATION_ID = "KEY_EVALUATION_ID"
        private const val KEY_SCORE_MESSAGE_UUID = "KEY_SCORE_MESSAGE_UUID"
        private const val KEY_TARGET_USER_ID = "KEY_TARGET_USER_ID"
        private const val KEY_SUBMIT_FROM = "KEY_SUBMIT_FROM"
        private const val KEY_SCORE_CONTENT = "KEY_SCORE_CONTENT"
        private const val KEY_ARTICLE_TYPE = "KEY_ARTICLE_TYPE"
        private const val KEY_GROUP_ID = "KEY_GROUP_ID"

        private const val SUBMIT_FROM_ORGANIZATION_HOME_PAGE = "organization_home_page"
        private const val DEFAULT_TITLE = "你觉得这篇内容如何?"
        private const val SEPARATOR = ","
        private const val VALUE_NONE_SCORE = 0

        /** The score screen's arguments for a chat score card, under the keys loadArguments reads. */
        @JvmStatic
        fun arguments(clickScore: Int, scoreType: String?, evaluationId: String?, messageUuid: String?, targetUserId: Long) = Bundle().apply {
            // Only five keys are written here, so a bundle built solely by this method reads back
            // null for submit source, score content, article type and group id.
            putInt(KEY_SCORE_CLICK_SCORE, clickScore)
            putString(KEY_SCORE_TYPE, scoreType)
            putString(KEY_EVALUATION_ID, evaluationId)
            putString(KEY_SCORE_MESSAGE_UUID, messageUuid)
            putLong(KEY_TARGET_USER_ID, targetUserId)
        }
    }

    var scoreType: String? = null
        private set
    /**
     * Starts at -1, but loadArguments overwrites it with Bundle.getInt, which gives 0 when the key
     * is absent.
     */
    var clickScore = -1
        private set
    private var messageUuid: String? = null
    private var evaluationId: String? = null
    private var targetUserId: Long = -1
    private var submitFrom: String? = null
    private var scoreContent: String? = null
    /**
     * Holds one entry per parsed score item, in JSON order, and is rebuilt by each setScoreGroup
     * call.
     */
    private val scoreItems = ArrayList<ScoreDisplayItem>()
    /**
     * Holds positions into the current item's tag list. The linked set ignores duplicates and
     * keeps selection order, which is the order getSelectedTagsText joins them in.
     */
    private val selectedTags = LinkedHashSet<Int>()

    private var scoreGroup: ScoreGroup? = null
    /**
     * 0 never matches an item, because the parser drops scores at or below zero, so lookups return
     * null until a real score is set.
     */
    private var currentScore = VALUE_NONE_SCORE
    private var extraAdvice: String? = null

    private var articleType: String? = null
    private var groupId: String? = null

    fun loadArguments(arguments: Bundle) {
        if (PatchProxy.proxy(arrayOf(arguments), this, patchRedirect, false, 46753).isSupported) {
            return
        }
        // A missing key gives 0 here, and 0L for the target user id, not the -1 field defaults.
        clickScore = arguments.getInt(KEY_SCORE_CLICK_SCORE)
        scoreType = arguments.getString(KEY_SCORE_TYPE)
        evaluationId = arguments.getString(KEY_EVALUATION_ID)
        messageUuid = arguments.getString(KEY_SCORE_MESSAGE_UUID)
        targetUserId = arguments.getLong(KEY_TARGET_USER_ID)
        submitFrom = arguments.getString(KEY_SUBMIT_FROM)
        scoreContent = arguments.getString(KEY_SCORE_CONTENT)

        articleType = arguments.getString(KEY_ARTICLE_TYPE)
        groupId = arguments.getString(KEY_GROUP_ID)

        // This also clears any tags and advice, so calling loadArguments again resets the user's
        // choices.
        setCurrentScore(clickScore)
    }

    fun hasScoreContent(): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 46760)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        // A blank string counts as no content.
        return !scoreContent.isNullOrBlank()
    }

    fun isOrganizationHomePage(): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 46754)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        return submitFrom == SUBMIT_FROM_ORGANIZATION_HOME_PAGE
    }

    fun parseScoreContent() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 46758).isSupported) {
            return
        }
        // With no content, nothing is parsed and the current group is left as is; malformed JSON
        // or a rejected group passes null, which clears the items.
        scoreContent?.run {
            var group: ScoreGroup? = null
            try {
                group = ScoreParser.parseScoreGroup(JSONObject(this))
            } catch (e: Exception) {
                // malformed content leaves the group empty
            }
            setScoreGroup(group)
        }
    }

    fun setScoreGroup(scoreGroup: ScoreGroup?) {
        if (PatchProxy.proxy(arrayOf(scoreGroup), this, patchRedirect, false, 46756).isSupported) {
            return
        }
        this.scoreGroup = scoreGroup
        // The current score and tag selection are not reset here, so a selection made against the
        // old items stays until setCurrentScore.
        scoreItems.clear()
        this.scoreGroup?.scoreList?.forEach {
            scoreItems.add(ScoreDisplayItem(it))
        }
    }

    fun getTitle(): String {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 46761)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as String
        }
        // Falls back to the built-in title when no group is set or parsing failed.
        return scoreGroup?.title ?: DEFAULT_TITLE
    }

    fun findItemByScore(score: Int): ScoreDisplayItem? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(score), this, patchRedirect, false, 46755)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as? ScoreDisplayItem
        }
        // If several items share a score value, the first one wins.
        return scoreItems.firstOrNull { it.score == score }
    }

    fun getSelectedTagsText(): String? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 46763)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as? String
        }
        // No item for the current score gives null, while an item with no selected tags gives an
        // empty string.
        val currentItem = findItemByScore(currentScore) ?: return null
        val selectedTagList = ArrayList<String>()
        selectedTags.forEach {
            // Positions outside the tag list and blank tags are skipped; e.g. tags [a, b, c] with
            // selection {2, 0, 5} give "c,a".
            currentItem.tagList?.getOrNull(it)?.run {
                if (isNotBlank()) {
                    selectedTagList.add(this)
                }
            }
        }
        return selectedTagList.joinToString(SEPARATOR)
    }

    fun setSelectedTags(tags: Set<Int>?) {
        if (PatchProxy.proxy(arrayOf(tags), this, patchRedirect, false, 46764).isSupported) {
            return
        }
        selectedTags.clear()
        if (!tags.isNullOrEmpty()) {
            selectedTags.addAll(tags)
        }
    }

    fun isCurrentSelected(): Boolean {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 46762)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        val item = getCurrentItem() ?: return false
        // extraIndex is a tag position; the parser's default of -1 means the item has none, so it
        // is never selected.
        if (item.extraIndex < 0) {
            return false
        }
        return selectedTags.contains(item.extraIndex)
    }

    fun setCurrentScore(score: Int) {
        if (PatchProxy.proxy(arrayOf(score), this, patchRedirect, false, 46757).isSupported) {
            return
        }
        this.currentScore = score
        // Tag positions refer to one item's list, so they are dropped when the score changes
        // rather than applied to another item's tags.
        selectedTags.clear()
        extraAdvice = null
    }

    fun getCurrentScore(): Int {
        return currentScore
    }

    fun setExtraAdvice(advice: String?) {
        this.extraAdvice = advice
    }

    fun buildEvaluationInfo(): IMConversation {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 46752)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as IMConversation
        }
        // Carries only type, target and source; the other fields keep their defaults, such as
        // score -1.
        return ScoreEvaluationInfo(
            evaluationType = scoreType,
            targetUid = targetUserId,
            submitFrom = submitFrom,
        )
    }


    fun buildScoreInfo(): IMConversation? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 46751)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as? IMConversation
        }
        // Returns null until the current score matches a parsed item, e.g. while it is still 0.
        val item = findItemByScore(currentScore) ?: return null
        return ScoreEvaluationInfo(
            messageUuid = messageUuid,
            score = item.score,
            scoreAbstract = item.scoreAbstract,
            scoreTagStr = getSelectedTagsText(),
            extraAdvice = extraAdvice,
            evaluationId = evaluationId,
            evaluationType = scoreType,
            targetUid = targetUserId,
            submitFrom = submitFrom,
        )
    }

    private fun getCurrentItem(): ScoreDisplayItem? {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 46759)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as? ScoreDisplayItem
        }
        // Looks up by score value, so it returns the same item as findItemByScore.
        return findItemByScore(currentScore)
    }

    fun getArticleType(): String? {
        return articleType
    }

    fun getGroupId(): String? {
        return groupId
    }

    fun getSubmitFrom(): String? {
        return submitFrom
    }
}
