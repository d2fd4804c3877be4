/*
 * Opens an IM chat from the scheme's query values. Each value is read with transformUrl, and
 * numeric values are parsed with fallbacks. A chat opens only when there is a positive user id or
 * a non-blank conv_id. A user id equal to HelperConversationIdProvider's id goes to the helper
 * conversation; any other goes through the IM service's builder chain.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import android.content.Context
import com.ss.android.homed.pi_basemodel.ad.IADLogParams
import com.ss.android.homed.pi_basemodel.log.ILogParams
import com.ss.android.homed.pm_app_base.scheme.SchemeParams
import com.ss.android.homed.pm_app_base.scheme.handler.SchemeHandler
import com.ss.android.homed.pm_app_base.service.ServiceLocator

class ImChatLinker(): SchemeHandler {

    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?) {
        open(context, schemeParams,logParams, null)
    }

    override fun open(context: Context?, schemeParams: SchemeParams, logParams: ILogParams?, adLogParams: IADLogParams?) {
        val userId: String? = schemeParams.transformUrl("user_id")
        val from: String? = schemeParams.transformUrl("from")
        val groupId: String? = schemeParams.transformUrl("group_id")
        val convId: String? = schemeParams.transformUrl("conv_id")
        val convShortIdString: String? = schemeParams.transformUrl("conv_short_id")
        // A missing or non-numeric conv_short_id or conv_type becomes -1. For example, "abc" gives
        // -1.
        val convShortId: Long = convShortIdString?.toLongOrNull() ?: (-1L)
        val convType: Int = schemeParams.transformUrl("conv_type")?.toIntOrNull()  ?: (-1)
        // A missing or invalid user_id becomes 0, which fails the uid > 0 test below.
        val uid = userId?.toLongOrNull() ?: 0L
        val openMulti: String? = schemeParams.transformUrl("open_multi")
        val autoSendText: String? = schemeParams.transformUrl("auto_send_text")

        // Example: with no user_id but conv_id "c1", the chat still opens, and uid 0 is passed as
        // the long param.
        if(uid > 0 || (convId?.isNotBlank() == true)){
            val helperId = HelperConversationIdProvider.getHelperConversationId()
            if (uid == helperId) {
                // The helper path passes null as the second argument and uses none of the from,
                // conv, group or ad values.
                ServiceLocator.getIMService()?.createHelperConversation(context, null ,logParams)
            } else {
                // If getIMService or openIM returns null, the ?. chain stops and nothing opens.
                // setContext is the last call in the chain.
                ServiceLocator.getIMService()?.openIM()
                    ?.setSource(from)
                    ?.setLongParam(uid)
                    ?.setPageName(convId)
                    ?.setCategory(groupId)
                    ?.setAction(autoSendText)
                    ?.setLongExtra(convShortId)
                    ?.setIntParam(convType)
                    ?.setLogParams(logParams)
                    ?.setAdLogParams(adLogParams)
                    ?.setParentLogParams(logParams)
                    ?.also {
                        // Only an open_multi of exactly "1" adds setIntExtra(0). also returns the
                        // same builder, so setContext still runs.
                        if (openMulti == "1") it.setIntExtra(0)
                    }?.setContext(context)
            }
        }
    }
}
