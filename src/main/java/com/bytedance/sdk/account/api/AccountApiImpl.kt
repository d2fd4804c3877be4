/*
 * Implements the aggregated account interface by forwarding each call unchanged to one of several
 * SDK implementations captured when the object is built. Ten of the fifteen methods go to the V3
 * implementation. requestResult and requestGeneric go to the core implementation, and requestFlow
 * and requestEvent go to the legacy one. Before forwarding, most methods pass their arguments to
 * PatchProxy. If the returned result reports isSupported, the method returns at once without
 * forwarding, and the callback is not handed on by this class. requestFlow and
 * requestSimpleDeprecated forward with no PatchProxy step.
 */
package com.bytedance.sdk.account.api

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.sdk.account.AccountExtraApi
import com.bytedance.sdk.account.AccountSpecialApi
import com.bytedance.sdk.account.BDAccountExtraApiImpl
import com.bytedance.sdk.account.BDAccountSpecialApiImpl
import com.bytedance.sdk.account.impl.BDAccountAPIV3Impl
import com.bytedance.sdk.account.impl.BDAccountCoreApiImpl
import com.bytedance.sdk.account.impl.BDAccountVcdApiImpl
import com.bytedance.sdk.account.legacy.AccountLegacyApi
import com.bytedance.sdk.account.legacy.BDAccountLegacyApiImpl
import com.bytedance.sdk.account.api.result.ApiGenericCallback
import com.bytedance.sdk.account.api.result.ApiResponse
import com.bytedance.sdk.account.api.callback.ApiCallback
import com.bytedance.sdk.account.api.callback.ApiResultCallback
import com.bytedance.sdk.account.api.callback.ApiSimpleCallback
import com.bytedance.sdk.account.model.request.callback.AccountActionCallback
import com.bytedance.sdk.account.model.request.callback.AccountBindCallback
import com.bytedance.sdk.account.model.request.callback.AccountCodeCallback
import com.bytedance.sdk.account.model.request.callback.AccountDataCallback
import com.bytedance.sdk.account.model.request.callback.AccountEventCallback
import com.bytedance.sdk.account.model.request.callback.AccountExtraCallback
import com.bytedance.sdk.account.model.request.callback.AccountFlowCallback
import com.bytedance.sdk.account.model.request.callback.AccountRequestCallback
import com.bytedance.sdk.account.model.request.callback.AccountSimpleCallback
import com.bytedance.sdk.account.model.request.callback.AccountStateCallback

/**
 * 账号接口实现，按模块转发到各个 SDK 实例
 */
