/*
 * Default IHostStorageService that forwards get, set, remove and clear to SpUtils, using the
 * context held by the VesselManager singleton. Each callback is answered synchronously on the
 * calling thread. A method returns without touching storage or its callback when PatchProxy
 * reports isSupported.
 */
package com.bytedance.flutter.vessel.host.impl;

import com.bytedance.flutter.vessel.VesselManager;
import com.bytedance.flutter.vessel.host.api.IHostStorageService;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.transbridgefluimpl.util.Calls;
import com.google.gson.JsonElement;

/**
 * 默认的Storage持久化接口实现，如果有需要替换为app自己的实现。
 */
public class DefaultStorageImpl implements IHostStorageService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getStorage(String spName, String key, Calls.RCallBack<Object> callback) {
        if (PatchProxy.proxy(new Object[]{spName, key, callback}, this, changeQuickRedirect, false, 9456).isSupported) {
            return;
        }
        // Whatever SpUtils.get returns is passed straight to the callback as an Object, so the
        // caller must cast it.
        callback.onResult(SpUtils.get(VesselManager.getInstance().getContext(), spName, key, null));
    }

    @Override
    public void setStorage(String spName, JsonElement data, String key, Calls.RCallBack<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{spName, data, key, callback}, this, changeQuickRedirect, false, 9458).isSupported) {
            return;
        }
        SpUtils.put(VesselManager.getInstance().getContext(), spName, key, data);
        // Reports true whenever put returns; if put throws, the callback is never invoked.
        callback.onResult(true);
    }

    @Override
    public void removeStorage(String spName, Calls.RCallBack<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{spName, callback}, this, changeQuickRedirect, false, 9459).isSupported) {
            return;
        }
        // Removes by spName alone, so no key is involved.
        SpUtils.remove(VesselManager.getInstance().getContext(), spName);
        callback.onResult(true);
    }

    @Override
    public void clearStorage(Calls.RCallBack<Boolean> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 9457).isSupported) {
            return;
        }
        // Clear takes only the context, so it is not limited to one spName.
        SpUtils.clear(VesselManager.getInstance().getContext());
        callback.onResult(true);
    }

}
