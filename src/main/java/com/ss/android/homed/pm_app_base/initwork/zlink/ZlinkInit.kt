/*
 * Connects the deep-link SDK to the app. init builds an IZlinkDepend that supplies app identity,
 * schemes, logging, events and privacy state, and an INetwork that runs GET, POST and
 * redirect-probe requests. It also builds a CallBackForAppLink, then bundles all three with the
 * application into a ZlinkDependAbility for ZlinkApi.init. Both schema handlers set DecorateStyle
 * to "message", open the URI through SchemeEntry and return true. Each overridden method first
 * asks PatchProxy and returns the proxy's result instead of running its body when that result is
 * supported.
 */
package com.ss.android.homed.pm_app_base.initwork.zlink

import android.app.Application
import android.net.Uri
import com.bytedance.apm.b_2
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.ug.sdk.deeplink.CallBackForAppLink
import com.bytedance.ug.sdk.deeplink.IZlinkDepend
import com.bytedance.ug.sdk.deeplink.ZlinkApi
import com.bytedance.ug.sdk.deeplink.ZlinkDependAbility
import com.bytedance.ug.sdk.deeplink.interfaces.IExecutor
import com.bytedance.ug.sdk.deeplink.interfaces.INetwork
import com.bytedance.ttnet.http.RequestContext
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.homed.pm_app_base.initwork.InitWorkFacade
import com.ss.android.homed.pm_app_base.scheme.SchemeEntry
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.ss.android.homed.shell.applog.LogServiceProxy
import com.ss.android.socialbase.basenetwork.HttpRequest
import com.ss.android.socialbase.basenetwork.model.NameValuePair
import com.evsaria.android.uikit.base.DecorateStyle
import com.evsaria.android.utils.common.AppContext2
import com.evsaria.android.utils.log.LogUtils
import org.json.JSONObject

/**
 * 类名：    ZlinkInit
 * 功能描述：  注册零跳相关回调
 */
object ZlinkInit {

