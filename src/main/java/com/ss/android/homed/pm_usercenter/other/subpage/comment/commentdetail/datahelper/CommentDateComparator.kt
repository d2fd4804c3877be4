/*
 * Orders items by timestamp, ascending, and casts each item it compares, so every item must be an
 * AppInfoProvider.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.datahelper

import com.ss.android.homed.appinfo.AppInfoProvider

import java.util.Comparator

class CommentDateComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as AppInfoProvider).timestamp, (o2 as AppInfoProvider).timestamp)
    }
}
