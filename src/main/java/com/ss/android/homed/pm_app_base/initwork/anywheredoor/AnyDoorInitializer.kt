package com.ss.android.homed.pm_app_base.initwork.anywheredoor

import android.app.Application
import com.bytedance.crash.util.a
import com.bytedance.ttnet.utils.RetrofitUtils
import com.ss.android.anywheredoor_api.b.c
import com.evsaria.android.utils.MetaDataHelper
import com.evsaria.android.utils.common.AppContext2

/**
 * 随手门初始化器
 *
 * 仅在 local_test 渠道下：
 * - 注册 AnyDoorService
 * - 注册 Application Lifecycle 回调（如果可用）
 * - 配置 RetrofitUtils 拦截器
 *
 */
object AnyDoorInitializer {
    /**
     * 初始化随手门功能
     *
     * 该方法执行以下操作：
     * 1. 检查渠道是否为 local_test
     * 2. 注册 AnyDoorService
     * 3. 注册 Application Lifecycle 回调（如果可用）
     * 4. 满足条件时预加载
     * 5. 配置 RetrofitUtils 拦截器
     *
     * @param application Application实例，用于注册 Lifecycle 回调
     */
    @JvmStatic
    fun initAnyDoor(application: Application?) {
        // This is the same channel check as AnyDoorService.isLocalTest. On every other channel
        // nothing is registered and no interceptor is added.
        if ("local_test" == MetaDataHelper.getInstance(AppContext2.getApplication2()).getString("meta_umeng_channel", "")) {
            // 注册 AnyDoorService
            c.b(
                AnyDoorService,
            )

            // Reads back the registered service. If it is null, no further setup happens.
            val configuredService = c.b()
            if (configuredService != null) {

                // anywhere 生命周期
                if (configuredService.getAnywhereLifeCallbacks() != null && application != null) {
                    application.registerActivityLifecycleCallbacks(
                        configuredService.getAnywhereLifeCallbacks()
                    )
                }

                if (a.b(application)) {
                    configuredService.preLoad()
                }

                // 网络拦截器
                RetrofitUtils.addInterceptor(
                    AnyDoorInterceptor(configuredService.getNetworkInterceptor())
                )
            }
        }
    }
}