    /**
     * Read by init and by every anonymous object below, since none of those objects declares its
     * own quickRedirect.
     */
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun init(application: Application?) {
        if (PatchProxy.proxy(arrayOf(application), null, quickRedirect, true, 40483).isSupported) {
            return
        }
        // A null application skips all registration, so ZlinkApi.init is never reached.
        application?.let {
            val depend = object : IZlinkDepend {
                override fun getAppId(): String {
                    return "<APP_ID>"
                }

                override fun getSchemeList(): List<String> {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40479)
                    if (result.isSupported) {
                        return result.result as List<String>
                    }
                    return listOf("homedecoration", "snssdk<APP_ID>")
                }

                override fun getDeepLinkActivities(): List<String> {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40475)
                    if (result.isSupported) {
                        return result.result as List<String>
                    }
                    // No deep-link activities are listed; a new empty ArrayList is returned on
                    // each call.
                    return ArrayList()
                }

                override fun onEvent(eventName: String?, jsonObject: JSONObject?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(eventName, jsonObject), this, quickRedirect, false, 40473).isSupported) {
                        return
                    }
                    // Events go to onEventV3 with the name and JSON unchanged and a null third
                    // argument.
                    LogServiceProxy.get().onEventV3(eventName, jsonObject, null)
                }

                override fun dealWithSchema(schema: String?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(schema), this, quickRedirect, false, 40480)
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    // The style is set first and the URI opened second, the same order as the
                    // app-link callback below. true is returned whatever open does.
                    DecorateStyle.setStyle("message")
                    SchemeEntry.open(application, Uri.parse(schema))
                    return true
                }

                // Clipboard text is never processed; false is returned for every input.
                override fun dealWithClipboard(isCheckedClipboard: Boolean, text: String?, fromDevicePrint: Boolean): Boolean {
                    return false
                }

                override fun getDeviceId(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40476)
                    if (result.isSupported) {
                        return result.result as String
                    }
                    // The device id comes from the log service's serverDeviceId.
                    return LogServiceProxy.get().serverDeviceId
                }

                override fun getUpdateVersionCode(): Long {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40472)
                    if (result.isSupported) {
                        return result.result as Long
                    }
                    // HomeAppContext's update version code is converted to Long to match the
                    // interface.
                    return HomeAppContext.getInstance().updateVersionCode.toLong()
                }

                override fun isConfirmedPrivacy(): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40474)
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    // Privacy counts as confirmed exactly when the privacy statement no longer
                    // needs showing. The check uses AppContext2's application, not the one passed
                    // to init.
                    return !(InitWorkFacade.shouldShowPrivacyStatement(AppContext2.getApplication2()))
                }

                override fun log(level: Int, tag: String?, msg: String?, throwable: Throwable?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(level, tag, msg, throwable), this, quickRedirect, false, 40477).isSupported) {
                        return
                    }
                    // Every level is written through LogUtils.info with only tag and msg.
                    LogUtils.info(tag, msg)
                }

                override fun monitorEvent(
                    serviceName: String?,
                    category: JSONObject?,
                    metric: JSONObject?,
                    logExtr: JSONObject?
                ) {
                    if (PatchProxy.proxy(arrayOf<Any?>(serviceName, category, metric, logExtr), this, quickRedirect, false, 40478).isSupported) {
                        return
                    }
                    b_2.a(serviceName, category, metric, logExtr)
                }

                override fun delayMillis(): Long {
                    // A fixed 500 is returned as the delay in milliseconds.
                    return 500L
                }

                override fun settingsRefactorEnable(): Boolean {
                    return false
                }
            }
            // GET and POST build an HttpRequest and return its response text directly. fetchScheme
            // is asynchronous and reports through RedirectCallback instead.
            val network = object : INetwork {
                override fun post(
                    url: String?,
                    requestHeaders: Map<String, String>?,
                    data: ByteArray?,
                    timeout: Long,
                    useGzip: Boolean,
                    contentType: String?,
                    addCommonParams: Boolean
                ): String {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url, requestHeaders, data, timeout, useGzip, contentType, addCommonParams), this, quickRedirect, false, 40469)
                    if (result.isSupported) {
                        return result.result as String
                    }
                    // A request is built only for a non-null url; common params and timeout are
                    // set first, then the optional body.
                    url?.let {
                        val connect = HttpRequest(it)
                            .needAddCommonParams(addCommonParams)
                            .timeout(timeout)
                        // A null data sends no body.
                        data?.apply {
                            connect.body(this)
                        }
                        // A null or blank contentType, such as " ", leaves the content type unset
                        // by this code.
                        if (contentType?.isNotBlank() == true) {
                            connect.contentType(contentType)
                        }
                        // requestHeaders are applied to POST requests, as in get below.
                        requestHeaders?.let { map ->
                            connect.headers(map.map { entry -> NameValuePair(entry.key, entry.value) })
                        }
                        return connect.doPost()
                    }
                    // Reached only when url is null: no request is made and an empty string is
                    // returned.
                    return ""
                }

                override fun get(
                    url: String?,
                    requestHeaders: Map<String, String>?,
                    addCommonParams: Boolean,
                    maxLength: Long
                ): String {
                    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url, requestHeaders, addCommonParams, maxLength), this, quickRedirect, false, 40470)
                    if (result.isSupported) {
                        return result.result as String
                    }
                    url?.let {
                        // maxLength is narrowed to Int; values within Int range, such as 1048576,
                        // pass unchanged.
                        val get = HttpRequest(it)
                            .maxLength(maxLength.toInt())
                            .needAddCommonParams(addCommonParams)
                        // Each map entry becomes one NameValuePair. An empty map sets an empty
                        // header list, and a null map sets none.
                        requestHeaders?.let { map ->
                            val pairs = mutableListOf<NameValuePair>()
                            map.forEach { entry ->
                                pairs.addAll(listOf(NameValuePair(entry.key, entry.value)))
                            }
                            get.headers(pairs)
                        }
                        return get.doGet()
                    }
                    // A null url returns an empty string without making a request.
                    return ""
                }

                override fun fetchScheme(
                    baseUrl: String?,
                    url: String?,
                    timeout: Int,
                    callback: com.bytedance.ug.sdk.deeplink.b.a?
                ) {
                    if (PatchProxy.proxy(arrayOf<Any?>(baseUrl, url, timeout, callback), this, quickRedirect, false, 40471).isSupported) {
                        return
                    }
                    // A Retrofit instance for baseUrl creates the IRedirectApi proxy. Because
                    // fetchSchema takes url through @Url, url is resolved against baseUrl or used
                    // as a full URL.
                    val redirectApi = RetrofitUtils.getSsRetrofit(baseUrl).create(
                        IRedirectApi::class.java
                    )
                    // This context asks for the redirect response itself instead of the followed
                    // target, so RedirectCallback can read its Location header. timeout sets only
                    // the connect timeout.
                    val context = RequestContext().apply {
                        force_handle_response = true
                        followRedirectInternal = false
                        timeout_connect = timeout
                    }
                    // With a null url, no call is created or enqueued, so callback is never
                    // invoked.
                    val request = url?.let {
                        redirectApi.fetchSchema(url, context)
                    }
                    // The call runs asynchronously, and the response or failure reaches callback
                    // through RedirectCallback.
                    request?.enqueue(RedirectCallback(callback))
                }

            }
            // Debug is always on, auto check is off and the forbidden activity list is empty. The
            // default executor and the INetwork above are registered as services.
            val dependAbility = ZlinkDependAbility.Builder()
                .withDebug(true)
                .withService(IExecutor::class.java, IExecutor.DEFAULT)
                .withService(INetwork::class.java, network)
                .withApplication(application)
                .withAutoCheck(false)
                .withZlinkDepend(depend)
                .withForbiddenActivityList(ArrayList())
                .withLaunchLogForAppLink(true, "AppLinkActivity")
                .withCallBackForAppLink(object : CallBackForAppLink {
                    // Handles schemas the same way as IZlinkDepend.dealWithSchema: sets the style
                    // to "message", opens the URI through SchemeEntry and returns true.
                    override fun dealWithSchema(schema: String?): Boolean {
                        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(schema), this, quickRedirect, false, 40481)
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        DecorateStyle.setStyle("message")
                        SchemeEntry.open(application, Uri.parse(schema))
                        return true
                    }

                    // Returns a single app-link host unless the patch proxy supplies a list.
                    override fun getHostList(): List<String> {
                        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 40482)
                        if (result.isSupported) {
                            return result.result as List<String>
                        }
                        return listOf("applink.example")
                    }

                }
                )
                .withSettingHost("https://settings.example/")
                .build()
            // Each init call builds new depend, network and callback objects before passing them
            // here.
            ZlinkApi.init(dependAbility)
        }
    }
}
