/*
 * Decides whether the app may draw overlay windows, and opens a settings screen where that
 * permission can be granted. canDrawOverlays picks its check by SDK level: the platform API from M
 * upward, true below KITKAT, and in between either true for listed device models or a reflective
 * AppOpsManager.checkOp call. openOverlaySettings finds the first exported, resolvable activity
 * among the default OverlayPermissionConfig components, caches that intent in this singleton and
 * starts it. If starting it throws, the app's own details screen opens instead.
 */
package com.ss.android.homed.pm_notification.config

import android.app.AppOpsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

/**
 * 悬浮窗权限帮助类
 */
object OverlayPermissionHelper {
    private var firstCheck = true
    /**
     * Set by the first openOverlaySettings call that finds a match. A null search result is not
     * remembered, so later calls search again.
     */
    private var cachedIntent: Intent? = null

    /**
     * 检查是否有悬浮窗权限
     */
    fun canDrawOverlays(context: Context): Boolean {
        return when {
            // Branches are tested top to bottom, so from M upward the platform check decides. The
            // KITKAT branch below therefore only handles API 19 to 22.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> Settings.canDrawOverlays(context)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> Settings.canDrawOverlays(context)
            Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT -> true
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT -> {
                try {
                    // Listed models are reported as granted without querying AppOpsManager.
                    if (DeviceModelChecker.isSpecialModel()) {
                        if (firstCheck) {
                            firstCheck = false
                        }
                        true
                    } else {
                        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
                        // checkOp is looked up by name with an (int, int, String) signature. The
                        // result counts as granted only when it is the Int 0.
                        // Binder.getCallingUid() gives the app's own uid when no IPC call is being
                        // handled.
                        val mode = AppOpsManager::class.java.getDeclaredMethod(
                            "checkOp",
                            Int::class.java,
                            Int::class.java,
                            String::class.java
                        ).invoke(appOpsManager, 24, Binder.getCallingUid(), context.packageName)
                        (mode is Int && mode == 0).also {
                            Log.d("MayaPermissionManager", " overlay permission $it")
                        }
                    }
                } catch (e: Exception) {
                    // A missing method, a null manager or any other exception from the reflective
                    // call is reported as not granted.
                    false
                }
            }
            else -> false
        }
    }

    /**
     * 查找可解析的Intent
     */
    private fun findResolvableIntent(context: Context, components: List<OverlayPermissionConfig.Component>?): Intent? {
        // With no components, openOverlaySettings ends up launching nothing.
        if (components.isNullOrEmpty()) {
            return null
        }
        for (component in components) {
            val intent = Intent()
            val pkg = component.packageName
            val cls = component.className
            // If either name is empty, the intent gets no explicit component and resolves by
            // action, data and categories alone.
            if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)) {
                intent.component = ComponentName(pkg!!, cls!!)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            component.action?.let { intent.action = it }
            component.uri?.let { intent.data = Uri.parse(it) }
            component.categoryList?.forEach { intent.addCategory(it) }
            component.extras?.forEach { intent.putExtra(it.key, it.value) }
            component.dialogDesc?.let { intent.putExtra("desc", it) }
            component.dialogContent?.let { intent.putExtra("tips", it) }
            // MATCH_DEFAULT_ONLY limits implicit matches to activities that accept
            // CATEGORY_DEFAULT.
            val resolveActivityInfo = intent.resolveActivityInfo(context.packageManager, PackageManager.MATCH_DEFAULT_ONLY)
            // Entries are tried in list order and the first one that resolves to an exported
            // activity wins. Non-exported activities cannot be started from this app.
            if (resolveActivityInfo != null && resolveActivityInfo.exported) {
                return intent
            }
        }
        return null
    }

    /**
     * 打开悬浮窗权限设置页面
     */
    fun openOverlaySettings(context: Context) {
        if (cachedIntent == null) {
            cachedIntent = findResolvableIntent(
                context,
                OverlayPermissionConfig.createDefault().overlayPermissions
            )
        }
        // When no component resolves, nothing is launched and the caller gets no signal.
        cachedIntent?.let { startSafely(it, context) }
    }

    /**
     * 安全启动Activity
     */
    private fun startSafely(intent: Intent, context: Context) {
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // Opens the app's system details page when the chosen intent fails to start.
            context.startActivity(createAppDetailsIntent(context))
        }
    }

    /**
     * 创建应用详情页Intent
     */
    private fun createAppDetailsIntent(context: Context): Intent {
        // The "package:" URI points the details screen at this app.
        return Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.packageName)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
