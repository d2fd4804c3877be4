/*
 * Decides whether the app may show its in-app alert as a floating window and, if not, shows a
 * dialog that sends the user to the matching system settings screen. The overall check needs
 * notifications enabled plus extra permissions that are checked on only two manufacturers: AppOps
 * codes read through reflection for one, and a settings content provider for the other; any other
 * device passes that part. showPermissionDialog reuses both checks to pick its message and,
 * through PermissionDialogListener, the settings screen its confirm button opens. Each method
 * first asks PatchProxy and, when the call is reported as supported, returns its result instead of
 * running the body.
 */
package com.ss.android.homed.pm_notification.imalert

import android.app.AppOpsManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import android.view.Gravity
import com.bytedance.crash.CrashReporter
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.evsaria.android.utils.common.NotificationUtils
import com.ss.android.homed.pm_notification.imalert.dialog.ImAlertDialog
import com.ss.android.homed.uikit.toast.ToastUtils

object ImAlertPermissionHelper {
    /**
     * Passed to every PatchProxy.proxy call in this object; it is null unless assigned elsewhere.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * 整体权限判断
     */
    fun hasFloatWindowPermission(context: Context): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, patchRedirect, false, 49321)
        if (proxy.isSupported) return proxy.result as Boolean
        // Short-circuits, so the manufacturer-specific checks run only when notifications are
        // already enabled.
        return isNotificationEnabled(context) && hasRequiredPermissions(context)
    }

    private fun hasRequiredPermissions(context: Context): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, patchRedirect, false, 49329)
        if (proxy.isSupported) return proxy.result as Boolean
        // Starts true, so devices from any other manufacturer need nothing beyond notifications.
        var hasPermission = true

        val isXiaomi = isManufacturer("xiaomi")

        if (isXiaomi) {
            // Both AppOps codes must report allowed; an error while checking either one counts as
            // allowed.
            hasPermission = isOpAllowed(context, 10021) && isOpAllowed(context, 10020)
        } else if (isManufacturer("vivo")) {
            // Both entries must read as granted in that manufacturer's permission provider.
            hasPermission = isVivoPermissionGranted(context, "start_bg_activity") &&
                    isVivoPermissionGranted(context, "control_locked_screen_action")
        }
        return hasPermission
    }

    private fun isManufacturer(name: String): Boolean {
        val proxy = PatchProxy.proxy(arrayOf(name), this, patchRedirect, false, 49318)
        if (proxy.isSupported) return proxy.result as Boolean
        // The comparison ignores case, so a manufacturer string in any case matches the lowercase
        // name given here.
        return name.equals(Build.MANUFACTURER, ignoreCase = true)
    }

    /**
     * 通过反射调用 checkOpNoThrow 检查 AppOps 权限，出错时视为已允许
     */
    private fun isOpAllowed(context: Context, op: Int): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(context, op), this, patchRedirect, false, 49324)
        if (proxy.isSupported) return proxy.result as Boolean
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            // The three-argument checkOpNoThrow (int op, int uid, String package) is found at
            // runtime and called with this process's uid and package name.
            val method = appOpsManager.javaClass.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            val result = method.invoke(appOpsManager, op, Process.myUid(), context.packageName) as Int
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
            // A missing method, failed call or bad cast returns true, so the check passes instead
            // of blocking the alert.
            return true
        }
    }

    /**
     * 系统提示权限设置
     */
    private fun openSystemPermissionSettings(context: Context) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, patchRedirect, false, 49322)
        if (proxy.isSupported) return
        NotificationUtils.openNotificationSettings(context)
    }

    /**
     * 应用详情权限设置
     */
    private fun openAppDetailSettings(context: Context) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, patchRedirect, false, 49326)
        if (proxy.isSupported) return
        try {
            // The package: URI opens this app's own details page, and FLAG_ACTIVITY_NEW_TASK lets
            // the start work from a non-activity context.
            val intent = Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (throwable: Throwable) {
            // If no activity handles the intent or the start fails, the user sees a toast and the
            // throwable is reported instead of propagating.
            ToastUtils.showToast(context, "跳转失败")
            CrashReporter.reportException(throwable)
        }
    }

    /**
     * 是否有系统提示权限
     */
    fun isNotificationEnabled(context: Context): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, patchRedirect, false, 49323)
        if (proxy.isSupported) return proxy.result as Boolean
        return NotificationUtils.isNotificationEnabled(context)
    }

    /**
     * 权限弹窗
     */
    fun showPermissionDialog(context: Context) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, patchRedirect, false, 49325)
        if (proxy.isSupported) return

        // True when the manufacturer checks pass but notifications are off; e.g. extra permissions
        // granted with notifications disabled gives the shorter message and, on confirm, the
        // notification settings screen.
        val floatWindowOnly = hasRequiredPermissions(context) && !isNotificationEnabled(context)
        val dialog = ImAlertDialog(context).apply {
            setTitle("请打开系统权限")
            setMessage(if (floatWindowOnly)
                "请在系统设置内为app打开【显示悬浮窗】的权限。" else
                "请在系统设置内为app打开【显示悬浮窗】、【后台弹出界面】、【锁屏显示】的权限。")
            setMessageGravity(Gravity.LEFT)
            // The positive button carries the cancel label and the negative button the confirm
            // label; the listener matches this, dismissing on positive and opening settings on
            // negative.
            setPositiveText("取消")
            setNegativeText("确定")
            setCanceledOnTouchOutside(true)
            // The listener captures this dialog so either button can dismiss it.
            setListener(PermissionDialogListener(dialog = this, floatWindowOnly = floatWindowOnly, context = context))
            show()
        }
    }

    /**
     * Keeps the floatWindowOnly value computed when the dialog was built, so the settings target
     * stays fixed even if permissions change while the dialog is open.
     */
    class PermissionDialogListener internal constructor(private val dialog: ImAlertDialog, private val floatWindowOnly: Boolean, private val context: Context)
        : ImAlertDialog.ButtonListener {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onPositiveClick() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 49317)
            if (proxy.isSupported) return
            dialog.dismiss()
        }

        override fun onNegativeClick() {
            val proxy = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 49316)
            if (proxy.isSupported) return
            dialog.dismiss()
            // If only notifications are missing, open notification settings; otherwise open the
            // app details page.
            if (floatWindowOnly) {
                openSystemPermissionSettings(context)
            } else {
                openAppDetailSettings(context)
            }
        }
    }

    private fun isVivoPermissionGranted(context: Context, permission: String): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(context, permission), this, patchRedirect, false, 49327)
        if (proxy.isSupported) return proxy.result as Boolean
        // The permission name becomes the last path segment of the provider URI.
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/$permission")
        val selects = arrayOf(context.packageName)
        // Stays 0 when the query throws, returns null or finds no row, so all of those cases count
        // as granted.
        var status = 0
        try {
            context.contentResolver.query(uri, null, "pkgname = ?", selects, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Any nonzero currentstate in the first matching row makes the method return
                    // false.
                    status = cursor.getInt(cursor.getColumnIndex("currentstate"))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return status == 0
    }

    /**
     * 屏幕是否已锁屏或已熄灭
     */
    fun isScreenLockedOrOff(context: Context): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(context), this, patchRedirect, false, 49319)
        if (proxy.isSupported) return proxy.result as Boolean
        // If either service is null, the method returns false, so the device is treated as
        // unlocked with the screen on.
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?

        if (powerManager == null || keyguardManager == null) return false
        val isScreenOff = !powerManager.isInteractive
        val isKeyguardLocked = keyguardManager.isKeyguardLocked
        // Either condition is enough; e.g. the screen is on but the lock screen is showing, which
        // gives true.
        return isScreenOff || isKeyguardLocked
    }
}
