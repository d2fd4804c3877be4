/*
 * Implements EvaluateList2 by delegating every List operation to the comments, so iterating or
 * indexing this object works on the comments directly; the labels are held privately next to the
 * brand info and author detail.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.brand.items

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.label.LabelInfoList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.Comment2

internal class EvaluateCommentList(
    override val info: BrandInfo?,
    override val detail: AuthorDetail?,
    private val labels: LabelInfoList?,
    private val comments: List<Comment2>
) : EvaluateList2, List<Comment2> by comments
