/*
 * Plugs system-message parsing into the request pipeline. parseData receives the response JSON and
 * forwards it, through parseSystemMessageList, to the bean package's parser of the same name,
 * whose result is returned unchanged, even when it is null.
 */
package com.ss.android.homed.pm_im.conversation_list_b.network.parser

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.event.ResponseParser
import com.ss.android.homed.pm_im.conversation_list_b.system_message.bean.SystemMessageList
import org.json.JSONObject

class SystemMessageListParser : ResponseParser<SystemMessageList>() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    public override fun parseData(data: JSONObject): SystemMessageList? {
        return parseSystemMessageList(data)
    }

    fun parseSystemMessageList(data: JSONObject): SystemMessageList? {
        val patchProxy = PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 47382)
        return if (patchProxy.isSupported) {
            patchProxy.result as SystemMessageList?
        } else com.ss.android.homed.pm_im.conversation_list_b.system_message.bean.SystemMessageListParser.parseSystemMessageList(data)
    }
}
