/*
 * Lets an ad web page reach native features: toasts, a dialog opened through AdManager.share,
 * image previews built by AdManager, HTTP requests and a loading signal. showConfirmDialog and
 * sendHttpRequest answer the page by setting a code on the JsCallResult (1 for shown or success, 0
 * otherwise) and calling invokeCallback. sendHttpRequest passes the work to HttpRequestThread and
 * gets the answer back as a handler message: the what field carries a status and obj carries the
 * response text. Every method with a body first asks PatchProxy and returns at once when it
 * reports the call as supported.
 */
package com.ss.android.homed.pm_ad.webpage

import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.adwebview.base.JsCallResult
import com.ss.android.homed.f.LifecycleListener
import com.ss.android.homed.pm_ad.AdManager
import com.ss.android.homed.pm_ad.bean.Image
import com.ss.android.homed.uikit.toast.ToastUtils

class AdWebPageBridge {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun disableSwipe(activity: ADWebPageActivity?, result: JsCallResult?) {}
    fun enableSwipe(activity: ADWebPageActivity?, result: JsCallResult?) {}

    fun showToast(activity: ADWebPageActivity?, title: String?, message: String?, result: JsCallResult?) {
        if (PatchProxy.proxy(arrayOf(activity, title, message, result), this, changeQuickRedirect, false, 39098).isSupported) {
            return
        }
        // Only message is shown; title is ignored and the activity serves as the context.
        ToastUtils.showToast(activity, message)
    }

    fun showConfirmDialog(
        activity: ADWebPageActivity?,
        title: String?,
        content: String?,
        confirmText: String?,
        cancelText: String?,
        extra: String?,
        result: JsCallResult?
    ) {
        if (PatchProxy.proxy(arrayOf(activity, title, content, confirmText, cancelText, extra, result), this, changeQuickRedirect, false, 39099).isSupported) {
            return
        }

        // The listener turns dialog visibility into the JS result: onShow reports code 1 and
        // onHide code 0, each calling invokeCallback only when result is non-null.
        AdManager.share(
            activity,
            title,
            content,
            confirmText,
            cancelText,
            extra,
            object : LifecycleListener {
                override fun onShow() {
                    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 39093).isSupported) {
                        return
                    }
                    if (result != null) {
                        result.setCode(1)
                        result.invokeCallback()
                    }
                }

                override fun onHide() {
                    if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 39094).isSupported) {
                        return
                    }
                    if (result != null) {
                        result.setCode(0)
                        result.invokeCallback()
                    }
                }
            }
        )
    }

    fun previewImages(activity: ADWebPageActivity?, imageUrls: Array<out String?>?, index: Int, result: JsCallResult?) {
        if (PatchProxy.proxy(arrayOf(activity, imageUrls, index, result), this, changeQuickRedirect, false, 39095).isSupported) {
            return
        }
        // With no activity, or a null or empty URL array, nothing is shown.
        if (activity == null || imageUrls == null || imageUrls.isEmpty()) {
            return
        }

        val imageList = ArrayList<Image>()
        // Null and blank entries are dropped, so ["a.jpg", "", null, "b.jpg"] yields two images
        // and the list may end up empty; each kept URL fills the url, dynamic and watermark fields
        // alike.
        for (imageUrl in imageUrls) {
            if (!imageUrl.isNullOrBlank()) {
                val image = Image()
                image.url = imageUrl
                image.setDynamicUrl(imageUrl)
                image.setWatermarkUrl(imageUrl)
                imageList.add(image)
            }
        }

        // buildImageSet may return null, and then the safe calls skip setCount, setEnabled and
        // attach; index is passed to setCount unchanged.
        AdManager.buildImageSet(imageList)
            ?.setCount(index)
            ?.setEnabled(true)
            ?.attach(activity)
    }

    fun sendHttpRequest(
        method: String?,
        url: String?,
        header: String?,
        body: String?,
        jsCallResult: JsCallResult?
    ) {
        if (PatchProxy.proxy(arrayOf(method, url, header, body, jsCallResult), this, changeQuickRedirect, false, 39097).isSupported) {
            return
        }
        try {
            // success is set to false up front; the outcome is reported later through setCode, not
            // setSuccess.
            jsCallResult?.setSuccess(false)

            // Runs when HttpRequestThread posts its message: a what equal to STATUS_OK gives code
            // 1 and anything else gives 0, and a non-empty response string is stored under
            // "response" before the callback fires.
            val callback = WeakHandler.IHandler { msg ->
                if (PatchProxy.proxy(arrayOf<Any>(msg), this, changeQuickRedirect, false, 39092).isSupported) {
                    return@IHandler
                }
                val resultData = msg.obj as String?
                val success = msg.what == HttpRequestThread.getStatusOk()
                if (jsCallResult != null) {
                    jsCallResult.setCode(if (success) 1 else 0)
                    if (!resultData.isNullOrEmpty()) {
                        jsCallResult.put("response", resultData)
                    }
                    jsCallResult.invokeCallback()
                }
            }
            // Results reach jsCallResult only through this handler's callback.
            val handler = WeakHandler(callback)
            val thread = HttpRequestThread(method, url, header, body, handler)
            thread.start()
        } catch (e: Exception) {
        }
    }

    fun handleLoading(code: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(code), this, changeQuickRedirect, false, 39096).isSupported) {
            return
        }
        // AdManager.onStart runs only for code 0, and only while shouldClearSplashCache is true.
        if (code == 0 && AdManager.shouldClearSplashCache()) {
            AdManager.onStart()
        }
    }
}
