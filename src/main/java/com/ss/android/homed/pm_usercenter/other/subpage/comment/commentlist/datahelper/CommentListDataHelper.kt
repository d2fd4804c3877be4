/*
 * Keeps the state of a comment list screen in one LongSparseArray under fixed keys: the UI item
 * list, the reply filter list and the footer summary. The raw CommentBean and the selected filter
 * are kept in plain fields. setData stores a new bean and rebuilds the item list, then the reply
 * list and selection, then the footer, reporting old and new values to the notifier. The update
 * and remove methods edit the item list in place and return the touched row index instead of
 * notifying. Most methods first call PatchProxy.proxy and return its result when isSupported is
 * true.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.datahelper

import android.util.LongSparseArray
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.other.data.cache.SparseCache
import com.ss.android.homed.pm_usercenter.other.data.uibean.Identifiable
import com.ss.android.homed.pm_usercenter.other.data.uibean.comment.CommentCardGroup
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.CommentSummary
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterItem
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.FilterList
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.toFilterList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.toUiModel
import kotlin.math.max

class CommentListDataHelper(
        private val notifier: CommentListDataHelperNotify,
) : SparseCache<Identifiable> {

    /**
     * Created on first access with no locking; the item list, reply list and footer all live in
     * this one array, told apart by the companion keys.
     */
    private val cache by lazy(LazyThreadSafetyMode.NONE) {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58856)
        if (result.isSupported) {
            result.result as LongSparseArray<Identifiable>
        } else LongSparseArray<Identifiable>()
    }

    /**
     * Every typed getter and setter below goes through this property, so a PatchProxy result here
     * redirects all three slots at once.
     */
    override val entries: LongSparseArray<Identifiable> get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58871)
        return if (result.isSupported) {
            result.result as LongSparseArray<Identifiable>
        } else cache
    }

    private fun getItemList(): CommentCardGroup? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58866)
        if (result.isSupported) {
            return result.result as CommentCardGroup?
        }
        return entries.get(ItemListKeyId) as? CommentCardGroup
    }

    private fun setItemList(itemList: CommentCardGroup?) {
        if (PatchProxy.proxy(arrayOf<Any?>(itemList), this, changeQuickRedirect, false, 58872).isSupported) {
            return
        }
        entries.put(ItemListKeyId, itemList)
    }

    fun getReplyList(): FilterList? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58874)
        if (result.isSupported) {
            return result.result as FilterList?
        }
        return entries.get(ReplyListKeyId) as? FilterList
    }

    private fun setReplyList(replyList: FilterList?) {
        if (PatchProxy.proxy(arrayOf<Any?>(replyList), this, changeQuickRedirect, false, 58861).isSupported) {
            return
        }
        entries.put(ReplyListKeyId, replyList)
    }

    private fun getFooterData(): CommentSummary? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58869)
        if (result.isSupported) {
            return result.result as CommentSummary?
        }
        return entries.get(FooterDataKeyId) as? CommentSummary
    }

    private fun setFooterData(footerData: CommentSummary?) {
        if (PatchProxy.proxy(arrayOf<Any?>(footerData), this, changeQuickRedirect, false, 58862).isSupported) {
            return
        }
        entries.put(FooterDataKeyId, footerData)
    }

    private var commentList: CommentBean? = null

    fun getCommentList(): CommentBean? = commentList

    private var selectedComment: FilterItem? = null

    fun getSelectedComment(): FilterItem? = selectedComment

    fun updateLikeState(groupID: String, isDigg: Boolean, needDiggAnimation: Boolean): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(groupID, (if (isDigg) 1 else 0).toByte(),
                (if (needDiggAnimation) 1 else 0).toByte()), this, changeQuickRedirect, false, 58857)
        if (result.isSupported) {
            return result.result as Int
        }
        // Index is -1 when no item list is stored or no row has this groupID; getOrNull(-1) is
        // then null, so nothing changes and -1 is returned for the caller to skip.
        val index = getItemList()?.indexOfFirst { it.groupID == groupID } ?: -1
        getItemList()?.getOrNull(index)?.let {
            it.isDigg = isDigg
            it.needDiggAnimation = needDiggAnimation
            // Count is clamped at zero: un-digging a row with diggCount 0 gives max(0, -1) = 0.
            it.diggCount = max(0, it.diggCount + if (isDigg) 1 else -1)
        }
        return index
    }

    fun updateReplyCount(groupID: String, delta: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(groupID, delta), this, changeQuickRedirect, false, 58858)
        if (result.isSupported) {
            return result.result as Int
        }
        val index = getItemList()?.indexOfFirst { it.groupID == groupID } ?: -1
        // delta may be negative; replyCount 2 with delta -3 ends at 0, not -1. No notifier call is
        // made, so the caller must refresh the returned row.
        getItemList()?.getOrNull(index)?.let { it.replyCount = max(0, it.replyCount + delta) }
        return index
    }

    fun removeComment(evaluateID: String): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(evaluateID), this, changeQuickRedirect, false, 58864)
        if (result.isSupported) {
            return result.result as Int
        }
        // The UI row and the raw bean entry are matched separately by evaluate ID; the bean entry
        // is removed only when a UI row matched.
        val index = getItemList()?.indexOfFirst { it.evaluateId == evaluateID } ?: -1

        if (index >= 0) {
            getItemList()?.removeAt(index)
            val commentIndex = commentList?.indexOfFirst { it.getEvaluateId() == evaluateID } ?: -1
            if (commentIndex >= 0) {
                commentList?.removeAt(commentIndex)
            }
        }

        // Returns the removed row index, or -1 if none matched; the notifier is not told.
        return index
    }

    fun setSelectedComment(selected: FilterItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(selected), this, changeQuickRedirect, false, 58859).isSupported) {
            return
        }
        // Compared with equals, so setting the same filter again sends no callback; null clears
        // the selection and notifies only if one was set.
        if (selected != selectedComment) {
            selectedComment = selected
            notifier.onSelectedCommentChanged(selected)
        }
    }

    /**
     * All work happens only when commentBean differs from the stored one; passing an equal bean
     * does nothing even if the flags differ.
     */
    fun setData(
            commentBean: CommentBean?,
            updateReplyList: Boolean = true,
            updateHeader: Boolean = true,
            clearItemList: Boolean = false,
            startPosition: String? = "0",
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(commentBean, (if (updateReplyList) 1 else 0).toByte(),
                        (if (updateHeader) 1 else 0).toByte(), (if (clearItemList) 1 else 0).toByte(), startPosition),
                        this, changeQuickRedirect, false, 58870).isSupported) {
            return
        }
        // Order matters: items first, then the reply list, which also picks the selection, then
        // the footer. A null bean is stored, but the item and reply lists then keep their old
        // values.
        if (commentList != commentBean) {
            commentList = commentBean
            updateItemList(clearItemList)
            if (updateReplyList) updateReplyList(startPosition)
            if (updateHeader) refreshHeader()
        }
    }

    private fun updateItemList(clearItemList: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (clearItemList) 1 else 0).toByte()), this, changeQuickRedirect, false, 58867).isSupported) {
            return
        }
        // When commentList is null nothing is stored or reported, so the previous item list stays.
        commentList?.let {
            // With clearItemList the change is reported as coming from an empty list
            val oldList = if (clearItemList) null else getItemList()
            setItemList(it.toUiModel(false, false, true, true))
            notifier.onItemListChanged(oldList, getItemList())
        }
    }

    private fun updateReplyList(startPosition: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(startPosition), this, changeQuickRedirect, false, 58873).isSupported) {
            return
        }
        // Without a filterList in the bean the old reply list and selection are kept untouched.
        val filterList = commentList?.filterList ?: return
        val oldList = getReplyList()
        setReplyList(filterList.toFilterList(startPosition))
        notifier.onReplyListChanged(oldList, getReplyList())
        // Selection follows the first checked filter; if none is checked the selection becomes
        // null.
        val selectedComment = getReplyList()?.find { it.isChecked }
        this.setSelectedComment(selectedComment)
    }

    private fun refreshHeader() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58868).isSupported) {
            return
        }
        // A null summary from create leaves the old footer in place and sends no callback.
        CommentSummary.create(commentList)?.let {
            val old = getFooterData()
            setFooterData(it)
            notifier.onFooterChanged(old, getFooterData())
        }
    }

    companion object {

        /**
         * Shared by every instance; passed to each PatchProxy.proxy call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Keys must stay distinct, or two slots would overwrite each other in the same array.
         */
        private const val ItemListKeyId = 4096L
        private const val ReplyListKeyId = 2048L
        private const val FooterDataKeyId = 1024L
    }
}
