package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler

/**
 * Process-wide lookup table from bridge method names to handler factories, shared by every caller.
 */
object BridgeMethodRegistry {

    /**
     * Maps each bridge method name to a factory that builds a handler for one call from a context
     * and a result callback.
     */
    private val methodMap: HashMap<String, (context: Context, callback: (Any) -> Unit) -> BaseJsBridgeHandler> by lazy {
        hashMapOf()
    }

    /**
     * Keys must match, character for character, the method names the page sends; lookup is an
     * exact, case-sensitive string match. If a name were assigned twice, the later assignment
     * would win.
     */
    private fun registerMethods() {
        methodMap["fetch"] = fetchBridge()
        methodMap["share"] = shareBridge()
        methodMap["shareInfo"] = shareInfoBridge()
        methodMap["gallery"] = galleryBridge()
        methodMap["galleryWithFavor"] = galleryWithFavorBridge()
        methodMap["toast"] = toastBridge()
        methodMap["open"] = openBridge()
        methodMap["close"] = closeBridge()
        methodMap["appInfo"] = appInfoBridge()
        methodMap["apiInfo"] = apiInfoBridge()
        methodMap["isAppInstalled"] = isAppInstalledBridge()
        methodMap["login"] = loginBridge()
        methodMap["showSharePanel"] = showSharePanelBridge()
        methodMap["isLogin"] = isLoginBridge()
        methodMap["sendLog"] = sendLogBridge()
        methodMap["sendLogV1"] = sendLogV1Bridge()
        methodMap["sendStayTimeLog"] = sendStayTimeLogBridge()
        methodMap["upgradeApp"] = upgradeAppBridge()
        methodMap["copyToClipboard"] = copyToClipboardBridge()
        methodMap["sync"] = syncBridge()
        methodMap["userInfo"] = userInfoBridge()
        methodMap["sessionError"] = sessionErrorBridge()
        methodMap["dialog"] = dialogBridge()
        methodMap["setResult"] = setResultBridge()
        methodMap["setPageId"] = setPageIdBridge()
        methodMap["saveLog"] = saveLogBridge()
        methodMap["setInputIconData"] = setInputIconDataBridge()
        methodMap["foucsTextInput"] = focusTextInputBridge()
        methodMap["setTitle"] = setTitleBridge()
        methodMap["searchTabChange"] = searchTabChangeBridge()
        methodMap["searchKeywordChange"] = searchKeywordChangeBridge()
        methodMap["schemeRouter"] = schemeRouterBridge()
        methodMap["callNativePhone"] = callNativePhoneBridge()
        methodMap["getLocation"] = getLocationBridge()
        methodMap["getDecoLocation"] = getDecoLocationBridge()
        methodMap["guidePopups"] = guidePopupsBridge()
        methodMap["postMessage"] = postMessageBridge()
        methodMap["sendArticleTopHeight"] = sendArticleTopHeightBridge()
        methodMap["userFavor"] = userFavorBridge()
        methodMap["openCommodity"] = openCommodityBridge()
        methodMap["showIdentifyGuide"] = showIdentifyGuideBridge()
        methodMap["chooseFiles"] = chooseFilesBridge()
        methodMap["uploadFiles"] = uploadFilesBridge()
        methodMap["downloadImage"] = downloadImageBridge() //下载图片
        methodMap["douyinCertificate"] = douyinCertificateBridge()
        methodMap["getGlobalLogParams"] = getGlobalLogParamsBridge()
        methodMap["setGlobalLogParams"] = setGlobalLogParamsBridge()
        methodMap["h5LoadFinish"] = h5LoadFinishBridge() //页面加载完成
        methodMap["interceptBackPress"] = interceptBackPressBridge()
        methodMap["updateProgress"] = updateProgressBridge()
        methodMap["diyExit"] = diyExitBridge()
        methodMap["getAdLogParams"] = getAdLogParamsBridge()
        methodMap["sendAdTrackerUrlEvent"] = sendAdTrackerUrlEventBridge()
        methodMap["getPassThroughData"] = getPassThroughDataBridge()
        methodMap["open3rdAppWithADLogParams"] = open3rdAppWithADLogParamsBridge()
    }

    fun invokeMethod(
        method: String,
        context: Context,
        callback: (Any) -> Unit
    ): BaseJsBridgeHandler? {
        // The table is filled on the first lookup rather than at load time, so the bridge
        // factories run only when a method is first requested. Once the map is non-empty it is
        // never refilled.
        if (methodMap.isEmpty()) {
            registerMethods()
        }
        // An unregistered method name yields null rather than throwing. Each call builds a fresh
        // handler bound to the given context and callback, so handlers are not shared between
        // calls.
        return methodMap[method]?.invoke(context, callback)
    }
}
