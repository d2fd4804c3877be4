/*
 * Asks the convert endpoint to turn image uris into urls, with caching enabled. It passes the uris
 * and the template's fields as headers, and ImageUriParser turns the response into the ImageStore
 * the listener receives.
 */
@file:JvmName("ImageFetcher")

package com.ss.android.homed.pm_im.image.uriconvert

import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.pm_im.image.bean.ImageStore
import com.evsaria.android.utils.image.ImageTpl

/**
 * 请求服务端把图片uri转换为图片url
 */
fun fetch(uris: String?, tpl: ImageTpl?, listener: ResultCallback<ImageStore>) {
    val request = ApiFactory.newRequest<ImageStore>("/homed/api/merchant/image/uri/convert/v1/")
    request.addHeader("uris", uris)
    request.addHeader("tpl", tpl?.imageXTpl)
    request.addHeader("uri_format", tpl?.format)
    request.setCacheable(true)
    request.execute(ImageUriParser(), listener)
}
