/*
 * Pushes startup settings into DeviceRegister and then starts registration. init sets debug mode,
 * the config object, the local cache flag and the log flag before calling register, so
 * registration runs with these values already in place.
 */
package com.ss.android.deviceregister;

import android.content.Context;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.deviceregister.base.RegisterConfig;

/**
 * @Description: 用于配置Register初始化需要的一些参数
 */
public class RegisterConfigurator {

    public static ChangeQuickRedirect patchRedirect;

    public static void init(Context context, boolean debug, RegisterConfig config, boolean useHttps,
                     boolean enableLog, boolean daemon) {
        // Booleans are boxed as Byte 1 or 0 for the patch arguments.
        if (PatchProxy.proxy(new Object[]{context, new Byte(debug ? (byte) 1 : (byte) 0), config, new Byte(useHttps ? (byte) 1 : (byte) 0), new Byte(enableLog ? (byte) 1 : (byte) 0), new Byte(daemon ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 35198).isSupported) {
            return;
        }
        DeviceRegister.setDebugMode(debug);
        DeviceRegister.setRegisterConfig(config);
        // The useHttps argument is what sets the local cache flag.
        DeviceRegister.setUseLocalCache(useHttps);
        DeviceRegister.setEnableLog(enableLog);
        // Called last so registration sees every setting above.
        DeviceRegister.register(context, daemon);
    }
}
