/*
 * Loads a page of evaluations, plus the evaluation button data, for either a user or a company and
 * feeds both into a CommentListPresenter. submitCommentWithCallback issues both requests from
 * offset "0". The list reaches the presenter through setCommentList and the button data through
 * setCommentOtherInfo, each via an AbstractCallback wrapping the same presenter. submitComment can
 * also be called on its own with another offset and any ResultCallback. If a required id is null
 * or blank, that request is skipped and its callback is never called.
 */
package com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.network

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.api.utils.AbstractCallback
import com.ss.android.homed.pm_usercenter.request.DesignerApi
import com.ss.android.homed.pm_usercenter.request.UserCenterApi
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.model.ButtonHolder
import com.ss.android.homed.pm_usercenter.other.subpage.comment.commentlist.json.CommentJsonParser
import com.ss.android.homed.pm_usercenter.other.view.fragment.other.homepage.data.bean.comment.CommentBean

/**
 * The three functions below share this field. When it is set, each function hands its arguments to
 * PatchProxy.proxy and returns early if the result reports isSupported. isUser is passed as a
 * byte, 1 for true and 0 for false.
 */
var quickRedirect: ChangeQuickRedirect? = null

/**
 * isUser = true 时加载的是用户的评价，userId 为必传
 * isUser = false 时加载的是公司的评价，companyId 为必传，评价列表还需要 userId
 */
fun submitCommentWithCallback(
    userId: String?,
    companyId: String?,
    isUser: Boolean,
    cid: String?,
    gid: String?,
    extra: String?,
    callback: CommentListPresenter
) {
    if (quickRedirect != null) {
        val proxy = PatchProxy.proxy(arrayOf(userId, companyId, (if (isUser) 1 else 0).toByte(), cid,  gid, extra, callback), null, quickRedirect, true, 58997)
        if (proxy.isSupported)
            return
    }
    // The onStart override stores res?.data, which may be null, in the presenter.
    submitComment(userId, companyId, isUser, "0", cid, gid, extra, object : AbstractCallback<CommentBean>(callback) {
        override fun onStart(res: ApiResult<CommentBean>?) {
            if (quickRedirect != null) {
                val proxy = PatchProxy.proxy(arrayOf(res), this, quickRedirect, false, 58995)
                if (proxy.isSupported)
                    return
            }
            callback.setCommentList(res?.data)
        }
    })
    // This is issued whether or not the list request was sent, and it hands the button data, or
    // null, to setCommentOtherInfo.
    requestEvaluate(userId, companyId, isUser, object : AbstractCallback<ButtonHolder>(callback) {
        override fun onStart(res: ApiResult<ButtonHolder>?) {
            if (quickRedirect != null) {
                val proxy = PatchProxy.proxy(arrayOf(res), this, quickRedirect, false, 58996)
                if (proxy.isSupported)
                    return
            }
            callback.setCommentOtherInfo(res?.data)
        }
    })
}

/**
 * Chooses the endpoint by isUser. A user's list goes through DesignerApi with "" as the second
 * argument. A company's list goes through UserCenterApi with "10" as the third argument and needs
 * both ids. For example, isUser false with companyId "" sends nothing, and listener is never
 * called.
 */
fun submitComment(
    userId: String?,
    companyId: String?,
    isUser: Boolean,
    offset: String,
    cid: String?,
    gid: String?,
    extra: String?,
    listener: ResultCallback<CommentBean>
) {
    if (quickRedirect != null) {
        val proxy = PatchProxy.proxy(arrayOf(userId, companyId, (if (isUser) 1 else 0).toByte(), offset, cid, gid, extra, listener), null, quickRedirect, true, 58998)
        if (proxy.isSupported)
            return
    }
    if (isUser) {
        if (!userId.isNullOrBlank()) {
            DesignerApi.loadEvaluationList(userId, "", offset, cid, gid, extra, listener)
        }
    } else {
        if (!userId.isNullOrBlank() && !companyId.isNullOrBlank()) {
            UserCenterApi.getEvaluateList(userId, companyId, "10", offset, cid, gid, extra, listener)
        }
    }


}

/**
 * Fetches ButtonHolder data parsed by CommentJsonParser. In user mode resId is userId; otherwise
 * it is companyId. A null or blank resId returns without a request, so listener is never called.
 */
fun requestEvaluate(
    userId: String?,
    companyId: String?,
    isUser: Boolean,
    listener: ResultCallback<ButtonHolder>
) {
    if (quickRedirect != null) {
        val proxy = PatchProxy.proxy(arrayOf(userId, companyId, (if (isUser) 1 else 0).toByte(), listener), null, quickRedirect, true, 58999)
        if (proxy.isSupported)
            return
    }
    val resId = if (isUser) userId else companyId
    if (resId == null || resId.isBlank()) {
        return
    }
    val request = ApiFactory.newRequest<ButtonHolder>("/homed/api/businessservice/evaluate/regular/v1/")
    // The mode sets both headers: user mode sends evaluatee_user_id with evaluate_type 1, and
    // company mode sends company_id with 0.
    request.addHeader(if (isUser) "evaluatee_user_id" else "company_id", resId)
    request.addHeader("evaluate_type", if (isUser) "1" else "0")
    // The path ends with userId in both modes.
    request.setUrl("/homed/api/businessservice/evaluate/regular/v1/" + userId)
    request.setCacheable(false)
    request.reset()
    request.copy()
    request.execute(CommentJsonParser(), listener)

}
