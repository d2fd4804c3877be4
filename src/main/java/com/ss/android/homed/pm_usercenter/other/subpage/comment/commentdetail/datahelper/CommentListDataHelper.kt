/*
 * Turns a comment detail and a comment list into UI beans and stores them in a LongSparseArray
 * under fixed keys, which is exposed as SparseCache entries. setCommentDetail fills keys 1, 2 and
 * 32, and setCommentList rebuilds keys 4, 8 and 16. Each one updates the entries before it calls
 * its DataHelperNotifier callback. updateWithActions applies pending comment actions to the stored
 * list and then goes through setCommentList. updateDiggStateAt edits one built comment item in
 * place.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.LongSparseArray

import androidx.core.content.ContextCompat

import com.ss.android.homed.appinfo.AppInfoProvider
import com.ss.android.homed.pi_basemodel.comment.CommentInfo
import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterManager
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.IUIComment
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.UIComment
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.TitleBarItem
import com.ss.android.homed.pm_usercenter.other.data.uibean.items.ViewAllUiBean
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentContent
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentDetail
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentItemList
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.UiCommentAuthor
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.UiCommentAvatar
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.toUIComment
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.toUICommentAuthorInfo
import com.ss.android.homed.pu_feed_card.bean.Comment
import com.ss.android.homed.pu_feed_card.bean.CommentList
import com.ss.android.homed.uikit.textview.icontext.LabelSpan
import com.ss.android.homed.uikit.textview.icontext.LabelStyleBuilder
import com.evsaria.android.uikit.utils.UIUtils
import com.evsaria.android.utils.common.AppContext2

class CommentListDataHelper(
    private val commentListPageDataHelperNotify: DataHelperNotifier
) : SparseCache<Identifiable> {

    /**
     * The lazy setup takes no lock, so all access to the entries must stay on one thread; entries
     * returns this same array.
     */
    private val cache by lazy(LazyThreadSafetyMode.NONE) { LongSparseArray<Identifiable>() }

    override val entries: LongSparseArray<Identifiable> get()
        = cache

    private var commentDetail: CommentDetail? = null
    var uiComment: UIComment? = null
        private set
    private var commentList: CommentList? = null
    var commentItemList: CommentItemList? = null
        private set
    private var commentAuthor: UiCommentAuthor? = null

    fun setCommentDetail(commentDetail: CommentDetail) {
        this.commentDetail = commentDetail

        // The entries are rebuilt before onCommentDetailUpdated fires, so the listener already
        // sees keys 1, 2 and 32.
        updateUiComment()
        updateCommentAuthor()
        updateRelationAvatar()

        commentListPageDataHelperNotify.onCommentDetailUpdated()
    }

    private fun updateUiComment() {
        // When the detail yields no UI comment, whatever is stored under key 1 is left in place
        // rather than cleared.
        uiComment = commentDetail?.toUIComment()
        val comment = uiComment ?: return
        entries.put(1, CommentCardGroup(mutableListOf<IUIComment>(comment)))
    }

    private fun updateCommentAuthor() {
        commentAuthor = commentDetail?.toUICommentAuthorInfo()
        val author = commentAuthor ?: return
        entries.put(2, author)
    }

    private fun updateRelationAvatar() {
        val userAccount = UserCenterManager.getInstance()?.userInfo
        // A non-blank large image URL is used first, otherwise the user id is used; with no user
        // info the value is null, and key 32 is written in every case.
        val avatarUrl = if (userAccount?.userInfo?.largeImageUrl.isNullOrBlank().not())
            userAccount?.userInfo?.largeImageUrl
        else
            userAccount?.userId

        entries.put(32, UiCommentAvatar(avatarUrl))
    }

    fun setCommentList(commentList: CommentList) {
        this.commentList = commentList
        updateCommentListItems()

        commentListPageDataHelperNotify.onCommentListUpdated()
    }

    fun updateWithActions(actionList: List<AppInfoProvider>) {
        // If no list has been set yet, the actions are dropped rather than kept for later.
        val currentCommentList = commentList ?: return
        // The actions are sorted by ascending timestamp, so with adds at t=1 and then t=2, the t=2
        // comment ends up at index 0 after both inserts at the front.
        val newList = actionList.sortedWith(CommentDateComparator())
        for (appInfo in newList) {
            // Actions with no comment_operation extra are skipped. comment_result carries the new
            // comment state and comment_id the target comment id.
            val commentInfo = appInfo.getExtra("comment_result") as CommentInfo?
            val actionType = appInfo.getExtra("comment_operation") as String? ?: continue
            val groupId = appInfo.getExtra("comment_id") as String?

            when (actionType) {
                "add_comment" -> {
                    // Only level-1 comments are inserted, and at the front, but the total grows on
                    // every add, so replies still raise the count shown in the title.
                    if (commentInfo!!.level == 1) { // 顶层评论插入
                        currentCommentList.add(0, Comment(commentInfo))
                    }

                    currentCommentList.totalNumber += 1
                }

                "delete_comment" -> {
                    // Only the first comment with a matching id is removed, and the total drops
                    // only when the removed element was non-null.
                    val index = currentCommentList.indexOfFirst { it?.id == groupId }
                    if (index >= 0
                        && currentCommentList.removeAt(index) != null
                    ) {
                        currentCommentList.totalNumber -= 1
                    }
                }

                "digg_comment" -> {
                    val index = currentCommentList.indexOfFirst { it?.id == groupId }
                    val digCommentInList = currentCommentList.getOrNull(index) ?: continue

                    // The count changes only when the incoming state differs: liked going to not
                    // liked subtracts one, the reverse adds one, and equal states change nothing.
                    if (digCommentInList.isUserDigg
                        && commentInfo!!.isUserDigg.not()
                    ) { // 取消点赞
                        digCommentInList.isUserDigg = false
                        digCommentInList.diggCount -= 1
                    } else if (digCommentInList.isUserDigg.not()
                        && commentInfo!!.isUserDigg
                    ) { // 点赞
                        digCommentInList.isUserDigg = true
                        digCommentInList.diggCount += 1
                    }
                }
            }
        }

        // The mutated list is passed back in, which rebuilds the keys and fires
        // onCommentListUpdated.
        setCommentList(commentList = currentCommentList)
    }

    private fun updateCommentListItems() {
        val commentList = commentList ?: return

        // Keys 8, 4 and 16 are cleared first, so a shorter list or a zero total leaves no stale
        // items behind.
        entries.remove(8)
        entries.remove(4)
        entries.remove(16)

        val titleBarUiBean = TitleBarItem(title = "${commentList.totalNumber} 评论", id = 4L)
        entries.put(4, titleBarUiBean)

        // With a total of zero or less, only the title is stored, and keys 8 and 16 stay empty.
        if (commentList.totalNumber <= 0) return

        val primaryColor = ContextCompat.getColor(AppContext2.getApplication2(), R.color.ui_title_primary)
        val primaryOneColor = ContextCompat.getColor(AppContext2.getApplication2(), R.color.ui_title_primary_100)
        val secondColor = ContextCompat.getColor(AppContext2.getApplication2(), R.color.ui_title_secondary)

        // At most the first five comments become items; totalNumber, not this size, drives the
        // title and the view-all item.
        val simpleCommentList = if (commentList.size > 5) commentList.subList(0, 5) else commentList

        // 评论内容
        val commentItemList = simpleCommentList.map { comment ->
            val userName = comment.userInfo?.name ?: ""

            // authorType values 1, 2 and 3 pick a role label; any other value gives an empty
            // label, which makes the label span below zero length.
            val roleName = when (comment.authorType) {
                1 -> "作者"
                2 -> "商家"
                3 -> "设计师"
                else -> ""
            }

            val text = comment.text ?: ""
            // For the name "Ann", a two-character role and the text "hi", the string has 8
            // characters: name [0,3), role [3,5), full-width colon [5,6) and text [6,8); the spans
            // below cover these ranges.
            val commentContentSpan = SpannableStringBuilder().append("$userName$roleName：$text")
            commentContentSpan.setSpan(
                ForegroundColorSpan(primaryOneColor),
                0,
                userName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            commentContentSpan.setSpan(
                ForegroundColorSpan(primaryOneColor),
                userName.length + roleName.length, userName.length + roleName.length + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            commentContentSpan.setSpan(
                ForegroundColorSpan(secondColor),
                userName.length + roleName.length + 1, userName.length + roleName.length + 1 + text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val context: Context = AppContext2.getApplication2()
            val roleLabelStyle    = LabelStyleBuilder()
                .withText(roleName)
                .withLabelPadding(UIUtils.dpToPx(7))
                .withVerticalPadding(UIUtils.dpToPx(2))
                .withIconMarginEnd(UIUtils.dpToPx(4))
                .withBackgroundColor(primaryColor)
                .withCornerRadius(UIUtils.dpToPx(8))
                .withTextColor(primaryOneColor)
                .withTextSize(UIUtils.dpToPx(11))
                .build()

            // The role range, which no colour span covers, is drawn as a styled label.
            commentContentSpan.setSpan(
                LabelSpan(context, roleLabelStyle),
                userName.length, userName.length + roleName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // mShowDigg is true only for authorType 2 or 3.
            CommentContent(
                mID = comment.id,
                mGroupID = comment.groupId,
                mLevel = comment.level,
                mShowDigg = comment.authorType == 2 || comment.authorType == 3,
                mIsDigg = comment.isUserDigg,
                mContent = commentContentSpan
            )
        }

        // The list keeps totalNumber next to at most five items, and this same object goes under
        // key 8, where updateDiggStateAt edits it.
        this.commentItemList = CommentItemList(
            commentList.totalNumber,
            commentItemList
        )

        entries.put(8, this.commentItemList)

        // The view-all item appears only when some items were built and the total is above five,
        // for example a total of 6 with 5 items shown.
        if (this.commentItemList?.isNotEmpty() == true && commentList.totalNumber > 5) {
            val viewAllUiBean = ViewAllUiBean("查看更多评论", id = 16L)
            entries.put(16, viewAllUiBean)
        }
    }

    /**
     * @return -1: 未找到匹配项
     */
    fun updateDiggStateAt(
        replyID: String,
        isDigg: Boolean,
        isNeedDiggAnimation: Boolean
    ): Int {
        // This works on the built items under key 8, so the next setCommentList rebuild replaces
        // them with fresh items made from the raw comments.
        val commentItemList = entries[8] as? CommentItemList
        var targetIndex = -1

        // The targetIndex check keeps the first match, because the labelled return only moves on
        // to the next element; for ids a, b, a, looking up a gives 0.
        commentItemList?.forEachIndexed { index, uiItem ->
            if (targetIndex == -1 && uiItem.mID == replyID) {
                targetIndex = index

                return@forEachIndexed
            }
        }

        commentItemList?.getOrNull(targetIndex)?.apply {
            this.mIsDigg = isDigg
            this.mNeedDiggAnimation = isNeedDiggAnimation
        }

        // The result is also -1 when key 8 holds no CommentItemList.
        return targetIndex
    }
}
