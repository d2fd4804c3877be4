/*
 * Answers whether the device has a connected network and whether the current network is Wi-Fi,
 * using the platform ConnectivityManager. The Wi-Fi check prefers networkTypeProvider's answer and
 * falls back to the active NetworkInfo type only when no provider is set or the provider reports
 * NONE. Any exception, such as a null context, yields false.
 */
package com.bytedance.apm.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

public class NetworkStateUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional network-type source consulted by isWifiConnected; while it is null, the check
     * relies on NetworkInfo alone.
     */
    private static NetworkUtils.a networkTypeProvider;
    private static NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.UNKNOWN;

    public static boolean isNetworkConnected(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 4296);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // No active network, or one that exists but is not connected, counts as offline.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, (Object) null, changeQuickRedirect, true, 4295);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // This gate uses isAvailable rather than the isConnected used in isNetworkConnected.
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                if (networkTypeProvider == null || networkTypeProvider.a() == NetworkUtils.NetworkType.NONE) {
                    // 1 is the value of ConnectivityManager.TYPE_WIFI.
                    if (1 != activeNetworkInfo.getType()) {
                        return false;
                    }
                    return true;
                } else if (networkTypeProvider.a() != NetworkUtils.NetworkType.WIFI) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
