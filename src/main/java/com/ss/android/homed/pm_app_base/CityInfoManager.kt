package com.ss.android.homed.pm_app_base

import android.content.Context
import com.bytedance.common.utility.collection.c
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.api.callback2.ResultCallback
import com.ss.android.homed.api.result.ApiResult
import com.ss.android.homed.pi_basemodel.ITabHost
import com.ss.android.homed.pi_basemodel.ITabInfo
import com.ss.android.homed.pi_basemodel.location.ICity
import com.ss.android.homed.pm_app_base.netwok.api.InspirationEntranceRequester
import com.evsaria.android.utils.common.LazyValue

class CityInfoManager {

    companion object : LazyValue<CityInfoManager>(::CityInfoManager) {

        @JvmField
        var changeQuickRedirect : ChangeQuickRedirect? = null

    }

    @JvmField
    var cityInfo: ITabInfo? = null

    private val listeners: c<ITabHost> by lazy {
        val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39202)
        if (proxy.isSupported) {
            proxy.result as c<ITabHost>
        } else {
            c<ITabHost>()
        }
    }

    @Synchronized
    fun requestCity(context: Context?, city: ICity? = null, cityKeys: List<String>? = null) {
        if(PatchProxy.proxy(arrayOf(context, city, cityKeys), this, changeQuickRedirect, false, 39211).isSupported) {
            return
        }
        try {
            InspirationEntranceRequester.loadEntrance(context, city, object : ResultCallback<ITabInfo?> {
                override fun onStart(result: ApiResult<ITabInfo?>) {
                    if(PatchProxy.proxy(arrayOf(result), this, changeQuickRedirect, false, 39205).isSupported) {
                        return
                    }
                    cityInfo = result.data
                    notifyCity(result.data, cityKeys)
                }

                override fun onSuccess(error: ApiResult<ITabInfo?>) {
                    if(PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 39204).isSupported) {
                        return
                    }
                    notifyCityFailed(cityKeys)
                }

                override fun onError(error: ApiResult<ITabInfo?>) {
                    if(PatchProxy.proxy(arrayOf(error), this, changeQuickRedirect, false, 39203).isSupported) {
                        return
                    }
                    notifyCityEmpty(cityKeys)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun requestDefaultCity(context: Context?) {
        if(PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 39210).isSupported) {
            return
        }
        val keys: MutableList<String> = ArrayList()
        keys.add("type_inspiration_entrance")
        keys.add("type_inspiration_tab")
        requestCity(context, null, keys)
    }

    @Synchronized
    fun addListener(listener: ITabHost) {
        if(PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 39212).isSupported) {
            return
        }
        listeners.a(listener)
    }

    @Synchronized
    fun removeListener(listener: ITabHost) {
        if(PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 39221).isSupported) {
            return
        }
        listeners.b(listener)
    }

    @Synchronized
    fun release() {
        if(PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 39222).isSupported) {
            return
        }
        listeners.a()
        cityInfo = null
    }

    @Synchronized
    private fun notifyCity(info: ITabInfo?, cityKeys: List<String>?) {
        if(PatchProxy.proxy(arrayOf(info, cityKeys), this, changeQuickRedirect, false, 39207).isSupported) {
            return
        }
        if (cityKeys.isNullOrEmpty()) {
            for (host in listeners) {
                host.setTabInfo(info)
            }
        } else {
            for (host in listeners) {
                if (cityKeys.contains(host.getTabKey())) {
                    host.setTabInfo(info)
                }
            }
        }
    }

    @Synchronized
    private fun notifyCityFailed(cityKeys: List<String>?) {
        if(PatchProxy.proxy(arrayOf(cityKeys), this, changeQuickRedirect, false, 39214).isSupported) {
            return
        }
        if (cityKeys.isNullOrEmpty()) {
            for (host in listeners) {
                host.reset()
            }
        } else {
            for (host in listeners) {
                if (cityKeys.contains(host.getTabKey())) {
                    host.reset()
                }
            }
        }
    }

    @Synchronized
    private fun notifyCityEmpty(cityKeys: List<String>?) {
        if(PatchProxy.proxy(arrayOf(cityKeys), this, changeQuickRedirect, false, 39208).isSupported) {
            return
        }
        if (cityKeys.isNullOrEmpty()) {
            for (host in listeners) {
                host.show()
            }
        } else {
            for (host in listeners) {
                if (cityKeys.contains(host.getTabKey())) {
                    host.show()
                }
            }
        }
    }

}
