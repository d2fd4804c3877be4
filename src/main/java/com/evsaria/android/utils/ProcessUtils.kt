/*
 * Works out once which process the app runs in and whether it is the main one, then caches both.
 * init must run first. Until it has, isMainProcess and getCurrentProcessName fail through check,
 * unless the proxy answers for them. init gets the name from fetchProcessName, which tries several
 * sources in turn, and falls back to ToolUtils.getCurProcessName when that returns empty. The main
 * process is the one whose name equals the package name.
 */
package com.evsaria.android.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.common.util.ToolUtils

import java.io.FileInputStream

object ProcessUtils {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
    /**
     * Set at the start of init, so any later call returns at once; nothing resets it.
     */
    private var initialized: Boolean = false
    private var mainProcess: Boolean = false
    /**
     * Read only after init assigns it, which the check in each getter enforces.
     */
    private lateinit var currentProcessName: String

    /**
     * 初始化 仅会初始化一次
     *
     * @param context
     */
    @Synchronized
    @JvmStatic
    fun init(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any>(context), null, patchRedirect, true, 81946).isSupported) {
            return
        }
        if (initialized) {
            return
        }
        initialized = true
        currentProcessName = fetchProcessName(context)
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = ToolUtils.getCurProcessName(context)
        }
        // For package pkg, a process named pkg is main, while pkg:remote is not.
        mainProcess = currentProcessName == context.packageName
    }

    /**
     * 返回当前是否是主进程
     */
    @JvmStatic
    val isMainProcess: Boolean
        get() {
            val proxyResult = PatchProxy.proxy(
                    emptyArray<Any>(),
                    null,
                    patchRedirect,
                    true,
                    81944
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Boolean
            }

            // Throws IllegalStateException with Not initialized when init has not run.
            check(initialized) { "Not initialized" }
            return mainProcess
        }

    /**
     * 获取当前进程名
     */
    @JvmStatic
    fun getCurrentProcessName(): String? {
        val proxyResult = PatchProxy.proxy(
                emptyArray<Any>(),
                null,
                patchRedirect,
                true,
                81949
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }

        check(initialized) { "Not initialized" }
        return currentProcessName
    }

    /**
     * 获取当前的进程名
     *
     * @param context
     * @return 进程名
     */
    private fun fetchProcessName(context: Context): String {
        val proxyResult = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 81948)
        if (proxyResult.isSupported) {
            return proxyResult.result as String
        }
        var appName = ""
        // Application.getProcessName exists only from API 28 (P), so older devices go straight to
        // the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            appName = try {
                Application.getProcessName()
            } catch (e: Exception) {
                ""
            }

        }
        // Each later source is tried only while appName is still empty.
        if (!TextUtils.isEmpty(appName)) {
            return appName
        }
        try {
            // Reflection on ActivityThread calls currentProcessName from API 18 (JELLY_BEAN_MR2)
            // and currentPackageName before that; any failure leaves appName empty.
            val currentProcessName = Class.forName("android.app.ActivityThread").getDeclaredMethod(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) "currentProcessName" else "currentPackageName"
            ).invoke(null) as String
            appName = currentProcessName
        } catch (ex: Exception) {
        }

        if (!TextUtils.isEmpty(appName)) {
            return appName
        }
        //AM 信息查询方式解决进程名获取问题
        try {
            val pid = Process.myPid()
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Scans running processes for this pid; any failure here, such as a null list, is
            // caught and leaves appName empty.
            for (process in manager.runningAppProcesses) {
                if (process.pid == pid) {
                    appName = process.processName
                }
            }
        } catch (ex: Exception) {
        }

        if (!TextUtils.isEmpty(appName)) {
            return appName
        }
        try {
            // The last source reads /proc/<pid>/cmdline, where the name is followed by zero bytes;
            // keeping only bytes above 0 drops that padding, so readText returns the name alone.
            return FileInputStream("/proc/${Process.myPid()}/cmdline")
                    .buffered()
                    .use { it.readBytes() }
                    .filter { it > 0 }.toByteArray()
                    .inputStream()
                    .reader(Charsets.UTF_8)
                    .use { it.readText() }
        } catch (e: Throwable) {
            // Any error gives an empty string, and init then replaces it with
            // ToolUtils.getCurProcessName.
            return ""
        }

    }

}
