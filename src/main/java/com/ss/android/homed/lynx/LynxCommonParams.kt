/*
 * Collects app, device, screen and timing values into a flat map that is handed to Lynx
 * containers. Pixel measurements are converted to dp before they are stored. The status bar and
 * screen heights are read once and reused to derive the container's top and content heights. If
 * any step throws, filling stops there and the caller gets only the entries added before the
 * failure.
 */
@file:JvmName("LynxCommonParams")

package com.ss.android.homed.lynx

import android.content.Context
import android.os.Build
import com.bytedance.android.standard.tools.ui.DimenUtils
import com.lynx.tasm.LynxEnv
import com.ss.android.deviceregister.DeviceRegister
import com.ss.android.homed.ak.request.ErpRequest
import com.ss.android.homed.shell.appstate.HomeAppContext
import com.evsaria.android.uikit.utils.UIUtils

fun buildCommonParams(context: Context): Map<String, Any> {
    val commonParams = HashMap<String, Any>()
    try {
        // app 信息
        commonParams.put("aid", "YOUR_AID")
        // 版本号
        commonParams.put("appVersion", HomeAppContext.getInstance()?.versionCode ?: "")
        // app update 版本号
        commonParams.put("update_version_code",HomeAppContext.getInstance()?.updateVersionCode ?: "")
        // 操作系统版本
        commonParams.put("osVersion", Build.VERSION.RELEASE)
        // 操作系统os
        commonParams.put("os", "android")
        // 设备信息
        commonParams.put("deviceModel", Build.MODEL ?: "")
        // 设备did
        commonParams.put("deviceid", DeviceRegister.getDeviceId() ?: "")
        val statusHeight = UIUtils.pxToDp(DimenUtils.getStatusBarHeight(context))
        // 状态栏高度 单位dp
        commonParams.put("statusBarHeight", statusHeight)
        val screenWidth = UIUtils.pxToDp(DimenUtils.getScreenWidth(context))
        // screenHeight is kept so it can be reused later: contentHeight is screenHeight minus
        // statusHeight, so an 800 dp screen with a 24 dp status bar gives 776.
        val screenHeight = UIUtils.pxToDp(DimenUtils.getScreenHeight(context))
        // 屏幕信息 单位dp
        commonParams.put("screenWidth", screenWidth) // 屏幕宽度
        commonParams.put("screenHeight", screenHeight) // 屏幕高度
        commonParams.put("displayWidth", -1) // 可用屏幕宽度
        commonParams.put("displayHeight", -1) // 可用屏幕高度
        // 网络请求base url
        commonParams.put("base_url", ErpRequest.getBaseUrl())
        // lynx sdk 版本号
        commonParams.put("lynxSdkVersion", LynxEnv.inst().u())

        // 容器信息
        commonParams.put("contentHeight", screenHeight - statusHeight) // 可见高度
        commonParams.put("topHeight", statusHeight) // 顶部区域高度，即状态栏高度，单位dp
        // The navigation bar height is reported on its own and is not subtracted from
        // contentHeight.
        commonParams.put("bottomHeight", UIUtils.pxToDp(UIUtils.getNavigationBarHeight(context))) // 底部虚拟导航栏高度
        // 容器打开时间
        commonParams.put("containerInitTime", System.currentTimeMillis())
    } catch (e: Exception) {

    }
    // The map is returned even when an exception was swallowed, so callers must tolerate missing
    // keys.
    return commonParams
}
