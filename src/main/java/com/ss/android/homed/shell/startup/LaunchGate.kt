/*
 * Blocks startup threads in awaitOpen until some thread calls open, and after that makes them also
 * wait for StartupInitializer.awaitCoreReady. open sets opened under the lock, wakes every waiter
 * with notifyAll and then drops the lock reference. Later calls to either method see opened and
 * skip the lock.
 */
package com.ss.android.homed.shell.startup

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.homed.shell.StartupInitializer

/**
 * 启动闸门。
 * 等待线程阻塞直到闸门被打开，支持手动打开闸门。
 */
object LaunchGate {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    private var opened = false

    /**
     * Set to null only after opened becomes true. A waiter that read the reference earlier still
     * holds the same monitor object, so its wait loop still ends.
     */
    private var lock: Any? = Any()

    /**
     * 打开启动闸门，唤醒所有等待线程。
     */
    @JvmStatic
    fun open() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69139).isSupported) {
            return
        }
        if (opened) return
        lock?.let { monitor ->
            synchronized(monitor) {
                if (!opened) {
                    opened = true
                    try {
                        (monitor as Object).notifyAll()
                    } catch (ignored: Throwable) {
                    }
                    lock = null
                }
            }
        }
    }

    /**
     * 阻塞等待闸门打开，之后再等待核心初始化完成。
     */
    @JvmStatic
    fun awaitOpen() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69140).isSupported) {
            return
        }
        if (opened) {
            StartupInitializer.awaitCoreReady()
            return
        }
        // A null lock means the gate has already been opened, so the code goes straight to
        // awaitCoreReady.
        lock?.let { monitor ->
            synchronized(monitor) {
                // The loop rechecks opened after every wake, so spurious wakeups and swallowed
                // interrupts send the thread back to waiting.
                while (!opened) {
                    try {
                        (monitor as Object).wait()
                    } catch (ignored: Throwable) {
                    }
                }
            }
        }
        StartupInitializer.awaitCoreReady()
    }

    /**
     * Launch-log notices from pages: a page reports its create, with whether the gate was open.
     */
    object AppLogger {
        @JvmStatic
        fun onActivityCreate() {
            // Reads opened without taking the lock; it only logs, and never waits on or opens the
            // gate.
            android.util.Log.d("LaunchGate", "activity create, gate opened=$opened")
        }
    }
}
