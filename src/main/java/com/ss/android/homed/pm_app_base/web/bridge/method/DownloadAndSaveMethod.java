/*
 * Downloads a file from a page-supplied URL into a fixed app-files folder and answers with a
 * status and message: 1 for success, 0 for failure or bad input, 2 when storage permission is
 * denied. handleRequestAsync checks for an Activity context and a non-empty URL.
 * downloadAndSaveFile then keeps the name inside the folder, asks ImageSaver for storage
 * permission and downloads. A successful download is passed to MediaScanUtils.scanFile before the
 * reply is sent.
 */
package com.ss.android.homed.pm_app_base.web.bridge.method;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.ies.web.a.h;
import com.ss.android.homed.pm_app_base.image.ImageSaver;
import com.ss.android.homed.pm_app_base.utils.MediaScanUtils;
import com.ss.android.homed.pm_app_base.web.bridge.response.ResponseJSON;
import com.ss.android.homed.webview.jsbridge.BaseJsBridgeHandler;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class DownloadAndSaveMethod extends BaseJsBridgeHandler {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads "url" and "name" from message.e when it is present; optString yields empty strings for
     * missing keys, so a request without a URL ends with 0.
     */
    @Override
    public void handleRequestAsync(h message, JSONObject data) throws Exception {
        if (PatchProxy.proxy(new Object[]{message, data}, this, changeQuickRedirect, false, 42369).isSupported) {
            return;
        }

        Context context = getContext2();
        String callbackId = message.c;

        String url = "";
        String name = "";
        if (message.e != null) {
            url = message.e.optString("url");
            name = message.e.optString("name");
        }
        message.j = false;
        // Only an Activity context continues; any other context, or null, is answered with 0.
        if (context instanceof Activity) {
            message.j = false;
            if (TextUtils.isEmpty(url)) {
                sendDownloadResult(callbackId, 0);
                return;
            }
            downloadAndSaveFile(context, callbackId, url, name);
        } else {
            sendDownloadResult(callbackId, 0);
        }
    }

    /**
     * These parameters are effectively final, so the nested callbacks can capture them; the
     * reassigned locals in handleRequestAsync could not be captured. A name that escapes the
     * folder is rejected with 0 before any permission prompt.
     */
    private void downloadAndSaveFile(Context context, String callbackId, String url, String name) {
        if (PatchProxy.proxy(new Object[]{context, callbackId, url, name}, this, changeQuickRedirect, false, 42370).isSupported) {
            return;
        }
        if (!isInsideFolder("Android/data/com.example.sampleapp/files/", name)) {
            sendDownloadResult(callbackId, 0);
            return;
        }
        ImageSaver imageSaver = new ImageSaver();
        imageSaver.checkStoragePermission(context, url, new ImageSaver.PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGranted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42367).isSupported) {
                    return;
                }
                imageSaver.downloadFile(context, url, "Android/data/com.example.sampleapp/files/", name, new ImageSaver.DownloadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String path) {
                        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 42366).isSupported) {
                            return;
                        }
                        MediaScanUtils.scanFile(context, path);
                        sendDownloadResult(callbackId, 1);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFailure2() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42365).isSupported) {
                            return;
                        }
                        sendDownloadResult(callbackId, 0);
                    }
                });
            }

            @Override
            public void onDenied() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42368).isSupported) {
                    return;
                }
                sendDownloadResult(callbackId, 2);
            }
        });
    }

    /**
     * True when the name resolves below the folder. Both paths are canonicalized, which resolves
     * ".." segments, and the target must start with the base plus a separator. "a.pdf" gives
     * base/a.pdf and passes; "../a.pdf" resolves to the parent and fails; "." resolves to the base
     * itself, has no trailing separator and fails. An empty name passes, and an IOException counts
     * as outside.
     */
    private static boolean isInsideFolder(String folder, String name) {
        if (TextUtils.isEmpty(name)) {
            return true;
        }
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Maps status to message: 1 is success, 0 is failure, 2 is failure because the user did not
     * authorize, and any other value keeps the default failure text. Exceptions while building or
     * sending are printed and not rethrown.
     */
    private void sendDownloadResult(String callbackId, int result) {
        if (PatchProxy.proxy(new Object[]{callbackId, result}, this, changeQuickRedirect, false, 42371).isSupported) {
            return;
        }
        String message = "下载失败";
        try {
            if (result == 1) {
                message = "下载成功";
            } else if (result == 0) {
                message = "下载失败";
            } else if (result == 2) {
                message = "下载失败！用户未授权";
            }
            JSONObject res = new ResponseJSON(result);
            res.put("message", message);
            sendCallback(callbackId, res);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
