/*
 * Connects the notification request to RequestAllCallback.setNotification, so the ArticleTypeArray
 * that CategoryParser produces becomes the notification section. Each overridden event calls the
 * setter once and raises the count by one.
 */
package com.ss.android.homed.pm_usercenter.creatorcenter.request

import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_usercenter.creatorcenter.bean.ArticleTypeArray

class NotificationCallback(private val callback: RequestAllCallback): ResultCallback<ArticleTypeArray> {

    override fun onStart(result: ApiResult<ArticleTypeArray>?) {
        callback.setNotification(result?.getData())
    }

    override fun onSuccess(result: ApiResult<ArticleTypeArray>?) {
        callback.setNotification(null)
    }

    override fun onError(result: ApiResult<ArticleTypeArray>?) {
        callback.setNotification(null)
    }

}
