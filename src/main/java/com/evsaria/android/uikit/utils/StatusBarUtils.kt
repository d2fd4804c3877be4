/*
 * Makes room for the status bar by growing a view's layout height and top padding by the status
 * bar height.
 */
package com.evsaria.android.uikit.utils

import android.view.View
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object StatusBarUtils {

    @kotlin.jvm.JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun applyStatusBarPadding(view: View?) {
        // When PatchProxy reports the call as supported, the normal body is skipped entirely.
        val patchProxyResult =
            PatchProxy.proxy(arrayOf<Any?>(view), null, changeQuickRedirect, true, 80521)
        if (patchProxyResult.isSupported) {
            return
        }
        view?.apply {
            val statusBarHeight = DimenUtils.getStatusBarHeight(context)
            // Needs non-null layoutParams holding a fixed height: 48 px with a 24 px status bar
            // becomes 72 px, and the top padding grows by 24 px too.
            layoutParams.height = layoutParams.height + statusBarHeight
            setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
        }
    }
}
