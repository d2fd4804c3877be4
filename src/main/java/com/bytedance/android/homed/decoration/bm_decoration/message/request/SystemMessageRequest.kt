/*
 * Requests the system message front page without caching and hands the parsed SystemMessageList to
 * the listener, adding the session id as a projectId header when it is usable.
 */
package com.bytedance.android.homed.decoration.bm_decoration.message.request

import android.text.TextUtils
import com.bytedance.android.homed.decoration.bm_decoration.message.system_message.bean.SystemMessageList
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_app_base.service.ServiceLocator

/**
 * request system message list
 */

@JvmField
var quickRedirect: ChangeQuickRedirect? = null

fun requestSystemMessages(listener: ResultCallback<SystemMessageList>) {
    if (PatchProxy.proxy(arrayOf<Any?>(listener), null, quickRedirect, true, 526).isSupported) {
        return
    }
    // A missing user center service or a null session id becomes an empty string, which later
    // skips the header.
    val projectId = ServiceLocator.getUserCenterService()?.sessionId ?: ""
    ApiFactory.newRequest<SystemMessageList>("/homed/decorate/api/usideapplet/message/system/frontPage").apply {
        // The header is sent only for a non-empty id that is not the literal "be_null".
        if (!TextUtils.equals(projectId, "be_null") && projectId.isNotEmpty()) {
            addHeader("projectId", projectId)
        }
        setCacheable(false)
        copy()
        execute(SystemMessageList::class.java, listener)
    }
}
