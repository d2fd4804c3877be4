/*
 * Starts a non-cached request for the front page of system messages and sends the page size and
 * offset as request headers. The response is handed to SystemMessageListParser, and its result
 * goes to the given callback.
 */
package com.ss.android.homed.pm_im.conversation_list_b.network

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_im.conversation_list_b.network.parser.SystemMessageListParser
import com.ss.android.homed.pm_im.conversation_list_b.system_message.bean.SystemMessageList

object SystemMessageRequest {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun requestSystemMessages(
        count: Int, offset: String,
        listener: ResultCallback<SystemMessageList>
    ) {
        if (PatchProxy.proxy(arrayOf<Any?>(count, offset, listener), null, changeQuickRedirect, true, 47381).isSupported) {
            return
        }
        val request = ApiFactory.newRequest<SystemMessageList>("/homed/decorate/api/usideapplet/message/system/frontPage")
        // Both values travel as headers, not as URL query parameters; for example, count 20 is
        // sent as the string "20".
        request.addHeader("count", count.toString())
        request.addHeader("offset", offset)
        request.setCacheable(false)
        request.copy()
        request.execute(SystemMessageListParser(), listener)
    }
}
