package com.ss.android.homed.pm_app_base.initwork.applog

import android.app.Application
import com.ss.android.homed.pm_app_base.applog.depend.AppLogServiceDepend

/**
 * AppLogServiceDepend 管理工具类
 *
 * 对外提供 AppLogServiceDepend 的唯一实例及 AppLog 的初始化入口。
 *
 */
object AppLogHelper {
    /**
     * 获取全局唯一的 AppLogServiceDepend 实例
     *
     * @return 单例的 AppLogServiceDepend 实例
     */
    @JvmStatic
    fun getLogServiceDepend(): AppLogServiceDepend {
        // Always returns the same instance, which AppLogConfigurator also passes to
        // LogServiceProxy.
        return AppLogConfigurator.getDelegate()
    }

    /**
     * 初始化 AppLog SDK
     *
     * 委托给 AppLogConfigurator 处理。
     *
     * @param application Application实例
     */
    @JvmStatic
    fun initAppLog(application: Application?) {
        // With a null application this does nothing.
        AppLogConfigurator.setupAppLog(application)
    }

    /**
     * 更新 AppLog 配置
     *
     * 委托给 AppLogConfigurator 处理。
     *
     * @param application Application实例
     */
    @JvmStatic
    fun updateAppLogConfig(application: Application?) {
        // Trial path: sets only the trial config listener. It does not set the LogServiceProxy
        // dependency or sync feature flags.
        AppLogConfigurator.setupConfigListener(application)
    }
}
