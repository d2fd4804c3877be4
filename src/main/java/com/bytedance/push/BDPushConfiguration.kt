/*
 * Supplies the push SDK with this app's push settings by overriding PushCallback hooks. Each hook
 * returns a fixed value or a newly built handler. The methods that call PatchProxy first ask it
 * for a replacement. When the returned result reports isSupported, its result is cast to the
 * method's return type and returned, and the rest of the method is skipped. Otherwise the method
 * runs its own code: app identity and server address come from AppVersion, the process name from
 * ProcessUtils or ToolUtils, and the interceptor, listeners, adapters and event reporting from
 * handler classes and EventSender.
 */
package com.bytedance.push

import android.app.Application
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.push.frontier.FrontierStrategy
import com.bytedance.push.frontier.service.FrontierService
import com.bytedance.push.interfaze.a as HmsLowVersionCallback
import com.bytedance.push.interfaze.v as OnPushClickListener
import com.bytedance.push.interfaze.PushConfig
import com.bytedance.push.interfaze.k as PushMsgShowInterceptor
import com.bytedance.push.interfaze.o as RegisterResultCallback
import com.bytedance.push.model.PushCallback
import com.bytedance.push.model.PushInfo
import com.ss.android.common.util.ToolUtils
import com.ss.android.homed.pm_push.handler.EmptyPushCallback as HmsLowVersionHandler
import com.ss.android.homed.pm_push.handler.PushActivityOpener as PushClickHandler
import com.ss.android.homed.pm_push.handler.PushMessageHandler as PushLifeAdapter
import com.ss.android.homed.pm_push.handler.PushBadgeHandler as PushMsgShowHandler
import com.ss.android.homed.pm_push.handler.PushStateListener as RegisterResultHandler
import com.ss.android.homed.shell.appstate.AppVersion
import com.ss.android.homed.shell.utils.AbiUtils
import com.ss.android.message.b as MessageLifeAdapter
import com.ss.android.newmedia.redbadge.RedBadgeAdapter
import com.evsaria.android.utils.ProcessUtils
import com.evsaria.android.utils.constants.ConstantsHM

/**
 * 推送配置
 */
class BDPushConfiguration(application: Application): PushCallback(application) {

    companion object {
        /**
         * Hotfix redirect used by PatchProxy
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * No PatchProxy check here, so this always returns false.
     */
    override fun autoInitRedBadge(): Boolean {
        return false
    }

    /**
     * 禁用主进程启动子进程
     */
    override fun disableAutoStartChildProcess(): Boolean {
        // With no replacement, the answer is whatever AbiUtils.isDisabled() reports at each call;
        // nothing is cached.
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 23136)
        if (result.isSupported) return result.result as Boolean
        return AbiUtils.isDisabled()
    }

    /**
     * 是否允许自启动
     */
    override fun enableAutoStart(): Boolean {
        return false
    }

