/*
 * A list of comments that also carries the header, summary and label data parsed from the same
 * JSON object; CommentParser builds it as a ReadOnlyCommentList.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.normal.bean.comments

import com.ss.android.homed.pm_usercenter.other.data.model.AuthorDetail
import com.ss.android.homed.pm_usercenter.other.data.model.BrandInfo
import com.ss.android.homed.pm_usercenter.other.view.fragment.business.label.LabelInfoList
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.Comment2

interface CommentList2 : List<Comment2> {
    // 标题信息
    val headerInfo: BrandInfo?
    // 摘要信息
    val summary: AuthorDetail?
    // 评论标签
    val labels: LabelInfoList?
}
