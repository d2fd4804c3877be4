/*
 * Fetches upload auth settings from one endpoint, sending the auth type as a header, either
 * returning the parsed config directly or reporting through a callback. The callback form rewraps
 * every UploadConfig response as an ApiResult of the settings interface, copying error and data,
 * so listeners see only UploadSettings; a null response reaches the matching listener method as
 * null.
 */
package com.ss.android.homed.pm_uploader.imageauth

import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pm_uploader.bean.UploadConfig
import com.ss.android.homed.pi_basemodel.upload.UploadSettings

/**
 * Executes without a callback and hands back the typed result.
 */
fun getAuthSettings(type: Int): ApiResult<UploadConfig> {
    val path = "/homed/decorate/api/usideapplet/image/auth/settings"
    val request = ApiFactory.newRequest<UploadConfig>(path)
    // The type is sent as its decimal string, so type 3 sends the header authType 3.
    request.addHeader("authType", type.toString())
    return request.execute(UploadConfig::class.java)
}

fun requestAuthSettings(
    type: Int,
    requestListener: ResultCallback<UploadSettings>
) {
    val path = "/homed/decorate/api/usideapplet/image/auth/settings"
    val request = ApiFactory.newRequest<UploadConfig>(path)
    request.addHeader("authType", type.toString())
    request.execute(UploadConfig::class.java, object : ResultCallback<UploadConfig> {
        override fun onStart(response: ApiResult<UploadConfig>?) {
            if (response != null) {
                // A new ApiResult is built because ApiResult<UploadConfig> is not typed as
                // ApiResult<UploadSettings>; onSuccess and onError do the same.
                val result = ApiResult<UploadSettings>(response.error, response.data)
                requestListener.onStart(result)
            } else {
                requestListener.onStart(null)
            }
        }

        override fun onSuccess(response: ApiResult<UploadConfig>?) {
            if (response != null) {
                val result = ApiResult<UploadSettings>(response.error, response.data)
                requestListener.onSuccess(result)
            } else {
                requestListener.onSuccess(null)
            }
        }

        override fun onError(response: ApiResult<UploadConfig>?) {
            if (response != null) {
                val result = ApiResult<UploadSettings>(response.error, response.data)
                requestListener.onError(result)
            } else {
                requestListener.onError(null)
            }
        }
    })
}
