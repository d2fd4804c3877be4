/*
 * Holds one creator-center article entry as a set of read-only values: content fields, author
 * fields, paired total and delta counters, and two optional nested parts, an edit-button action
 * and an AI advice made of paragraphs. Every equals, hashCode and toString here, in Article and in
 * each nested class, first hands the call to PatchProxy.proxy with its own class's static
 * quickRedirect and returns the proxy's result when isSupported is true; only otherwise does the
 * local field-by-field logic run. Equality is structural all the way down: Article.equals relies
 * on EditButtonAction.equals and AiAdvice.equals, and AiAdvice compares its paragraph array
 * element by element through Paragraph.equals.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.bean.ImageList

/**
 * promoteStatus, labelText and labelColor are private, so outside code cannot read them, yet they
 * still take part in equals, hashCode and toString. Absent strings are carried as null, while the
 * counters and the two flags always hold a value.
 */
class Article (
        val feedType: String?,
        val groupId: String?,
        val displayUrl: String?,
        val title : String?,
        val content: String?,
        val imageList: ImageList?,
        val createTime: String?,
        val buttonUrl: String?,
        val reviewStatus: String?,
        private val promoteStatus: String?,
        val improbable: Boolean,
        private val labelText: String?,
        private val labelColor: String?,
        val avatarUrl: String?,
        val userName: String?,
        val userId: String?,
        val showCount: Int,
        val showDeltaCount: Int,
        val readCount: Int,
        val readDeltaCount: Int,
        val diggFavorCount: Int,
        val diggFavorDeltaCount: Int,
        val opportunityCount: Int,
        val opportunityDeltaCount: Int,
        val opportunityVisible: Boolean,
        val editButtonAction: EditButtonAction?,
        val aiAdvice: AiAdvice?,
) {

    /**
     * Passed to PatchProxy.proxy by each override of Article itself; the nested classes keep
     * separate fields of the same name, so setting this one does not affect them.
     */
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * All four parts are nullable strings, and equality, hashing and printing each use all four.
     */
    class EditButtonAction(
        val type: String?,
        val toastText: String?,
        val toastButton: String?,
        val copyUrl: String?
    ) {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            // The proxy gets the argument array, this instance, the hook and a constant; when it
            // reports isSupported, its result is cast to Boolean and returned, so a result of
            // another type would throw ClassCastException.
            val result = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52864)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this === other) return true
            // The is-check also rejects null, since null is never an instance of EditButtonAction.
            if (other !is EditButtonAction) return false

            // Fields are compared with ==, so two nulls match and a null never matches a non-null
            // value.
            if (type != other.type) return false
            if (toastText != other.toastText) return false
            if (toastButton != other.toastButton) return false
            if (copyUrl != other.copyUrl) return false

            return true
        }

        override fun hashCode(): Int {
            val proxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52862)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            // Folds the fields with multiplier 31 in the same order as equals, nulls counting 0;
            // e.g. all fields null give 0, and only copyUrl = "a" gives 31 * 0 + 97 = 97.
            var result = type?.hashCode() ?: 0
            result = 31 * result + (toastText?.hashCode() ?: 0)
            result = 31 * result + (toastButton?.hashCode() ?: 0)
            result = 31 * result + (copyUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52866)
            if (result.isSupported) {
                return result.result as String
            }
            // String templates print null fields as the text null.
            return "EditButtonAction(mType=$type, mToastText=$toastText, mToastButton=$toastButton, mCopyUrl=$copyUrl)"
        }
    }

    /**
     * Both the title and the array may be null, and the array may also hold null Paragraph
     * entries.
     */
    class AiAdvice(
        val title: String?,
        val paragraphs: Array<Paragraph?>?
    ) {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        override fun equals(other: Any?): Boolean {
            val result = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52858)
            if (result.isSupported) {
                return result.result as Boolean
            }
            if (this === other) return true
            if (other !is AiAdvice) return false

            if (title != other.title) return false
            // Arrays are compared by content, not reference: both null is equal, one null is
            // unequal, otherwise contentEquals needs the same length and Paragraph.equals at each
            // index, with null entries matching only null.
            if (paragraphs != null) {
                if (other.paragraphs == null) return false
                if (!paragraphs.contentEquals(other.paragraphs)) return false
            } else if (other.paragraphs != null) return false

            return true
        }

        override fun hashCode(): Int {
            val proxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52857)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            var result = title?.hashCode() ?: 0
            // contentHashCode mixes each element's hashCode in order, counting null entries as 0,
            // so two AiAdvice objects that are equal by the rule above hash alike.
            result = 31 * result + (paragraphs?.contentHashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52860)
            if (result.isSupported) {
                return result.result as String
            }
            // This contentToString accepts a nullable receiver, so a null array prints as null and
            // each Paragraph prints through its own toString.
            return "AiAdvice(mTitle=$title, mParagraphArray=${paragraphs.contentToString()})"
        }

        /**
         * One advice paragraph: text plus richSpanLinks, which is kept as a single raw string and
         * not parsed here.
         */
        class Paragraph(
            val content: String?,
            val richSpanLinks: String?
        ) {

            companion object {
                @JvmField
                var quickRedirect: ChangeQuickRedirect? = null
            }

            /**
             * Used element by element when AiAdvice compares its paragraph arrays.
             */
            override fun equals(other: Any?): Boolean {
                val result = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52854)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                if (this === other) return true
                if (other !is Paragraph) return false

                if (content != other.content) return false
                if (richSpanLinks != other.richSpanLinks) return false

                return true
            }

            override fun hashCode(): Int {
                val proxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52853)
                if (proxyResult.isSupported) {
                    return proxyResult.result as Int
                }
                // Example: content null and richSpanLinks "a" give 31 * 0 + 97 = 97.
                var result = content?.hashCode() ?: 0
                result = 31 * result + (richSpanLinks?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52856)
                if (result.isSupported) {
                    return result.result as String
                }
                return "Paragraph(mContent=$content, mRichSpanLinks=$richSpanLinks)"
            }
        }
    }

    /**
     * Checks all 27 constructor properties in declaration order and stops at the first mismatch;
     * the private ones count too, so two articles whose public properties all match can still be
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52868)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is Article) return false

        if (feedType != other.feedType) return false
        if (groupId != other.groupId) return false
        if (displayUrl != other.displayUrl) return false
        if (title != other.title) return false
        if (content != other.content) return false
        // imageList is compared through ImageList's own equals, so how deep this check goes
        // depends on that class.
        if (imageList != other.imageList) return false
        if (createTime != other.createTime) return false
        if (buttonUrl != other.buttonUrl) return false
        if (reviewStatus != other.reviewStatus) return false
        if (promoteStatus != other.promoteStatus) return false
        if (improbable != other.improbable) return false
        if (labelText != other.labelText) return false
        if (labelColor != other.labelColor) return false
        if (avatarUrl != other.avatarUrl) return false
        if (userName != other.userName) return false
        if (userId != other.userId) return false
        if (showCount != other.showCount) return false
        if (showDeltaCount != other.showDeltaCount) return false
        if (readCount != other.readCount) return false
        if (readDeltaCount != other.readDeltaCount) return false
        if (diggFavorCount != other.diggFavorCount) return false
        if (diggFavorDeltaCount != other.diggFavorDeltaCount) return false
        if (opportunityCount != other.opportunityCount) return false
        if (opportunityDeltaCount != other.opportunityDeltaCount) return false
        if (opportunityVisible != other.opportunityVisible) return false
        // Both nested parts compare structurally through their own equals, which for aiAdvice
        // walks the paragraph array.
        if (editButtonAction != other.editButtonAction) return false
        if (aiAdvice != other.aiAdvice) return false

        return true
    }

    /**
     * Uses the same 27 fields in the same order as equals, each step doing result = 31 * result +
     * part; Int arithmetic wraps on overflow, so large values just produce a different hash.
     */
    override fun hashCode(): Int {
        val proxyResult = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52867)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        var result = feedType?.hashCode() ?: 0
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (displayUrl?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (imageList?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        result = 31 * result + (buttonUrl?.hashCode() ?: 0)
        result = 31 * result + (reviewStatus?.hashCode() ?: 0)
        result = 31 * result + (promoteStatus?.hashCode() ?: 0)
        // Booleans contribute 1 for true and 0 for false.
        result = 31 * result + (if (improbable) 1 else 0)
        result = 31 * result + (labelText?.hashCode() ?: 0)
        result = 31 * result + (labelColor?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (userName?.hashCode() ?: 0)
        result = 31 * result + (userId?.hashCode() ?: 0)
        // Int.hashCode returns the value itself, so e.g. showCount = 5 adds 5 at this step.
        result = 31 * result + showCount.hashCode()
        result = 31 * result + showDeltaCount.hashCode()
        result = 31 * result + readCount.hashCode()
        result = 31 * result + readDeltaCount.hashCode()
        result = 31 * result + diggFavorCount.hashCode()
        result = 31 * result + diggFavorDeltaCount.hashCode()
        result = 31 * result + opportunityCount.hashCode()
        result = 31 * result + opportunityDeltaCount.hashCode()
        result = 31 * result + (if (opportunityVisible) 1 else 0)
        result = 31 * result + (editButtonAction?.hashCode() ?: 0)
        result = 31 * result + (aiAdvice?.hashCode() ?: 0)
        return result
    }

    /**
     * Includes the private properties and expands both nested objects through their own toString,
     * so the full advice text and the URLs appear in the output.
     */
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 52870)
        if (result.isSupported) {
            return result.result as String
        }
        return "Article(mFeedType=$feedType, mGroupId=$groupId, mDisplayUrl=$displayUrl, mTitle=$title, " +
                "mContent=$content, mImageList=$imageList, mCreateTime=$createTime, mButtonUrl=$buttonUrl, " +
                "mReviewStatus=$reviewStatus, mPromoteStatus=$promoteStatus, mImprobable=$improbable, " +
                "mLabelText=$labelText, mLabelColor=$labelColor, mAvatarUrl=$avatarUrl, " +
                "mUserName=$userName, mUserId=$userId, mShowCount=$showCount, mShowDeltaCount=$showDeltaCount, " +
                "mReadCount=$readCount, mReadDeltaCount=$readDeltaCount, mDiggFavorCount=$diggFavorCount, " +
                "mDiggFavorDeltaCount=$diggFavorDeltaCount, mOpportunityCount=$opportunityCount, " +
                "mOpportunityDeltaCount=$opportunityDeltaCount, mOpportunityVisible=$opportunityVisible, " +
                "mEditButtonAction=$editButtonAction, mAiAdvice=$aiAdvice)"
    }
}
