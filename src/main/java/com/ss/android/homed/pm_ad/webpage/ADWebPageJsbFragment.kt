/*
 * Exposes native actions to the page's JavaScript. Each @JsBridgeMethod method is registered under
 * its value name and takes the call's named parameters through @JsParam. It forwards them, with
 * the JsCallResult where there is one, to the single AdWebPageBridge owned by the fragment. toast,
 * share and fetch are marked protected, the other four public.
 */
package com.ss.android.homed.pm_ad.webpage

import com.bytedance.article.common.jsbridge.annotations.JsBridgeMethod
import com.bytedance.article.common.jsbridge.annotations.JsCallBackRes
import com.bytedance.article.common.jsbridge.annotations.JsParam
import com.ss.android.adwebview.base.JsCallResult
import com.ss.android.adwebview.download.AdWebViewBrowserFragment

open class ADWebPageJsbFragment : AdWebViewBrowserFragment() {
    /**
     * Created with the fragment, so every bridge call from one page goes through the same
     * instance.
     */
    private val jsHelper = AdWebPageBridge()

    @JsBridgeMethod(value = "toast", privilege = "protected")
    fun jsbToastMethod(
        @JsParam("text") text: String?,
        @JsParam("icon_type") iconType: String?,
        @JsCallBackRes jsCallResult: JsCallResult?
    ) {
        // The as? cast passes null when the host is not an ADWebPageActivity, for example
        // ADSettingWebPageActivity, which also hosts this fragment. The same cast is used by each
        // method below that takes an activity.
        jsHelper.showToast(activity as? ADWebPageActivity, iconType, text, jsCallResult)
    }

    @JsBridgeMethod(value = "share", privilege = "protected")
    fun jsbShareMethod(
        @JsParam("platform") platform: String?,
        @JsParam("title") title: String?,
        @JsParam("desc") desc: String?,
        @JsParam("image") image: String?,
        @JsParam("url") url: String?,
        @JsCallBackRes jsCallResult: JsCallResult?
    ) {
        // Though registered as share, the call goes to showConfirmDialog with the platform and all
        // four share fields, any of which may be null.
        jsHelper.showConfirmDialog(activity as? ADWebPageActivity, platform, title, desc, image, url, jsCallResult)
    }

    @JsBridgeMethod(value = "gallery", privilege = "public")
    fun jsbGalleryMethod(
        @JsParam("index") index: Int,
        @JsParam("image") images: Array<String>?,
        @JsCallBackRes jsCallResult: JsCallResult?
    ) {
        // The page's image parameter arrives as an array, and index is passed on without being
        // checked against it.
        jsHelper.previewImages(activity as? ADWebPageActivity, images, index, jsCallResult)
    }

    @JsBridgeMethod(value = "disable_swipe", privilege = "public")
    fun jsbDisableSwipeMethod(@JsCallBackRes jsCallResult: JsCallResult?) {
        jsHelper.disableSwipe(activity as? ADWebPageActivity, jsCallResult)
    }

    @JsBridgeMethod(value = "enable_swipe", privilege = "public")
    fun jsbEnableSwipeMethod(@JsCallBackRes jsCallResult: JsCallResult?) {
        jsHelper.enableSwipe(activity as? ADWebPageActivity, jsCallResult)
    }

    @JsBridgeMethod(value = "fetch", privilege = "protected")
    fun jsbFetchMethod(
        @JsParam("method") method: String?,
        @JsParam("url") url: String?,
        @JsParam("header") headersStr: String?,
        @JsParam("data") data: String?,
        @JsCallBackRes jsCallResult: JsCallResult?
    ) {
        // fetch needs no activity. The method, URL, header string and body go to sendHttpRequest
        // as raw, possibly null strings.
        jsHelper.sendHttpRequest(method, url, headersStr, data, jsCallResult)
    }

    @JsBridgeMethod(value = "switchPersAds", privilege = "public")
    fun jsbClearCache(@JsParam("on") on: Int) {
        // Registered as switchPersAds. The integer on is forwarded unchanged, and no result is
        // sent back because there is no JsCallResult parameter.
        jsHelper.handleLoading(on)
    }
}
