/*
 * Collects PlayerEngine objects through addListener and, in release, calls resume on each one
 * before calling the parameterless a on the holder. Each public method first passes its arguments
 * to PatchProxy with the shared patchRedirect and returns early when the result reports
 * isSupported.
 */
package com.ss.android.homed.pm_usercenter.other.view.fragment.business.enginemanager

import com.bytedance.common.utility.collection.c
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.pi_basemodel.player.PlayerEngine

/**
 *
 * 引擎管理器
 *
 */

class EngineManager {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    // 已添加的引擎集合
    private val listeners by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE adds no locking, so a first access from several threads at
        // once is unguarded.
        c<PlayerEngine>()
    }

    // 添加引擎，为 null 时忽略
    fun addListener(listener: PlayerEngine?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, patchRedirect, false, 61465).isSupported) {
            return
        }
        listener?.let {
            listeners.a(it)
        }
    }

    // 逐个调用 resume 后清空引擎集合
    fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 61466).isSupported) {
            return
        }
        listeners.forEach {
            it.resume()
        }
        listeners.a()
    }
}
