/*
 * Sends three merchant opportunity requests: a lookup by conversation short id, a fetch of label
 * enums, and an update of intention degree, follow status and call name. Each function builds a
 * request from its path constant through ApiFactory.newRequest, attaches its arguments with
 * addHeader, turns caching off, and passes the outcome to the caller's callback through execute.
 * Each one first calls PatchProxy.proxy with a null receiver and the static flag set, and returns
 * early when that call is supported. JvmName makes Java callers reach these functions as static
 * methods of OpptyRequests.
 */
@file:JvmName("OpptyRequests")

package com.ss.android.homed.pm_im.chat.oppty

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.event.JsonEventHandler
import com.ss.android.homed.pm_im.bean.OpptyInfo
import com.ss.android.homed.pm_im.bean.OpptyLabelGroup
import com.evsaria.android.uikit.utils.UIUtils

/**
 * Request paths for ApiFactory.newRequest, one per function below.
 */
private const val URL_QUERY_OPPTY_BY_CONV = "/homed/api/merchant/oppty/query/opptyByConvShortId/v1/"
private const val URL_FETCH_OPPTY_LABELS = "/homed/api/merchant/common/enums/v1/"
private const val URL_UPDATE_OPPTY = "/homed/api/merchant/oppty/update/v1/"

/**
 * Top-level redirect field used by the PatchProxy calls of all three functions.
 */
@JvmField
var quickRedirect: ChangeQuickRedirect? = null

/**
 * Sends the Long id as its decimal string in the conv_short_id header. The response is mapped to
 * OpptyInfo and delivered to an EmptyResultCallback.
 */
fun queryOpptyByConvShortId(conversationShortId: Long, listener: EmptyResultCallback<OpptyInfo>) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(
                conversationShortId,
                listener,
            ),
            null,
            quickRedirect,
            true,
            46649,
        ).isSupported
    ) {
        return
    }
    ApiFactory.newRequest<OpptyInfo>(URL_QUERY_OPPTY_BY_CONV).run {
        addHeader("conv_short_id", conversationShortId.toString())
        setCacheable(false)
        copy()
        execute(OpptyInfo::class.java, listener)
    }
}

/**
 * Passes both ids as given, null included. The keys header asks for the follow_status and
 * intention_degree enums together in one comma-separated value.
 */
fun fetchOpptyLabelGroup(opptyId: String?, opptyNo: String?, listener: ResultCallback<OpptyLabelGroup>) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(
                opptyId,
                opptyNo,
                listener,
            ),
            null,
            quickRedirect,
            true,
            46647,
        ).isSupported
    ) {
        return
    }
    ApiFactory.newRequest<OpptyLabelGroup>(URL_FETCH_OPPTY_LABELS).run {
        addHeader("oppty_id", opptyId)
        addHeader("oppty_no", opptyNo)
        addHeader("keys", "follow_status,intention_degree")
        setCacheable(false)
        copy()
        execute(OpptyLabelGroup::class.java, listener)
    }
}

/**
 * opptyId and opptyNo are added without any check. Each optional field is added only when
 * UIUtils.isNotEmpty passes, so a null or empty value leaves it out. The response is handled by
 * JsonEventHandler with a Unit result, and listener may be null.
 */
fun updateOppty(
    opptyId: String?,
    opptyNo: String?,
    intentionDegree: String? = null,
    followStatus: String? = null,
    callName: String? = null,
    listener: ResultCallback<Unit>? = null,
) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(
                opptyId,
                opptyNo,
                intentionDegree,
                followStatus,
                callName,
                listener,
            ),
            null,
            quickRedirect,
            true,
            46648,
        ).isSupported
    ) {
        return
    }
    ApiFactory.newRequest<Unit>(URL_UPDATE_OPPTY).run {
        addHeader("oppty_id", opptyId)
        addHeader("oppty_no", opptyNo)
        // Example: updateOppty(id, no, followStatus = s) with a non-empty s adds only oppty_id,
        // oppty_no and follow_status.
        if (UIUtils.isNotEmpty(intentionDegree)) addHeader("intention_degree", intentionDegree)
        if (UIUtils.isNotEmpty(followStatus)) addHeader("follow_status", followStatus)
        if (UIUtils.isNotEmpty(callName)) addHeader("call_name", callName)
        setCacheable(false)
        build()
        execute(JsonEventHandler(), listener)
    }
}
