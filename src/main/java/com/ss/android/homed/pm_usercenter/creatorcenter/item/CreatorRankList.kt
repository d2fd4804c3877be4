/*
 * Turns a nullable CreatorRankBean into one topic item for the creator center list. The header
 * gets two fixed strings as title and description and the bean's description as cover text. The
 * init block maps each rank to a UIRankList group, whose rows are UIElement objects built from
 * that rank's articles. Rank styling alternates between two sets of drawables and colors by rank
 * index. Three separate checks compare the bean, the header and the groups, and the group check
 * relies on the value-style equals of the nested classes.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.item

import com.ss.android.homed.pm_usercenter.R
import com.ss.android.homed.pm_usercenter.UserCenterUtils
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.Article
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.CreatorRankBean
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.Rank
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TitledItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TopicItem
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TopicItem.RankGroup
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.TopicItem.RankGroup.GroupEntry
import com.ss.android.image.ImageInfo
import com.evsaria.android.uikit.utils.dp
import java.util.Arrays

class CreatorRankList(
    private val bean: CreatorRankBean?
) : BaseCreatorItem(),
    TopicItem {

    /**
     * Only read by getViewType, so the view type this item reports is 2.
     */
    private val pageSize = 2

    private val title = "创作榜单"

    private val allLabel = "全部"

    override fun getViewType(): Int {
        return pageSize
    }

    override fun isBeanEqual(other: Any?): Boolean {
        // Uses the bean's own equals, so two items whose beans are both null count as equal.
        return if (other is CreatorRankList) bean == other.bean else false
    }

    override fun isItemsEqual(other: Any?): Boolean {
        // Arrays.equals compares element by element through UIRankList.equals, so groups built
        // from equal ranks match even though each item holds its own array instances; two null
        // arrays also match.
        return if (other is CreatorRankList) Arrays.equals(getGroups(), other.getGroups()) else false
    }

    override fun isHeaderEqual(other: Any?): Boolean {
        return if (other is CreatorRankList) {
            // Title and description are constants, so only the cover text, taken from the bean's
            // description, can actually differ here.
            getTopicTitle() == other.getTopicTitle() && getDescription() == other.getDescription() && getCover() == other.getCover()
        } else {
            false
        }
    }

    override fun getTopicTitle(): String? = title

    override fun getDescription(): String? = allLabel

    /**
     * Captured once at construction, and null when the bean is null.
     */
    private val coverText: String? = bean?.description

    override fun getCover(): String? = coverText

    private val items: Array<RankGroup>?

    override fun getGroups(): Array<RankGroup>? = items

    /**
     * Runs after the property initializers above it. A null bean or null ranks leave items null,
     * and an empty rank list gives an empty array. Each group gets its list index as its order, so
     * the third rank gets order 2.
     */
    init {
        items = bean?.ranks?.run {
            Array(size) { UIRankList(it, getOrNull(it)) }
        }
    }


    /**
     * Each default argument is computed from the parameters before it, so mOrder and
     * mSingleRankArray drive all of them. Style values pick index mOrder % 2 from the companion
     * lists, so orders 0, 2 and 4 use the first entries and 1 and 3 use the second.
     */
    class UIRankList(
        private val mOrder: Int,
        private val mSingleRankArray: Rank?,
        override val mNumberIconResource: Int = mNumberIconArray[mOrder % 2],
        override val mStampIconResource: Int = mStampIconArray[mOrder % 2],
        override val mHeadBackgroundResource: Int = mHeadBackgroundArray[mOrder % 2],
        override val mTitleTextColor: Int = mTitleTextColorArray[mOrder % 2],
        override val mTitle: String? = mSingleRankArray?.title,
        override val mIntroduction: String? = mSingleRankArray?.introduction,
        override val mMoreText: String? = "查看完整榜单",
        override val mMoreUrl: String? = mSingleRankArray?.url,
        override val mUIElementArray: Array<GroupEntry>? = mSingleRankArray?.articleList?.run {
            /**
             * Each article becomes a UIElement that holds its index. A rank with no article list
             * gives a null array.
             */
            Array(size) { UIElement(it, getOrNull(it)) }
        }
    ) : RankGroup {

        // The title text color is left out of equality and hashing.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UIRankList) return false
            if (mOrder != other.mOrder) return false
            if (mSingleRankArray != other.mSingleRankArray) return false
            if (mNumberIconResource != other.mNumberIconResource) return false
            if (mStampIconResource != other.mStampIconResource) return false
            if (mHeadBackgroundResource != other.mHeadBackgroundResource) return false
            if (mTitle != other.mTitle) return false
            if (mIntroduction != other.mIntroduction) return false
            if (mMoreText != other.mMoreText) return false
            if (mMoreUrl != other.mMoreUrl) return false
            // Compares the arrays by content, so groups holding equal elements match, and null
            // matches only null.
            if (mUIElementArray == null) {
                if (other.mUIElementArray != null) return false
            } else if (!mUIElementArray.contentEquals(other.mUIElementArray)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = mOrder
            result = 31 * result + (mSingleRankArray?.hashCode() ?: 0)
            result = 31 * result + mNumberIconResource
            result = 31 * result + mStampIconResource
            result = 31 * result + mHeadBackgroundResource
            result = 31 * result + (mTitle?.hashCode() ?: 0)
            result = 31 * result + (mIntroduction?.hashCode() ?: 0)
            result = 31 * result + (mMoreText?.hashCode() ?: 0)
            result = 31 * result + (mMoreUrl?.hashCode() ?: 0)
            // Arrays.hashCode agrees with the contentEquals check in equals, so equal groups get
            // equal hashes.
            result = 31 * result + (mUIElementArray?.let { Arrays.hashCode(it) } ?: 0)
            return result
        }

        override fun toString(): String {
            return "UIRankList(mOrder=$mOrder, mSingleRankArray=$mSingleRankArray, mNumberIconResource=$mNumberIconResource, mStampIconResource=$mStampIconResource," +
                    " mHeadBackgroundResource=$mHeadBackgroundResource, mTitleTextColor=$mTitleTextColor, mTitle=$mTitle, mIntroduction=$mIntroduction, mMoreText=$mMoreText, " +
                    "mMoreUrl=$mMoreUrl, mUIElementArray=${Arrays.toString(mUIElementArray)})"
        }

        // One row of a rank group. TitledItem members are forwarded to a DataArticleScheme built
        // from the same article and take no part in equals or hashCode. mNumberText is the
        // one-based position, so index 0 shows "1".
        class UIElement(
            private val mOrder: Int,
            private val mArticle: Article?,
            override val mGroupId: String? = mArticle?.groupId,
            override val mCoverImage: ImageInfo? = mArticle?.imageList?.getDefault()?.run {
                /**
                 * The default image of the article's image list goes to UserCenterUtils.cropImage
                 * with 46.dp and two 1.0F arguments, and the imageInfo of the result is kept. A
                 * missing article, image list or default image leaves the cover null.
                 */
                UserCenterUtils.cropImage(this, 46.dp, 1.0F, 1.0F).imageInfo
            },
            override val mTitle: String? = mArticle?.title,
            override val mNumberText: String? = (mOrder + 1).toString()
        ) : TitledItem by DataArticleScheme(mArticle),
            GroupEntry {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is UIElement) return false
                if (mOrder != other.mOrder) return false
                if (mArticle != other.mArticle) return false
                if (mGroupId != other.mGroupId) return false
                if (mCoverImage != other.mCoverImage) return false
                if (mTitle != other.mTitle) return false
                if (mNumberText != other.mNumberText) return false
                return true
            }

            override fun hashCode(): Int {
                var result = mOrder.hashCode()
                result = 31 * result + (mArticle?.hashCode() ?: 0)
                result = 31 * result + (mGroupId?.hashCode() ?: 0)
                result = 31 * result + (mCoverImage?.hashCode() ?: 0)
                result = 31 * result + (mTitle?.hashCode() ?: 0)
                result = 31 * result + (mNumberText?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "UIElement(mOrder=$mOrder, mArticle=$mArticle, mGroupId=$mGroupId, mCoverImage=$mCoverImage, mTitle=$mTitle, mNumberText=$mNumberText)"
            }
        }

        // Each list holds exactly two entries, which matches the mOrder % 2 index used by the
        // UIRankList defaults. A third style would also need that modulus changed.
        companion object {
            @JvmField
            val mNumberIconArray = arrayListOf(R.drawable.ic_rank_first_background, R.drawable.ic_rank_second_background)

            @JvmField
            val mStampIconArray = arrayListOf(R.drawable.ic_rank_first, R.drawable.ic_rank_second)

            /**
             * toInt() is needed because these hex literals exceed Int.MAX_VALUE and are typed as
             * Long. The conversion keeps the same 32 bits.
             */
            @JvmField
            val mTitleTextColorArray = arrayListOf(0xFF3E72F9.toInt(), 0xFFFF9B56.toInt())

            @JvmField
            val mHeadBackgroundArray = arrayListOf(R.drawable.bg_rank_header_first, R.drawable.bg_rank_header_second)
        }
    }

}
