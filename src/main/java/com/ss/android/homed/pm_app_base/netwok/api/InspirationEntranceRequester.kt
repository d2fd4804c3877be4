/*
 * Fetches the inspiration entrance configuration for a city and reports it to a
 * ResultCallback<ITabInfo>. loadEntrance gets a device id, either at once from e.g() or later from
 * the handlers of an e.a object, and hands it to requestEntrance. requestEntrance builds a
 * non-cacheable request to the entrance v3 endpoint with device_id, an optional user_id and
 * city_code headers. It then forwards the start, success and error results to the listener,
 * rewrapped as ApiResult<ITabInfo>.
 */
package com.ss.android.homed.pm_app_base.netwok.api

import android.content.Context
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.common.applog.TeaAgent
import com.ss.android.deviceregister.e
import com.ss.android.homed.api.ApiFactory
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.network.NetworkRequest
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.ITabInfo
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pm_app_base.config.EnterAppConfig
import com.ss.android.homed.pm_app_base.netwok.bean.InspirationEntrance
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import kotlin.jvm.JvmStatic

/**
 * @Description 请求灵感入口配置
 */
object InspirationEntranceRequester {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun loadEntrance(context: Context?, city: ICity?, listener: ResultCallback<ITabInfo>?) {
        if (PatchProxy.proxy(arrayOf(context, city, listener), null, changeQuickRedirect, true, 41025).isSupported) return
        // A non-blank value starts the request at once; otherwise the request waits for the
        // handlers below, and nothing is sent if they never deliver a non-blank id.
        var deviceId = e.g()
        if (!deviceId.isNullOrBlank()) {
            requestEntrance(context, deviceId, city, listener)
        } else {
            // Both handlers below can each start a request, so one load can lead to more than one
            // call to requestEntrance.
            e.a(object : e.a {
                override fun onDeviceRegistrationInfoChanged(did: String?, iid: String?) {
                    if (PatchProxy.proxy(arrayOf(did, iid), this, changeQuickRedirect, false, 41019).isSupported) return
                    if (!did.isNullOrBlank()) {
                        requestEntrance(context, did, city, listener)
                    }
                }

                override fun onRemoteConfigUpdate(success: Boolean, noPreviousDid: Boolean) {}

                override fun onDidLoadLocally(success: Boolean) {
                    // The Boolean is passed to PatchProxy as byte 1 or 0.
                    if (PatchProxy.proxy(arrayOf<Any>(if (success) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 41020).isSupported) return
                    if (success) {
                        // After a successful local load, the id comes from
                        // TeaAgent.getServerDeviceId rather than from the handler arguments.
                        var tea = TeaAgent.getServerDeviceId()
                        if (!tea.isNullOrBlank()) {
                            requestEntrance(context, tea, city, listener)
                        }
                    }
                }

            })
        }
    }

    private fun requestEntrance(context: Context?, deviceId: String, city: ICity?, listener: ResultCallback<ITabInfo>?) {
        if (PatchProxy.proxy(arrayOf(context, deviceId, city, listener), this, changeQuickRedirect, false, 41021).isSupported) return
        // Built here and invoked below with the given city
        val requestWithCity: (ICity?) -> Unit = label@{ city ->
            if (PatchProxy.proxy(arrayOf(city), this, changeQuickRedirect, false, 41018).isSupported) return@label
            // A null city or a blank city code stops here, and the listener then receives no
            // callback at all.
            if(city?.getAMapCityCode().isNullOrBlank()) return@label
            val request: NetworkRequest<InspirationEntrance> = ApiFactory.newRequest("/homed/api/web/room/design/myhouse/entrance/v3/")
            request.addHeader("device_id", deviceId)
            // The account nickname is sent as the user_id header only when it is non-null and
            // non-empty.
            ServiceLocator.getUserCenterService()?.getAccount()?.getNickname()?.let {
                if (it.isNotEmpty()) {
                    request.addHeader("user_id", it)
                }
            }
            request.addHeader("city_code", city?.getAMapCityCode())
            request.setCacheable(false)
            request.execute(InspirationEntrance::class.java, object : ResultCallback<InspirationEntrance> {
                override fun onStart(result: ApiResult<InspirationEntrance>) {
                    if (PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 41017).isSupported) return
                    // Each handler rewraps the error and the InspirationEntrance data into a new
                    // ApiResult<ITabInfo>, so the listener gets the same payload under the
                    // tab-info type.
                    listener?.onStart(ApiResult<ITabInfo>(result.getError(), result.getData()))
                }

                override fun onSuccess(error: ApiResult<InspirationEntrance>) {
                    if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 41016).isSupported) return
                    listener?.onSuccess(ApiResult<ITabInfo>(error.getError(), error.getData()))
                }

                override fun onError(error: ApiResult<InspirationEntrance>) {
                    if (PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 41015).isSupported) return
                    listener?.onError(ApiResult<ITabInfo>(error.getError(), error.getData()))
                }
            })
        }
        requestWithCity(city)
    }

    fun listenEnterAppConfig(listener: ResultCallback<EnterAppConfig>) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 41022).isSupported) return
    }

}
