/*
 * Host invoke service that writes each channel name and its JSON arguments to the debug log,
 * unless PatchProxy reports the call as supported.
 */
package com.bytedance.flutter.vessel_extra;

import android.util.Log;

import com.bytedance.flutter.vessel.host.api.IHostInvokeService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.google.gson.JsonElement;

public class HostInvokeLogger implements IHostInvokeService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invokeNative(String channel, JsonElement arguments) {
        if (PatchProxy.proxy(new Object[]{channel, arguments}, this, changeQuickRedirect, false, 10348).isSupported) {
            return;
        }
        // arguments must be non-null, because toString() is called on it directly.
        Log.d("HostInvokeServiceImpl", channel + ": " + arguments.toString());
    }
}
