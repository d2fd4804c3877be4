/*
 * Builds and sends two non-cached network requests for the comment-detail page. The first fetches
 * one evaluation's detail, parsed by CommentDetailParser. The second fetches a comment list,
 * parsed by CommentParser. Each request sets headers, then the URL, then calls reset and execute,
 * and results go to the caller's ResultCallback. Either call returns early when PatchProxy reports
 * it supported, with the static-call flag set and no target object.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.request

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.model.CommentDetail
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.request.parser.CommentDetailParser
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentdetail.request.parser.CommentParser
import com.ss.android.homed.pu_feed_card.bean.CommentList

object CommentRequest {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun requestDetail(evaluateId: String?, listener: ResultCallback<CommentDetail>) {

        // A supported proxy result means no request is built and the listener is not called here.
        if (PatchProxy.proxy(
                arrayOf(evaluateId, listener),
                null,
                CommentRequest.changeQuickRedirect,
                true,
                58776
            ).isSupported
        ) {
            return
        }
        ApiFactory.newRequest<CommentDetail>("/homed/api/businessservice/evaluate/detail/v1/").apply {
            // The header is only added for a non-blank id, but setUrl below appends evaluateId
            // regardless of this check.
            if (!evaluateId.isNullOrBlank()) {
                addHeader("evaluate_id", evaluateId)
            }
            setCacheable(false)
            setUrl("/homed/api/businessservice/evaluate/detail/v1/" + evaluateId)
            reset()
            execute(CommentDetailParser(), listener)
        }
    }

    @JvmStatic
    fun requestComments(
        groupId: String?,
        businessUserId: String?,
        listener: ResultCallback<CommentList>
    ) {
        if (PatchProxy.proxy(
                arrayOf(groupId, businessUserId, listener),
                null,
                CommentRequest.changeQuickRedirect,
                true,
                58775
            ).isSupported
        ) {
            return
        }
        ApiFactory.newRequest<CommentList>("/homed/api/web/comment/list/v2/").apply {
            // Blank group or business-user ids are omitted from the headers; the group id is still
            // appended to the URL below.
            if (!groupId.isNullOrBlank()) {
                addHeader("group_id", groupId)
            }

            if (!businessUserId.isNullOrBlank()) {
                addHeader("business_user_id", businessUserId)
            }
            // Offset and count are fixed, so this call always asks for the first page of at most
            // 10 comments.
            addHeader("offset", "0")
            addHeader("count", "10")
            setCacheable(false)
            setUrl("/homed/api/web/comment/list/v2/" + groupId)
            reset()
            execute(CommentParser(), listener)
        }
    }
}
