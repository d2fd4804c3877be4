package com.ss.android.homed.pm_app_base.initwork.applog

import android.app.Application
import com.ss.android.common.applog.TeaAgent
import com.ss.android.homed.pm_app_base.app.AppLogConfigListener
import com.ss.android.homed.pm_app_base.app.DeviceConfigListener
import com.ss.android.homed.pm_app_base.featureflag.FeatureFlagsProxy
import com.ss.android.homed.pm_app_base.applog.depend.AppLogServiceDepend
import com.ss.android.homed.shell.applog.LogServiceProxy

/**
 * AppLog SDK 配置管理类
 *
 * - 初始化并管理 AppLogServiceDepend 委托实例
 * - 设置 TeaAgent 配置更新监听器
 * - 设置 LogServiceProxy 依赖注入
 *
 */
object AppLogConfigurator {

    /**
     * Created once with the object and never replaced, so every caller shares this instance.
     */
    private val delegate: AppLogServiceDepend = AppLogServiceDepend()

    /**
     * 获取 AppLogServiceDepend 的单例实例
     *
     * @return AppLogServiceDepend 的单例实例
     */
    @JvmStatic
    fun getDelegate(): AppLogServiceDepend = delegate

    /**
     * 初始化 AppLog 相关的依赖与配置监听器
     *
     * @param application Application实例
     */
    @JvmStatic
    fun setupAppLog(application: Application?) {
        // With a null application nothing is registered and feature flags are not synced.
        if (application != null) {
            LogServiceProxy.setLogServiceProxyDepend(delegate)
            // This is the full-version listener. Trial mode sets TrialConfigUpdateListener through
            // setupConfigListener instead.
            TeaAgent.setConfigUpdateListener(AppLogConfigListener.getInstance(application))
            // Feature sync runs after the proxy dependency has been set.
            FeatureFlagsProxy.syncFeature()
        }
    }

    /**
     * 设置 TeaAgent 配置更新监听器
     *
     * 仅负责设置配置更新监听器，不进行初始化。
     *
     * @param application Application实例
     */
    @JvmStatic
    fun setupConfigListener(application: Application?) {
        if (application != null) {
            TeaAgent.setConfigUpdateListener(DeviceConfigListener.getInstance(application))
        }
    }
}
