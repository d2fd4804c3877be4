/*
 * Holds the ad comments shown by the list and answers count and position lookups. updateItems
 * swaps the contents only when the new list differs and bumps a stamp; getItemCount re-reads the
 * size only after that stamp moves.
 */
package com.ss.android.homed.pm_ad.comment

import com.ss.android.homed.pm_ad.bean.ADComment
import com.evsaria.android.utils.common.ObjectEquality

class AdCommentDataHelper(){
    private val mItems = mutableListOf<ADComment?>()
    private var cachedCount = 0
    private var timeStamp = 0L
    private var lastSeenTimestamp = 0L

    fun updateItems(list: List<ADComment>?): Int {
        list?.run {
            if (!ObjectEquality.isEqual(mItems, this)) {
                mItems.clear()
                mItems.addAll(list)
                // The stamp always rises, even when the clock repeats or goes back. For example, a
                // stamp of 1000 with the clock at 1000 becomes 1001, so getItemCount still sees a
                // change.
                timeStamp = maxOf(System.currentTimeMillis(), timeStamp + 1)
            }
        }
        return getItemCount()
    }

    fun getItemCount(): Int {
        if(timeStamp == lastSeenTimestamp) {
            return cachedCount
        }
        lastSeenTimestamp = timeStamp
        return mItems.size.also {
            cachedCount = it
        }
    }

    fun getItem(position: Int): ADComment? {
        // The bound is the count cached by the last getItemCount call. updateItems refreshes it
        // before returning.
        if(position >= cachedCount) {
            return null
        }
        return mItems[position]
    }
}
