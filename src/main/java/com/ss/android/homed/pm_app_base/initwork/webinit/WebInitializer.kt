/*
 * Sets up the app's web layer in two stages. init prepares the Webx runtime and the Pia module at
 * once. Then, in the main process only, it defers WebView manager setup and bridge route
 * registration to the first idle moment of the calling thread's message queue. Pia receives the
 * factories defined here for namespaces, resource loaders and service lookup, plus a legacy bridge
 * built around one WebView made during startup. IdleInitHandler runs once: it calls
 * WebViewManager.init and then goes back through WebInitFacade into registerBridgeMethods, which
 * binds each JavaScript method name to the handler class that serves it. On this path, routes are
 * always registered after WebViewManager.init has run.
 */
package com.ss.android.homed.pm_app_base.initwork.webinit

import android.os.Looper
import android.os.MessageQueue
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bytedance.pia.core.api.PiaModule
import com.bytedance.pia.core.api.lookup.ServiceLocator
import com.bytedance.pia.core.api.resource.ResourceLoader
import com.bytedance.pia.core.api.util.Factory
import com.bytedance.pia.utils.ResourceLoaderBase
import com.bytedance.ttnet.utils.RetrofitUtils
import com.bytedance.webx.core.WebxManager
import com.webview.client.RenderProcessGoneHandler
import com.evsaria.android.utils.ProcessUtils
import com.evsaria.android.web.bridge.WebBridgeManager
import com.evsaria.android.web.newwebview.WebViewManager
import com.ss.android.homed.pm_app_base.web.bridge.method.CertificateAuthMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.CloseWindowMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.CloseWindowMethod2
import com.ss.android.homed.pm_app_base.web.bridge.method.CallAxbPhoneMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ChooseImageMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ChooseMediaMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.CopyTextMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.DeviceInfoMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.DismissMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.DispatchMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.FavorMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.FeedEventMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.FinishActivityMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ForwardDataMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.GalleryWithFavorMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.GetLoginInfoMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.GetPageParamsMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.GoodsJumpMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ImpressionLogMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.InterceptMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ItemInteractionMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.LogEventMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.LogEventMethod2
import com.ss.android.homed.pm_app_base.web.bridge.method.LogLabelEventMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.LogParamsEventMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.LoginMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.LoginStatusMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.NativeBarStyleMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.NetworkInfoMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.OpenAppMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.OpenSchemeMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.OpenSchemeMethod2
import com.ss.android.homed.pm_app_base.web.bridge.method.PageDataMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.PassThroughKeysMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.PlatformLoginMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.PlatformLoginMethod2
import com.ss.android.homed.pm_app_base.web.bridge.method.PreviewImagesMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.PullRefreshMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.RequestCallbackMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ReportMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ReturnUrlMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SaveImageToGalleryMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SceneActionMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SearchKeywordMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SearchTabMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SendGuideAckMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SendWebActionMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SetHeaderMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SetPageIdMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SetTitleMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.SharePanelMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ShareMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ShowDialogMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.ToastMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.UpgradePopupMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.AdEventMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.AdDeepLinkMethod
import com.ss.android.homed.pm_app_base.web.bridge.method.AdLogParamsMethod
import com.ss.android.homed.shell.appstate.HomeAppContext

/**
 * Holds no state of its own; every step works on the shared context from HomeAppContext and on the
 * global registries of Webx, Pia and WebViewManager.
 */
internal object WebInitializer {
    @JvmStatic
    fun init() {
        val homeAppContext = HomeAppContext.getInstance()
        // Webx is initialized first, ahead of the Pia setup and before any idle work is queued.
        WebxManager.initialize(homeAppContext.context)
        JsWorkerChecker.isAvailable(false)
        initPia()
        // Other processes still get Webx and Pia, but they never queue the idle step, so this
        // method does not set up WebViewManager or the route table there.
        if (ProcessUtils.isMainProcess) {
            // Looper.myQueue() reads the queue of the thread that calls init, so init must run on
            // a thread that has a Looper. The handler fires when that queue next runs out of ready
            // messages, which keeps this work off the startup path.
            Looper.myQueue().addIdleHandler(IdleInitHandler)
        }
    }

