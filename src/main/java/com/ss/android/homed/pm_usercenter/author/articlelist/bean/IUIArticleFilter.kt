/*
 * Parcelable filter option with a display name, a parameter name and value pair, and a mutable
 * checked state.
 */
package com.ss.android.homed.pm_usercenter.author.articlelist.bean

import android.os.Parcelable

interface IUIArticleFilter :Parcelable{
    val mFilterName: String?
    val mFilterParamName: String?
    val mFilterParamValue: String?

    var mChecked: Boolean
}
