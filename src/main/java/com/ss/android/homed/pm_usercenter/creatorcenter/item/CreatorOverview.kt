/*
 * Builds the creator-center overview item from optional statistics and activity/entrance data and
 * serves it through the ProductItem getters. getPrice gives the role code, getBrand and
 * getDescription give two strings from the statistics, and getSkus, getLinks and getPairs give the
 * stat cells, activity notices and shortcut entries. The three arrays are built once, in property
 * initializers, from the constructor arguments. The three is*Equal methods compare this item with
 * an old one at three levels: the source beans, the child arrays, and the role alone.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.item

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pm_usercenter.creatorcenter.CountFormatter
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ActivitiesAndEntrances
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ActivitiesAndEntrances.ActivityNotice as ActivityInfo2
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.DataStatistic
import com.ss.android.homed.pm_usercenter.creatorcenter.contract.ProductItem
import java.util.Arrays

class CreatorOverview(
    userType: Int,
    private val profileData: DataStatistic?,
    private val content: ActivitiesAndEntrances?
) : BaseCreatorItem(), ProductItem {

    override fun getViewType() = mViewType

    override fun getPrice() = mRole

    override fun getBrand() = mNickname

    override fun getDescription() = mSignature

    override fun getSkus(): Array<ProductItem.Sku?>? = mStatItems

    override fun getLinks(): Array<ProductItem.Link>? = mActivities

    override fun getPairs(): Array<ProductItem.Pair>? = mShortcuts

    private var mViewType: Int = 0

    /**
     * Must stay declared above mStatItems. Kotlin runs initializers in declaration order, so
     * moving it below would pass false into every StatItem.
     */
    private val mIsCreator: Boolean = userType == 1 || userType == 2

    /**
     * userType 1 maps to 1 and 2 maps to 2; any other value, such as 0 or 5, maps to
     * ROLE_NORMAL_USER, which is 0.
     */
    private val mRole = when (userType) {
        1 -> ROLE_ORDINARY_CREATOR
        2 -> ROLE_ORGANIZATION_CREATOR
        else -> ROLE_NORMAL_USER
    }
    private val mNickname = profileData?.statTipText
    private val mSignature = profileData?.dataDeclarationUrl
    /**
     * Null when profileData is null; otherwise always six slots, so callers of getSkus must handle
     * null elements. The last slot is null unless opportunityVisible is set. Only that sixth cell
     * has a tips icon and tips texts, taken from opportunityTips when present.
     */
    private val mStatItems = profileData?.let {
        arrayOf<ProductItem.Sku?>(
            StatItem("曝光量", it.showCount, it.showDeltaCount, mIsCreator, false),
            StatItem("阅读量", it.readCount, it.readDeltaCount, mIsCreator, false),
            StatItem("获赞与收藏", it.diggFavoredCount, it.diggFavoredDeltaCount, mIsCreator, false),
            StatItem("粉丝", it.fanCount, it.fanDeltaCount, mIsCreator, false),
            StatItem("主页访问数", it.homepageVisitedCount, it.homepageVisitedDeltaCount, mIsCreator, false),
            if (it.opportunityVisible) StatItem("潜在商机", it.opportunityCount, it.opportunityDeltaCount, mIsCreator, true, it.opportunityTips?.title, it.opportunityTips?.description, "我知道了") else null
        )
    }

    /**
     * Makes one ActivityNotice per source element, in the same order. A null element still yields
     * a notice whose fields fall back to null, with a duration of 3000.
     */
    private val mActivities = content?.mActivityNoticeArray?.let {
        Array<ProductItem.Link>(it.size) { index -> ActivityNotice(it[index]) }
    }

    /**
     * Null entrances are kept as ShortcutItem(null, null) rather than skipped, so the array length
     * always matches the source.
     */
    private val mShortcuts = content?.mMenuEntranceArray?.let {
        Array<ProductItem.Pair>(it.size) { index -> it[index].let { entrance -> ShortcutItem(entrance?.imageUrl, entrance?.url) } }
    }

    override fun isBeanEqual(old: Any?): Boolean {
        // When the proxy reports a supported result, that result is returned as is and the
        // comparison below is skipped. Each overridden method here with a proxy call follows the
        // same pattern.
        val result = PatchProxy.proxy(arrayOf(old), this, changeQuickRedirect, false, 52981)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Compares the source beans with their own equals, so two items built from equal data
        // count as the same bean.
        return if (old !is CreatorOverview) false else profileData == old.profileData && content == old.content
    }

    override fun isItemsEqual(old: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(old), this, changeQuickRedirect, false, 52982)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Arrays.equals compares element by element with equals. Two null arrays count as equal,
        // and null versus non-null as different. StatItem and ShortcutItem are data classes, so
        // their derived texts take part too.
        return if (old !is CreatorOverview) false else Arrays.equals(getSkus(), old.getSkus()) && Arrays.equals(getLinks(), old.getLinks()) && Arrays.equals(getPairs(), old.getPairs())
    }

    override fun isHeaderEqual(old: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(old), this, changeQuickRedirect, false, 52983)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Only the role code decides header equality; changes to nickname or signature are not
        // seen here.
        return if (old !is CreatorOverview) false else getPrice() == old.getPrice()
    }

    override fun getColumnWidth(type: Int): Int {
        // Type 0 and any unknown type take 3, type 1 takes 1, and type 2 takes 2.
        return when (type) {
            0 -> 3
            1 -> 1
            2 -> 2
            else -> 3
        }
    }

    /**
     * Wraps one activity notice. The defaulted parameters take the label from mTitle, the URL from
     * mUrl and the icon from mImageUrl. The duration comes from mDuration, or is 3000 when the
     * notice or its duration is null.
     */
    class ActivityNotice(
        private val activityInfo: ActivityInfo2?,
        private val title: String? = activityInfo?.mTitle,
        private val message: String? = activityInfo?.mUrl,
        private val duration: Long = activityInfo?.mDuration?.toLong() ?: 3000L,
        private val scheme: String? = activityInfo?.mImageUrl
    ) : ProductItem.Link {

        override fun getLabel(): String? = this.title
        override fun getUrl(): String? = this.message
        fun getDuration(): Long = this.duration
        override fun getIcon(): String? = this.scheme

        override fun equals(other: Any?): Boolean {
            val patchProxy = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 52975)
            if (patchProxy.isSupported) {
                return patchProxy.result as Boolean
            }
            if (this === other) {
                return true
            }
            if (other !is ActivityNotice) {
                return false
            }
            return activityInfo == other.activityInfo
                    && title == other.title
                    && message == other.message
                    && duration == other.duration
                    && scheme == other.scheme
        }

        override fun hashCode(): Int {
            val patchProxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52973)
            if (patchProxy.isSupported) {
                return patchProxy.result as Int
            }
            // Combines the same five fields that equals checks, using the multiplier 31, with each
            // null field adding 0, so equal notices hash alike.
            var result = activityInfo?.hashCode() ?: 0
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + duration.hashCode()
            result = 31 * result + (scheme?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            val patchProxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 52978)
            if (patchProxy.isSupported) {
                return patchProxy.result as String
            }
            return "UIActivity(mActivityNotice=$activityInfo, mTitle=$title, mMessage=$message, mDuration=$duration, mScheme=$scheme)"
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * countText and changeCountText default to CountFormatter output for count and changeCount,
     * the latter styled by growUpStyle. Because this is a data class, both texts also take part in
     * equals.
     */
    data class StatItem(
        private val title: String?,
        private val count: Int,
        private val changeCount: Int,
        private val growUpStyle: Boolean,
        private val hasTipsIcon: Boolean,
        private val tipsTitle: String? = null,
        private val tipsMessage: String? = null,
        private val tipsButton: String? = null,
        private val countText: String? = CountFormatter.formatCount(count),
        private val changeCountText: String? = CountFormatter.formatDelta(changeCount, growUpStyle)
    ) : ProductItem.Sku {
        /**
         * The getters map the stat fields. getStock is the raw change, getSkuId and getColor are
         * the formatted texts, getSize is the label, and the last three are the tips texts.
         */
        override fun getStock(): Int = this.changeCount

        override fun getSkuId(): String? = this.countText

        override fun getColor(): String? = this.changeCountText

        override fun getSize(): String? = this.title

        override fun isAvailable(): Boolean = this.growUpStyle

        override fun isFeatured(): Boolean = this.hasTipsIcon

        override fun getImageUrl(): String? = this.tipsTitle

        override fun getThumbnail(): String? = this.tipsMessage

        override fun getBarcode(): String? = this.tipsButton
    }

    /**
     * getKey returns the icon URL and getValue returns the target scheme.
     */
    data class ShortcutItem(
        private val iconUrl: String?,
        private val scheme: String?
    ) : ProductItem.Pair {
        override fun getKey(): String? = this.iconUrl

        override fun getValue(): String? = this.scheme
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Role codes returned by getPrice and compared by isHeaderEqual.
         */
        const val ROLE_NORMAL_USER = 0
        const val ROLE_ORDINARY_CREATOR = 1
        const val ROLE_ORGANIZATION_CREATOR = 2
    }

}
