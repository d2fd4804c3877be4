/*
 * Supplies the initial red point list for MainTabRedPoint's lazy property. Each call returns a new
 * empty LinkedList unless PatchProxy provides a replacement list.
 */
package com.ss.android.homed.pm_app_base.view

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import java.util.LinkedList

/**
 * MainTabRedPoint中红点列表的懒加载初始化
 */
object MainTabRedPointItemsInit : Function0<LinkedList<RedPointItem>> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): LinkedList<RedPointItem> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 42089)
        return if (result.isSupported) {
            result.result as LinkedList<RedPointItem>
        } else LinkedList()
    }
}
