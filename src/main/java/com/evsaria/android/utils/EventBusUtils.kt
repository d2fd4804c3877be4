/*
 * Static wrappers around the default greenrobot EventBus, marked @JvmStatic so Java can call them
 * directly. Each method first calls PatchProxy with patchRedirect. If the result reports support,
 * the method returns early or returns that result. Otherwise it forwards to EventBus.getDefault().
 * The IfAbsent and IfPresent methods check registration first, so repeating a register or
 * unregister call does nothing.
 */
package com.evsaria.android.utils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

import org.greenrobot.eventbus.EventBus

/**
 * 提供能够在java中调用的eventBus工具类
 */
object EventBusUtils {
    /**
     * Passed to every PatchProxy.proxy call in this object; a method reaches EventBus only when
     * the returned result is not supported.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun post(event: Any?) {
        if (PatchProxy.proxy(arrayOf(event), null, patchRedirect, true, 81933).isSupported) {
            return
        }
        EventBus.getDefault().post(event)
    }

    @JvmStatic
    fun isRegistered(subscriber: Any?): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf(subscriber), null, patchRedirect, true, 81935)
        return if (proxyResult.isSupported) {
            proxyResult.result as Boolean
        } else EventBus.getDefault().isRegistered(subscriber)
    }

    @JvmStatic
    fun registerIfAbsent(subscriber: Any?) {
        if (PatchProxy.proxy(arrayOf(subscriber), null, patchRedirect, true, 81936).isSupported) {
            return
        }
        // The check avoids the exception EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    @JvmStatic
    fun unregisterIfPresent(subscriber: Any?) {
        if (PatchProxy.proxy(arrayOf(subscriber), null, patchRedirect, true, 81937).isSupported) {
            return
        }
        // Unregistering only registered subscribers keeps calls for unknown ones from reaching
        // EventBus.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }
}
