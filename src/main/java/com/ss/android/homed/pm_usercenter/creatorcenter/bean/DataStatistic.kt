/*
 * Holds one creator's statistics snapshot: paired total and delta counts for shows, reads, likes
 * or favorites, fans, homepage visits and opportunities, plus opportunity display data and
 * optional tip text and URL. equals, hashCode and toString, here and in the nested
 * OpportunityTips, first offer the call to PatchProxy.proxy with the class's static quickRedirect;
 * a supported result is returned in place of the hand-written body. Otherwise the three methods
 * cover the same fields in declaration order, so two instances compare and hash equal only when
 * every field matches.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.bean

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * statType is private and is read only by equals, hashCode and toString, so it cannot be reached
 * from outside but still makes two snapshots differ.
 */
class DataStatistic(
        private val statType: Int,
        val showCount: Int,
        val showDeltaCount: Int,
        val readCount: Int,
        val readDeltaCount: Int,
        val diggFavoredCount: Int,
        val diggFavoredDeltaCount: Int,
        val fanCount: Int,
        val fanDeltaCount: Int,
        val homepageVisitedCount: Int,
        val homepageVisitedDeltaCount: Int,
        val opportunityCount: Int,
        val opportunityDeltaCount: Int,
        val opportunityVisible: Boolean,
        val opportunityTips: OpportunityTips?,
        val statTipText: String?,
        val dataDeclarationUrl: String?
) {

    /**
     * Structural equality over all seventeen constructor fields; a change to the field list must
     * be mirrored here and in hashCode to keep equal objects hashing equal.
     */
    override fun equals(other: Any?): Boolean {
        // A supported proxy result is cast to Boolean and returned, so nothing below runs for that
        // call.
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52902)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        if (this === other) {
            return true
        }
        // Any other type, including null, is unequal.
        if (other !is DataStatistic) {
            return false
        }
        // opportunityTips is compared with OpportunityTips.equals, so two separate tips objects
        // with the same title and description count as equal.
        return statType == other.statType
                && showCount == other.showCount
                && showDeltaCount == other.showDeltaCount
                && readCount == other.readCount
                && readDeltaCount == other.readDeltaCount
                && diggFavoredCount == other.diggFavoredCount
                && diggFavoredDeltaCount == other.diggFavoredDeltaCount
                && fanCount == other.fanCount
                && fanDeltaCount == other.fanDeltaCount
                && homepageVisitedCount == other.homepageVisitedCount
                && homepageVisitedDeltaCount == other.homepageVisitedDeltaCount
                && opportunityCount == other.opportunityCount
                && opportunityDeltaCount == other.opportunityDeltaCount
                && opportunityVisible == other.opportunityVisible
                && opportunityTips == other.opportunityTips
                && statTipText == other.statTipText
                && dataDeclarationUrl == other.dataDeclarationUrl
    }

    /**
     * Rolling 31-based hash over the same fields and order as equals; Int overflow wraps silently,
     * which is harmless for a hash.
     */
    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 52901)
        if (proxyResult.isSupported) {
            return proxyResult.result as Int
        }
        // Example: with statType 1 and showCount 2, result is 1 here and 33 after the next line.
        var result = statType
        result = 31 * result + showCount
        result = 31 * result + showDeltaCount
        result = 31 * result + readCount
        result = 31 * result + readDeltaCount
        result = 31 * result + diggFavoredCount
        result = 31 * result + diggFavoredDeltaCount
        result = 31 * result + fanCount
        result = 31 * result + fanDeltaCount
        result = 31 * result + homepageVisitedCount
        result = 31 * result + homepageVisitedDeltaCount
        result = 31 * result + opportunityCount
        result = 31 * result + opportunityDeltaCount
        // The Boolean adds 1 for true and 0 for false.
        result = 31 * result + (if (opportunityVisible) 1 else 0)
        // Null references add 0, so a null field and one whose hash is 0 add the same amount.
        result = 31 * result + (opportunityTips?.hashCode() ?: 0)
        result = 31 * result + (statTipText?.hashCode() ?: 0)
        result = 31 * result + (dataDeclarationUrl?.hashCode() ?: 0)
        return result
    }

    /**
     * Debug text listing every field; statType appears here even though it is private.
     */
    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 52904)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        // Labels carry an "m" prefix that differs from the property names, so searching log output
        // by property name will not match.
        return "DataStatistic(" +
                "mStatType=$statType, " +
                "mShowCount=$showCount, " +
                "mShowDeltaCount=$showDeltaCount, " +
                "mReadCount=$readCount, " +
                "mReadDeltaCount=$readDeltaCount, " +
                "mDiggFavoredCount=$diggFavoredCount, " +
                "mDiggFavoredDeltaCount=$diggFavoredDeltaCount, " +
                "mFanCount=$fanCount, " +
                "mFanDeltaCount=$fanDeltaCount, " +
                "mHomepageVisitedCount=$homepageVisitedCount, " +
                "mHomepageVisitedDeltaCount=$homepageVisitedDeltaCount, " +
                "mOpportunityCount=$opportunityCount, " +
                "mOpportunityDeltaCount=$opportunityDeltaCount, " +
                "mOpportunityVisible=$opportunityVisible, " +
                "mOpportunityTips=$opportunityTips, " +
                "mStatTipText=$statTipText, " +
                "mDataDeclarationUrl=$dataDeclarationUrl" +
                ")"
    }

    /**
     * Title and description of the opportunity hint; both may be null.
     */
    class OpportunityTips(
            val title: String?,
            val description: String?
    ) {

        override fun equals(other: Any?): Boolean {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, quickRedirect, false, 52898)
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }
            if (this === other) {
                return true
            }
            if (other !is OpportunityTips) {
                return false
            }
            // Null title or description equals only another null in the same position.
            return title == other.title
                    && description == other.description
        }

        override fun hashCode(): Int {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 52897)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }
            // Example: a null title with a description whose hash is 5 gives 31 * 0 + 5 = 5; both
            // null give 0.
            return 31 * (title?.hashCode() ?: 0) + (description?.hashCode() ?: 0)
        }

        override fun toString(): String {
            val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 52899)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return "OpportunityTips(" +
                    "mTitle=$title, " +
                    "mDescription=$description" +
                    ")"
        }

        companion object {

            /**
             * Separate from the outer class's field; this one is passed only by OpportunityTips
             * methods.
             */
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

    }

    companion object {

        /**
         * Static, null until assigned; every PatchProxy.proxy call in DataStatistic passes it.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

}
