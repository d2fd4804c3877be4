/*
 * Prepares WebView data storage on Android 9 and later. initWebView either clears a stale lock
 * file in the app's webview directory or sets a data directory suffix taken from the process name.
 * It does neither on older devices, or when the app targets an older SDK. clearStaleLock and
 * ensureFileExists work together to replace the lock file with an empty one when it cannot be
 * locked, and errors go to DebugUtils.throwIfDebug.
 */
package com.ss.android.homed.pm_app_base

import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.common.util.ProcessNameUtils
import com.ss.android.homed.pm_app_base.service.ServiceLocator
import com.evsaria.android.utils.debug.DebugUtils
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

object WebViewDataDirHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun initWebView(needDeleteLock: Boolean, context: Context) {
        if (PatchProxy.proxy(arrayOf(needDeleteLock, context), null, changeQuickRedirect, true, 39199).isSupported) {
            return
        }
        ServiceLocator.getWebService()
        // Both the device API level and the app's targetSdkVersion must be 28 (P) or higher, and
        // WebView.setDataDirectorySuffix exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.P) {
                // The flag chooses exactly one of the two actions on each call.
                if (needDeleteLock) {
                    clearStaleLock(context)
                } else {
                    setDataDirSuffix(context)
                }
            }
        }
    }

    private fun clearStaleLock(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 39197).isSupported) {
            return
        }

        val dataDir = context.dataDir
        // The lock file sits under dataDir in app_webview; when it is absent, there is nothing to
        // do.
        val lockPath = "${dataDir.absolutePath}/app_webview/webview_data.lock"

        val lockFile = File(lockPath)

        if (!lockFile.exists()) {
            return
        }
        try {
            RandomAccessFile(lockFile, "rw").use { raf ->
                val channel = raf.channel
                // tryLock returns null when another process holds the lock, and a lock obtained
                // here is released at once rather than kept. A lock held elsewhere in this process
                // makes tryLock throw instead, which the catch below handles.
                val lock = channel.tryLock()
                if(lock != null) {
                    lock.close()
                } else {
                    // The lock is held elsewhere: replace the lock file with a fresh one
                    ensureFileExists(lockFile, lockFile.delete())
                }
            }
        } catch (e: Exception) {
            // On any failure the file is deleted if present and then recreated; when it was
            // already absent, no delete is tried and nothing is created.
            ensureFileExists(lockFile, if (lockFile.exists()) lockFile.delete() else false)
            DebugUtils.throwIfDebug(e)
        }
    }

    private fun setDataDirSuffix(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 39198).isSupported) {
            return
        }
        val processNameSuffix = ProcessNameUtils.getProcessNameSuffix(context)
        try {
            // setDataDirectorySuffix throws IllegalStateException once a WebView has been used in
            // this process, and the catch handles that case.
            WebView.setDataDirectorySuffix(processNameSuffix)
        } catch (e: Exception) {
            DebugUtils.throwIfDebug(e)
        }
    }

    private fun ensureFileExists(file: File, isFileDeleted: Boolean) {
        if(PatchProxy.proxy(arrayOf(file, isFileDeleted), this, changeQuickRedirect, false, 39200).isSupported) {
            return
        }
        // A new empty file is created only when the delete succeeded and the file is really gone,
        // so a failed delete leaves the old file in place.
        if (isFileDeleted && !file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                DebugUtils.throwIfDebug(e)
            }
        }
    }
}
