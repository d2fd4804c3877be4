/*
 * Parcelable list of filter options that also carries max-line and max-selected values.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.bean

import android.os.Parcelable

interface IUIArticleFilterList : List<IUIArticleFilter>,Parcelable {
    val mMaxLine: Int
    val mMaxSelected: Int
}
