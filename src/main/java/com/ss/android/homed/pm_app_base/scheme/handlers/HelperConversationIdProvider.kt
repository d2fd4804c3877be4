/*
 * Supplies a fixed helper user id, picked by AppVersion.isBoeEnabled. ImChatLinker compares this
 * id with a scheme's user_id.
 */
package com.ss.android.homed.pm_app_base.scheme.handlers

import com.ss.android.homed.shell.appstate.AppVersion
import com.evsaria.android.utils.common.AppContext2

class HelperConversationIdProvider {

    companion object {
        /**
         * Both literals are outside Int range, so Kotlin infers them as Long, which matches the
         * getter's return type.
         */
        private var helperIdNormal = 1978773474387053
        private var helperIdShell = 404260677236792

        /** 小助手会话对应的用户 id，按当前环境区分 */
        @JvmStatic
        fun getHelperConversationId(): Long {
            return if (AppVersion.isBoeEnabled(AppContext2.getApplication2())) {
                helperIdShell
            } else {
                helperIdNormal
            }
        }
    }
}
