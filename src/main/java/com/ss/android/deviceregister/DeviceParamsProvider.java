/*
 * Supplies device identifiers and file-backed parameter storage on top of AreaInfo. writeParamsTo
 * extends a chain of ParamsWriter objects with up to three file writers, under the parent of the
 * external cache directory and under the external storage root, all sharing one key name and one
 * extra-params string. The id getters fetch from CdidUtils once, append the inherited suffix, and
 * keep the result in static fields shared by every instance, so later calls on any instance return
 * the stored value. Every overridden method first asks PatchProxy whether a patch handles the call
 * and, if so, returns the patch's result instead.
 */
package com.ss.android.deviceregister;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.ss.android.deviceregister.base.RegisterUtils;
import com.ss.android.deviceregister.cache.storage.file.FileNames;
import com.ss.android.deviceregister.cache.storage.file.FileParamsWriter;
import com.ss.android.deviceregister.cache.storage.file.ParamsWriter;
import com.ss.android.deviceregister.cdid.CdidUtils;

import org.json.JSONArray;

public class DeviceParamsProvider extends AreaInfo {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so one load serves all instances; null means not loaded yet.
     */
    private static JSONArray cachedDeviceInfoArray = null;
    private static String cachedDeviceId = null;
    private static String cachedSerialNumber = null;
    private static String[] cachedDeviceIdArray = null;

    DeviceParamsProvider(Context context, boolean overseas) {
        super(context, overseas);
        // The DisLikeData object is started only while registration is enabled and the device is
        // not yet registered.
        DisLikeData dislikeParams = new DisLikeData(context, RegisterUtils.isDeviceIdEnabled());
        if (DeviceRegister.isRegisterEnabled() && !DeviceRegister.isRegistered()) {
            dislikeParams.start();
        }
    }

    @Override
    public void writeParamsTo(ParamsWriter writer) {

        if (PatchProxy.proxy(new Object[]{writer}, this, patchRedirect, false, 35197).isSupported) {
            return;
        }

        // Key name passed to every file writer; when isLocal it becomes "device_parameters_local".
        String param = "device_parameters";
        if (!ImageClickClosure2.isTestEnv()) {
            param += "";
        }

        if (isLocal) {
            param += "_local";
        }
        param += "";

        String path;
        String extraParamStr = getExtraParams(context);
        try {
            //应用外部存储目录
            String fileName = RegisterUtils.isDeviceIdEnabled() ?
                    "device_id" :
                    FileNames.getFileName();

            // getExternalCacheDir can return null when storage is unavailable; the resulting
            // exception is caught, this writer is skipped and the later writers attach to the
            // previous node.
            path = context.getExternalCacheDir().getParent() + "/" + fileName;
            ParamsWriter next = new FileParamsWriter(context, true, path, param, extraParamStr);
            writer.setNext(next);
            // Moving writer to the new node makes the next writer link after it, building a linear
            // chain rather than replacing the first link.
            writer = next;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // False when device ids are enabled, true otherwise, for the two external storage writers;
        // the first writer always receives true.
        boolean readOnlyDir = RegisterUtils.isDeviceIdEnabled() ? false : true;
        try {
            //外部存储
            path = Environment.getExternalStorageDirectory().getPath() + FileNames.getStoragePath("");
            ParamsWriter next = new FileParamsWriter(context, readOnlyDir, path, param, extraParamStr);
            writer.setNext(next);
            writer = next;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            //外部存储
            path = Environment.getExternalStorageDirectory().getPath() + "/" + FileNames.getFileName();
            // Last node of the chain, so writer is not advanced.
            writer.setNext(new FileParamsWriter(context, readOnlyDir, path, param, extraParamStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @return 设备唯一标识
     */
    @Override
    public String getDeviceId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 35194);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An empty string counts as not cached, so an empty result is fetched again on every call.
        if (!StringUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }

        try {
            String id = CdidUtils.getDeviceId(context);
            if (!StringUtils.isEmpty(id)) {
                // The suffix is added only to a non-empty id, so an empty id stays empty.
                id = id + suffix;
            }

            cachedDeviceId = id;
            return cachedDeviceId;
        } catch (Exception e) {
            e.printStackTrace();
            // On failure nothing is stored and null is returned, so the next call retries.
            return null;
        }
    }


    @Override
    public String[] getDeviceIdArray() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 35195);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        // An empty array is not treated as cached, so it is fetched again next time.
        if (cachedDeviceIdArray != null && cachedDeviceIdArray.length > 0) {
            return cachedDeviceIdArray;
        }
        try {
            String[] result = CdidUtils.getDeviceIdArray(context);
            if (result == null) {
                // A null result becomes an empty array, which is stored but still refetched later
                // because of the length check.
                result = new String[0];
            }
            for (int i = 0; i < result.length; i++) {
                // Each element gets the suffix, e.g. "abc" with suffix "_x" becomes "abc_x".
                result[i] = result[i] + suffix;
            }
            cachedDeviceIdArray = result;
            return cachedDeviceIdArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String getSerialNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 35196);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Same caching rule as getDeviceId: empty means not cached.
        if (!StringUtils.isEmpty(cachedSerialNumber)) {
            return cachedSerialNumber;
        }

        try {
            String id = CdidUtils.getSerialNumber(context);
            if (!StringUtils.isEmpty(id)) {
                id = id + suffix;
            }

            cachedSerialNumber = id;
            return cachedSerialNumber;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public JSONArray getDeviceInfoArray() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 35193);
        if (proxyResult.isSupported) {
            return (JSONArray) proxyResult.result;
        }
        // Unlike the other getters, any non-null array, even an empty one, is kept for good.
        if (cachedDeviceInfoArray != null) {
            return cachedDeviceInfoArray;
        }

        try {
            JSONArray infoArray = CdidUtils.getDeviceInfoArray(context);

            // The suffix is applied to the array only when it is non-empty.
            if (!TextUtils.isEmpty(suffix)) {
                appendSuffix(infoArray, suffix);
            }
            cachedDeviceInfoArray = infoArray;
            return cachedDeviceInfoArray;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