    /**
     * Configures the Pia module's global registry. It also builds a WebView, so it must run where
     * WebViews may be created, and Android expects that to be the UI thread.
     */
    private fun initPia() {
        // Uses the same shared application context that Webx received and that the WebView below
        // is built from.
        PiaModule.Registry.setAppContext(HomeAppContext.getInstance().context)
        //注册命名空间生成器，一律置空
        PiaModule.Registry.setNameSpaceFactory(EmptyStringFactory)
        //注册ResourceLoader的工厂
        PiaModule.Registry.setResourceLoaderFactory(ResourceFactory)
        //注册Pia内置服务的工厂
        PiaModule.Registry.setServiceLookupFactory(ServiceFactory)
        val context = HomeAppContext.getInstance().context
        // A single WebView built from the application context, not from an Activity; its only use
        // here is to back the legacy bridge handed to Pia.
        val webView = WebView(context)
        // A plain WebViewClient is wrapped by RenderProcessGoneHandler before the bridge is built,
        // so the bridge's WebView carries that wrapper from the start.
        webView.webViewClient = RenderProcessGoneHandler.wrap(WebViewClient())
        // The bridge is created once, here, from this WebView and is registered with Pia as its
        // legacy bridge factory.
        PiaModule.Registry.setLegacyBridgeFactory(WebBridgeManager.createPiaBridge(webView))
    }

    /**
     * Resource loader factory for Pia; each create call returns a new ResourceLoaderBase, so
     * callers never share a loader instance.
     */
    object ResourceFactory : Factory<ResourceLoader> {
        override fun create(): ResourceLoader {
            return ResourceLoaderBase()
        }
    }

    /**
     * Service lookup factory for Pia; each create call returns a new, stateless locator object.
     */
    object ServiceFactory : Factory<ServiceLocator> {
        override fun create(): ServiceLocator {
            return object : ServiceLocator {
                /**
                 * Resolves a service by passing the name s and the requested class straight to
                 * RetrofitUtils.createSsService, so the result is whatever that call builds for
                 * aClass.
                 */
                override fun <T> get(s: String, aClass: Class<T>): T {
                    return RetrofitUtils.createSsService(s, aClass)
                }
            }
        }
    }

