/*
 * A list of review comments that also carries the brand info and author detail of the section they
 * came from.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.Comment2

interface EvaluateList2 : List<Comment2> {
    val info: BrandInfo?
    val detail: AuthorDetail?
}
