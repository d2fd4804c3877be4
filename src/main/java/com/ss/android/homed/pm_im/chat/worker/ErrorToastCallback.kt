/*
 * Shows a toast for an API call that returns no data. onSuccess passes the error message carried
 * by the result to ToastUtils. onError always shows a fixed Chinese network-error text.
 */
package com.ss.android.homed.pm_im.chat.worker

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.EmptyResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.uikit.toast.ToastUtils

class ErrorToastCallback constructor(
        private val context: Context
) : EmptyResultCallback<Unit>() {

    companion object {
        private var quickRedirect: ChangeQuickRedirect?= null
    }

    override fun onSuccess(result: ApiResult<Unit>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46946).isSupported) {
            return
        }
        // Because of the two safe calls, a null result or a result with no error gives ToastUtils
        // a null message.
        ToastUtils.showToast(context, result?.error?.getMessage())
    }

    override fun onError(e: ApiResult<Unit>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, quickRedirect, false, 46945).isSupported) {
            return
        }
        ToastUtils.showToast(context, "网络开小差了")
    }
}
