/*
 * Lists the three profile kinds that providers use to tag save and avatar-choice callbacks.
 */
package com.ss.android.homed.pm_usercenter.modify.dataprovider

import com.bytedance.hotfix.base.ChangeQuickRedirect

/**
 * 编辑类型：普通用户、商家用户、设计师用户
 */
enum class ModifyType {
    NORMAL, BUSINESS, DESIGNER;
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