    /**
     * 基础配置：应用信息与服务端地址
     */
    override fun getBDPushBaseConfiguration(): PushInfo {
        val result =  PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 23131)
        if(result.isSupported) {
            return  result.result as PushInfo
        }
        // The environment flag only chooses the server address given to PushInfo; the app identity
        // fields built below are the same either way.
        val boeService= AppVersion.isBoeEnabled(application)
        // Version code, version name, update version code and channel are read from AppVersion on
        // every call, so each PushInfo reflects the installed build at that moment.
        val pushInfo= PushMessage().apply {
            setAppId(369486)
            setVersionCode(AppVersion.getVersionCode(application))
            setAppName(AppVersion.getVersionName(application))
            setUpdateVersionCode(AppVersion.getUpdateVersionCode(application))
            setAppKey("sampleclient")
            setChannel(AppVersion.getChannel(application))
        }
        // Example: when AppVersion.isBoeEnabled returns true, the test host is used; when it
        // returns false, the production host is used. The third argument is always false.
        return PushInfo(
            pushInfo,
            if (boeService) "https://test.push-service.example" else "https://push-service.example",
            false
        )
    }

    /**
     * push前台长连通道模式
     */
    override fun getFrontierMode(): FrontierStrategy {
        // Returns the not-use strategy; getFrontierService below likewise returns null.
        return FrontierStrategy.STRATEGY_NOT_USE
    }

    /**
     * PUSH SDK 开启debug模式初始化
     */
    override fun isDebug(): Boolean {
        return ConstantsHM.DEBUG
    }

    /**
     * 当前进程
     */
    override fun getProcess(): String {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 23132)
        if(result.isSupported){
            return  result.result as String
        }
        // The elvis turns a null name into an empty string, so one isEmpty check covers both null
        // and empty. For example, a null from ProcessUtils becomes "", passes isEmpty, and the
        // name is then taken from ToolUtils using application.
        var currentProcess = ProcessUtils.getCurrentProcessName() ?: ""
        if (currentProcess.isEmpty()) {
            currentProcess = ToolUtils.getCurProcessName(application)
        }
        return currentProcess
    }

    /**
     * 消息展示拦截器
     */
    override fun getPushMsgShowInterceptor(): PushMsgShowInterceptor {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 23133)
        if(result.isSupported) {
            return result.result as PushMsgShowInterceptor

        }
        // A new PushMsgShowHandler is built on each call; nothing here keeps a reference to it.
        return PushMsgShowHandler()
    }

    /**
     * PushSDK上传服务端的日志接口
     */
    override fun getEventSender(): PushConfig {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 23135)
        if(result.isSupported) {
            return result.result as PushConfig
        }
        // A new EventSender is returned on each call. It forwards onEvent and onEventV3 to
        // LogServiceProxy unless its own PatchProxy check intervenes.
        return EventSender()
    }

    /**
     * 推送生命周期适配器
     * [MessageLifeAdapter]
     */
    override fun getPushLifeAdapters(): List<MessageLifeAdapter> {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 23137)
        if (result.isSupported) {
            return result.result as List<MessageLifeAdapter>
        }
        // Builds a new mutable list on each call, with PushLifeAdapter first and RedBadgeAdapter
        // second. The patched branch above casts result.result to the list type without checking
        // element types.
        return mutableListOf(PushLifeAdapter(), RedBadgeAdapter())
    }


    /**
     * 自定义长连接服务，不使用
     */
    override fun getFrontierService(): FrontierService? {
        return null
    }

    /**
     * 推送注册结果回调
     * [RegisterResultCallback]
     */
    override fun getRegisterResultCallback(): RegisterResultCallback {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 23138)
        if (result.isSupported) {
            return result.result as RegisterResultCallback
        }
        return RegisterResultHandler()
    }

    /**
     * 推送自定义声音
     * [com.bytedance.push.model.PushCallback.getCustomSoundsRes]
     */
    override fun getCustomSoundsRes(): IntArray {
        // The four raw sound resources appear in the returned array in the order written here.
        return intArrayOf(R.raw.notice_sound_1, R.raw.notice_sound_2, R.raw.notice_sound_3, R.raw.notice_sound_4)
    }

    /**
     * 华为低版本推送push回调
     *
     * [HmsLowVersionCallback]
     */
    override fun getHMSLowVersionCallback(): HmsLowVersionCallback {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 23139)
        if (result.isSupported) {
            return result.result as HmsLowVersionCallback
        }
        return HmsLowVersionHandler()
    }

    /**
     * 默认显示渠道名
     */
    override fun getDefaultNotificationChannelName(): String? {
        // Returns a fixed channel name with no PatchProxy check; the nullable return type is never
        // null here.
        return "消息推送"
    }

    /**
     * 推送点击监听
     * [OnPushClickListener]
     */
    override fun getOnPushClickListener(): OnPushClickListener {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 23134)
        if (result.isSupported) {
            return result.result as OnPushClickListener
        }
        // A new PushClickHandler is built on each call.
        return PushClickHandler()
    }
}
