/*
 * Connects a ContactInfo request to an optional lambda. onStart hands the result's data, which may
 * be null, to the lambda. onSuccess and onError only show toasts. When the lambda itself is null,
 * onStart has no visible effect.
 */
package com.ss.android.homed.pm_im.chat.worker

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_im.bean.ContactInfo
import com.ss.android.homed.uikit.toast.ToastUtils

class LambdaResultCallback constructor(
    private val onResult: ((ContactInfo?) -> Unit)?,
    private val context: Context
) : ResultCallback<ContactInfo> {

    companion object {
        private var quickRedirect: ChangeQuickRedirect?= null
    }

    override fun onStart(result: ApiResult<ContactInfo>?) {
        // When PatchProxy reports the call as supported, the method returns before its own body
        // runs; every override here opens with the same guard.
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46939).isSupported) {
            return
        }
        onResult?.invoke(result?.data)
    }

    override fun onSuccess(result: ApiResult<ContactInfo>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(result), this, quickRedirect, false, 46938).isSupported) {
            return
        }
        // Only a non-null, non-blank error message is shown; a null result, a missing error or a
        // message of spaces only shows nothing.
        result?.error?.getMessage()?.takeIf {
            it.isNotBlank()
        }?.let {
            ToastUtils.showToast(context, it)
        }
    }

    override fun onError(e: ApiResult<ContactInfo>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, quickRedirect, false, 46937).isSupported) {
            return
        }
        ToastUtils.showToast(context, "网络开小差了")
    }
}