    /**
     * One-shot idle callback that finishes web setup in the main process after startup work has
     * drained from the queue.
     */
    internal object IdleInitHandler : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            // Passes the shared application context, not the context of any screen, with false as
            // the second argument.
            WebViewManager.init(
                HomeAppContext.getInstance().context,
                false
            )
            // Goes through the facade, which only forwards to registerBridgeMethods, so routes are
            // registered right after WebViewManager.init within this same idle call.
            WebInitFacade.initBridgeMethods()
            // Returning false tells MessageQueue to remove this handler after this run. Setup
            // therefore happens once, even though the queue goes idle many times; returning true
            // would repeat init and registration on every idle.
            return false
        }
    }

    /**
     * Maps each JavaScript-facing method name to the class that handles it. Classes are registered
     * rather than instances, so creating the handlers is left to WebViewManager. Every route name
     * in this list is distinct.
     */
    @JvmStatic
    fun registerBridgeMethods() {
        // Web pages call by the route string, and many route names differ from their class names,
        // so find a handler by looking up its string here rather than by guessing from the class
        // name.
        WebViewManager.registerRoute(
            "addEventListener",
            DispatchMethod::class.java
        )
        WebViewManager.registerRoute("fetch", RequestCallbackMethod::class.java)
        WebViewManager.registerRoute("share", ShareMethod::class.java)
        WebViewManager.registerRoute("shareInfo", ForwardDataMethod::class.java)
        WebViewManager.registerRoute("gallery", PreviewImagesMethod::class.java)
        WebViewManager.registerRoute("galleryWithFavor", GalleryWithFavorMethod::class.java)
        WebViewManager.registerRoute("toast", ToastMethod::class.java)
        // The fully qualified names here and below refer to the same package the imports use.
        WebViewManager.registerRoute("open", com.ss.android.homed.pm_app_base.web.bridge.method.OpenSchemeMethod::class.java)
        WebViewManager.registerRoute("close", com.ss.android.homed.pm_app_base.web.bridge.method.CloseWindowMethod::class.java)
        WebViewManager.registerRoute("appInfo", NetworkInfoMethod::class.java)
        WebViewManager.registerRoute("apiInfo", DeviceInfoMethod::class.java)
        WebViewManager.registerRoute("isAppInstalled", OpenAppMethod::class.java)
        // Three login-related routes use different classes: "login" uses PlatformLoginMethod2,
        // "sessionError" uses LoginMethod, and "thirdPartyAuth" at the end uses
        // PlatformLoginMethod.
        WebViewManager.registerRoute("login", PlatformLoginMethod2::class.java)
        //分享
        WebViewManager.registerRoute("showSharePanel", SharePanelMethod::class.java)
        WebViewManager.registerRoute("isLogin", LoginStatusMethod::class.java)
        // The log routes are split across classes: "sendLog" goes to LogEventMethod2, "saveLog" to
        // LogEventMethod, "sendLogV1" to LogLabelEventMethod and "sendStayTimeLog" to
        // LogParamsEventMethod.
        WebViewManager.registerRoute("sendLog", LogEventMethod2::class.java)
        WebViewManager.registerRoute("sendLogV1", LogLabelEventMethod::class.java)
        WebViewManager.registerRoute("sendStayTimeLog", LogParamsEventMethod::class.java)
        //升级
        WebViewManager.registerRoute("upgradeApp", UpgradePopupMethod::class.java)
        WebViewManager.registerRoute("copyToClipboard", CopyTextMethod::class.java)
        WebViewManager.registerRoute("sync", PullRefreshMethod::class.java)
        WebViewManager.registerRoute("userInfo", GetLoginInfoMethod::class.java)
        WebViewManager.registerRoute("sessionError", LoginMethod::class.java)
        WebViewManager.registerRoute("dialog", ShowDialogMethod::class.java)
        WebViewManager.registerRoute("setResult", PageDataMethod::class.java)
        WebViewManager.registerRoute("setPageId", SetPageIdMethod::class.java)
        WebViewManager.registerRoute("saveLog", LogEventMethod::class.java)
        WebViewManager.registerRoute("setInputIconData", ItemInteractionMethod::class.java)
        WebViewManager.registerRoute("foucsTextInput", DismissMethod::class.java)
        WebViewManager.registerRoute("setTitle", SetTitleMethod::class.java)
        WebViewManager.registerRoute("searchTabChange", SearchTabMethod::class.java)
        WebViewManager.registerRoute("searchKeywordChange", SearchKeywordMethod::class.java)
        // "schemeRouter" is served by OpenSchemeMethod2, a separate class from the
        // OpenSchemeMethod behind the "open" route.
        WebViewManager.registerRoute("schemeRouter", OpenSchemeMethod2::class.java)
        WebViewManager.registerRoute("callNativePhone", CallAxbPhoneMethod::class.java)
        WebViewManager.registerRoute("getLocation", CloseWindowMethod2::class.java)
        WebViewManager.registerRoute("getDecoLocation", FinishActivityMethod::class.java)
        WebViewManager.registerRoute("guidePopups", SendGuideAckMethod::class.java)
        WebViewManager.registerRoute("postMessage", SendWebActionMethod::class.java)
        WebViewManager.registerRoute("sendArticleTopHeight", SetHeaderMethod::class.java)
        WebViewManager.registerRoute("userFavor", FavorMethod::class.java)
        WebViewManager.registerRoute("openCommodity", GoodsJumpMethod::class.java)
        WebViewManager.registerRoute("showIdentifyGuide", ReportMethod::class.java)
        WebViewManager.registerRoute("chooseFiles", ChooseMediaMethod::class.java)
        WebViewManager.registerRoute("uploadFiles", ChooseImageMethod::class.java)
        WebViewManager.registerRoute("downloadImage", SaveImageToGalleryMethod::class.java)
        WebViewManager.registerRoute("douyinCertificate", CertificateAuthMethod::class.java)
        // The getter and setter for global log params are bound to two different classes,
        // GetPageParamsMethod and ImpressionLogMethod.
        WebViewManager.registerRoute("getGlobalLogParams", GetPageParamsMethod::class.java)
        WebViewManager.registerRoute("setGlobalLogParams", ImpressionLogMethod::class.java)
        WebViewManager.registerRoute("h5LoadFinish", ReturnUrlMethod::class.java)
        WebViewManager.registerRoute("interceptBackPress", InterceptMethod::class.java)
        WebViewManager.registerRoute("updateProgress", FeedEventMethod::class.java)
        WebViewManager.registerRoute("diyExit", SceneActionMethod::class.java)
        WebViewManager.registerRoute("webviewConfigAndroid", NativeBarStyleMethod::class.java)
        // This route and the three after it are the ad-related routes; each is bound to its own
        // class.
        WebViewManager.registerRoute("getAdLogParams", com.ss.android.homed.pm_app_base.web.bridge.method.AdLogParamsMethod::class.java)
        WebViewManager.registerRoute("sendAdTrackerUrlEvent", com.ss.android.homed.pm_app_base.web.bridge.method.AdEventMethod::class.java)
        WebViewManager.registerRoute("getPassThroughData", com.ss.android.homed.pm_app_base.web.bridge.method.PassThroughKeysMethod::class.java)
        WebViewManager.registerRoute("open3rdAppWithADLogParams", com.ss.android.homed.pm_app_base.web.bridge.method.AdDeepLinkMethod::class.java)
        //三方授权
        WebViewManager.registerRoute("thirdPartyAuth", com.ss.android.homed.pm_app_base.web.bridge.method.PlatformLoginMethod::class.java)
    }

    /**
     * Namespace factory for Pia; create returns the same constant on every call, so each caller
     * gets an identical namespace value.
     */
    internal object EmptyStringFactory : Factory<String> {
        override fun create(): String {
            return ""
        }
    }
}
