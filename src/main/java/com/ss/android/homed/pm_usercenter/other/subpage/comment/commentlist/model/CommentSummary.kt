/*
 * Builds a comment summary from a CommentBean: a total score scaled down by ten, formatted
 * sub-scores, the comment count and a list of user ids. The create factory turns each number into
 * display text and returns null when the bean is null or no user id is present, unless PatchProxy
 * supplies a supported result first.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.format.CountFormatHelper
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean
import java.text.DecimalFormat

class CommentSummary(
    val score: Double,
    val scoreText: String,
    val scoreDetail: List<ScoreDetail>?,
    private val count: Int,
    val countText: String,
    val avatarUrls: List<String>,
    private val viewType: Long = 1024L,
    private val viewGroupType: Long = viewType
) : Identifiable {

    /**
     * Identity comes from viewGroupType, which defaults to viewType, 1024 unless given.
     */
    override val goodsId: Long get() = viewGroupType

    companion object Factory {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun create(bean: CommentBean?): CommentSummary? {

            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(bean), this, changeQuickRedirect, false, 58855)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as CommentSummary?
            } else if (bean != null) {
                val number = DecimalFormat("0.0")
                // The total score is divided by ten and shown with one decimal: 45 becomes 4.5 and
                // "4.5"; a missing scoreList gives 0.0.
                val score = bean.scoreList?.mTotalScore?.div(10.0) ?: 0.0
                val scoreText = number.format(score)
                val count = bean.scoreList?.mTotalCount ?: 0
                // A null or blank formatted count is replaced by "0".
                val countText = CountFormatHelper.formatCount(count).let {
                    if (it.isNullOrBlank()) {
                        "0"
                    } else {
                        it
                    }
                }
                val avatars = bean
                    .mapNotNull { it.getUserId() }
                val scoreDetail = bean
                    .scoreList
                    ?.mList
                    ?.map { ScoreDetail(number.format(it.score / 10.0), it.name) }
                when {
                    scoreText.isBlank() -> null
                    countText.isNullOrBlank() -> null
                    // An empty id list alone is enough to drop the whole summary.
                    avatars.isEmpty() -> null
                    else -> CommentSummary(score, scoreText, scoreDetail, count, countText, avatars)
                }
            } else {
                null
            }
        }

    }
}
