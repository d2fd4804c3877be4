/*
 * Maps bridge method names sent from a Lynx page to factories that build a native handler for each
 * call. A single process-wide registry holds a name-to-factory map that starts empty and is filled
 * on the first lookup. Each later lookup runs the matching factory with the caller's Context and
 * result callback. Callers receive the handler that factory builds, or null when the name has no
 * entry.
 */
package com.ss.android.homed.pm_app_base.lynx.bridge

import android.content.Context
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler

object BridgeMethodRegistry {

    /**
     * Each value is a factory, not a handler: given the context and a callback that takes the
     * result as Any, it builds a BaseJsBridgeHandler. The lazy delegate only creates the empty
     * map, and the entries come from registerMethods.
     */
    private val methodMap: HashMap<String, (context: Context, callback: (Any) -> Unit) -> BaseJsBridgeHandler> by lazy {
        hashMapOf()
    }

    /**
     * Puts one factory under each exposed method name. Lookups use exact string matches, so a name
     * such as foucsTextInput must be sent with that exact spelling. Assigning a key that already
     * exists replaces its factory.
     */
    private fun registerMethods() {
        methodMap["fetch"] = ContextCallbackMethodFactoryProvider13()
        methodMap["share"] = LynxBridgeProvider46()
        methodMap["shareInfo"] = LynxBridgeProvider47()
        methodMap["gallery"] = ContextCallbackMethodFactoryProvider15()
        methodMap["galleryWithFavor"] = LynxBridgeFactory16()
        methodMap["toast"] = BridgeMethodFactory51()
        methodMap["open"] = BridgeMethodFactoryProvider28()
        methodMap["close"] = ContextCallbackMethodFactoryProvider14()
        methodMap["appInfo"] = LynxBridgeFactory2()
        methodMap["apiInfo"] = BridgeFactory3()
        methodMap["isAppInstalled"] = BridgeMethodFactoryProvider25()
        methodMap["login"] = BridgeMethodFactoryProvider27()
        methodMap["showSharePanel"] = LynxBridgeProvider49()
        methodMap["isLogin"] = BridgeMethodFactoryProvider26()
        methodMap["sendLog"] = ContextMethodProvider38()
        methodMap["sendLogV1"] = ContextMethodProvider37()
        methodMap["sendStayTimeLog"] = ContextMethodProvider39()
        methodMap["upgradeApp"] = BridgeMethodFactory53()
        methodMap["copyToClipboard"] = ContextCallbackFactoryProvider()
        methodMap["sync"] = ContextCallbackMethodFactoryProvider10()
        methodMap["userInfo"] = ContextCallbackMethodFactoryProvider()
        methodMap["sessionError"] = ContextMethodProvider40()
        methodMap["dialog"] = MessageCallbackFactoryProvider()
        methodMap["setResult"] = LynxBridgeProvider44()
        methodMap["setPageId"] = LynxBridgeProvider43()
        methodMap["saveLog"] = BridgeFactory32()
        methodMap["setInputIconData"] = ContextMethodProvider42()
        methodMap["foucsTextInput"] = ResultCallbackFactoryProvider()
        methodMap["setTitle"] = LynxBridgeProvider45()
        methodMap["searchTabChange"] = BridgeFactory35()
        methodMap["searchKeywordChange"] = BridgeFactory34()
        methodMap["schemeRouter"] = BridgeFactory33()
        methodMap["callNativePhone"] = LynxBridgeProvider5()
        methodMap["getLocation"] = BridgeMethodFactoryProvider23()
        methodMap["getDecoLocation"] = BridgeMethodFactory52()
        methodMap["guidePopups"] = LynxBridgeFactory22()
        methodMap["postMessage"] = BridgeFactory31()
        methodMap["sendArticleTopHeight"] = ContextMethodProvider4()
        methodMap["userFavor"] = BridgeMethodFactory55()
        methodMap["openCommodity"] = BridgeFactory30()
        methodMap["showIdentifyGuide"] = LynxBridgeProvider48()
        methodMap["chooseFiles"] = BridgeMethodFactory6()
        methodMap["uploadFiles"] = BridgeMethodFactory54()
        methodMap["downloadImage"] = ContextCallbackMethodFactoryProvider12() //下载图片
        methodMap["douyinCertificate"] = ContextCallbackMethodFactoryProvider11()
        methodMap["getGlobalLogParams"] = LynxBridgeFactory19()
        methodMap["setGlobalLogParams"] = ContextMethodProvider41()
        methodMap["h5LoadFinish"] = LynxBridgeFactory18() //页面加载完成
        methodMap["interceptBackPress"] = BridgeMethodFactoryProvider24()
        methodMap["updateProgress"] = BridgeMethodFactory50()
        methodMap["diyExit"] = LynxBridgeFactory20()
        methodMap["getAdLogParams"] = LynxBridgeFactory17()
        methodMap["sendAdTrackerUrlEvent"] = BridgeFactory36()
        methodMap["getPassThroughData"] = LynxBridgeFactory21()
        methodMap["open3rdAppWithADLogParams"] = BridgeMethodFactoryProvider29()
    }

    /**
     * Passes context and callback unchanged to the factory registered under method and returns
     * what it builds. An unregistered name returns null and runs no factory.
     */
    fun invokeMethod(
        method: String,
        context: Context,
        callback: (Any) -> Unit
    ): BaseJsBridgeHandler? {
        // An empty map serves as the not-yet-registered flag, so the first call fills it and later
        // calls skip registration.
        if (methodMap.isEmpty()) {
            registerMethods()
        }
        // The factory runs again on every call, so two calls with "fetch" each invoke its factory
        // separately.
        return methodMap[method]?.invoke(context, callback)
    }
}
