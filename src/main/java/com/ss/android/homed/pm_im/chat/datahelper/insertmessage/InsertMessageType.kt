/*
 * Kinds of inserted guide message; removeInsertMessage uses them to choose which source to
 * dismiss.
 */
package com.ss.android.homed.pm_im.chat.datahelper.insertmessage

import com.bytedance.hotfix.base.ChangeQuickRedirect

enum class InsertMessageType {

    INSERT_CONTENT_GUIDE,
    // 需求引导
    INSERT_DEMAND_GUIDE,
    INSERT_LOCAL_BUSINESS_GUIDE;

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