internal class AccountApiImpl: AccountApi, AccountApi2, AccountCoreApi,
        AccountLegacyApi, AccountExtraApi, AccountSpecialApi {

    companion object {
        /**
         * Hotfix redirect used by PatchProxy
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Each target is obtained once through its instance() call while this object is constructed,
     * then reused for every forwarded call. The declared field type limits which methods can be
     * reached through it.
     */
    private val v3Api: AccountApi2 = BDAccountAPIV3Impl.instance()
    /**
     * Target of requestResult and requestGeneric only.
     */
    private val coreApi: AccountCoreApi = BDAccountCoreApiImpl.instance()
    private val extraApi: AccountExtraApi = BDAccountExtraApiImpl.instance()
    /**
     * Target of requestFlow and requestEvent only.
     */
    private val legacyApi: AccountLegacyApi = BDAccountLegacyApiImpl.instance()
    private val specialApi: AccountSpecialApi = BDAccountSpecialApiImpl.instance()
    private val vcdApi: BDAccountVcdApiImpl = BDAccountVcdApiImpl.instance()

    /**
     * Forwards straight to the legacy implementation with no PatchProxy check, so the call always
     * reaches legacyApi.
     */
    @Deprecated("Deprecated in Java")
    override fun requestFlow(type: Int, callback: AccountFlowCallback?) {
        legacyApi.requestFlow(type, callback)
    }

    override fun requestSimple(key: String?, type: Int, flag: Int, code: String?, source: Int, scene: Int,
        extra: String?, token: String?, params: Map<Any, Any>?,
        callback: AccountSimpleCallback?) {
        // The argument array lists all ten parameters in declaration order; Int values such as
        // type, flag, source and scene are boxed into the Any? array.
        if (PatchProxy.proxy(arrayOf<Any?>(key, type, flag, code, source, scene, extra, token,
                params, callback), this, changeQuickRedirect, false, 25643).isSupported) {
            // Returning here skips the forward, so this method does not pass the callback on.
            return
        }
        v3Api.requestSimple(key, type, flag, code, source, scene, extra, token, params, callback)
    }

    override fun requestState(key: String?, type: Int, enabled: Boolean, flag: Int, code: String?,
        callback: AccountStateCallback?) {
        // The Boolean goes into the array as a Byte: enabled = true becomes 1 and false becomes 0.
        // The forwarded call below still receives the original Boolean.
        if (PatchProxy.proxy(arrayOf<Any?>(key, type, if (enabled) 1.toByte() else 0.toByte(), flag, code,
                callback), this, changeQuickRedirect, false, 25673).isSupported) {
            return
        }
        v3Api.requestState(key, type, enabled, flag, code, callback)
    }

    override fun requestApi(key: String?, callback: ApiCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, callback), this, changeQuickRedirect, false,
                        25590).isSupported) {
            return
        }
        // Unlike requestResult, this key-and-callback request goes to the V3 implementation.
        v3Api.requestApi(key, callback)
    }

    override fun requestResult(key: String?, callback: ApiResultCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, callback), this, changeQuickRedirect, false,
                        25553).isSupported) {
            return
        }
        // Routed to the core implementation rather than V3.
        coreApi.requestResult(key, callback)
    }

    @Deprecated("Deprecated in Java")
    override fun requestSimpleDeprecated(key: String?, ticket: String?, type: Int, flag: Int, code: String?,
        source: Int, scene: Int, extra: String?, token: String?, params: Map<Any, Any>?,
        callback: AccountSimpleCallback?) {
        // Forwards all eleven arguments, ticket included, in the order received, without a
        // PatchProxy check.
        v3Api.requestSimpleDeprecated(key, ticket, type, flag, code, source, scene, extra, token,
                params, callback)
    }

    override fun requestAction(key: String?, code: String?, ticket: String?, type: Int,
        callback: AccountActionCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, code, ticket, type, callback), this, changeQuickRedirect,
                false, 25699).isSupported) {
            return
        }
        // The PatchProxy array and the forward use the same argument order, with type passed as a
        // boxed Int in the array.
        v3Api.requestAction(key, code, ticket, type, callback)
    }

    override fun requestCode(key: String?, code: String?, ticket: String?, callback: AccountCodeCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, code, ticket, callback), this, changeQuickRedirect, false,
                        25630).isSupported) {
            return
        }
        // Forwarded to V3 unchanged; null key, code, ticket or callback values are passed on as
        // they are.
        v3Api.requestCode(key, code, ticket, callback)
    }

    override fun requestData(key: String?, code: String?, ticket: String?, callback: AccountDataCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, code, ticket, callback), this, changeQuickRedirect, false,
                        25704).isSupported) {
            return
        }
        // Same routing as requestCode: a PatchProxy check, then V3.
        v3Api.requestData(key, code, ticket, callback)
    }

    override fun requestExtra(key: String?, code: String?, ticket: String?, callback: AccountExtraCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, code, ticket, callback), this, changeQuickRedirect, false,
                        25573).isSupported) {
            return
        }
        // Same routing as requestCode and requestData: a PatchProxy check, then V3.
        v3Api.requestExtra(key, code, ticket, callback)
    }

    override fun requestBind(key: String?, code: String?, ticket: String?, token: String?,
        callback: AccountBindCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, code, ticket, token, callback), this, changeQuickRedirect,
                false, 25617).isSupported) {
            return
        }
        // Arguments are forwarded in the order received, with token fourth.
        v3Api.requestBind(key, code, ticket, token, callback)
    }

    override fun requestEvent(key: String?, code: String?, ticket: String?, token: String?,
        callback: AccountEventCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, code, ticket, token, callback), this, changeQuickRedirect,
                false, 25602).isSupported) {
            return
        }
        // requestEvent is the only one of the three key/code/ticket/token methods sent to the
        // legacy implementation; requestBind and sendRequest go to V3.
        legacyApi.requestEvent(key, code, ticket, token, callback)
    }

    override fun sendRequest(key: String?, code: String?, ticket: String?, token: String?,
        callback: AccountRequestCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, code, ticket, token, callback), this, changeQuickRedirect,
                false, 25692).isSupported) {
            return
        }
        // Goes to V3 like requestBind, though its parameter list matches requestEvent.
        v3Api.sendRequest(key, code, ticket, token, callback)
    }

    override fun requestSimpleApi(key: String?, code: String?, ticket: String?, params: Map<String, String>?,
        callback: ApiSimpleCallback?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, code, ticket, params, callback), this, changeQuickRedirect,
                false, 25562).isSupported) {
            return
        }
        // The String-to-String params map is passed through as given; this method does not copy or
        // check it.
        v3Api.requestSimpleApi(key, code, ticket, params, callback)
    }

    override fun requestGeneric(key: String?, params: Map<Any, Any>?,
        callback: ApiGenericCallback<ApiResponse>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, params, callback), this, changeQuickRedirect, false,
                        25550).isSupported) {
            return
        }
        // params and callback go to the core implementation as given; a null params map is not
        // replaced here.
        coreApi.requestGeneric(key, params, callback)
    }
}
