/*
 * Extends FeedCardListBuilder to hold paged digg history feeds and also accepts feed type 62.
 * loadFeeds takes one page together with the offset it was requested at and merges it under a
 * lock. A null or empty offset replaces the held list, and an offset equal to the stored one
 * appends the page. After every merge the page's offset, has-more flag and total are copied.
 * Callers read currentOffset to ask for the next page and pageSize for its fixed size.
 */
package com.ss.android.homed.pm_usercenter.history.digg

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pu_feed_card.bean.FeedList
import com.ss.android.homed.pu_feed_card.feed.datahelper.impl.FeedCardListBuilder

class DiggHistoryDataHelper(context: Context, cellWidth: Int, minRatio: Float, maxRatio: Float) : FeedCardListBuilder(context, cellWidth, minRatio, maxRatio) {
    /**
     * Makes clearing, appending and copying the paging fields happen as one step, even if two
     * pages arrive from different threads.
     */
    private val lock: Any

    init {
        supportedFeedTypes.add(62)
        lock = Any()
    }

    /**
     * Returned as a string rather than a number.
     */
    val pageSize get() = "20"

    val currentOffset: String? get() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect,
                false, 55701)
        if (result.isSupported) {
            return result.result as String?
        }
        // Null until a first page has been merged.
        return feedList?.offset
    }

    fun isEmptyPage(offset: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf(offset), this, changeQuickRedirect,
                false, 55700)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // True for a first-page request (null or blank offset) or when no feeds are held yet.
        return offset.isNullOrBlank() || feedList.isNullOrEmpty()
    }

    /**
     * 设置数据
     */
    fun loadFeeds(offset: String?, list: FeedList?): Boolean {
        val result = PatchProxy.proxy(arrayOf(offset, list), this, changeQuickRedirect,
                false, 55699)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Rejects a null page and the very list already held. In its own code, mergeFeeds always
        // returns true, so any other page counts as loaded and stamps lastUpdateTime.
        if (feedList != list && list != null && mergeFeeds(offset,
                        list)) {
            lastUpdateTime = System.currentTimeMillis()
            getItemCount()
            return true
        }
        return false
    }

    private fun mergeFeeds(offset: String?, source: FeedList): Boolean {
        val result = PatchProxy.proxy(arrayOf(offset, source), this, changeQuickRedirect,
                false, 55702)
        if (result.isSupported) {
            return result.result as Boolean
        }
        synchronized(lock) {
            if (feedList == null) {
                feedList = FeedList()
            }

            // Example: offset "" clears and refills the list. A later call whose offset equals the
            // stored one (say "20") appends. Any other offset adds nothing, yet the paging fields
            // below are still overwritten.
            when (offset) {
                null, "" -> {
                    feedList?.clear()
                    feedList?.addAll(source)
                }
                feedList?.offset -> feedList?.addAll(source)
            }
            feedList?.offset = source.offset
            feedList?.isHasMore = source.isHasMore
            feedList?.totalNumber = source.totalNumber
        }
        return true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
